package com.jalrara.easyfund.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalrara.easyfund.R
import com.jalrara.easyfund.utils.CommUtils

class MenuView : RelativeLayout {
    private var mValueView: TextView? = null
    private var mTitleView: TextView? = null
    private var mEditTextView: EditText? = null
    private var mIcon: ImageView? = null
    private var mDividerView: View? = null

    constructor(context: Context) : this(context, null)
    /**
     * Child views are bound only through this constructor; the one-argument constructor reaches
     * it, the three-argument one alone leaves them null.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun hide() {
        visibility = View.GONE
    }

    /**
     * setValue, getValue and setValueViewColor pick the view by whether the value view is visible,
     * so call this before them.
     */
    fun setEditable(): MenuView {
        mValueView!!.visibility = View.GONE
        mEditTextView!!.visibility = View.VISIBLE
        return this
    }

    fun setMenuSize(size: Float) {
        mTitleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        mValueView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }


    fun setValueViewColor(color: Int): MenuView {
        if (mValueView!!.visibility == View.VISIBLE) {
            mValueView!!.setTextColor(color)
        } else {
            mEditTextView!!.setTextColor(color)
        }
        return this
    }

    fun setTitleViewColor(color: Int): MenuView {
        if (mTitleView!!.visibility == View.VISIBLE) {
            mTitleView!!.setTextColor(color)
        } else {
            mTitleView!!.setTextColor(color)
        }
        return this
    }

    fun getValueTextView(): TextView? {
        return mValueView
    }


    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.item_menu, null)
        // Inflated without a parent, so the item's height is fixed to 48dp here; setMenuHeiht
        // changes this same child.
        this.addView(view, LayoutParams(LayoutParams.MATCH_PARENT, CommUtils.dp2px(48f)))
        mTitleView = view.findViewById(R.id.title) as TextView
        mValueView = view.findViewById(R.id.value) as TextView
        mEditTextView = view.findViewById(R.id.editText) as EditText
        mIcon = view.findViewById(R.id.icon_more) as ImageView
        mDividerView = view.findViewById(R.id.divider_menu)
    }

    fun setInputType(inputType: Int): MenuView {

        mEditTextView!!.inputType = inputType

        return this
    }

    fun setHintText(hintText: String): MenuView {

        mEditTextView!!.hint = hintText

        return this
    }

    fun serEditTextLength(len: Int, lines: Int = 1): MenuView {

        // Replaces any existing input filters.
        mEditTextView!!.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(len)
        )
        mEditTextView!!.setLines(lines)

        return this
    }

    fun setMenuHeiht(height: Float): MenuView {
        val layoutParams = this.getChildAt(0).layoutParams
        layoutParams.height = CommUtils.dp2px(height)
        this.getChildAt(0).layoutParams = layoutParams
        return this
    }

    fun hideDivider(): MenuView {
        mDividerView!!.visibility = View.GONE
        return this
    }

    fun setLines(lines: Int): MenuView {
        mValueView!!.maxLines = lines
        return this
    }

    fun setValue(value: String) {
        if (mValueView!!.visibility == View.VISIBLE) {

            mValueView!!.text = value

            // The "请选择" placeholder is shown grey, any real value dark.
            if ("请选择" != value) {
                mValueView!!.setTextColor(resources.getColor(R.color.color_010101))
            } else {
                mValueView!!.setTextColor(resources.getColor(R.color.color_A7A7A7))
            }
        } else {
            mEditTextView!!.setText(value)
        }
    }

    fun setValue(
        title: String,
        value: CharSequence = "",
        hideMoreIcon: Boolean = false,
        block: () -> Unit = {},
    ): MenuView {
        mTitleView!!.text = title

        if (mValueView!!.visibility == View.VISIBLE) {

            mValueView!!.text = value

            if ("请选择" != value) {
                mValueView!!.setTextColor(resources.getColor(R.color.color_010101))
            } else {
                mValueView!!.setTextColor(resources.getColor(R.color.color_A7A7A7))
            }
        } else {
            mEditTextView!!.setText(value)
        }

        val layoutParams = mIcon!!.layoutParams
        // Width 0 hides the icon while keeping it in the layout; otherwise it is 14dp wide.
        if (hideMoreIcon) {
            layoutParams.width = 0
        } else {
            layoutParams.width = CommUtils.dp2px(14f)
        }
        mIcon!!.layoutParams = layoutParams

        // Replaces any earlier listener; even the empty default block makes the whole row
        // clickable.
        setOnClickListener {
            block()
        }
        return this
    }


    fun setIcon(resourceId: Int): MenuView {
        mIcon?.setImageResource(resourceId)
        return this
    }

    fun getValue(): String {
        if (mValueView!!.visibility == View.VISIBLE) {
            return mValueView!!.text.toString()
        } else {
            return mEditTextView!!.text.toString()
        }
    }
}
