/*
 * Shows the trade-records screen: a styled title bar, two pages in a ViewPager driven by
 * TradeRecordPageAdapter, and a TabLayout whose tabs are rebuilt from mTitles. A tab listener
 * recolours every tab label on each selection, and the intent's "type" extra picks the starting
 * tab. The binding is created lazily, and its first access in initView also sets the content view.
 */
package com.jalrara.easyfund.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.widget.TextView

import com.jalrara.easyfund.R
import com.jalrara.easyfund.adapter.TradeRecordPageAdapter
import com.jalrara.easyfund.databinding.ActivityTradeRecordBinding
import com.jalrara.easyfund.utils.CommUtils
import com.google.android.material.tabs.TabLayout

class TradeRecordActivity: BaseActivity()
{
    /**
     * Reflection calls the generated static inflate. setContentView runs once, on first access.
     */
    private val binding: ActivityTradeRecordBinding by lazy {
        val inflater = layoutInflater
        val method = ActivityTradeRecordBinding::class.java.getMethod(
            "inflate", LayoutInflater::class.java)
        var binding = method.invoke(null, inflater) as ActivityTradeRecordBinding
        setContentView(binding.root)
        binding
    }

    private val mTitles = mutableListOf<String>()

    /**
     * Order matters: indexes 0 and 1 become the tab positions and the tags set in initView.
     */
    init {
        mTitles.add("私募基金")
        mTitles.add("公募基金")
    }

    override fun initView()
    {
        binding.titleLayout.title.setText("交易记录")
        val titleView = binding.titleLayout.title
        val content = titleView.text.toString()
        val spannableString = SpannableString(content)
        val textSize = CommUtils.getFontSize(50)
        val sizeSpan = AbsoluteSizeSpan(textSize)
        // The span covers the whole title and sets it to the size CommUtils.getFontSize derives
        // from 50.
        spannableString.setSpan(sizeSpan, 0, titleView.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        titleView.text = spannableString
        binding.titleLayout.back.setOnClickListener { finish() }
        binding.goHome.setOnClickListener { CommUtils.goHomePage(this) }
        binding.content.background = CommUtils.getRoundBg(getColor(R.color.color_FFF9F2),
            getColor(R.color.default_bg), 0f)
        binding.viewPager.adapter = TradeRecordPageAdapter(supportFragmentManager)
        binding.tab.setupWithViewPager(binding.viewPager)
        // With the limit equal to the page count (2), both pages stay alive when switching tabs.
        binding.viewPager.offscreenPageLimit = mTitles.size
        // setupWithViewPager has already made tabs from the adapter. They are cleared and rebuilt
        // so that text and tags come from mTitles.
        binding.tab.removeAllTabs()
        for (i in mTitles.indices)
        {
            val tab = binding.tab.newTab()
            tab.tag = i
            tab.text = mTitles[i]
            binding.tab.addTab(tab)
        }
        binding.tab.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?)
            {
                // Every tab is reset to the normal colour first, then only the selected one gets
                // the highlight.
                for (i in 0 until binding.tab.tabCount)
                {
                    val tabView = binding.tab.getTabAt(i)
                    tabView?.let { updateTabTextSize(it, false) }
                }
                tab?.let { updateTabTextSize(it, true) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Type 0 opens the second tab, anything else the first
        var tabIndex = if (intent.getIntExtra("type", -1) != 0) 0 else 1
        // Tab 0 is coloured as selected up front. Selecting tab 1 instead goes through the
        // listener, which recolours both.
        for (i in 0 until binding.tab.tabCount)
        {
            val tabView = binding.tab.getTabAt(i)
            tabView?.let { updateTabTextSize(it, i == 0) }
            if (i == tabIndex)
                binding.tab.getTabAt(i)!!.select()
        }
    }

    private fun updateTabTextSize(tab: TabLayout.Tab?, isSelected: Boolean)
    {
        tab ?: return
        try {
            val tabView = tab.view
            // The label is taken as child 1 of the tab view. With fewer children or a non-TextView
            // there, nothing changes, and errors are only printed.
            if (tabView.childCount <= 1)
                return
            val tabChildView = tabView.getChildAt(1)
            if (tabChildView is TextView)
            {
                if (isSelected)
                    tabChildView.setTextColor(getColor(R.color.color_CDA87B))
                else
                    tabChildView.setTextColor(getColor(R.color.color_010101))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
