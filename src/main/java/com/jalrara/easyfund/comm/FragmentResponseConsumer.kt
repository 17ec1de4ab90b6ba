/*
 * The fragment version of single-response handling. It closes the BaseFragment's resources, then
 * sends successful data to onEmptySuccess or onSuccess depending on whether data is null. For
 * failures it lets resolveFailResponse decide before toasting msg and calling onFail. There is no
 * special case for code 601.
 */
package com.jalrara.easyfund.comm

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.ui.fragment.BaseFragment
import com.jalrara.easyfund.utils.CommUtils

import io.reactivex.rxjava3.functions.Consumer

class FragmentResponseConsumer constructor(
    private val fragment: BaseFragment,
    private val onEmptySuccess: () -> Unit,
    private val onSuccess: (Any) -> Unit,
    private val onFail: (Int, String) -> Unit
) : Consumer<Response<*>> {
    override fun accept(t: Response<*>) {
        CommUtils.log(JSON.toJSONString(t))
        // Exceptions from closeResource or from the callbacks are caught and printed here, so they
        // do not reach the Rx stream.
        try {
            fragment.closeResource()
            if (t.isSuccess) {
                if (t.data == null) {
                    onEmptySuccess.invoke()
                } else {
                    onSuccess.invoke(t.data!!)
                }
            } else {
                // A failure that resolveFailResponse handles triggers neither the toast nor
                // onFail.
                if (!fragment.resolveFailResponse(t.code, t.msg)) {
                    CommUtils.toast(t.msg)
                    onFail.invoke(t.code, t.msg)
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

}
