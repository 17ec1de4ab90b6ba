package com.jalrara.easyfund.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The vertical layout manager of the home page list (main_fragment).
 */
class CustomLinearLayoutManager(context: Context) : LinearLayoutManager(context)
