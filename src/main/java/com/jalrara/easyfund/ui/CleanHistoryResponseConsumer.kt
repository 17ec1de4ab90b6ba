/*
 * Handles the reply to a clear-history request. Success with null data shows a toast, hides the
 * history layout and clears both SearchActivity's mCacheHistory and its tag views. A failure is
 * passed to resolveFailResponse first. Only if that returns false is the server message shown, and
 * never for code 601.
 */
package com.jalrara.easyfund.ui

import android.view.View
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class CleanHistoryResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val searchActivity: SearchActivity
) : Consumer<Response<String>> {
    override fun accept(t: Response<String>) {
        CommUtils.log(JSON.toJSONString(t))
        // Resources are closed before any branch runs, so every reply ends the loading state.
        activity.closeResource()
        if (t.isSuccess) {
            if (t.data == null) {
                CommUtils.toast("成功")
                searchActivity.binding.layoutHistory.visibility = View.GONE
                searchActivity.mCacheHistory.clear()
                searchActivity.binding.tags.removeAllViews()
            } else {
                t.data!!
            }
        } else if (!activity.resolveFailResponse(t.code, t.msg, showNoNetworkTip)) {
            if (t.code == 601) {
                try {
                    val data = JSONObject(t.data.toString())
                    val mobile = data.optString("mobile")
                } catch (e: Exception) {

                }
            } else {
                CommUtils.toast(t.msg)
            }
        }
    }
}
