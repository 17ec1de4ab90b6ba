/*
 * Renders each OrderNotice as a row showing a shortened fund name and its current dividend mode.
 * Taps on viewHold go to the block callback with the row position. Taps on llChange open
 * UpdateDividendActivity, then call dismissDialog so the host can close the container, but only
 * when no change is already in progress.
 */
package com.jalrara.easyfund.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ToastUtils
import com.jalrara.easyfund.bean.OrderNotice
import com.jalrara.easyfund.comm.BindingViewHolder
import com.jalrara.easyfund.databinding.ItemOrderNoticeBinding
import com.jalrara.easyfund.ui.UpdateDividendActivity

class OrderNoticeAdapter(context: Context, private val block: (p: Int) -> Unit, private val dismissDialog: () -> Unit) : BaseAdapter<OrderNotice>(context) {
    /**
     * Calls ItemOrderNoticeBinding's static inflate(LayoutInflater, ViewGroup, Boolean) by
     * reflection with a null receiver; false keeps the row detached from parent so RecyclerView
     * can attach it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemOrderNoticeBinding> {
        // Inflate through the binding's generated static inflate method
        val binder = ItemOrderNoticeBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemOrderNoticeBinding
        return BindingViewHolder(binder)
    }

    override fun onBindViewHolder(vh: BindingViewHolder<*>, pos: Int) {
        val item = beans[pos]
        @Suppress("REDUNDANT_CAST")
        val binding = vh.binding as ItemOrderNoticeBinding
        binding.root.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Names longer than 16 characters are cut to their first 16 without an ellipsis, e.g. a
        // 20-character name shows characters 0 to 15 inside the brackets.
        binding.fundName.text = "【${
            if (item.fundName.length > 16) {
                item.fundName.substring(0, 16)
            } else {
                item.fundName
            }
        }】"
        // dividendType "1" selects the cash-dividend label and any other value the reinvest label;
        // dividendModifyStatus "1" prefixes either one with the in-progress marker.
        val tvCurrent = if (item.dividendType == "1") {
            if (item.dividendModifyStatus == "1") {
                "(修改中)现金分红"
            } else {
                "现金分红"
            }
        } else {
            if (item.dividendModifyStatus == "1") {
                "(修改中)红利再投"
            } else {
                "红利再投"
            }
        }
        binding.tvCurrent.text = "当前：$tvCurrent"
        // pos is the position captured when this row was bound.
        binding.viewHold.setOnClickListener {
            block(pos)
        }
        binding.llChange.setOnClickListener {
            // The extras pass the fund's current dividend type, code and trade account to the
            // update screen; while status is "1" only a toast is shown and the dialog stays open.
            if (item.dividendModifyStatus != "1") {
                val intent = Intent(activity, UpdateDividendActivity::class.java)
                intent.putExtra("type", item.dividendType)
                intent.putExtra("fundCode", item.fundCode)
                intent.putExtra("tradeAcco", item.tradeAcco)
                activity.startActivity(intent)
                dismissDialog()
            } else {
                ToastUtils.showShort("修改中")
            }
        }
    }
}
