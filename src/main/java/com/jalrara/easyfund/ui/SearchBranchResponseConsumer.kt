/*
 * Consumes the result of a bank-branch search. It closes the activity's resources, then either
 * shows the branch list in VerifyActivity's dialog or routes failures through resolveFailResponse.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.BankBranchResultBean
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class SearchBranchResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val verifyActivity: VerifyActivity
) : Consumer<Response<List<BankBranchResultBean>>> {
    override fun accept(t: Response<List<BankBranchResultBean>>) {
        CommUtils.log(JSON.toJSONString(t))
        activity.closeResource()
        if (t.isSuccess) {
            // A null list is treated as no results and produces a toast.
            if (null == t.data) {
                CommUtils.toast("搜索结果为空，请重新输入搜索关键字")
            } else {
                val list = t.data!!
                // mPage is advanced before the dialog opens. This happens for any non-null list,
                // even an empty one.
                verifyActivity.mPage++
                verifyActivity.showBankBranchDialog(list.toMutableList())
            }
        } else {
            // If resolveFailResponse returns false, code 601 reads the mobile field and any other
            // code shows msg.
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
