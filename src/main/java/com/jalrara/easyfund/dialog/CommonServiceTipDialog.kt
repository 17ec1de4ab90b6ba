/*
 * Shows an image tip dialog with a close button and an optional confirm button, styled with
 * R.style.tradeDialog. config writes straight into the binding. The lazy binding inflates and sets
 * the content view on first access, so config can be called before the dialog is shown. onCreate
 * then adds only the rounded background, the close action and the outside-touch rule.
 */
package com.jalrara.easyfund.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import com.jalrara.easyfund.R
import com.jalrara.easyfund.databinding.DialogServiceCommonBinding
import com.jalrara.easyfund.utils.CommUtils
import android.app.Dialog

class CommonServiceTipDialog(context: Context): Dialog(context, R.style.tradeDialog) {

    private val binding: DialogServiceCommonBinding by lazy {
        DialogServiceCommonBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        binding.content.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 15f)
        binding.close.setOnClickListener { dismiss() }
        // Touching outside the dialog does not dismiss it.
        setCanceledOnTouchOutside(false)

    }
    fun config(
        @DrawableRes contentImageResId: Int,
        descTitle: String = "",
        descContent: String? = "",
        confirmText: String = "",
        block: () -> Unit = {}
    ): CommonServiceTipDialog{
        binding.apply {
            contentImage.setImageResource(contentImageResId)
            this.descTitle.text = descTitle
            // An empty description is hidden with INVISIBLE, which keeps its space in the layout.
            if(CommUtils.isEmpty(descContent)){
                desc.visibility = View.INVISIBLE
            }else{
                desc.text = descContent
            }
            if(CommUtils.isEmpty(confirmText)){
                confirm.visibility = View.INVISIBLE
            }else{
                confirm.visibility = View.VISIBLE
                confirm.text = confirmText
                confirm.background = CommUtils.getRoundBg(Color.WHITE,
                    context.getColor(R.color.color_DA6B85),
                    1f,
                    40f
                )
                // The action runs before the dialog is dismissed.
                confirm.setOnClickListener {
                    block()
                    dismiss()
                }
            }
        }
        return this
    }
}
