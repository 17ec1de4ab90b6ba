/*
 * Shows a dialog that cannot be cancelled, announcing one or more successful orders. It pages
 * through the given OrderNotice list with a ViewPager2, and shows a row of dot indicators when
 * there is more than one. initView sets a count-aware title, hands the list to OrderNoticeAdapter,
 * wires its two click callbacks and builds one dot per bean. updateIndicator repaints the dots as
 * pages change, so page index and dot index are the same. A caller must register
 * OnJumpDetailListener before the user can tap a detail action.
 */
package com.jalrara.easyfund.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

import com.jalrara.easyfund.R
import com.jalrara.easyfund.adapter.OrderNoticeAdapter
import com.jalrara.easyfund.bean.OrderNotice
import com.jalrara.easyfund.databinding.DialogOrderNoticeBinding
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils

/**
 * Detail :交易成功弹窗
 */
@SuppressLint("SetTextI18n")
class OrderNoticeDialog(context: Context, private val beans: List<OrderNotice>) :
    BaseDialog(context) {
    /**
     * Late-initialized and read only inside the adapter's detail callback, so a detail tap throws
     * if setOnJumpDetailListener was never called.
     */
    private lateinit var mJumpDetailListener: OnJumpDetailListener
    // Inflates the binding reflectively and sets it as the dialog's content view
    private val binding by lazy {
        val inflated = DialogOrderNoticeBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogOrderNoticeBinding
        // Because the binding is lazy, the content view is set on its first access, which is the
        // title assignment at the start of initView.
        setContentView(inflated.root)
        inflated
    }
    private val defaultColor = App.instance.getColor(R.color.color_D7D9EA)
    private val selectedColor = App.instance.getColor(R.color.color_9A9DB8)
    override fun initView() {
        if (beans.size > 1) {
            binding.title.text = "恭喜您" + beans.size + "笔交易成功"
        } else {
            binding.title.text = "恭喜您交易成功"
        }
        // The first lambda forwards the tapped page position to the listener and then closes the
        // dialog; the second lambda only closes it.
        val mAdapter = OrderNoticeAdapter(activity, { position ->
            mJumpDetailListener.jumpDetail(position)
            dismiss()
        }, { dismiss() })
        mAdapter.addToLast(beans)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.viewPager.adapter = mAdapter
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With a single bean no dots are built, so there is nothing to repaint.
                if (beans.size > 1)
                    updateIndicator(position)
            }
        })
        if (beans.size > 1) {
            // Each dot is an 8dp square with an 8dp left gap. For example, 3 beans give 3 dots,
            // and index 0 starts selected to match the first page.
            val size = CommUtils.dp2px(8f)
            for (i in 0 until beans.size) {
                val view = View(binding.viewPager.context).apply {
                    layoutParams = LinearLayout.LayoutParams(size, size).apply {
                        leftMargin = size
                    }
                }
                if (i == 0) {
                    view.background =
                        CommUtils.getRoundBg(selectedColor, selectedColor, 30f)
                } else {
                    view.background =
                        CommUtils.getRoundBg(defaultColor, defaultColor, 30f)
                }
                binding.indicator.addView(view)
            }
        }
        setCancelable(false)
    }


    /**
     * Every dot is repainted on each call. For example, selecting page 2 of 3 colors dot 2 with
     * selectedColor and resets dots 0 and 1 to defaultColor.
     */
    private fun updateIndicator(selectedIndex: Int) {
        val childCount = binding.indicator.childCount
        for (i in 0 until childCount) {
            val childAt = binding.indicator.getChildAt(i)
            if (i == selectedIndex) {
                childAt.background =
                    CommUtils.getRoundBg(selectedColor, selectedColor, 30f)
            } else {
                childAt.background =
                    CommUtils.getRoundBg(defaultColor, defaultColor, 30f)
            }
        }
    }

    fun setOnJumpDetailListener(listener: OnJumpDetailListener) {
        this.mJumpDetailListener = listener
    }

    interface OnJumpDetailListener {
        fun jumpDetail(pos: Int)
    }
}
