/*
 * Shows a white rounded card with a close button and a follow button. The follow button copies a
 * fixed account string to the clipboard, then asks CommUtils to open another app by package name.
 */
package com.jalrara.easyfund.dialog

import android.content.Context
import android.graphics.Color
import com.jalrara.easyfund.databinding.DialogFollowAccountBinding
import com.jalrara.easyfund.utils.CommUtils

//关注账号弹框
class FollowAccountDialog(context: Context) : BaseDialog(context) {
    private val binding by lazy {
        val root = DialogFollowAccountBinding.inflate(layoutInflater)
        setContentView(root.root)
        return@lazy root
    }

    override fun initView() {
        binding.layoutContent.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10.0f)

        binding.close.setOnClickListener {
            dismiss()
        }
        binding.startFollow.setOnClickListener {
            CommUtils.copy("示例账号")
            CommUtils.openApp("com.tencent.mm")
        }

        // Outside taps don't dismiss; the close button dismisses explicitly.
        setCanceledOnTouchOutside(false)
    }

}
