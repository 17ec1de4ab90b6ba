/*
 * Binds guide pages, each filling its parent with an icon, title and description, and shows the
 * enter button on the last page. Tapping it stores read_guide as true in Cache and then runs the
 * callback given to the constructor. onBindViewHolder is overridden directly, so the base bindItem
 * path is not used here.
 */
package com.jalrara.easyfund.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalrara.easyfund.comm.BindingViewHolder
import com.jalrara.easyfund.databinding.ItemGuideBinding
import com.jalrara.easyfund.ui.GuideActivity
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils

class GuideAdapter(context: Context, private val callback: () -> Unit) :
    BaseAdapter<GuideActivity.GuideItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemGuideBinding> {
        val viewBinding = ItemGuideBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        ).invoke(null,LayoutInflater.from(parent.context), parent, false) as ItemGuideBinding
        return BindingViewHolder(viewBinding)
    }

    override fun onBindViewHolder(vh: BindingViewHolder<*>, pos: Int) {
        val item = beans[pos]
        val width = CommUtils.getScreenSize().x
        val margin = CommUtils.dp2px(48f)
        // Both dimensions match the parent, so each page takes the full size of the list.
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val itemBinding = (vh.binding as ItemGuideBinding)
        itemBinding.root.layoutParams = params
        itemBinding.image.setImageResource(item.icon)
        itemBinding.title.text = item.title
        itemBinding.desc.text = item.desc

        // Only the page at beans.size - 1 gets the button; with three items that is position 2.
        if (pos == beans.size - 1) {
            itemBinding.enter.visibility = View.VISIBLE
            itemBinding.enter.setOnClickListener {
                Cache.put("read_guide", true)
                callback()
            }
        }
    }

}
