/*
 * Handles a total-asset response for MainFragment. It logs the response as JSON and closes the
 * fragment's resources, and when the response reports success with non-null data it passes the
 * HomeAsset to the main adapter. A failure response goes to resolveFailResponse, and its msg is
 * shown as a toast only when that call returns false.
 */
package com.jalrara.easyfund.ui.fragment

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.HomeAsset
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer

internal class MainFragmentRequestTotalAssetSuccessConsumer(
    private val executeRequest: BaseFragment,
    private val mainFragment: MainFragment
) :
    Consumer<Response<HomeAsset>> {
    override fun accept(responseInfo: Response<HomeAsset>) {
        CommUtils.log(JSON.toJSONString(responseInfo))
        try {
            executeRequest.closeResource()
            if (responseInfo.isSuccess) {
                if (responseInfo.data != null) {
                    val homeAsset = responseInfo.data as HomeAsset
                    mainFragment.mAdapter.setHomeAssets(homeAsset)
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
