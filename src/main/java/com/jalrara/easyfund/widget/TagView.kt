/*
 * Lays out tag items left to right and wraps them onto a new row when the next item would overflow
 * the width inside the horizontal padding. A fixed gap separates items on a row and also separates
 * rows. setDataSource clears the children, copies selected flags from a default list onto the
 * beans by id, and inflates one rounded item per bean, storing the bean in the item's tag.
 * onMeasure and onLayout run the same wrap test in the same child order, so the measured rows
 * match the placed rows.
 */
package com.jalrara.easyfund.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.ProductStrategy
import com.jalrara.easyfund.listener.OnResultListener
import com.jalrara.easyfund.utils.CommUtils
import kotlin.collections.emptyList

/**
 * 标签控件
 * 自动换行
 */
class TagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {


    /**
     * Gap in pixels between items on a row and between rows; measuring and layout must use the
     * same value or their rows would differ.
     */
    private val padding = CommUtils.dp2px(8f)
    private var mListener: OnResultListener<List<ProductStrategy>>? = null
    private val mBgColor = Color.parseColor("#DDE2FF")
    private var mSingleSelect = false
    private var isChooseTag = true

    /**
     * Height is the sum of row heights, plus one gap per wrap, plus vertical padding. Example with
     * 200 px inside the padding, gap 10 and three items 90 wide: lineDx becomes 100, then 200,
     * then the third item would reach 290, so it wraps and lines becomes 1.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val modeW = MeasureSpec.getMode(widthMeasureSpec)
        val modeH = MeasureSpec.getMode(heightMeasureSpec)
        val sizeW = MeasureSpec.getSize(widthMeasureSpec)
        val sizeH = MeasureSpec.getSize(heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val childCount = childCount
        var lineHeight = 0// 每一行的行高
        var lineDx = 0// 每一行的总宽度
        var height = 0// 所有行的总高度
        var lines = 0// 总行数
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val cW = child.measuredWidth
            val cH = child.measuredHeight
            if (child.visibility == View.GONE) {
                continue
            }
            // lineDx already holds a trailing gap after each item. A first item wider than the row
            // also takes this branch, which adds one gap above it.
            if (lineDx + cW > sizeW - paddingLeft - paddingRight) {
                // 换行
                height += lineHeight + padding
                lineDx = cW + padding
                lineHeight = cH
                lines++
            } else {
                // 继续放子View
                lineDx += cW + padding
                lineHeight = lineHeight.coerceAtLeast(cH)
            }
        }
        height += lineHeight// 再加上最后一行的高度
        height += (paddingTop + paddingBottom)
        // 只有一行时按内容宽度，多行时占满可用宽度
        val width = if (lines == 0) lineDx + (paddingLeft + paddingRight) else sizeW
        // An EXACTLY spec overrides the computed size; AT_MOST and UNSPECIFIED use the computed
        // size as it is.
        setMeasuredDimension(if (modeW == MeasureSpec.EXACTLY) sizeW else width, if (modeH == MeasureSpec.EXACTLY) sizeH else height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        val right = r - l - paddingRight
        val childCount = childCount
        var x = left // 记录每一个ViewGroup的左边距
        var y = paddingTop // 记录每一个ViewGroup的顶边距
        var lineHeight = 0 // 一行的最大高度
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val width = child.measuredWidth
            val height = child.measuredHeight
            if (child.visibility == View.GONE) {
                continue
            }
            // This is the same test as in onMeasure, written with an absolute x, so each child
            // lands on the row that was measured for it.
            if (x + width > right) {
                // 换行
                x = left
                y += lineHeight + padding
                lineHeight = height
            } else {
                // 不换行
                lineHeight = lineHeight.coerceAtLeast(height)
            }
            // 从左到右，由上到下，布局子View
            child.layout(x, y, x + width, y + height)
            x += width
            x += padding
        }
    }

    /**
     * 设置数据源
     */
    fun setDataSource(
        beans: List<ProductStrategy>,
        defaultList: List<ProductStrategy> = emptyList(),
        isSingleSelect:Boolean = false){
        mSingleSelect = isSingleSelect

        removeAllViews()

        // Selection is merged by id and changes the passed beans in place. A default marked
        // unselected never clears a flag, so defaultList can only set flags.
        if(defaultList.isNotEmpty()){
            beans.forEach {
                defaultList.forEach { s->
                    if (s.selected && s.id == it.id) {
                        it.selected = true
                    }
                }
            }
        }
        beans.forEach {
            addItemView(it)
        }
    }

    /**
     * 添加一个标签
     */
    private fun addItemView(bean: ProductStrategy) {
        val itemLayout = inflate(context, R.layout.item_strategy, null)
        val colorBg = mBgColor
        itemLayout.background = CommUtils.getRoundBg(colorBg, colorBg, 4f)
        val text = itemLayout.findViewById<TextView>(R.id.text)!!
        text.text = bean.name
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // The bean is read back from the view tag set below. In multi-select mode only the flag
        // flips and no listener is called. In single-select mode the flag stays unchanged and the
        // listener receives a one-item list, so setListener must have been called first.
        itemLayout.setOnClickListener {
            val data = it.tag as ProductStrategy
            if(!mSingleSelect){
                data.selected = !data.selected
                it.tag = data
            }
            if(mSingleSelect){
                val list = ArrayList<ProductStrategy>()
                list.add(data)
                mListener!!.onResult(list)
            }
        }
        val rect = Rect()
        text.paint.getTextBounds(bean.name, 0, bean.name.length, rect)
        // Item width is the text's measured bounds at the 14 sp size set above, plus 9 dp on each
        // side.
        val params = LayoutParams(CommUtils.dp2px(9 * 2f) + rect.width(), LayoutParams.WRAP_CONTENT)
        itemLayout.tag = bean
        addView(itemLayout, params)
    }

    /**
     * Children inflated from XML get plain ViewGroup params, so any margins they declare are not
     * read.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return LayoutParams(context, attrs)
    }

    fun setListener(listener: OnResultListener<List<ProductStrategy>>) {
        isChooseTag = false
        mListener = listener
    }

}
