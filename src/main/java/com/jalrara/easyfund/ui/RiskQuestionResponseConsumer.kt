/*
 * Handles the question-set response on the main thread. On success with data, it hands the set to
 * the evaluation activity, renders the current question and calls changeToCommitStatus. On
 * failure, the activity's handler runs, and when it declines, codes other than 601 show a toast.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.RiskQuestion
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class RiskQuestionResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val riskActivity: RiskEvaluationActivity
) : Consumer<Response<RiskQuestion>> {

    override fun accept(response: Response<RiskQuestion>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) {
            val data = response.data
            // A successful response without data leaves the screen unchanged, with loading already
            // closed.
            if (data != null) {
                // mBean must be assigned before renderQuestion, which reads it.
                riskActivity.mBean = data
                riskActivity.renderQuestion()
                riskActivity.changeToCommitStatus()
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
