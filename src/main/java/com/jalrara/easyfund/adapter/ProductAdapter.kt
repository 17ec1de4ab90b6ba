/*
 * Binds ProduceBean items into product cards, each with a truncated name, a yield figure coloured
 * by sign, an optional strategy tag, a sign badge, a comment line, and a click that opens product
 * detail through the host activity. setAuthStatus stores flags and replacement texts that
 * bindRecommendProduct later applies over the computed yield for channelProductType "0" or "1". It
 * must run before the rows are bound for the replacement to appear. Only ItemProductBinding
 * holders are created here, and onBindViewHolder dispatches on the binding's type.
 */
package com.jalrara.easyfund.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.ProduceBean
import com.jalrara.easyfund.comm.BindingViewHolder
import com.jalrara.easyfund.databinding.ItemInvestNoteBinding
import com.jalrara.easyfund.databinding.ItemProductBinding
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils
import java.text.DecimalFormat

class ProductAdapter(context: Context, private val callback: () -> Unit) : BaseAdapter<ProduceBean>(context) {
    /**
     * Override state written by setAuthStatus: isShowText pairs with showText for channel type
     * "0", and isShowDyText pairs with showDyText for type "1".
     */
    private var isShowText: Boolean = false
    private var isShowDyText: Boolean = false
    private var showText = ""
    private var showDyText = ""

    /**
     * Same reflective inflate as the generated static method, with attachToParent false.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        // Inflate through the binding's generated static inflate method
        val binder = ItemProductBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemProductBinding
        return BindingViewHolder(binder)
    }

    override fun onBindViewHolder(viewHolder: BindingViewHolder<*>, position: Int) {
        // Holders with an ItemInvestNoteBinding are hidden, product holders are filled, and any
        // other binding is left untouched.
        when (viewHolder.binding) {
            is ItemInvestNoteBinding -> {
                val itemView = viewHolder.binding as ItemInvestNoteBinding
                itemView.root.visibility = View.GONE
            }
            is ItemProductBinding -> {
                val itemView = viewHolder.binding as ItemProductBinding
                bindRecommendProduct(itemView, position)
            }
            else -> {

            }
        }
    }

    /**
     * Only stores the values; rows already on screen keep their old yield text until they are
     * bound again.
     */
    fun setAuthStatus(isShowText: Boolean, isShowDyText: Boolean, text: String, dyText: String) {
        this.isShowText = isShowText
        this.isShowDyText = isShowDyText

        this.showText = text
        this.showDyText = dyText
    }

    /**
     * Every view is reset on each bind, because recycled holders still carry the previous
     * product's visibility, widths and margins.
     */
    private fun bindRecommendProduct(binding: ItemProductBinding, pos: Int) {
        val bean = beans[pos]
        // Names over 15 characters become the first 15 plus "...", e.g. an 18-character name shows
        // 15 characters and then the dots.
        binding.productName.text = if (bean.peProductName.length <= 15) {
            bean.peProductName
        } else {
            bean.peProductName.substring(0, 15) + "..."
        }
        // A null or empty yield falls back to rrSinceStart, labelled with manyYear; otherwise
        // yield is shown under the last-year label.
        if (bean.yield.isNullOrEmpty()) {
            binding.yieldDesc.text = "未满一年收益(" + bean.manyYear + "年)"
            binding.yield.apply {
                val value = bean.rrSinceStart
                var tmp = "0.00"
                try {
                    val format = "###,##0.00"
                    val decimalFormat = DecimalFormat(format)
                    tmp = decimalFormat.format(value.toDouble())
                } catch (e: java.lang.Exception) {
                    CommUtils.log("data format error.value=$value")
                    e.printStackTrace()
                }
                try {
                    // The colour follows the formatted text. A leading '-' is green, "0.00" gets
                    // the neutral colour and anything else gets the red. For example, -0.001
                    // formats as "-0.00" and still shows green.
                    if (tmp.startsWith("-")) {
                        setTextColor(context.getColor(R.color.green))
                    } else if ("0.00" == tmp || "0.00%" == tmp) {
                        setTextColor(context.getColor(R.color.color_010101))
                    } else {
                        setTextColor(context.getColor(R.color.color_DD4239))
                    }
                    // The % sign is added after colouring, so the checks above see the bare
                    // number.
                    text = "$tmp%"
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            binding.yieldDesc.text = "近一年收益"
            // Same formatting and colouring as the branch above, applied to the yield field.
            binding.yield.apply {
                val value = bean.yield
                var tmp = "0.00"
                try {
                    val format = "###,##0.00"
                    val decimalFormat = DecimalFormat(format)
                    tmp = decimalFormat.format(value.toDouble())
                } catch (e: java.lang.Exception) {
                    CommUtils.log("data format error.value=$value")
                    e.printStackTrace()
                }
                try {
                    if (tmp.startsWith("-")) {
                        setTextColor(context.getColor(R.color.green))
                    } else if ("0.00" == tmp || "0.00%" == tmp) {
                        setTextColor(context.getColor(R.color.color_010101))
                    } else {
                        setTextColor(context.getColor(R.color.color_DD4239))
                    }
                    text = "$tmp%"
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Runs after the computed yield, so when the flag for this bean's channel type is set,
        // both the text and the colour chosen above are replaced.
        if ("0" == bean.channelProductType && isShowText) {
            binding.yield.text = showText
            binding.yield.setTextColor(activity.getColor(R.color.color_DD4239))
        } else if ("1" == bean.channelProductType && isShowDyText) {
            binding.yield.text = showDyText
            binding.yield.setTextColor(activity.getColor(R.color.color_DD4239))
        }

        // With a strategy name, the tag wraps its content. Without one, its width is forced to 0
        // and signType loses its right margin, so no gap remains.
        if (!CommUtils.isEmpty(bean.strategyName)) {
            binding.tag.visibility = View.VISIBLE
            binding.tag.text = bean.strategyName
            binding.tag.background = CommUtils.getRoundBg(0xffffffff.toInt(), activity.getColor(R.color.color_1D91FF), 1f, 4f)
            val params = binding.tag.layoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.tag.layoutParams = params
        } else {
            val params = binding.tag.layoutParams
            params.width = 0
            binding.tag.layoutParams = params

            val signTypeParams = binding.signType.layoutParams as RelativeLayout.LayoutParams
            signTypeParams.rightMargin = 0
            binding.signType.layoutParams = signTypeParams
        }
        CommUtils.log(bean.signableFlag)
        // signableFlag "0" shows the badge and sets a 6dp right margin, overriding the 0 margin
        // set above; any other value hides it.
        if (bean.signableFlag == "0") {
            binding.signType.background = CommUtils.getRoundBg(activity.getColor(R.color.color_FEEDE5), activity.getColor(R.color.color_FEEDE5), 4f)
            binding.signType.visibility = View.VISIBLE
            val signTypeParams = binding.signType.layoutParams as RelativeLayout.LayoutParams
            signTypeParams.rightMargin = CommUtils.dp2px(6f)
            binding.signType.layoutParams = signTypeParams
        } else {
            binding.signType.visibility = View.GONE
        }
        // An empty fpProductText hides the comment line; otherwise it is styled orange at 12sp on
        // each bind.
        if (CommUtils.isEmpty(bean.fpProductText)) {
            binding.comment.visibility = View.GONE
        } else {
            binding.comment.visibility = View.VISIBLE
            binding.comment.setTextColor(App.instance.getColor(R.color.color_ff7f19))
            binding.comment.text = bean.fpProductText
            binding.comment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
        binding.root.background = CommUtils.getRoundBg(0xffffffff.toInt(), 0xffffffff.toInt(), 10f)
        // Passes 1 with the product's code and name to the host activity's gotoProductDetail.
        binding.root.setOnClickListener {
            val productCode = bean.peProductCode
            val productName = bean.peProductName
            activity.gotoProductDetail(1, productCode, productName)
        }
    }

    /**
     * titleTagType "1", "2" or "3" picks an icon and keeps a 36dp width. Any other value, or null
     * through the ?: branch, sets the width to 0 so the image takes no space.
     */
    private fun renderProductTag(imageView: ImageView, bean: ProduceBean) {
        val params = imageView.layoutParams
        params.width = CommUtils.dp2px(36f)
        bean.titleTagType?.let {
            when (it) {
                "1" -> {
                    imageView.setImageResource(R.mipmap.icon_first_publish)
                }
                "2" -> {
                    imageView.setImageResource(R.mipmap.icon_black_horse)
                }
                "3" -> {
                    imageView.setImageResource(R.mipmap.icon_white_horse)
                }
                else -> params.width = 0
            }
        } ?: apply {
            params.width = 0
        }
        imageView.layoutParams = params
    }


    /**
     * The row count is exactly the size of beans.
     */
    override fun getItemCount(): Int {
        return beans.size
    }
}
