/*
 * Consumes the response to a set-password request. On a successful null-data result, it advances
 * VerifyActivity to the next step and broadcasts a user-info refresh; failures go through
 * resolveFailResponse.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.event.RefreshUserInfoEvent
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class SetPasswordResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val verifyActivity: VerifyActivity
) : Consumer<Response<String>> {
    override fun accept(t: Response<String>) {
        CommUtils.log(JSON.toJSONString(t))
        activity.closeResource()
        if (t.isSuccess) {
            // A success that carries non-null data leaves the step and the event untouched.
            if (null == t.data) {
                // mStep is incremented before resetStep, so resetStep works with the new step
                // value.
                verifyActivity.mStep++
                verifyActivity.resetStep()
                // The event goes through the default EventBus to any subscriber registered for
                // RefreshUserInfoEvent.
                EventBus.getDefault().post(RefreshUserInfoEvent(0))
            }
        } else {
            // Unhandled codes other than 601 show msg as a toast.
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
