/*
 * Consumes the response to a request for a mobile verification code. It closes the activity's
 * resources, then either starts the code flow on VerifyActivity or hands the failure to
 * resolveFailResponse.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class MobileCodeResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val verifyActivity: VerifyActivity
) : Consumer<Response<String>> {
    override fun accept(t: Response<String>) {
        CommUtils.log(JSON.toJSONString(t))
        activity.closeResource()
        // Only a success whose data is null takes effect; a success that carries data does
        // nothing.
        if (t.isSuccess) {
            if (null == t.data) {
                CommUtils.toast("验证码获取成功")
                // The handler message is sent before isObtainCode is set, and both happen on the
                // same call.
                verifyActivity.mHandler.sendEmptyMessage(59)
                verifyActivity.isObtainCode = true
            }
        } else {
            // A false result means resolveFailResponse did not handle the code. In that case, code
            // 601 reads the mobile field and every other code shows msg as a toast.
            if (!activity.resolveFailResponse(t.code, t.msg, showNoNetworkTip)) {
                if (t.code == 601) {
                    // the result is not used further
                    try {
                        JSONObject(t.data.toString()).optString("mobile")
                    } catch (e: Exception) {
                        ""
                    }
                } else {
                    CommUtils.toast(t.msg)
                }
            }
        }
    }
}
