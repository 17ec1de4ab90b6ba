/*
 * Fills MainFragment's adapter from a successful recommended-product reply: first the two
 * authentication states with their descriptions, then the product list. Loading resources are
 * closed before this. A failed reply goes to resolveFailResponse, and if that does not handle it,
 * msg is shown as a toast.
 */
package com.jalrara.easyfund.ui.fragment

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.PeListResult
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer

class RecommendProductResponseConsumer(private val baseFragment: BaseFragment, private val mainFragment: MainFragment) : Consumer<Response<PeListResult>> {

    override fun accept(response: Response<PeListResult>) {
        CommUtils.log(JSON.toJSONString(response))
        try {
            baseFragment.closeResource()
            if (response.isSuccess) {
                if (response.data != null) {
                    val result = response.data!!
                    // Both flags are passed negated: authenticationIs true reaches setAuthStatus
                    // as false, and daYeAuthenticationIs false reaches it as true.
                    mainFragment.mAdapter.setAuthStatus(
                        !result.authenticationIs,
                        !result.daYeAuthenticationIs,
                        result.authorityDescribe,
                        result.daYeAuthorityDescribe
                    )
                    // Skipped if setAuthStatus throws, since the exception is caught and only
                    // printed.
                    mainFragment.mAdapter.addRecommendProducts(result.peProductInListVOS)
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
