/*
 * Binds hot-product entries (ProduceBean) into pages of a banner carousel, one card per product.
 * onCreateHolder inflates the card once per holder, and onBindView fills it on every bind: a
 * coloured yield percentage, the product, company and manager names, tag chips built by
 * renderItemTag, and a font-size span over each text. setAuthStatus stores flags and replacement
 * texts that onBindView reads, so it must be called before pages bind for the override to show.
 * Tapping the card opens product detail through the hosting BaseActivity, and the more icon posts
 * a tab-change event on the default EventBus.
 */
package com.jalrara.easyfund.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.ProduceBean
import com.jalrara.easyfund.comm.BindingViewHolder
import com.jalrara.easyfund.databinding.ItemHotPrivateProductBinding
import com.jalrara.easyfund.event.ChangeTabEvent
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.utils.CommUtils
import com.youth.banner.adapter.BannerAdapter

import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus

/**
 * The banner starts with an empty list, so no pages exist until data is supplied to it.
 */
class HotProductAdapter(private val context: Context) :
    BannerAdapter<ProduceBean, BindingViewHolder<ItemHotPrivateProductBinding>>(
        emptyList<ProduceBean>(),
    ) {
    /**
     * Override state read only in onBindView; pages already bound keep their old yield text until
     * they are bound again.
     */
    private var isShowText: Boolean = false
    private var isShowDyText: Boolean = false
    private var showText: String = ""
    private var showDyText: String = ""

    fun setAuthStatus(isShowText: Boolean, isShowDyText: Boolean, text: String, dyText: String) {
        this.isShowText = isShowText
        this.isShowDyText = isShowDyText
        this.showText = text
        this.showDyText = dyText
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemHotPrivateProductBinding> {
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, Boolean) by reflection,
        // with attachToParent false because the pager adds the view itself.
        @Suppress("UNCHECKED_CAST")
        val binding = ItemHotPrivateProductBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemHotPrivateProductBinding
        val holder = BindingViewHolder(binding)
        // Pages hosted by the banner must fill it, so the inflated root's size is forced to
        // MATCH_PARENT.
        holder.binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val normalColor = App.instance.getColor(R.color.color_212B67)
        // The dot colour never depends on the bean, so it is set once here rather than on every
        // bind.
        holder.binding.dot.background = CommUtils.getRoundBg(normalColor, normalColor, 5f)
        return holder
    }

    override fun onBindView(
        holder: BindingViewHolder<ItemHotPrivateProductBinding>,
        bean: ProduceBean,
        position: Int,
        size: Int
    ) {
        holder.binding.apply {
            // With no yield value the card falls back to the return since start and labels it
            // "未满一年收益"; otherwise it shows the yield labelled "近一年收益".
            if (bean.`yield`.isNullOrEmpty()) {
                // Parse failures fall back to "0.00"; for example 5.678 formats as "5.68" and a
                // non-numeric value becomes "0.00".
                val formatvalue = try {
                    val format = DecimalFormat("0.00")
                    format.format(bean.rrSinceStart.toDouble())
                } catch (e: Exception) {
                    CommUtils.log("data format error.value=" + bean.rrSinceStart)
                    e.printStackTrace()
                    "0.00"
                }
                val showText = "$formatvalue%"
                try {
                    // Colour is chosen from the finished string: "-3.20%" starts with "-" and
                    // turns green, "0.00%" gets color_010101, and anything else, such as "5.68%",
                    // gets color_DD4239.
                    if (showText.startsWith("-")) {
                        `yield`.setTextColor(`yield`.context.getColor(R.color.green))
                    } else {
                        if ("0.00" == showText || "0.00%" == showText) {
                            `yield`.setTextColor(`yield`.context.getColor(R.color.color_010101))
                        } else {
                            `yield`.setTextColor(`yield`.context.getColor(R.color.color_DD4239))
                        }
                    }
                    `yield`.text = ("" + showText)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                yieldText.text = "未满一年收益"
            } else {
                val formatvalue = try {
                    val format = DecimalFormat("0.00")
                    format.format(bean.`yield`.toDouble())
                } catch (e: Exception) {
                    CommUtils.log("data format error.value=" + bean.`yield`)
                    e.printStackTrace()
                    "0.00"
                }
                val showText = "$formatvalue%"
                try {
                    if (showText.startsWith("-")) {
                        `yield`.setTextColor(`yield`.context.getColor(R.color.green))
                    } else {
                        if ("0.00" == showText || "0.00%" == showText) {
                            `yield`.setTextColor(`yield`.context.getColor(R.color.color_010101))
                        } else {
                            `yield`.setTextColor(`yield`.context.getColor(R.color.color_DD4239))
                        }
                    }
                    `yield`.text = ("" + showText)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                yieldText.text = "近一年收益"
            }
            // Here showText and showDyText are the fields from setAuthStatus, not the local
            // percentage, because those locals are scoped to the branches above; the override
            // replaces the computed yield for channel type "0" or "1" only when its matching flag
            // is set.
            if ("0" == bean.channelProductType && isShowText) {
                `yield`.text = showText
                `yield`.setTextColor(context.getColor(R.color.color_DD4239))
            } else if ("1" == bean.channelProductType && isShowDyText) {
                `yield`.text = showDyText
                `yield`.setTextColor(context.getColor(R.color.color_DD4239))
            }

            productName.text = bean.peProductName
            productCompany.text = bean.investAdvisorName
            var managers = ""
            // Names are joined with a trailing comma that is then cut off, for example ["A", "B"]
            // becomes "A,B,", then "A,B主理"; an empty list falls back to bean.managerName.
            if (bean.peManagerBriefInfos.isNotEmpty()) {
                for (productBeanManager in bean.peManagerBriefInfos) {
                    managers = managers + productBeanManager.managerName + ","
                }
                managerName.text = managers.subSequence(0, managers.length - 1).toString() + "主理"
            } else {
                managerName.text = bean.managerName + "主理"
            }
            // Holders are recycled, so old tags are cleared first; without this, every rebind
            // would append two more chips.
            container.removeAllViews()
            val textColor = context.getColor(R.color.color_9A9EBA)
            renderItemTag(
                CommUtils.formatMoney(bean.minApplyMoney) + "万起投",
                textColor,
                container,
            )
            renderItemTag(
                "R" + bean.riskLevelCode + bean.riskLevelText,
                textColor,
                container,
            )
            // The description row is hidden when there is no listPrompt and is made visible again
            // otherwise, since a recycled holder may have hidden it.
            if (bean.listPrompt.isNullOrEmpty()) {
                productDescLayout.visibility = View.GONE
            } else {
                productDescLayout.visibility = View.VISIBLE
                productDesc.text = bean.listPrompt
                productDesc.let {
                    val ss = SpannableString(it.text.toString())
                    val absoluteSizeSpan = AbsoluteSizeSpan(
                        CommUtils.getFontSize(
                            35,
                        ),
                    )
                    ss.setSpan(absoluteSizeSpan, 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    it.text = ss
                }
            }
            // The cast requires the adapter's context to be a BaseActivity; any other context
            // throws ClassCastException when the card is tapped.
            root.setOnClickListener {
                (context as BaseActivity).gotoProductDetail(1, bean.peProductCode, bean.peProductName)
            }
            iconMore.setOnClickListener {
                EventBus.getDefault().post(ChangeTabEvent(2))
            }
            // Each span covers the whole current text, so it has to be applied after that text is
            // final.
            textHotSale.let {
                val ss = SpannableString(it.text.toString())
                val absoluteSizeSpan = AbsoluteSizeSpan(
                    CommUtils.getFontSize(
                        45,
                    ),
                )
                ss.setSpan(absoluteSizeSpan, 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = ss
            }
            textVolume.let {
                val ss = SpannableString(it.text.toString())
                val absoluteSizeSpan = AbsoluteSizeSpan(
                    CommUtils.getFontSize(
                        35,
                    ),
                )
                ss.setSpan(absoluteSizeSpan, 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = ss
            }
            productName.let {
                val ss = SpannableString(it.text.toString())
                val absoluteSizeSpan = AbsoluteSizeSpan(
                    CommUtils.getFontSize(
                        40,
                    ),
                )
                ss.setSpan(absoluteSizeSpan, 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = ss
            }
            // The yield span comes after the override above, so it also covers the replacement
            // text from setAuthStatus.
            `yield`.let {
                val ss = SpannableString(it.text.toString())
                val absoluteSizeSpan = AbsoluteSizeSpan(
                    CommUtils.getFontSize(
                        60,
                    ),
                )
                ss.setSpan(absoluteSizeSpan, 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = ss
            }
            yieldText.let {
                val ss = SpannableString(it.text.toString())
                val absoluteSizeSpan = AbsoluteSizeSpan(
                    CommUtils.getFontSize(
                        35,
                    ),
                )
                ss.setSpan(absoluteSizeSpan, 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = ss
            }
            productCompany.let {
                val ss = SpannableString(it.text.toString())
                val absoluteSizeSpan = AbsoluteSizeSpan(
                    CommUtils.getFontSize(
                        35,
                    ),
                )
                ss.setSpan(absoluteSizeSpan, 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = ss
            }
            managerName.let {
                val ss = SpannableString(it.text.toString())
                val absoluteSizeSpan = AbsoluteSizeSpan(
                    CommUtils.getFontSize(
                        35,
                    ),
                )
                ss.setSpan(absoluteSizeSpan, 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = ss
            }
        }
    }

    /**
     * Builds one chip per call and appends it to container in call order, so the
     * minimum-investment chip always comes before the risk chip.
     */
    private fun renderItemTag(
        text: String,
        textColor: Int,
        container: LinearLayout,
    ) {
        val textView = TextView(container.context)
        textView.text = text
        textView.let {
            val ss = SpannableString(it.text.toString())
            val absoluteSizeSpan = AbsoluteSizeSpan(
                CommUtils.getFontSize(
                    30,
                ),
            )
            ss.setSpan(absoluteSizeSpan, 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.text = ss
        }
        textView.setTextColor(textColor)
        textView.background = CommUtils.getRoundBg(
            Color.WHITE,
            context.getColor(R.color.color_DEE3FF),
            0.8f,
            3f,
        )
        // Vertical padding is half the horizontal padding: if dp2px(4f) returned 12 px, the chip
        // would get 12 px left and right and 6 px top and bottom.
        val padding = CommUtils.dp2px(4f)
        val paddingVertical = padding / 2
        textView.setPadding(padding, paddingVertical, padding, paddingVertical)
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // A 6 dp left margin separates each chip from whatever precedes it in the row.
        lp.leftMargin = CommUtils.dp2px(6f)
        container.addView(textView, lp)
    }
}
