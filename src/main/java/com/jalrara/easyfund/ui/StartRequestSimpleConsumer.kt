/*
 * Handles a buy response by closing resources and, on success with data, opening BuyResultActivity
 * with the BuyResult and the activity's bankInfo, then finishing the buy screen. Failures first go
 * to resolveFailResponse; when it declines, code 601 has its data parsed for a mobile value and
 * any other code shows the message as a toast, and in both cases the user stays on the buy screen.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.BuyResult
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

//启动请求  返回值解析模板
class StartRequestSimpleConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val buyActivity: BuyActivity
) : Consumer<Response<BuyResult>> {

    override fun accept(response: Response<BuyResult>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) {
            if (response.data != null) {
                val bean = response.data!!
                val intent = Intent(buyActivity, BuyResultActivity::class.java)
                intent.putExtra("bean", bean)
                intent.putExtra("bankInfo", buyActivity.bankInfo)
                buyActivity.startActivity(intent)
                buyActivity.finish()
            }
        } else {
            if (!activity.resolveFailResponse(
                    response.code,
                    response.msg,
                    showNoNetworkTip
                )
            ) {
                if (response.code == 601) {
                    try {
                        val r = response.data.toString()
                        // The JSON is parsed from data's toString output, and a parse failure is
                        // swallowed.
                        val mobile = JSONObject(r).optString("mobile")
                        val code = response.code
                    } catch (e: Exception) {
                        // 解析失败时忽略
                    }
                } else {
                    CommUtils.toast(response.msg)
                    val code = response.code
                    val msg = response.msg
                }
            }
        }
    }

}
