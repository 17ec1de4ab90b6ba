/*
 * Handles the TtdSignParams response. It logs the response as JSON and closes the activity's
 * resources. On success it starts batch signing for the investor through TtdSignEngine, then
 * dismisses the snackbar. On failure, the activity's resolveFailResponse is asked first; if it
 * returns false, any code other than 601 is shown as a toast of msg.
 */
package com.jalrara.easyfund.adapter

import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.SnackbarUtils
import com.jalrara.easyfund.bean.TtdSignParams
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.utils.CommUtils
import com.mitator.signstandardsdk.TtdSignEngine
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class TtdSignInfoConsumer(private val activity: BaseActivity, private val showNoNetworkTip: Boolean, private val adapter: MainPendingAdapter): Consumer<Response<TtdSignParams>> {

    override fun accept(response: Response<TtdSignParams>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) {
            val ttdSignParams = response.data
            ttdSignParams?.let {
                // The fileIds list is spread into the varargs, so two ids arrive as two separate
                // arguments after userNo and ttdOrderNo. The call runs on adapter.activity.
                TtdSignEngine.signBatchForInvestor(adapter.activity,
                    it.userNo, it.ttdOrderNo, *it.fileIds.toTypedArray())
                SnackbarUtils.dismiss()
            }
            // A successful response with null data returns here too, so it neither signs nor shows
            // an error.
            return
        }
        if (!activity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
            when (response.code) {
                601 -> {
                    val mobile = kotlin.runCatching {
                        JSONObject("${response.data}").optString("mobile")
                    }.getOrNull()
                }
                else -> {
                    CommUtils.toast(response.msg)
                }
            }
        }
    }
}
