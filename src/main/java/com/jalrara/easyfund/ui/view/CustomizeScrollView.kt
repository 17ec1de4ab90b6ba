package com.jalrara.easyfund.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * The header row of the private-fund favourites, scrolled sideways; it reports each scroll to its
 * listener so that the rows below can follow.
 */
class CustomizeScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    private var mViewListener: OnScrollViewListener? = null

    fun setViewListener(listener: OnScrollViewListener?) {
        mViewListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        mViewListener?.onScroll(l, t, oldl, oldt)
    }

    interface OnScrollViewListener {
        fun onScroll(scrollX: Int, scrollY: Int, oldX: Int, oldY: Int)
    }
}
