/*
 * Shows trade records grouped by month: each TradeRecord becomes one white rounded card, and its
 * container gets one inflated row per Record in list order. addItemRecord chooses each row's
 * amount text, badge colours, status colour and offline marker from the record's businessCode,
 * dividendType, status and acceptMethod, then sets font sizes. The type and action flags change
 * the amount and the badge layout. Clicks on codes "42" to "45" open RecordOtherActivity, and
 * block handles all other codes. addToLast merges each new page into the shared beans list by
 * month.
 */
package com.jalrara.easyfund.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.Record
import com.jalrara.easyfund.bean.TradeRecord
import com.jalrara.easyfund.comm.BindingViewHolder
import com.jalrara.easyfund.databinding.ItemRecordBinding
import com.jalrara.easyfund.databinding.ItemTradeRecordBinding
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.RecordOtherActivity
import com.jalrara.easyfund.utils.CommUtils
import java.text.DecimalFormat

/**
 * type 0 makes any row with dividendType "0" show applyShare in 份. action 0 keeps the business
 * name in the badge. Any other action value collapses the badge and moves the business name into
 * the name field.
 */
class TradeRecordAdapter(context: Context, private val type: Int, private val action: Int = 0,private val block: (Record) -> Unit) :
    BaseAdapter<TradeRecord>(context) {

    //region - ViewHolder -

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        // The item binding is inflated through its generated static inflate method
        val binding = ItemTradeRecordBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemTradeRecordBinding
        return BindingViewHolder(binding)
    }

    override fun bindItem(holder: BindingViewHolder<*>, bean: TradeRecord) {
        val binding = holder.binding as ItemTradeRecordBinding
        binding.tradeDate.text = bean.month
        // Rows are added on every bind, so a reused holder would pile up the previous month's rows
        // without this clear.
        binding.container.removeAllViews()
        var lastDivider: View? = null
        bean.list.forEach {
            lastDivider = addItemRecord(it, binding.container)
        }
        // Only the last row's divider is hidden, which leaves separators between rows only. With
        // an empty list, lastDivider stays null and nothing changes.
        lastDivider?.visibility = View.INVISIBLE
        binding.container.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10f)

        // The span covers the whole text, so it only sets the size. The text must be assigned
        // before wrapping, because the span wraps the current text.
        binding.tradeDate.text = SpannableString(binding.tradeDate.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(35)),
                0,
                binding.tradeDate.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Inflates one row, appends it to container and returns its divider, so bindItem can hide the
     * divider of the final row.
     */
    private fun addItemRecord(bean: Record, container: LinearLayout): View {
        val binding = ItemRecordBinding.inflate(LayoutInflater.from(context))
        container.addView(binding.root)

        if (action == 0) {
            binding.type.text = bean.businessName
            binding.name.text = bean.fundName
        } else {
            (binding.type.layoutParams as RelativeLayout.LayoutParams).apply {
                width = 0
                leftMargin = CommUtils.dp2px(6f)
                binding.type.layoutParams = this
            }

            binding.type.setPadding(0, 0, 0, 0)
            binding.name.text = bean.businessName
        }


        // Share-based and confirmed-amount cases come first. For example, code "24" with
        // dividendType "1" and confirmAmount "1234.5" shows "1,234.50元". The same code with
        // dividendType "0" shows confirmShare in 份.
        if ((bean.businessCode == "24") || ((bean.businessCode == "43") && (bean.dividendType == "0")) || bean.businessCode == "44" || bean.businessCode == "45") {
            if (bean.dividendType == "1") {
                binding.money.text = "${try {
                    DecimalFormat("###,##0.00").format(bean.confirmAmount.toDouble())
                } catch (e: Exception) {
                    CommUtils.log("data format error.value=${bean.confirmAmount}")
                    e.printStackTrace()
                    "0.00"
                }}元"
            } else {
                // An empty confirmShare falls back to applyShare.
                if (!CommUtils.isEmpty(bean.confirmShare)) {
                    binding.money.text = "${try {
                        DecimalFormat("###,##0.00").format(bean.confirmShare.toDouble())
                    } catch (e: Exception) {
                        CommUtils.log("data format error.value=${bean.confirmShare}")
                        e.printStackTrace()
                        "0.00"
                    }}份"
                } else {
                    binding.money.text = "${try {
                        DecimalFormat("###,##0.00").format(bean.applyShare.toDouble())
                    } catch (e: Exception) {
                        CommUtils.log("data format error.value=${bean.applyShare}")
                        e.printStackTrace()
                        "0.00"
                    }}份"

                }
            }
        } else if ((bean.businessCode == "42") || (bean.businessCode == "43") && (bean.dividendType == "1")) {
            // Reached for "42" with any dividendType, or for "43" with dividendType "1", because
            // && binds tighter than ||.
            binding.money.text = "${try {
                DecimalFormat("###,##0.00").format(bean.confirmAmount.toDouble())
            } catch (e: Exception) {
                CommUtils.log("data format error.value=${bean.confirmAmount}")
                e.printStackTrace()
                "0.00"
            }}元"
        } else {
            // Every other code shows applyAmount in 元.
            binding.money.text = "${try {
                DecimalFormat("###,##0.00").format(bean.applyAmount.toDouble())
            } catch (e: Exception) {
                CommUtils.log("data format error.value=${bean.applyAmount}")
                e.printStackTrace()
                "0.00"
            }}元"
        }

        // Runs after the branches above and replaces their text. With type 0, a row of code "42"
        // and dividendType "0" shows applyShare in 份, not confirmAmount.
        if (type == 0 && bean.dividendType == "0") {
            binding.money.text = "${try {
                DecimalFormat("###,##0.00").format(bean.applyShare.toDouble())
            } catch (e: Exception) {
                CommUtils.log("data format error.value=${bean.applyShare}")
                e.printStackTrace()
                "0.00"
            }}份"
        }

        binding.tradeDate.text = bean.orderTime
        binding.status.text = bean.statusName

        // Codes "24" and "42" to "45" get a red outlined badge, "39" gets blue, and all others get
        // a dark outline with dark text.
        if ((bean.businessCode == "24") || (bean.businessCode == "43") || (bean.businessCode == "42") || bean.businessCode == "44" || bean.businessCode == "45") {
            binding.type.background = CommUtils.getRoundBg(
                Color.WHITE,
                context.getColor(R.color.color_DD4239),
                0.8f,
                3f
            )
            binding.type.setTextColor(context.getColor(R.color.color_DD4239))
        } else if (bean.businessCode == "39") {
            binding.type.background = CommUtils.getRoundBg(
                Color.WHITE,
                context.getColor(R.color.color_0091FF),
                0.8f,
                3f
            )
            binding.type.setTextColor(context.getColor(R.color.color_0091FF))
        } else {
            binding.type.background = CommUtils.getRoundBg(
                Color.WHITE,
                App.instance.getColor(R.color.color_010101),
                0.8f,
                3f
            )
            binding.type.setTextColor(App.instance.getColor(R.color.color_2E2E2E))
        }

        // Status codes "02", "04", "05" and "06" show red text. Any other status is shown in the
        // muted colour.
        if (bean.status == "02" || bean.status == "04" || bean.status == "05" || bean.status == "06") {
            binding.status.setTextColor(context.getColor(R.color.color_DD4239))
        } else {
            binding.status.setTextColor(App.instance.getColor(R.color.color_D4B9B9))
        }


        // The offline-order marker is shown only when acceptMethod equals "0".
        if (bean.acceptMethod == "0") {
            binding.layoutOfflineOrder.visibility = View.VISIBLE
        } else {
            binding.layoutOfflineOrder.visibility = View.GONE
        }

        // Sizes come from CommUtils.getFontSize: 35 for the badge, date and status, and 42 for the
        // name, amount and offline label.
        binding.type.text = SpannableString(binding.type.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(35)),
                0,
                binding.type.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.name.text = SpannableString(binding.name.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(42)),
                0,
                binding.name.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.money.text = SpannableString(binding.money.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(42)),
                0,
                binding.money.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tradeDate.text = SpannableString(binding.tradeDate.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(35)),
                0,
                binding.tradeDate.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.status.text = SpannableString(binding.status.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(35)),
                0,
                binding.status.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.textOfflineOrder.text = SpannableString(binding.textOfflineOrder.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(42)),
                0,
                binding.textOfflineOrder.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The listener captures this row's bean. Codes "42", "43", "44" and "45" open
        // RecordOtherActivity with the orderNo extra, and every other code is passed to block.
        binding.root.setOnClickListener {
            if (bean.businessCode == "42" || bean.businessCode == "43" || bean.businessCode == "44" || bean.businessCode == "45") {
                val intent = Intent(context, RecordOtherActivity::class.java)
                intent.putExtra("orderNo", bean.orderNo)
                context.startActivity(intent)
            } else {
                block(bean)
            }
        }
        return binding.divider
    }

    //endregion

    //region - 数据操作 功能扩充等 -

    override fun addToLast(list: List<TradeRecord>?) {
        // A null or empty page returns without notifying.
        if (CommUtils.isEmpty(list)) return
        for (temp in list!!) {
            // A TradeRecord built only from the month serves as the probe for an existing card in
            // beans.
            val item = TradeRecord(temp.month)
            // For an existing month, removeAll and then addAll moves records that are already
            // present to the end rather than duplicating them. Any new records are appended.
            if (item in beans) {
                (beans[beans.indexOf(item)] as TradeRecord).list.removeAll(temp.list)
                (beans[beans.indexOf(item)] as TradeRecord).list.addAll(temp.list)
            } else {
                beans.add(temp)
            }
            // Called once per incoming month, inside the loop.
            notifyDataSetChanged()
        }
    }

    //endregion
}
