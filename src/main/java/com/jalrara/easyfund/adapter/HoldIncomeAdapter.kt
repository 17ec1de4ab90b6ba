/*
 * Lists per-fund income rows. Each row shows a two-line title of name and code and the formatted
 * income, colored by sign. mType and the three income strings from the constructor are not shown
 * in rows; they are only passed on, with the row's fund code and trade account, when a tapped row
 * opens IncomeDetailActivity. Rows with status "1" show the grayed fundStatus view, hide the more
 * icon and ignore taps.
 */
package com.jalrara.easyfund.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.IncomeDetail
import com.jalrara.easyfund.comm.BindingViewHolder
import com.jalrara.easyfund.databinding.ItemIncomeDetailBinding
import com.jalrara.easyfund.ui.IncomeDetailActivity
import com.jalrara.easyfund.utils.CommUtils
import java.text.DecimalFormat

class HoldIncomeAdapter(context: Context, private val mType: Int, private val lasestIncome: String, private val holdIncome: String, private val totalIncome: String): BaseAdapter<IncomeDetail>(context) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemIncomeDetailBinding> {
        val viewBinding = ItemIncomeDetailBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        ).invoke(null,LayoutInflater.from(parent.context),
            parent,
            false
        ) as ItemIncomeDetailBinding
        return BindingViewHolder(viewBinding)
    }

    override fun bindItem(holder: BindingViewHolder<*>, bean: IncomeDetail) {
        val binding = holder.binding as ItemIncomeDetailBinding
        // Caps the title at 60% of the screen width, for example 648 px on a 1080 px wide screen.
        binding.title.maxWidth = (CommUtils.getScreenSize().x * 0.6).toInt()
        // Names longer than 12 characters keep their first 10 plus "...", so a 15-character name
        // becomes 13 characters. Names of 12 or fewer are shown whole.
        renderTitle((if (bean.fundName.length > 12) {
            bean.fundName.substring(0, 10) + "..."
        } else {
            bean.fundName
        }), bean.fundCode, binding.title)
        // Only status "1" changes these views; other statuses leave them as the layout sets them.
        if (bean.status == "1") {
            binding.fundStatus.visibility = View.VISIBLE
            binding.iconMore.visibility = View.INVISIBLE
            binding.fundStatus.background =
                CommUtils.getRoundBg(Color.parseColor("#CDCDCD"), Color.parseColor("#CDCDCD"), 4f)
        }
        val income = binding.income
        val amount = bean.income
        // Formats with grouping and two decimals, so "1234.5" becomes "1,234.50". Input that does
        // not parse as a Double falls back to "0.00".
        var value = try {
            DecimalFormat("###,##0.00").format(amount.toDouble())
        } catch (pe: Exception) {
            CommUtils.log("data format error.value=$amount")
            pe.printStackTrace()
            "0.00"
        }
        try {
            // The color follows the formatted text: a leading minus is green, "0.00" uses
            // color_010101, and anything else uses color_DD4239. For example, "-3" becomes "-3.00"
            // and shows green.
            when {
                value.startsWith("-") -> income.setTextColor(income.context.getColor(R.color.green))
                "0.00" == value || "0.00%" == value -> income.setTextColor(
                    income.context.getColor(
                        R.color.color_010101
                    )
                )
                else -> income.setTextColor(income.context.getColor(R.color.color_DD4239))
            }
            income.text = "$value"
        } catch (ee: Exception) {
            ee.printStackTrace()
        }

        //设置数字字体
        val feeText = SpannableString(binding.income.text.toString())
        feeText.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(36)),
            0,
            binding.income.text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.income.text = feeText

        binding.root.setOnClickListener {
            if(bean.status == "1"){
                return@setOnClickListener
            }
            val intent = Intent(activity, IncomeDetailActivity::class.java)
            intent.putExtra("type", mType)
            intent.putExtra("action", 1)
            intent.putExtra("fundCode", bean.fundCode)
            intent.putExtra("tradeAccount", bean.tradeAcco)
            intent.putExtra("latestIncome", lasestIncome)
            intent.putExtra("holdIncome", holdIncome)
            intent.putExtra("totalIncome", totalIncome)
            activity.startActivity(intent)
        }
    }
    /**
     * Joins name and code with a newline. The name part is bold, size 38 and in the main-title
     * color. Everything from the newline on, including the code, is normal weight, size 34 and
     * colored color_9A9EBA.
     */
    private fun renderTitle(fundName: String, fundCode: String, textview: TextView) {
        val text = "$fundName\n$fundCode"
        val ss = SpannableString(text)
        ss.setSpan(
            ForegroundColorSpan(activity.getColor(R.color.text_main_title)),
            0,
            fundName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            ForegroundColorSpan(activity.getColor(R.color.color_9A9EBA)),
            fundName.length,
            ss.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(38)),
            0,
            fundName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(34)),
            fundName.length,
            ss.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(StyleSpan(Typeface.BOLD), 0, fundName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(
            StyleSpan(Typeface.NORMAL),
            fundName.length,
            ss.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textview.text = ss
    }
}
