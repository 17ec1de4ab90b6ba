/*
 * Asks the user to confirm leaving the current account, using the shared common dialog layout. The
 * title, content and confirm text are fixed defaults. Only the confirm action can be replaced,
 * through config. initView fills the views and wires both buttons. It then passes the binding to
 * mInitFinishBlock, which is a no-op here.
 */
package com.jalrara.easyfund.dialog

import android.content.Context
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.Gravity
import com.jalrara.easyfund.databinding.DialogCommonBinding
import com.jalrara.easyfund.utils.CommUtils

class LogoutDialog(
    context: Context
) : BaseDialog(context) {

    private val binding by lazy {
        DialogCommonBinding.inflate(layoutInflater).apply { setContentView(this.root) }
    }

    private var mTitle: String = ""
    private var mContent: String = "\u4f60\u786e\u5b9a\u8981\u9000\u51fa\u5f53\u524d\u8d26\u53f7\uff1f"
    private var mConfirmText: String = "\u786e\u8ba4\u9000\u51fa"
    private var mCancelBlock: () -> Unit = {}
    private var mConfirmBlock: () -> Unit = {}
    private var mInitFinishBlock: (DialogCommonBinding) -> Unit = {}

    override fun initView() {
        binding.title.text = mTitle
        binding.confirm.text = mConfirmText
        binding.content.text = mContent
        binding.content.gravity = Gravity.CENTER
        binding.content.setTextSize(COMPLEX_UNIT_SP, 18f)
        // Confirm dismisses first and then runs the block. Cancel runs its block first and then
        // dismisses.
        binding.confirm.setOnClickListener {
            dismiss()
            mConfirmBlock()
        }
        binding.cancel.setOnClickListener {
            mCancelBlock()
            dismiss()
        }
        binding.root.background = CommUtils.getRoundBg(-1, -1, 10f)
        mInitFinishBlock(binding)
    }


    /**
     * The block is read when confirm is clicked, so calling config any time before that click
     * takes effect. It returns this so calls can be chained.
     */
    fun config(block : () -> Unit = {}) : LogoutDialog {
        mConfirmBlock = block
        return this
    }

}
