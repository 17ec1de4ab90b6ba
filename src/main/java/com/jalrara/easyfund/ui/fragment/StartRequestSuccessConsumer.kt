/*
 * Applies a product-list page response to FundPrivateFragment's adapter. Responses whose
 * requestTag differs from the fragment's current tag are ignored. An empty result with nothing
 * loaded shows the empty view. Otherwise a refresh prepends items and a load-more appends them,
 * possibly advancing mPage. Both paths first pass the authentication flags and descriptions to the
 * adapter. Failed responses go to resolveFailResponse with a toast fallback.
 */
package com.jalrara.easyfund.ui.fragment

import android.view.View
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.bean.PeListResult
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer

class StartRequestSuccessConsumer(
    private val baseFragment: BaseFragment,
    private val owner: FundPrivateFragment,
    private val refresh: Boolean
) : Consumer<Response<PeListResult>> {
    override fun accept(response: Response<PeListResult>) {
        CommUtils.log(JSON.toJSONString(response))
        try {
            baseFragment.closeResource()
            if (response.isSuccess) {
                val data: PeListResult? = response.data
                data?.also {
                    // Drops replies for a tag the user has since left, so a slow response cannot
                    // mix another list into the adapter.
                    if (owner.mRequestTag == it.requestTag) {
                        // The empty view appears only when nothing is loaded at all. Because also
                        // is inline, return exits accept, and the auth status is left unset. An
                        // empty page after earlier pages falls through and adds nothing.
                        if (it.peProductInListVOS.isEmpty() && owner.mAdapter.itemCount == 0) {
                            owner.binding.emptyView.visibility = View.VISIBLE
                            return
                        }
                        if (refresh) {
                            //刷新数据时从数组第0个位置插入数据
                            owner.mAdapter.setAuthStatus(
                                !it.authenticationIs,
                                !it.daYeAuthenticationIs,
                                it.authorityDescribe,
                                it.daYeAuthorityDescribe
                            )
                            owner.mAdapter.addToFirst(it.peProductInListVOS)
                        } else {
                            //加载更多数据时从数组结束追加数据
                            val preCount = owner.mAdapter.itemCount
                            owner.mAdapter.setAuthStatus(
                                !it.authenticationIs,
                                !it.daYeAuthenticationIs,
                                it.authorityDescribe,
                                it.daYeAuthorityDescribe
                            )
                            owner.mAdapter.addToLast(it.peProductInListVOS)
                            //根据当前页面和当前显示的项目数量判断当前页面下有无更多数据
                            if (owner.mAdapter.itemCount - preCount >= 15) {
                                owner.mPage++
                            }
                        }

                    }
                }
            } else {
                if (!baseFragment.resolveFailResponse(
                    response.code,
                    response.msg
                )
                ) {
                    CommUtils.toast(response.msg)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
