/*
 * Feeds a hot-sale product response into the PublicFundFragment's hotProductAdapter, setting auth
 * status first and then the product list. Failed responses go to resolveFailResponse, with a toast
 * if that returns false, and exceptions only print a stack trace.
 */
package com.jalrara.easyfund.ui.fragment

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.PeListResult
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer

class HotSaleProductConsumer(
    private val baseFragment: BaseFragment,
    private val publicFragment: PublicFundFragment
) : Consumer<Response<PeListResult>> {

    override fun accept(response: Response<PeListResult>) {
        CommUtils.log(JSON.toJSONString(response))
        try {
            baseFragment.closeResource()
            if (response.isSuccess) {
                response.data?.let {
                    // Both authentication flags are passed negated, so authenticationIs true
                    // arrives as false; a null adapter skips both calls.
                    publicFragment.hotProductAdapter?.setAuthStatus(
                        !it.authenticationIs, !it.daYeAuthenticationIs, it.authorityDescribe, it.daYeAuthorityDescribe
                    )
                    publicFragment.hotProductAdapter?.setDatas(it.peProductInListVOS)
                }
            } else {
                if (!baseFragment.resolveFailResponse(response.code, response.msg)) {
                    CommUtils.toast(response.msg)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
