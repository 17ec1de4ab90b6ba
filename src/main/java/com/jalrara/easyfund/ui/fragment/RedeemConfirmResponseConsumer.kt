/*
 * Delivers the confirmation file list to the owning fragment after calling closeResource. On
 * success with data it calls showViews. On failure it lets resolveFailResponse decide, and toasts
 * the server message only when that returns false.
 */
package com.jalrara.easyfund.ui.fragment

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.RedeemConfirmFile
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer

class RedeemConfirmResponseConsumer(private val fragment: BaseFragment, private val owner: RedeemConfirmFragment) : Consumer<Response<List<RedeemConfirmFile>>> {
    override fun accept(t: Response<List<RedeemConfirmFile>>) {
        CommUtils.log(JSON.toJSONString(t))
        try {
            fragment.closeResource()

            if (t.isSuccess) {
                if (t.data != null) {
                    owner.showViews(t.data!!)
                }
            } else {
                val code = t.code
                val msg = t.msg
                val intercept = fragment.resolveFailResponse(code, msg)
                if (!intercept) {
                    CommUtils.toast(msg)
                }
            }
        } catch (e: Exception) {
            // Exceptions, including any thrown while building the rows in showViews, are only
            // printed.
            e.printStackTrace()
        }
    }
}
