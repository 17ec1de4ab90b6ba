/*
 * Handles a ResignInfo response: it is logged as JSON and the activity's resources are closed
 * first. On success the card number and mobile fill the resign card screen, which then switches to
 * commit status. A failed response goes to the activity's resolver first, and only an unresolved
 * one reaches the branches below.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.ResignInfo
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class ResignInfoConsumer(private val activity: BaseActivity, private val showNoNetworkTip: Boolean, private val resignCardActivity: ResignCardActivity) : Consumer<com.jalrara.easyfund.net.Response<ResignInfo>> {
    override fun accept(t: com.jalrara.easyfund.net.Response<ResignInfo>) {
        CommUtils.log(JSON.toJSONString(t))
        activity.closeResource()
        if (t.isSuccess) {
            // A success with null data leaves the screen unchanged but still returns.
            t.data?.let{
                resignCardActivity.resignInfo = it
                resignCardActivity.binding.cardNo.setText(it.bankCardNo)
                resignCardActivity.binding.mobile.setText(it.mobile)
                resignCardActivity.changeToCommitStatus()
            }
            return
        }
        val isResolved = activity.resolveFailResponse(t.code, t.msg, showNoNetworkTip)
        if (isResolved) {
            return
        }
        // Code 601 reads data as JSON, and a parse failure returns quietly; any other code shows
        // msg as a toast.
        if (t.code == 601) {
            try {
                val data = t.data.toString()
                val obj = JSONObject(data)
                val mobile = obj.optString("mobile")
                val code = t.code
            } catch (e: Exception) {
                return
            }
        } else {
            CommUtils.toast(t.msg)
            val outBizNo = t.code
            val msg = t.msg
        }
    }
}
