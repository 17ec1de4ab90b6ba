/*
 * Applies a successful hot-search response. It closes the activity's resources, renders the
 * HotSearchResult when one is present, and moves SearchActivity to commit status. A failed
 * response goes to resolveFailResponse and then to a 601 parse or a toast.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.HotSearchResult
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

/**
 * 热搜数据的请求成功
 */
@Suppress("UNCHECKED_CAST")
class RequestHotSearchSuccessConsumer(private val activity: BaseActivity, private val showNoNetworkTip: Boolean, private val searchActivity: SearchActivity, calling: SearchActivity) : Consumer<Response<HotSearchResult>> {

    override fun accept(response: Response<HotSearchResult>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) {
            // Null data still calls changeToCommitStatus, so the screen leaves its pending state
            // without rendering hot items.
            if (response.data == null) {
                searchActivity.changeToCommitStatus()
                return
            } else {
                val hotSearchResult = response.data!!
                searchActivity.renderHotView(hotSearchResult)
                searchActivity.changeToCommitStatus()
                return
            }
        }
        // Example: code 601 that resolveFailResponse does not handle shows no toast, while any
        // other unhandled code toasts msg.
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
