/*
 * Lets the user pick strategy tags, a yield sort and the chooseEleContract toggle, then reports
 * the choices back. initView reads the tags, sort and toggle from the launching intent, styles the
 * two sort buttons and wires up the listeners. renderTagView draws the tags as a four-column grid
 * and calls itself again after each tag click. The choices live in mTags, mYieldSort and
 * chooseEleContract, which the listeners change and which confirm or back send as one
 * StrategyEvent on the default EventBus before finishing.
 */
package com.jalrara.easyfund.ui

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.ProductStrategy
import com.jalrara.easyfund.databinding.ActivityStrategyBinding
import com.jalrara.easyfund.event.StrategyEvent
import com.jalrara.easyfund.utils.CommUtils
import org.greenrobot.eventbus.EventBus

class ProductStrategyActivity : BaseActivity() {

    // Inflated reflectively on first access; also installs it as the content view.
    private val binding by lazy {
        val binding = ActivityStrategyBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityStrategyBinding
        setContentView(binding.root)
        binding
    }
    /**
     * Holds the tag objects received through the intent; each element's selected flag holds its
     * selection, and this same list is passed in the posted StrategyEvent.
     */
    private val mTags = arrayListOf<ProductStrategy>()
    private var chooseEleContract = false
    /**
     * -1 means neither sort button is chosen, 0 means textInYear and any other value (1 when set
     * here) means textOutYear; it drives the when below and is the value posted.
     */
    private var mYieldSort = -1

    override fun initView() {
        // The !! throws if the intent carries no "defaultBeans" list. remove() drops only the
        // first element equal to ProductStrategy(0, "全部") under ProductStrategy's own equality,
        // and removes nothing when none matches.
        mTags.addAll(intent.getParcelableArrayListExtra("defaultBeans")!!)
        if (mTags.isNotEmpty()) {
            mTags.remove(ProductStrategy(0, "全部"))
        }
        chooseEleContract = intent.getBooleanExtra("chooseEleContract", false)
        mYieldSort = intent.getIntExtra("yieldSort", -1)

        // This is the first use of binding, so the lazy block runs here and sets the content view
        // before any view is touched.
        binding.titleLayout.title.text = "私募筛选"
        val screenWidth: Int = CommUtils.getScreenSize().x
        // Both buttons share the width left after 48dp; e.g. if 48dp is 144px on a 1080px screen,
        // each gets (1080 - 144) / 2 = 468px.
        val buttonWidth: Int = (screenWidth - CommUtils.dp2px(48f)) / 2

        var layoutParams = binding.reset.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = buttonWidth
        binding.reset.layoutParams = layoutParams

        layoutParams = binding.confirm.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = buttonWidth
        binding.confirm.layoutParams = layoutParams

        val white = getColor(R.color.color_EFF7FF)
        val black = getColor(R.color.color_EFEFEF)

        // Paints the starting state of the two sort buttons: the chosen one gets a color_EFF7FF
        // background with color_1E2A6A text, and an unchosen one gets color_EFEFEF with
        // color_010101.
        when (mYieldSort) {
            -1 -> {
                binding.textInYear.background = CommUtils.getRoundBg(black, black, 4f)
                binding.textOutYear.background = CommUtils.getRoundBg(black, black, 4f)
                binding.textInYear.setTextColor(getColor(R.color.color_010101))
                binding.textOutYear.setTextColor(getColor(R.color.color_010101))
            }
            0 -> {
                binding.textInYear.background = CommUtils.getRoundBg(white, white, 4f)
                binding.textOutYear.background = CommUtils.getRoundBg(black, black, 4f)
                binding.textInYear.setTextColor(getColor(R.color.color_1E2A6A))
                binding.textOutYear.setTextColor(getColor(R.color.color_010101))
            }
            else -> {
                binding.textInYear.background = CommUtils.getRoundBg(black, black, 4f)
                binding.textOutYear.background = CommUtils.getRoundBg(white, white, 4f)
                binding.textInYear.setTextColor(getColor(R.color.color_010101))
                binding.textOutYear.setTextColor(getColor(R.color.color_1E2A6A))
            }
        }
        // Tapping the chosen button clears the sort back to -1; otherwise it selects this button
        // and unselects the other, so at most one is active.
        binding.textInYear.setOnClickListener {
            if (mYieldSort == 0) {
                binding.textInYear.background = CommUtils.getRoundBg(black, black, 4f)
                binding.textInYear.setTextColor(getColor(R.color.color_010101))
                binding.textOutYear.background = CommUtils.getRoundBg(black, black, 4f)
                binding.textOutYear.setTextColor(getColor(R.color.color_010101))
                mYieldSort = -1
            } else {
                binding.textInYear.background = CommUtils.getRoundBg(white, white, 4f)
                binding.textInYear.setTextColor(getColor(R.color.color_1E2A6A))
                binding.textOutYear.background = CommUtils.getRoundBg(black, black, 4f)
                binding.textOutYear.setTextColor(getColor(R.color.color_010101))
                mYieldSort = 0
            }
        }
        // Same toggle rule as textInYear, using 1 as its value.
        binding.textOutYear.setOnClickListener {
            if (mYieldSort == 1) {
                binding.textOutYear.background = CommUtils.getRoundBg(black, black, 4f)
                binding.textInYear.background = CommUtils.getRoundBg(black, black, 4f)
                binding.textInYear.setTextColor(getColor(R.color.color_010101))
                binding.textOutYear.setTextColor(getColor(R.color.color_010101))
                mYieldSort = -1
            } else {
                binding.textOutYear.background = CommUtils.getRoundBg(white, white, 4f)
                binding.textInYear.background = CommUtils.getRoundBg(black, black, 4f)
                binding.textInYear.setTextColor(getColor(R.color.color_010101))
                binding.textOutYear.setTextColor(getColor(R.color.color_1E2A6A))
                mYieldSort = 1
            }
        }
        binding.reset.background = CommUtils.getRoundBg(Color.TRANSPARENT, getColor(R.color.color_DA6B85), 1f, 30f)

        // This is set before the listener below is attached, so restoring the passed-in value does
        // not go through the listener.
        binding.toggle.isChecked = chooseEleContract


        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            chooseEleContract = isChecked
        }
        // Clears every tag and the sort. Setting toggle.isChecked to false fires the change
        // listener when the toggle was on, which resets chooseEleContract as well.
        binding.reset.setOnClickListener {
            for (tag in mTags) {
                tag.selected = false
            }
            renderTagView()
            binding.toggle.isChecked = false
            binding.textInYear.background = CommUtils.getRoundBg(black, black, 4f)
            binding.textOutYear.background = CommUtils.getRoundBg(black, black, 4f)
            mYieldSort = -1
            binding.textInYear.setTextColor(getColor(R.color.color_010101))
            binding.textOutYear.setTextColor(getColor(R.color.color_010101))
        }
        // Confirm and back both report the current choices. The list posted is mTags itself, with
        // the selected flags as the user left them.
        binding.confirm.setOnClickListener {
            EventBus.getDefault().post(StrategyEvent(mTags, mYieldSort, chooseEleContract))
            finish()
        }
        binding.titleLayout.back.setOnClickListener {
            EventBus.getDefault().post(StrategyEvent(mTags, mYieldSort, chooseEleContract))
            finish()
        }
        renderTagView()
    }

    private fun renderTagView() {
        val white = getColor(R.color.color_EFF7FF)
        val black = getColor(R.color.color_EFEFEF)
        val tagWidth: Int = CommUtils.dp2px(70f)
        val tagHeight: Int = CommUtils.dp2px(25f)
        val heightMargin: Int = CommUtils.dp2px(16f)
        // Spreads four 70dp tags across the screen width minus 44dp, with three equal gaps between
        // them; e.g. 1080px screen, 132px for 44dp, 210px per tag: (1080 - 132 - 840) / 3 = 36px.
        val widthMargin: Int = (CommUtils.getScreenSize().x - CommUtils.dp2px(44f) - tagWidth * 4) / 3
        // The grid is rebuilt from scratch on every call, so a tag click only changes flags and
        // calls this again.
        binding.tagContainer.removeAllViews()

        for (index in mTags.indices) {
            if (mTags[index].name != "全部") {

                val textView = TextView(binding.tagContainer.context)
                textView.text = mTags[index].name
                textView.gravity = Gravity.CENTER
                if (mTags[index].selected) {
                    textView.setTextColor(getColor(R.color.color_1E2A6A))
                    textView.background = CommUtils.getRoundBg(white, white, 4f)
                } else {
                    textView.setTextColor(getColor(R.color.color_010101))
                    textView.background = CommUtils.getRoundBg(black, black, 4f)
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                val layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(tagWidth, tagHeight)
                // The grid cell comes from the element's position in mTags, and skipped "全部"
                // entries still count. E.g. with the sizes above plus 75px tag height and 48px row
                // gap, index 5 lands in column 1, row 1: left 246px, top 123px.
                layoutParams.leftMargin = (index % 4) * (tagWidth + widthMargin)
                layoutParams.topMargin = (index / 4) * (tagHeight + heightMargin)
                binding.tagContainer.addView(textView, layoutParams)
                val tag = mTags[index]
                textView.setOnClickListener {
                    if (!hasChooseOtherTag() && tag.selected) {
                        return@setOnClickListener
                    }
                    // Flips this tag. Afterwards, any "全部" entries in mTags are marked selected if
                    // no other tag is selected, and cleared otherwise. The grid is then redrawn.
                    tag.selected = !tag.selected
                    if (!hasChooseOtherTag()) {
                        for (t in mTags) {
                            if (t.name == "全部") t.selected = true
                        }
                    } else {
                        if (tag.name == "全部" && tag.selected) {
                            tag.selected = !tag.selected
                            return@setOnClickListener
                        }
                        for (t in mTags) {
                            if (t.name == "全部") t.selected = false
                        }
                    }
                    renderTagView()
                }
            }
        }
    }

    /**
     * True when at least one tag other than "全部" is selected; false for an empty list.
     */
    private fun hasChooseOtherTag(): Boolean {
        for (tag in mTags) {
            if (tag.name != "全部" && tag.selected) {
                return true
            }
        }
        return false
    }
}
