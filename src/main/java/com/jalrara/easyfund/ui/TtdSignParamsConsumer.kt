/*
 * Handles the response that carries batch-signing parameters. It logs the response and calls
 * closeResource. On success it stores the bean on OrderDetailActivity and passes its userNo,
 * ttdOrderNo and all fileIds to TtdSignEngine.signBatchForInvestor. On failure it defers to
 * resolveFailResponse, then toasts response.msg for unresolved codes other than 601.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.TtdSignParams
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import com.mitator.signstandardsdk.TtdSignEngine
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class TtdSignParamsConsumer(private val baseActivity: BaseActivity,
                            private val showNoNetworkTip: Boolean,
                            private val orderDetailActivity: OrderDetailActivity
) : Consumer<Response<TtdSignParams>> {

    override fun accept(response: Response<TtdSignParams>) {
        CommUtils.log(JSON.toJSONString(response))
        baseActivity.closeResource()
        if (response.isSuccess) {
            val bean = response.data
            if (bean != null) {
                // Stored before the signing call starts, so the activity already holds these
                // parameters while signing runs.
                orderDetailActivity.mTtdSignParams = bean
                val file_ids = bean.fileIds
                // The spread operator * needs an array, so the fileIds are converted to pass them
                // as vararg arguments. For example, three ids become three trailing arguments, and
                // an empty collection passes none.
                val array = file_ids.toTypedArray()
                TtdSignEngine.signBatchForInvestor(orderDetailActivity,
                    bean.userNo, bean.ttdOrderNo, *array);
            }
        } else {
            if (!baseActivity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                if (response.code == 601) {
                    var mobile = ""
                    try {
                        val obj = JSONObject(response.data.toString())
                        mobile = obj.optString("mobile")
                    } catch (e: Exception) {

                    }
                } else {
                    CommUtils.toast(response.msg)
                }
            }
        }
    }
}
