/*
 * Shows two confirmation-letter pages in a ViewPager with a TabLayout above it, and opens on the
 * page picked by the "type" intent extra. initView sets up the title and buttons, attaches the
 * adapter, and then rebuilds the tabs from mTitles. One selection listener controls tab text
 * color: it resets every tab and then highlights the selected one through updateTabTextSize.
 */
package com.jalrara.easyfund.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import com.jalrara.easyfund.R
import com.jalrara.easyfund.adapter.RedeemConfirmPageAdapter
import com.jalrara.easyfund.databinding.ActivityRedeemConfirmBinding
import com.jalrara.easyfund.utils.CommUtils
import com.google.android.material.tabs.TabLayout

class RedeemConfirmFileActivity : BaseActivity() {
    private val binding by lazy { ActivityRedeemConfirmBinding.inflate(layoutInflater).apply { setContentView(root) } }

    /**
     * Tab labels, filled in init so they exist before initView runs; their count sets both the
     * number of tabs and the page retention limit.
     */
    private val mTitles: MutableList<String> = arrayListOf()

    init {
        mTitles.add("申购确认函")
        mTitles.add("赎回确认函")
    }

    override fun initView() {
        binding.titleLayout.title.text = "交易确认函"
        val titleStr = binding.titleLayout.title.text.toString()

        val spannableTitle = SpannableString(titleStr)
        // The span gives the whole title an absolute size from CommUtils.getFontSize and replaces
        // the plain text with a styled copy.
        val textSize = CommUtils.getFontSize(50)
        spannableTitle.setSpan(
            AbsoluteSizeSpan(textSize),
            0,
            binding.titleLayout.title.text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.titleLayout.title.text = spannableTitle
        binding.titleLayout.back.setOnClickListener { finish() }
        binding.goHome.setOnClickListener {
            CommUtils.goHomePage(this)
        }

        binding.viewPager.adapter = RedeemConfirmPageAdapter(supportFragmentManager)

        //TabLayout + ViewPager，这样既可以进行左右滑动切换，也可以切换Fragment
        binding.tab.setupWithViewPager(binding.viewPager)
        // With two titles, this keeps both pages alive, so switching tabs does not recreate either
        // fragment.
        binding.viewPager.offscreenPageLimit = mTitles.size
        //第一步：先移除所有标签
        binding.tab.removeAllTabs()
        //第二步：添加标签
        for (i in mTitles.indices) {
            // setupWithViewPager fills tabs from the adapter's page titles; after those are
            // removed, tab i takes its text from mTitles[i] and stays linked to page i.
            val tab = binding.tab.newTab()
            tab.tag = i
            tab.text = mTitles[i]
            binding.tab.addTab(tab)
        }

        // 设置Tab切换监听器，动态更新文字颜色
        binding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // 更新所有Tab的样式：选中的高亮，未选中的恢复默认颜色
                for (i in 0 until binding.tab.tabCount) {
                    val currentTab = binding.tab.getTabAt(i)
                    currentTab?.let {
                        updateTabTextSize(it, false)  // 默认恢复未选中颜色
                    }
                }
                // 将选中的Tab设置为高亮
                tab?.let { updateTabTextSize(it, true) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // 取消选中时可以做额外处理，这里已在onTabSelected统一处理
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // 重新选择时可以做额外处理
            }
        })

        //type为0时跳转到赎回确认函，否则显示申购确认函
        val currentPage = if (intent.getIntExtra("type", -1) == 0) {
            1
        } else {
            0
        }

        // 初始化默认选中Tab的样式（第0个位置）
        for (i in 0 until binding.tab.tabCount) {
            val tab = binding.tab.getTabAt(i)
            tab?.let { updateTabTextSize(it, i == 0) }  // 只有第0个是选中状态
            if (i == currentPage) {
                binding.tab.getTabAt(i)!!.select()
            }
        }
    }


    /**
     * 更新Tab文本颜色
     * @param tab 要更新的TabItem
     * @param isSelected 是否为选中状态
     */
    private fun updateTabTextSize(tab: TabLayout.Tab?, isSelected: Boolean) {
        // Only the text color changes here. The label is taken to be the tab view's second child,
        // so a differently built tab is skipped and any exception is printed.
        if (tab == null) {
            return
        }
        try {
            // 获取TabItem的View
            val tabView = tab.view

            // 获取TabItem中的TextView（索引1，因为索引0是ImageView）
            if (tabView.childCount > 1) {
                val textView = tabView.getChildAt(1)

                if (textView is TextView) {
                    if (isSelected) {
                        // 选中时：改变颜色
                        textView.setTextColor(getColor(R.color.color_CDA87B)) // 选中颜色 - 棕色

                    } else {
                        // 未选中时：默认颜色
                        textView.setTextColor(getColor(R.color.color_010101)) // 未选中颜色 - 黑色
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
