/*
 * Shows a modal permission prompt whose confirm and cancel buttons report true or false through
 * the callback and then close the dialog. The binding is lazy, so the layout is attached the first
 * time initView touches it. initView then wires both buttons, may swap in the network-permission
 * message, and resizes the title, content and both buttons with fixed sizes from CommUtils.
 */
package com.jalrara.easyfund.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import com.jalrara.easyfund.databinding.DialogRequestPermissionBinding
import com.jalrara.easyfund.utils.CommUtils

class RequestPermissionDialog(context: Context, private val isAddPermission: Boolean = false, private val callback: ((Boolean) -> Unit)) : BaseDialog(context) {

    // Inflates the view binding and makes its root the dialog's content view
    private val binding: DialogRequestPermissionBinding by lazy {
        val binding = DialogRequestPermissionBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogRequestPermissionBinding
        setContentView(binding.root)
        binding
    }

    override fun initView() {
        binding.confirm.setOnClickListener {
            callback.invoke(true)
            dismiss()
        }
        binding.cancel.setOnClickListener {
            callback.invoke(false)
            dismiss()
        }
        // When isAddPermission is false, the layout's default message is replaced. This runs
        // before the size spans below, so the span covers the new text.
        if (!isAddPermission) {
            binding.content.text = "为了保证App正常运行，App需要获取网络权限"
        }

        binding.root.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 8f)

        // Each label is rebuilt as a SpannableString with one AbsoluteSizeSpan from 0 to its
        // length: size 50 for the title and 44 for the rest.
        binding.title.run { text = SpannableString(text.toString()).apply { setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) } }
        binding.content.run { text = SpannableString(text.toString()).apply { setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(44)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) } }
        binding.confirm.run { text = SpannableString(text.toString()).apply { setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(44)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) } }
        binding.cancel.run { text = SpannableString(text.toString()).apply { setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(44)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) } }
        // Tapping outside the dialog does not close it.
        setCanceledOnTouchOutside(false)
    }


}
