/*
 * Binds a mixed list of public-fund and private-equity products into one row layout, and hides
 * invest-note rows. Each bind checks the runtime type of the item at that position: PublicProduct
 * items go to showPublicProduct and every other item goes to showPrivateProduct. Both methods
 * write the same views. The yield is formatted to two decimals and colored by its sign, and the
 * product name is given a max width so it leaves room for the tags. The flags set by setAuthStatus
 * persist across binds and replace the figures of private products on later binds.
 */
package com.jalrara.easyfund.adapter

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.blankj.utilcode.util.ScreenUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.ProduceBean
import com.jalrara.easyfund.bean.PublicProduct
import com.jalrara.easyfund.comm.BindingViewHolder
import com.jalrara.easyfund.databinding.ItemHomePrivateEquityBinding
import com.jalrara.easyfund.databinding.ItemInvestNoteBinding
import com.jalrara.easyfund.utils.CommUtils

import java.text.DecimalFormat

/**
 * Reads the item list from beans and the hosting screen from activity, both taken from
 * BaseAdapter, so items must be PublicProduct or ProduceBean instances.
 */
class MainPageProductAdapter(context: Context) : BaseAdapter<Any>(context) {

    /**
     * Applies only to private products whose channelProductType is "0"; showText is the text shown
     * in place of their figures.
     */
    private var isShowText: Boolean = false

    /**
     * Works like isShowText but for channelProductType "1", with showDyText as the replacement
     * text.
     */
    private var isShowDyText: Boolean = false

    private var showText: String = ""
    private var showDyText: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        // Inflates the private-equity row for every viewType, so public and private items share
        // one layout and one holder type.
        val binding = ItemHomePrivateEquityBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: BindingViewHolder<*>, position: Int) {

        val binding = viewHolder.binding
        if (binding is ItemInvestNoteBinding) {
            val itemBinding = viewHolder.binding as ItemInvestNoteBinding
            // Invest-note rows are bound to nothing and collapsed with GONE so they take no space.
            itemBinding.root.visibility = View.GONE
        } else if (binding is ItemHomePrivateEquityBinding) {
            bindRecommendProduct(viewHolder.binding as ItemHomePrivateEquityBinding, position)
        }
    }

    override fun getItemCount() = beans.size

    /**
     * When [isShowText] / [isShowDyText] is set, the figures of products with channel type "0" / "1"
     * are replaced by [text] / [dyText].
     */
    fun setAuthStatus(isShowText: Boolean, isShowDyText: Boolean, text: String, dyText: String) {
        // Only stores the values and does not refresh the list, so rows already on screen change
        // only when they are next bound.
        this.isShowText = isShowText
        this.isShowDyText = isShowDyText
        this.showText = text
        this.showDyText = dyText
    }

    private fun showPublicProduct(binding: ItemHomePrivateEquityBinding, pos: Int) {
        // The cast relies on bindRecommendProduct having already checked the type, and yield is
        // dereferenced without a null check.
        val product = beans[pos] as PublicProduct
        binding.productName.text = product.fundName
        binding.yieldDesc.text = product.yield!!.termDesc + "收益率"
        var rate = product.yield!!.termVal
        var rtn = "0.00"
        try {
            // The pattern gives two fixed decimals and groups thousands with the default locale's
            // separators, e.g. "1234.5" becomes "1,234.50". A value that fails to parse falls back
            // to "0.00" below and is colored as zero.
            val df: DecimalFormat = DecimalFormat("###,##0.00")
            rtn = df.format(rate.toDouble())
        } catch (ex:Exception) {
            CommUtils.log("data format error.value=$rate")
            ex.printStackTrace()
            rtn = "0.00"
        }
        try {
            // Negative values are green, an exact "0.00" is dark, and all other values are red.
            if (rtn.startsWith("-")) {
                binding.yield.setTextColor(binding.yield.context.getColor(R.color.green))
            } else {
                if("0.00" == rtn || "0.00%" == rtn) {
                    binding.yield.setTextColor(binding.yield.context.getColor(R.color.color_010101))
                }else {
                    binding.yield.setTextColor(binding.yield.context.getColor(R.color.color_DD4239))
                }
            }
            binding.yield.text = rtn + "%"
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Every visibility is set on each bind because the same holder can be reused for a private
        // product, which shows these views.
        binding.signType.visibility = View.GONE
        binding.tag2.visibility = View.VISIBLE
        binding.tag2.text = product.getRiskLevel()

        if (!CommUtils.isEmpty(product.fundTypeName)) {
            binding.tag.text = product.fundTypeName
            binding.tag.visibility = View.VISIBLE
        } else {
            binding.tag.text = ""
            binding.tag.visibility = View.GONE
        }

        binding.llComment.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the drawdown and NAV columns' space, so public and
        // private rows keep the same height.
        binding.tvHuiche.visibility = View.INVISIBLE
        binding.tvHuicheTip.visibility = View.INVISIBLE
        binding.tvJingzhi.visibility = View.INVISIBLE
        binding.llJingzhiTip.visibility = View.INVISIBLE
        binding.root.setOnClickListener {
           // Passes 0 as the product kind, while private rows pass 1.
           activity.gotoProductDetail(0, product.fundCode, product.fundName)
        }
        val totalWidth = ScreenUtils.getScreenWidth()
        val paint = Paint()
        paint.textSize = CommUtils.sp2px(10F).toFloat()
        // Measures both tag texts at 10sp after they are set above, so the measurement matches
        // this item's tags.
        val maxTagWidth = paint.measureText(binding.tag.text.toString()) + paint.measureText(binding.tag2.text.toString())
        // For example, with a 1080px screen, tags measuring 100px, and 72dp equal to 216px at
        // density 3, the name may take up to 764px.
        val maxWidth = totalWidth - maxTagWidth - CommUtils.dp2px(72F)
        binding.productName.maxWidth = maxWidth.toInt()
        try {
            // Loads the font from assets on every bind, and a missing asset only leaves the
            // default typeface.
            val yieldTf: Typeface = Typeface.createFromAsset(activity.assets, "fonts/D-DIN-PRO-600-SemiBold.otf")
            binding.yield.typeface = yieldTf
        }catch (e:Exception) {
            e.printStackTrace()
        }
    }
    private fun showPrivateProduct(binding: ItemHomePrivateEquityBinding, pos: Int) {
        val product = beans[pos] as ProduceBean
        binding.productName.text = product.peProductName
        // A null or empty yield is treated as less than one year of history, so the cumulative
        // return since start is shown and the label carries manyYear.
        if (product.yield == null || product.yield!!.length == 0) {
            /*未满1年*/
            binding.yieldDesc.text = "未满1年收益(" + product.manyYear + "年)"
            val rate = product.rrSinceStart
            var rtn = "0.00"
            try {
                val df: DecimalFormat = DecimalFormat("###,##0.00")
                rtn = df.format(rate.toDouble())
            } catch (ex:Exception) {
                CommUtils.log("data format error.value=$rate")
                ex.printStackTrace()
                rtn = "0.00"
            }
            try {
                if (rtn.startsWith("-")) {
                    binding.yield.setTextColor(binding.yield.context.getColor(R.color.green))
                } else {
                    if("0.00" == rtn || "0.00%" == rtn) {
                        binding.yield.setTextColor(binding.yield.context.getColor(R.color.color_010101))
                    }else {
                        binding.yield.setTextColor(binding.yield.context.getColor(R.color.color_DD4239))
                    }
                }
                binding.yield.text = rtn + "%"
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // The drawdown caption follows the same branch as the yield, so the caption and the
            // figure describe the same period.
            binding.tvHuicheTip.text = "未满1年最大回撤"
        } else {
            /*满1年*/
            binding.yieldDesc.text = "近1年收益"
            val rate = product.yield
            var rtn = "0.00"
            try {
                val df: DecimalFormat = DecimalFormat("###,##0.00")
                // A non-empty but unparseable yield falls back to "0.00" through the catch below.
                rtn = df.format(rate!!.toDouble())
            } catch (ex:Exception) {
                CommUtils.log("data format error.value=$rate")
                ex.printStackTrace()
                rtn = "0.00"
            }
            try {
                if (rtn.startsWith("-")) {
                    binding.yield.setTextColor(binding.yield.context.getColor(R.color.green))
                } else {
                    if("0.00" == rtn || "0.00%" == rtn) {
                        binding.yield.setTextColor(binding.yield.context.getColor(R.color.color_010101))
                    }else {
                        binding.yield.setTextColor(binding.yield.context.getColor(R.color.color_DD4239))
                    }
                }
                binding.yield.text = rtn + "%"
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            binding.tvHuicheTip.text = "近1年最大回撤"
        }
        // Only the exact string "0" shows the "offline signing only" label. Any other value,
        // including null, hides it and clears its text so the width calculation below ignores it.
        if ("0" == product.signableFlag) {
            binding.signType.text = "仅支持线下签约"
            binding.signType.visibility = View.VISIBLE
        } else {
            binding.signType.text = ""
            binding.signType.visibility = View.GONE
        }
        // The colors are reset first because the override branch below may have turned these views
        // red in an earlier bind of this holder.
        binding.tvHuiche.setTextColor(activity.getColor(R.color.color_323232))
        binding.tvJingzhi.setTextColor(activity.getColor(R.color.color_323232))
        // An empty drawdown shows as "0.00%". A null one clears the text.
        if (product.maxDrawDown != null) {
            if (product.maxDrawDown!!.isEmpty()) {
                binding.tvHuiche.text = "0.00%"
            } else {
                binding.tvHuiche.text = product.maxDrawDown!! + "%"
            }
        } else {
            binding.tvHuiche.text = ""
        }
        if (product.nav != null) {
            binding.tvJingzhi.text = product.nav
        } else {
            binding.tvJingzhi.text = ""
        }
        binding.tvJingzhiTip.text = product.navDate
        // This runs after all figures are set, so when the matching flag is on, the replacement
        // text overwrites yield, drawdown and NAV in red. Other channel types keep their formatted
        // values.
        if ("0" == product.channelProductType) {
            if (isShowText) {
                binding.yield.text = showText
                binding.yield.setTextColor(activity.getColor(R.color.color_DD4239))
                binding.tvHuiche.text = showText
                binding.tvHuiche.setTextColor(activity.getColor(R.color.color_DD4239))
                binding.tvJingzhi.text = showText
                binding.tvJingzhi.setTextColor(activity.getColor(R.color.color_DD4239))
            }
        } else if ("1" == product.channelProductType) {
            if (isShowDyText) {
                binding.yield.text = showDyText
                binding.yield.setTextColor(activity.getColor(R.color.color_DD4239))
                binding.tvHuiche.text = showDyText
                binding.tvHuiche.setTextColor(activity.getColor(R.color.color_DD4239))
                binding.tvJingzhi.text = showDyText
                binding.tvJingzhi.setTextColor(activity.getColor(R.color.color_DD4239))
            }
        }
        if (product.strategyName.isNotEmpty()) {
            binding.tag.visibility = View.VISIBLE
            binding.tag.text = product.strategyName
        } else {
            binding.tag.text = ""
            binding.tag.visibility = View.GONE
        }

        // The risk tag is only for public rows, so signType takes its place in the width
        // calculation below.
        binding.tag2.visibility = View.GONE
        binding.tvHuiche.visibility = View.VISIBLE
        binding.tvHuicheTip.visibility = View.VISIBLE
        binding.tvJingzhi.visibility = View.VISIBLE
        binding.llJingzhiTip.visibility = View.VISIBLE
        if (product.evaluate.isNotEmpty()) {
            binding.llComment.visibility = View.VISIBLE
            binding.comment.text = product.evaluate
        } else {
            binding.llComment.visibility = View.GONE
        }

        binding.root.setOnClickListener {
            // peProductCode is asserted non-null, so a null code fails at click time, not at bind
            // time.
            activity.gotoProductDetail(1, product.peProductCode!!, product.peProductName)
        }
        val totalWidth = ScreenUtils.getScreenWidth()
        val paint = Paint()
        paint.textSize = CommUtils.sp2px(10.0F).toFloat()
        // Uses the same 10sp measure and 72dp margin as the public branch, but counts signType
        // instead of tag2.
        val maxTagWidth = paint.measureText(binding.tag.text.toString()) + paint.measureText(binding.signType.text.toString())
        val maxWidth = totalWidth - maxTagWidth - CommUtils.dp2px(72F)
        binding.productName.maxWidth = maxWidth.toInt()
        try {
            val yieldTf: Typeface = Typeface.createFromAsset(activity.assets, "fonts/D-DIN-PRO-600-SemiBold.otf")
            // Figures use the semibold face and the NAV date uses the medium face. If either asset
            // fails to load, none of the four views change, because both loads come before any
            // assignment.
            val lightTf: Typeface = Typeface.createFromAsset(activity.assets, "fonts/D-DIN-PRO-500-Medium.otf")
            binding.yield.typeface = yieldTf
            binding.tvHuiche.typeface = yieldTf
            binding.tvJingzhi.typeface = yieldTf
            binding.tvJingzhiTip.typeface = lightTf
        }catch (e:Exception) {
            e.printStackTrace()
        }
    }

    private fun bindRecommendProduct(binding: ItemHomePrivateEquityBinding, pos: Int) {
        // Any item that is not a PublicProduct is cast to ProduceBean inside showPrivateProduct,
        // so any other type throws there.
        if (beans[pos] is PublicProduct) {
            showPublicProduct(binding, pos)
        } else {
            showPrivateProduct(binding, pos)
        }
    }

    private fun renderProductTag(iv: ImageView, bean: ProduceBean) {
        val ivPara = iv.layoutParams
        // Tag types "1" to "3" show a 36dp icon. A null or unknown type sets the width to 0, which
        // hides the icon without changing its visibility.
        ivPara.width = CommUtils.dp2px(36.0F)
        if (bean.titleTagType != null) {
            when (bean.titleTagType) {
                "1" -> iv.setImageResource(R.mipmap.icon_first_publish)
                "2" -> iv.setImageResource(R.mipmap.icon_black_horse)
                "3" -> iv.setImageResource(R.mipmap.icon_white_horse)
                else -> ivPara.width = 0
            }
        } else {
            ivPara.width = 0
        }
        // Assigning the params again makes the view pick up the changed width.
        iv.layoutParams = ivPara
    }
}
