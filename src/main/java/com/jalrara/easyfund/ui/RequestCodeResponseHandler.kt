/*
 * Consumes the response of the verification-code request. It logs the response as JSON and closes
 * the activity's resources. On success with null data it sends 59 to mHandler and tells the user
 * which phone the SMS went to. On failure the code goes to activity.resolveFailResponse first, and
 * only codes it does not handle reach the 601 and toast branches.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

/**
 * Description: 获取验证码响应处理
 *
 * @param activity
 * @param showNoNetworkTip 断网提示
 * @param loginActivity
 * @param phone
 */
class RequestCodeResponseHandler(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val loginActivity: LoginActivity,
    private val phone: String
) : Consumer<Response<String>> {
    override fun accept(response: Response<String>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        // isObtainCode is left as it is on success; only the failure branches below clear it.
        if (response.isSuccess) {
            if (response.data == null) {
                loginActivity.mHandler.sendEmptyMessage(59)
                loginActivity.binding.codeTip.text = "验证码已通过短信发送至$phone"
            } else {
                val data = response.data!!
            }
        } else {
            // When resolveFailResponse returns true, the failure is treated as handled and nothing
            // else runs.
            if (activity
                    .resolveFailResponse(
                        response.code,
                        response.msg,
                        showNoNetworkTip
                    )
            ) {

            } else {
                // For 601, data is parsed as JSON and parse errors are swallowed. isObtainCode is
                // cleared whether or not parsing succeeds.
                if (response.code == 601) {
                    try {
                        val data = response.data.toString()
                        val jsonObject = JSONObject(data)
                        val mobile = jsonObject.optString("mobile")
                        val code = response.code
                        loginActivity.isObtainCode = false
                    } catch (e: Exception) {
                        loginActivity.isObtainCode = false
                    }
                } else {
                    // Codes other than 601 show the server message as a toast.
                    CommUtils.toast(response.msg)
                    val code = response.code
                    val msg = response.msg
                    loginActivity.isObtainCode = false
                }
            }
        }
    }
}
