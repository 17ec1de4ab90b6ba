/*
 * Handles a page of public-product search results. On success with non-null data, the list is
 * handed to SearchActivity.bindPublicData. A failure is passed to resolveFailResponse first. Only
 * if that returns false is the server message shown, and never for code 601.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.SearchPublicProduct
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class PublicProductResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val searchActivity: SearchActivity
) : Consumer<Response<MutableList<SearchPublicProduct>>> {
    override fun accept(t: Response<MutableList<SearchPublicProduct>>) {
        CommUtils.log(JSON.toJSONString(t))
        // Resources are closed before any branch runs, so every reply ends the loading state.
        activity.closeResource()
        if (t.isSuccess) {
            // A successful reply with null data binds nothing and leaves mCount unchanged.
            if (t.data != null) {
                val data = t.data!!
                // mCount rises once for each empty list. The empty list is still passed to
                // bindPublicData.
                if (data.isEmpty()) {
                    searchActivity.mCount++
                }
                searchActivity.bindPublicData(data)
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
