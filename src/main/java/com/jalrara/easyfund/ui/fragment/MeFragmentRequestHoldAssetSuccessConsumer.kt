/*
 * Handles a hold-asset response for MeFragment. The response is logged as JSON and the fragment's
 * resources are closed, then a success flag with non-null data hands the TotalAsset to
 * renderAsset. A failure flag goes to resolveFailResponse, and the server msg is shown as a toast
 * only when that call returns false.
 */
package com.jalrara.easyfund.ui.fragment

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.TotalAsset
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer

internal class MeFragmentRequestHoldAssetSuccessConsumer(
    private val executeRequest: BaseFragment,
    private val meFragment: MeFragment
) :
    Consumer<Response<TotalAsset>> {
    override fun accept(responseInfo: Response<TotalAsset>) {
        CommUtils.log(JSON.toJSONString(responseInfo))
        try {
            executeRequest.closeResource()
            if (responseInfo.isSuccess) {
                if (responseInfo.data != null) {
                    val homeAsset = responseInfo.data!!
                    meFragment.renderAsset(homeAsset)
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
            // Exceptions are printed and not rethrown.
            e.printStackTrace()
        }
    }
}
