/*
 * Shows a three-page guide in a ViewPager2 with a row of indicator dots. The final page's callback
 * opens MainActivity and finishes this screen. The page list is filled at construction, and
 * initView builds one dot per page with the first highlighted. Each page change then recolors
 * every dot, so only the selected one stays highlighted.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.jalrara.easyfund.R
import com.jalrara.easyfund.adapter.GuideAdapter
import com.jalrara.easyfund.databinding.ActivityGuideBinding
import com.jalrara.easyfund.utils.CommUtils

/**
 * 新手引导页
 */
class GuideActivity : BaseActivity() {

    /**
     * The lazy first access inflates the layout and calls setContentView, so the first touch in
     * initView installs the layout.
     */
    private val binding: ActivityGuideBinding by lazy {
        val method = ActivityGuideBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        val invoke = method.invoke(null, layoutInflater)
        (invoke as ActivityGuideBinding).apply {
            setContentView(root)
        }
    }

    private val beans = ArrayList<GuideItem>()

    /**
     * Colors are read from App.instance when the activity object is constructed, so the
     * application instance must already be set.
     */
    private val defaultColor = App.instance.getColor(R.color.color_D7D9EA)
    private val selectedColor = App.instance.getColor(R.color.color_9A9DB8)

    /**
     * Pages are added in construction order, which fixes the page order and the number of dots.
     */
    init {
        beans.add(GuideItem(R.mipmap.guide_1, "安全", "专家甄选 正规持牌销售机构"))
        beans.add(GuideItem(R.mipmap.guide_2, "专业", "持仓分析 资产分类更加清晰"))
        beans.add(GuideItem(R.mipmap.guide_3, "精选", "在售产品 多策略私募享不停"))
    }

    override fun initView() {
        val adapter = GuideAdapter(this) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        adapter.addToLast(beans)
        binding?.viewPager?.adapter = adapter
        binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateIndicator(position)
            }
        })

        // Each dot is 8dp square with an 8dp left margin, so three dots span 3 × (8 + 8) = 48dp.
        val imgSize = CommUtils.dp2px(8f)
        for (i in beans.indices) {
            val indicator = View(binding.viewPager.context)
            indicator.layoutParams = LinearLayout.LayoutParams(imgSize, imgSize).apply {
                leftMargin = imgSize
            }
            // Dot 0 starts highlighted to match the initial page before any selection callback.
            if (i == 0) {
                indicator.background = CommUtils.getRoundBg(selectedColor, selectedColor, 30f)
            } else {
                indicator.background = CommUtils.getRoundBg(defaultColor, defaultColor, 30f)
            }
            binding?.indicator?.addView(indicator)
        }
    }

    private fun updateIndicator(selectedIndex: Int) {
        // Dot index is assumed to equal page position, so the indicator container must hold only
        // these dots.
        for (i in 0 until binding.indicator.childCount) {
            val child = binding.indicator.getChildAt(i)
            if (i == selectedIndex) {
                child.background = CommUtils.getRoundBg(selectedColor, selectedColor, 30f)
            } else {
                child.background = CommUtils.getRoundBg(defaultColor, defaultColor, 30f)
            }
        }
    }

    class GuideItem(val icon: Int, val title: String, val desc: String)
}
