/*
 * Base for the app's dialogs. It takes a BaseActivity as context, strips the title and background
 * in onCreate, then hands layout work to the subclass through initView.
 */
package com.jalrara.easyfund.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.jalrara.easyfund.R
import com.jalrara.easyfund.ui.BaseActivity

/**
 * 对Dialog的封装基类
 */
abstract class BaseDialog : Dialog {
    protected var activity: BaseActivity
    /**
     * The cast throws ClassCastException if the context is not a BaseActivity.
     */
    constructor(context: Context, style: Int = R.style.tradeDialog) : super(context, style) {
        activity = context as BaseActivity
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // requestFeature must run before a content view is set, which is why it comes before
        // initView, where subclasses first touch their binding.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window!!.setBackgroundDrawable(ColorDrawable(0))

        setCanceledOnTouchOutside(true)

        initView()
    }

    protected abstract fun initView()


}
