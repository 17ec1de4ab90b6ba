/*
 * Handles the response to the remove-cid request. It logs the response as JSON and closes the
 * fragment's resources. Only a failure response leads to more work: resolveFailResponse gets the
 * code and msg, and the msg is shown as a toast only if that call returns false.
 */
package com.jalrara.easyfund.ui.fragment

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer

internal class MeFragmentRequestRemoveCidSuccessConsumer(private val executeRequest: BaseFragment) :
    Consumer<Response<String>> {
    override fun accept(responseInfo: Response<String>) {
        CommUtils.log(JSON.toJSONString(responseInfo))
        try {
            executeRequest.closeResource()
            if (responseInfo.isSuccess) {
                if (responseInfo.data != null) {
                }
            } else {
                //回调
                if (!executeRequest.resolveFailResponse(
                        responseInfo.code,
                        responseInfo.msg
                    )
                ) {
                    CommUtils.toast(responseInfo.msg)
                }
            }
        } catch (e: Exception) {
            // Exceptions from closing resources or from the failure handler are printed and not
            // rethrown.
            e.printStackTrace()
        }
    }
}
