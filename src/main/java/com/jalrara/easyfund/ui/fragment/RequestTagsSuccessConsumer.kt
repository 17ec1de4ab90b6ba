/*
 * Applies a successful tags response by prepending an "all" tag with id 0 to FundPrivateFragment's
 * mTags, appending the returned tags and refreshing the tag view. A failed response goes to
 * resolveFailResponse and falls back to a toast. Exceptions are printed and swallowed.
 */
package com.jalrara.easyfund.ui.fragment

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.ProductStrategy
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer

class RequestTagsSuccessConsumer(
    private val baseFragment: BaseFragment,
    private val owner: FundPrivateFragment
) : Consumer<Response<MutableList<ProductStrategy>>> {
    override fun accept(response: Response<MutableList<ProductStrategy>>) {
        CommUtils.log(JSON.toJSONString(response))
        try {
            baseFragment.closeResource()
            if (response.isSuccess) {
                response.data?.let {
                    // The synthetic "all" entry is added only when data is non-null, ahead of the
                    // server's tags, so it always sits first among the tags added here.
                    owner.mTags.add(ProductStrategy(0, "全部",true))
                    owner.mTags.addAll(it)
                    owner.updateTagView()
                }
            } else {
                // A toast with the server message appears only if the fragment does not claim the
                // code.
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
