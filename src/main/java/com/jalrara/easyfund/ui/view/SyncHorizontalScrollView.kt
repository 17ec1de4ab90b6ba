package com.jalrara.easyfund.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * The sideways-scrolled columns of a private-fund favourites row (item_fav_private).
 */
class SyncHorizontalScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs)
