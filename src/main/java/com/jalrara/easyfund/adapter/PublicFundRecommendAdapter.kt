/*
 * Feeds public fund products into a banner carousel, one full-size page per product.
 * onCreateHolder inflates the item binding and stretches its root to fill the banner. onBindView
 * fills the rank, name, yield, description and up to two tags from the PublicProduct, colours the
 * yield by its sign, and sends a page tap to the product detail screen. Its last step wraps each
 * text view's content in a scaled absolute font size, so it must run after every text is set,
 * because it reads back whatever text the earlier steps left in each view.
 */
package com.jalrara.easyfund.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.PublicProduct
import com.jalrara.easyfund.comm.BindingViewHolder
import com.jalrara.easyfund.databinding.ItemPublicFundRecommendBinding
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.utils.CommUtils
import com.youth.banner.adapter.BannerAdapter

class PublicFundRecommendAdapter(private val context: Context) : BannerAdapter<PublicProduct, BindingViewHolder<ItemPublicFundRecommendBinding>>(emptyList()) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemPublicFundRecommendBinding> {
        val binding = ItemPublicFundRecommendBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        val holder = BindingViewHolder(binding)
        // Full-size layout params make each page fill the banner instead of wrapping its content.
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        holder.binding.root.layoutParams = params
        return holder
    }

    override fun onBindView(holder: BindingViewHolder<ItemPublicFundRecommendBinding>, bean: PublicProduct, position: Int, size: Int) {
        // position is zero-based, so the first product shows NO.1.
        holder.binding.rank.text = "本周霸榜牛基NO.${position + 1}"
        holder.binding.productName.text = bean.fundName
        holder.binding.yield.also {
            // A null yield leaves the value blank.
            it.text = ""
            // termVal is compared as a string, and a null yield or null termVal returns from the
            // also block with the text still empty.
            val termVal = bean.yield?.termVal?.toString() ?: return@also
            try {
                // The sign is judged from the text: a leading minus gives green, an exact zero in
                // either spelling gives the dark colour, and anything else gives red, so "-1.2" is
                // green and "3.5" is red.
                if (termVal.startsWith("-"))
                    it.setTextColor(it.context.getColor(R.color.green))
                else if (termVal == "0.00" || termVal == "0.00%")
                    it.setTextColor(it.context.getColor(R.color.color_010101))
                else
                    it.setTextColor(it.context.getColor(R.color.color_DD4239))

                // The percent sign is added after the colour is chosen, so 3.5 shows as "3.5%".
                it.text = "${termVal}%"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        holder.binding.yieldDesc.let { yieldDesc ->
            bean.yield?.termDesc.also {
                // also hands termDesc through unchanged, so a null yield or description clears the
                // text.
                yieldDesc.text = it
            }
        }
        // Both tags are cleared first because holders are reused across pages, and a product with
        // fewer tags would otherwise show another product's labels.
        holder.binding.recommendTag1.text = ""
        holder.binding.recommendTag2.text = ""
        if (bean.tags.isNotEmpty()) {
            holder.binding.recommendTag1.setGradientColor("#6E7ABB", "#A7B2DE")
            holder.binding.recommendTag1.text = bean.tags[0]
        }
        // Only the first two tags are shown, and any further entries are ignored.
        if (bean.tags.size > 1) {
            holder.binding.recommendTag2.setGradientColor("#D75C4D", "#ED9584")
            holder.binding.recommendTag2.text = bean.tags[1]
        }


        // The fund code is passed for both identifying arguments, and the adapter's context must
        // be a BaseActivity for this cast to succeed.
        holder.binding.root.setOnClickListener {
            (context as BaseActivity).gotoProductDetail(0,bean.fundCode,bean.fundCode)
        }

        // Apply scaled absolute font sizes to the whole text of each view
        holder.binding.run {
            rank.also {
                val string = SpannableString(it.text.toString())
                // The span runs from 0 to the current text length, so empty text gets an empty
                // span. Sizes differ per view, from 32 for the description up to 65 for the yield.
                string.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(35)), 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = string
            }
            productName.also {
                val string = SpannableString(it.text.toString())
                string.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(45)), 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = string
            }
            yield.also {
                val string = SpannableString(it.text.toString())
                string.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(65)), 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = string
            }
            yieldDesc.also {
                val string = SpannableString(it.text.toString())
                string.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(32)), 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = string
            }
            // makeMoney is never set in this method, so its span applies to whatever text the
            // layout already holds.
            makeMoney.also {
                val string = SpannableString(it.text.toString())
                string.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(38)), 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = string
            }
            recommendTag1.also {
                val string = SpannableString(it.text.toString())
                string.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(35)), 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = string
            }
            recommendTag2.also {
                val string = SpannableString(it.text.toString())
                string.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(35)), 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = string
            }
        }
    }

}
