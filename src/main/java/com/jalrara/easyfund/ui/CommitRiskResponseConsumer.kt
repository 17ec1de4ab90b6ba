/*
 * Handles the submission result on the main thread. On success with data, it updates the cached
 * user's risk fields, posts refresh events and replaces the evaluation screen with the result
 * screen. On failure, the activity's handler runs first, and if it declines, a toast shows the
 * message for any code other than 601.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.RiskLevelInfo
import com.jalrara.easyfund.event.RefreshUserInfoEvent
import com.jalrara.easyfund.event.RiskLevelUpdateEvent
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class CommitRiskResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val riskActivity: RiskEvaluationActivity
) : Consumer<Response<RiskLevelInfo>> {

    override fun accept(response: Response<RiskLevelInfo>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) {
            val data = response.data
            if (data != null) {
                // The check runs before the assignment below, so RiskLevelUpdateEvent is posted
                // only when the level code actually changes.
                if (App.instance.user!!.riskLevelCode != data.riskLevelCode) {
                    EventBus.getDefault().post(RiskLevelUpdateEvent(0))
                }
                // These lines need a logged-in user, because the non-null assertions throw
                // otherwise.
                App.instance.user!!.riskStatus = 0
                App.instance.user!!.riskLevelCode = data.riskLevelCode
                App.instance.user!!.riskLevel = data.riskLevel
                EventBus.getDefault().post(RefreshUserInfoEvent(0))

                // Finishing the evaluation activity after starting the result screen stops back
                // navigation from returning to the questionnaire.
                riskActivity.startActivity(Intent(riskActivity, RiskEvaluationResultActivity::class.java))
                riskActivity.finish()
            }
        } else {
            if (!activity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                if (response.code == 601) {
                    try {
                        JSONObject(response.data.toString()).optString("mobile")
                    } catch (e: Exception) {

                    }
                } else {
                    CommUtils.toast(response.msg)
                }
            }
        }
    }

}
