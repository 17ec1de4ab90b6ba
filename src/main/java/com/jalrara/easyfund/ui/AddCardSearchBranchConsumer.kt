/*
 * Handles the branch-search response: on success it shows the results in a dialog and advances the
 * page, or it toasts an empty or end-of-list message; on failure it lets resolveFailResponse act
 * first and otherwise toasts the server message.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.BankBranchResultBean
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

internal class AddCardSearchBranchConsumer(
    private val executeRequest: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val addCardActivity: AddCardActivity,
    activity: AddCardActivity
) : Consumer<Response<List<BankBranchResultBean>>> {

    override fun accept(response: Response<List<BankBranchResultBean>>) {
        CommUtils.log(JSON.toJSONString(response))
        // The resource is closed before any branching, so it is released on success and failure
        // alike.
        executeRequest.closeResource()
        if (response.isSuccess) {

            if (response.data == null) {
                // Page 1 means the first search found nothing; a later page means the results have
                // run out.
                if (addCardActivity.mPage == 1) {
                    CommUtils.toast("搜索结果为空，请重新输入搜索关键字")
                } else {
                    CommUtils.toast("没有更多数据了")
                }
            } else {
                addCardActivity.showBankBranchDialog(response.data!!.toMutableList())
                // mPage advances only after a non-null page, so the next call asks for the
                // following page.
                addCardActivity.mPage++
            }

        } else {
            if (!executeRequest.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {

                if (response.code == 601) {
                    try {
                        val mobilePhone = JSONObject(response.data.toString()).optString("mobile")
                        response.code
                    } catch (ignore: Exception) {
                    }

                } else {
                    CommUtils.toast(response.msg)
                    response.code
                    response.msg
                }
            }
        }
    }
}
