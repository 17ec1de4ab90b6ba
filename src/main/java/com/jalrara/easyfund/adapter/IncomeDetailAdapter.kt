/*
 * Renders rows of NavTrend entries, each showing its date and a signed income amount. BaseAdapter
 * drives the two overrides: onCreateViewHolder inflates an ItemIncomeDetailBinding, and bindItem
 * casts the holder back to that binding type and fills it. Income is formatted with thousands
 * grouping and two decimals, then coloured by sign, and the row's more icon is collapsed.
 */
package com.jalrara.easyfund.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.NavTrend
import com.jalrara.easyfund.comm.BindingViewHolder
import com.jalrara.easyfund.databinding.ItemIncomeDetailBinding
import com.jalrara.easyfund.utils.CommUtils

import java.text.DecimalFormat

class IncomeDetailAdapter(context: Context) : BaseAdapter<NavTrend>(context) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemIncomeDetailBinding> {
        // Invokes the binding's static inflate method by reflection, leaving attachment to the
        // list.
        @Suppress("UNCHECKED_CAST")
        val binding = ItemIncomeDetailBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemIncomeDetailBinding
        return BindingViewHolder(binding)
    }

    override fun bindItem(
        holder: BindingViewHolder<*>,
        bean: NavTrend,
    ) {
        (holder.binding as ItemIncomeDetailBinding).apply {
            title.text = bean.navDate
            title.let {
                val ss = SpannableString(it.text.toString())
                val absoluteSizeSpan = AbsoluteSizeSpan(
                    CommUtils.getFontSize(
                        38,
                    ),
                )
                ss.setSpan(absoluteSizeSpan, 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = ss
            }
            val incomeValue = bean.income.toString()
            // "###,##0.00" gives 1234.5 → "1,234.50" and -12 → "-12.00"; a value whose string does
            // not parse shows "0.00".
            val show = try {
                DecimalFormat("###,##0.00").format(incomeValue.toDouble())
            } catch (e: Exception) {
                CommUtils.log("data format error.value=" + incomeValue)
                e.printStackTrace()
                "0.00"
            }
            try {
                // A leading "-" selects green, exactly "0.00" selects color_010101, and any other
                // value selects color_DD4239.
                if (show.startsWith("-")) {
                    income.setTextColor(income.context.getColor(R.color.green))
                } else {
                    if ("0.00" == show || "0.00%" == show) {
                        income.setTextColor(income.context.getColor(R.color.color_010101))
                    } else {
                        income.setTextColor(income.context.getColor(R.color.color_DD4239))
                    }
                }
                income.text = ("" + show)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            income.let {
                val ss = SpannableString(it.text.toString())
                val absoluteSizeSpan = AbsoluteSizeSpan(
                    CommUtils.getFontSize(
                        38,
                    ),
                )
                ss.setSpan(absoluteSizeSpan, 0, it.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = ss
            }
            val lp = iconMore.layoutParams
            // Setting the width to 0 collapses the shared more icon in these rows without removing
            // it from the layout.
            lp.width = 0
            iconMore.layoutParams = lp
        }
    }
}
