/*
 * Builds a screen with a search bar, two open-day shortcuts, a contact button and a four-page tab
 * strip over a ViewPager. initView wires the clicks and attaches FinancePageAdapter, then replaces
 * the adapter's tabs with hand-built ones sized to split the screen width. Each selection restyles
 * every tab through updateTabTextSize, and a FinanceTabEvent can select a tab by index.
 */
package com.jalrara.easyfund.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.jalrara.easyfund.R
import com.jalrara.easyfund.adapter.FinancePageAdapter
import com.jalrara.easyfund.comm.FragmentBindingDelegate
import com.jalrara.easyfund.databinding.FragmentFinanceBinding
import com.jalrara.easyfund.event.FinanceTabEvent
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.LoginActivity
import com.jalrara.easyfund.ui.SearchActivity
import com.jalrara.easyfund.ui.WebActivity
import com.jalrara.easyfund.utils.CommUtils
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.Subscribe

class FinanceFragment : BaseFragment(R.layout.fragment_finance) {

    private val binding by FragmentBindingDelegate(FragmentFinanceBinding::class.java)

    /**
     * Tab labels in display order; their count also sets how many pages the ViewPager keeps alive.
     */
    private val mTitles: MutableList<String> = mutableListOf()

    init {
        mTitles.add("私募")
        mTitles.add("公募")
        mTitles.add("保险")
        mTitles.add("信托")
    }

    override fun initView() {
        registerEvent()
        binding.layoutSearch.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 30f)
        binding.textOpenCalender.setOnClickListener {
            startActivity(Intent(activity!!, WebActivity::class.java).apply {
                putExtra("title", "开放日")
                putExtra("url", "https://m.fund-app.example/fund/common-h5/#/smtApp/calendar")
            })
        }
        binding.iconOpenCalender.setOnClickListener {
            startActivity(Intent(activity!!, WebActivity::class.java).apply {
                putExtra("title", "开放日")
                putExtra("url", "https://m.fund-app.example/fund/common-h5/#/smtApp/calendar")
            })
        }
        binding.layoutSearch.setOnClickListener {
            // Search needs a signed-in user; with no user_2 the login screen opens instead.
            if (App.instance.user_2 != null) {
                startActivity(Intent(activity!!, SearchActivity::class.java))
            } else {
                startActivity(Intent(activity!!, LoginActivity::class.java))
            }
        }
        binding.iconContact.setOnClickListener {
            CommUtils.customService()
        }
        binding.viewPager.adapter = FinancePageAdapter(childFragmentManager)
        binding.tab.setupWithViewPager(binding.viewPager)
        binding.viewPager.offscreenPageLimit = mTitles.size
        // Clears the tabs setupWithViewPager built from the adapter, so only the tabs added below
        // remain.
        binding.tab.removeAllTabs()
        val div = CommUtils.dp2px(25f)
        // Four equal tab widths fill the screen minus 24dp of edges and three 25dp gaps; e.g. with
        // a 1080px screen, dp2px(24f)=72 and div=75 give (1080-72-225)/4=195.
        val swi = (CommUtils.getScreenSize().x - CommUtils.dp2px(24f) - div * 3) / 4
        mTitles.forEachIndexed { index, s ->
            val tab = binding.tab.newTab()
            tab.tag = index //保存索引
            tab.text = s
            binding.tab.addTab(tab)
        }
        binding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Restyles every tab, not just the new one, which is how the previous tab loses
                // its highlight.
                for (i in 0 until binding.tab.tabCount) {
                    binding.tab.getTabAt(i)?.let {
                        updateTabTextSize(it, it == tab)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Sets the starting look with tab 0 highlighted, then makes each tab swi wide and div
        // tall, with a div gap before each tab after the first.
        for (i in 0 until binding.tab.tabCount) {
            binding.tab.getTabAt(i)?.let {
                updateTabTextSize(it, i == 0)
                val params = (it.view.layoutParams as LinearLayout.LayoutParams).apply {
                    width = swi
                    if (i > 0) {
                        leftMargin = div
                    }
                    height = div
                }
                it.view.layoutParams = params
                // The first added tab may already be selected, in which case select() fires only
                // onTabReselected; the styling call above covers that case.
                if (i == 0) {
                    binding.tab.getTabAt(i)!!.select()
                }
            }
        }
    }

    @Subscribe
    fun onMessageEvent(event: FinanceTabEvent) {
        // Selects the tab at index event.tmp; an index outside the tabs selects nothing.
        for (i in 0 until binding.tab.tabCount) {
            if (i == event.tmp) {
                binding.tab.getTabAt(i)!!.select()
            }
        }
    }

    /**
     * Changes the tab's background, not its text size: accent colour when selected, white
     * otherwise, both with radius 30f. It acts only when the tab view's second child is a
     * TextView; any exception is printed and the tab keeps its look.
     */
    private fun updateTabTextSize(tab: TabLayout.Tab?, isSelected: Boolean) {
        if (tab == null) return
        try {
            val tabView = tab.view
            // 检查是否有子视图
            val childCount = tabView.childCount
            if (childCount <= 1) return

            val textView = tabView.getChildAt(1)
            if (textView is TextView) {
                if (isSelected) {
                    val color = getColor(R.color.color_A4438A)
                    tabView.background = CommUtils.getRoundBg(color, color, 30f)
                } else {
                    //非选中状态背景白色 边框白色
                    tabView.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 30f)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun startRequest(refresh: Boolean) {
    }
}
