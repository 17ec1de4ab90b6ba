/*
 * Binds each FavItem to an item_fav_private row and shows only its productName.
 */
package com.jalrara.easyfund.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.FavItem
import com.jalrara.easyfund.databinding.ItemFavPrivateBinding

class OptionalPrivateAdapter : BaseQuickAdapter<FavItem, BaseViewHolder>(R.layout.item_fav_private) {

    override fun convert(holder: BaseViewHolder, item: FavItem) {
        // Each convert call binds a new binding to the already inflated row view instead of
        // keeping one in the holder.
        val binding = ItemFavPrivateBinding.bind(holder.itemView)

        with(binding) {
            productName.text = item.productName
        }
    }
}
