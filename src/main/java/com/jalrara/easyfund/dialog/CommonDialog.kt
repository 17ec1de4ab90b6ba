/*
 * Shows a title, a message and confirm/cancel buttons. The texts and click actions are stored by
 * chained config calls and copied into the layout when initView runs. Because initView reads the
 * fields once, config must be called before it; later calls change only the stored values. Each
 * config returns the same instance so calls can be chained.
 */
package com.jalrara.easyfund.dialog

import android.content.Context
import android.graphics.Color
import com.jalrara.easyfund.databinding.DialogCommonBinding
import com.jalrara.easyfund.utils.CommUtils

// 通用弹框
class CommonDialog(context: Context) : BaseDialog(context) {
    /**
     * The first access inflates the layout and sets it as the content view, so that happens inside
     * initView here.
     */
    private val binding: DialogCommonBinding by lazy {
        DialogCommonBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    // 标题
    private var mTitle: String? = "温馨提示"

    // 内容
    private var mContent: String = ""

    // 确认按钮文字
    private var mConfirmText: String? = "确定"

    // 取消按钮文字
    private var mCancelText: String? = "取消"

    // 确定点击
    private var mConfirmBlock: () -> Unit = {}

    // 取消点击
    private var mCancelBlock: () -> Unit = {}

    // 初始完成后回调
    private var mInitFinishBlock: (DialogCommonBinding) -> Unit = {}

    override fun initView() {
        binding.title.text = mTitle
        binding.confirm.text = mConfirmText
        binding.content.text = mContent
        // Confirm dismisses before running its action, while cancel runs its action first.
        binding.confirm.setOnClickListener {
            this.dismiss()
            mConfirmBlock()
        }
        binding.cancel.text = mCancelText
        binding.cancel.setOnClickListener {
            mCancelBlock()
            this.dismiss()
        }
        // 设置圆角背景
        binding.root.background = CommUtils.getRoundBg(
            Color.WHITE, Color.WHITE, 10f
        )

        // Runs last, so any changes it makes to the binding override the texts and background set
        // above.
        mInitFinishBlock(binding)
    }

    /**
     * This overload leaves the cancel action as previously set, which is empty by default.
     */
    fun config(
        title: String? = "温馨提示",
        content: String = "",
        confirmText: String? = "确定",
        cancelText: String? = "取消",
        block: () -> Unit = {}
    ): CommonDialog {
        mTitle = title
        mContent = content
        mConfirmText = confirmText
        mCancelText = cancelText
        mConfirmBlock = block

        return this
    }

    fun config(
        title: String? = "温馨提示",
        content: String = "",
        confirmText: String? = "确定",
        cancelText: String? = "取消",
        cancelBlock: () -> Unit = {},
        block: () -> Unit = {}
    ): CommonDialog {
        mTitle = title
        mContent = content
        mConfirmText = confirmText
        mCancelText = cancelText
        mCancelBlock = cancelBlock
        mConfirmBlock = block

        return this
    }

    /**
     * Sets only the post-init callback; the texts and click actions keep their current values.
     */
    fun config(
        initFinishBlock: (DialogCommonBinding) -> Unit
    ): CommonDialog {
        mInitFinishBlock = initFinishBlock
        return this
    }
}
