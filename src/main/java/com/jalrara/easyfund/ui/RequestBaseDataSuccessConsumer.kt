/*
 * Applies a successful search-history response to the SearchActivity. It closes the activity's
 * resources first, then renders the history, hides it, or routes the failure code through
 * resolveFailResponse with a toast fallback.
 */
package com.jalrara.easyfund.ui

import android.view.View
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

/**
 * 搜索历史数据请求成功的处理
 */
@Suppress("UNCHECKED_CAST")
class RequestBaseDataSuccessConsumer(private val activity: BaseActivity, private val showNoNetworkTip: Boolean, searchActivity: SearchActivity, calling: SearchActivity) : Consumer<Response<List<String>>> {
    /**
     * Stored so accept can reach the search screen's binding, mCacheHistory and render methods.
     */
    private val searchActivity = searchActivity

    override fun accept(response: Response<List<String>>) {
        CommUtils.log(JSON.toJSONString(response))
        // Called before any branch, so it runs for successful and failed responses alike.
        activity.closeResource()
        if (response.isSuccess) {
            if (response.data == null) {
                searchActivity.binding.layoutHistory.visibility = View.GONE
                searchActivity.changeToCommitStatus()
                return
            } else {
                val cacheHistory = response.data!!
                // An empty list only hides the history layout. Unlike the null case,
                // changeToCommitStatus is not called here.
                if (cacheHistory.isEmpty()) {
                    searchActivity.binding.layoutHistory.visibility = View.GONE
                } else {
                    // Clearing before addAll makes mCacheHistory mirror the latest server list
                    // instead of growing with each response.
                    searchActivity.mCacheHistory.clear()
                    searchActivity.mCacheHistory.addAll(cacheHistory)
                    searchActivity.renderHistory(cacheHistory)
                    searchActivity.changeToCommitStatus()
                }
                return
            }
        }
        // When resolveFailResponse returns false, code 601 gets only the silent parse below, and
        // any other code shows msg as a toast.
        if (!activity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
            if (response.code == 601) {
                // 仅解析返回数据中的 mobile 字段，解析失败时忽略
                try {
                    val json = JSONObject(response.data.toString())
                    json.optString("mobile")
                } catch (e: Exception) {
                }
            } else {
                CommUtils.toast(response.msg)
            }
        }
    }
}
