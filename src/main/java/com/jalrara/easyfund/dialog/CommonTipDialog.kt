/*
 * Shows a fixed title and message passed to the constructor, set into the layout with a rounded
 * white background when initView runs.
 */
package com.jalrara.easyfund.dialog

import android.content.Context
import android.graphics.Color
import com.jalrara.easyfund.databinding.DialogCommonTipBinding
import com.jalrara.easyfund.utils.CommUtils

class CommonTipDialog(context: Context, private val title: String, private val content: String) :
    BaseDialog(context) {
    /**
     * Inflated and set as the content view on first access.
     */
    private val binding: DialogCommonTipBinding by lazy {
        DialogCommonTipBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }


    override fun initView() {
        binding.title.text = title
        binding.content.text = content
        // 设置圆角背景
        binding.root.background = CommUtils.getRoundBg(
            Color.WHITE, Color.WHITE, 8f
        )
    }
}
