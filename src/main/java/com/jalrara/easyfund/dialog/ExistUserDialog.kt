/*
 * Asks for an SMS code sent to the given mobile number and runs a one-second countdown on a
 * main-looper Handler that unlocks a resend control at zero. initView styles the views, wires the
 * buttons and starts the countdown by posting what=59. Each handled message posts a copy with what
 * lowered by one. The block set through config gets the typed code on confirm, or an empty string
 * on resend. Confirm and cancel both clear pending messages before dismissing.
 */
package com.jalrara.easyfund.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.jalrara.easyfund.R
import com.jalrara.easyfund.databinding.DialogExistUserBinding
import com.jalrara.easyfund.utils.CommUtils

//已存在用户 手机号弹框
class ExistUserDialog(context: Context, private val mobile: String) : BaseDialog(context) {
    /**
     * The first access inflates the layout and sets it as the content view, so the first use of
     * binding in initView attaches the layout.
     */
    private val binding by lazy {
        val root = DialogExistUserBinding.inflate(layoutInflater)
        setContentView(root.root)
        return@lazy root
    }

    /**
     * Does nothing until config replaces it.
     */
    private var mConfirmBlock: (String) -> Unit = {}
    private val mHandler =
        @SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {
            // what holds the seconds left: 59 shows at once, 1 after 58 s, and 0 after 59 s, which
            // stops the posting and enables resend. A copy is posted because the delivered message
            // is recycled once this method returns.
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    59 -> {
                        binding.remainTime.text = msg.what.toString() + "秒"
                        val message = Message.obtain(msg)
                        message.what = message.what - 1
                        sendMessageDelayed(message, 1000)
                    }

                    0 -> {
                        binding.remainTime.isClickable = true
                        binding.remainTime.text = "重新获取"
                    }

                    else -> {
                        val message = Message.obtain(msg)
                        message.what = message.what - 1
                        sendMessageDelayed(message, 1000)
                        binding.remainTime.text = msg.what.toString() + "秒"
                    }
                }
            }
        }

    override fun initView() {
        val c1 = context.getColor(R.color.color_DFBE83)
        val c2 = context.getColor(R.color.color_F2F2F2)
        binding.confirm.background = CommUtils.getRoundBg(c1, c1, 50.0f)
        binding.cancel.background = CommUtils.getRoundBg(c2, c2, 50.0f)
        binding.root.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 8.0f)
        binding.layoutCode.background = CommUtils.getRoundBg(
            context.getColor(R.color.color_EEF0F8),
            context.getColor(R.color.color_EEF0F8),
            4.0f
        )
        binding.remainTime.background = CommUtils.getRoundBg(
            context.getColor(R.color.color_9A9DB8),
            context.getColor(R.color.color_9A9DB8),
            4.0f
        )
        binding.content.text = "验证码已发送到${mobile}，请注意查收"

        binding.confirm.setOnClickListener {
            val code = binding.code.text.toString()
            if (code.isEmpty()) {
                CommUtils.toast("请输入验证码")
                CommUtils.startShakeAnimation(binding.confirm)
                return@setOnClickListener
            }
            mConfirmBlock.invoke(code)
            // Dropping pending messages stops the handler from writing to the views after
            // dismissal.
            mHandler.removeCallbacksAndMessages(null)
            dismiss()
        }
        binding.remainTime.setOnClickListener {
            // An empty string marks a resend request; confirm never passes one because empty input
            // is rejected there.
            mConfirmBlock.invoke("")
        }

        binding.cancel.setOnClickListener {
            mHandler.removeCallbacksAndMessages(null)
            dismiss()
        }

        //修改字体
        binding.title.text = binding.title.text.toString().setFontSize(50)
        // This must run after the content text is set above. toString drops earlier spans, and the
        // whole string gets the absolute size from CommUtils.getFontSize.
        binding.content.text = binding.content.text.toString().setFontSize(44)
        binding.confirm.text = binding.confirm.text.toString().setFontSize(44)
        binding.cancel.text = binding.cancel.text.toString().setFontSize(44)

        //开始获取短信验证码倒计时
        val message = Message()
        message.what = 59
        mHandler.sendMessage(message)
        // This comes after the listener is attached, since setOnClickListener makes the view
        // clickable; it stays locked until the count reaches 0.
        binding.remainTime.isClickable = false

    }

    //整段文字设置字号
    private fun String.setFontSize(size: Int): SpannableString {
        val string = SpannableString(this)
        string.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(size)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return string
    }

    fun config(block: (String) -> Unit = {}): ExistUserDialog {
        mConfirmBlock = block
        return this
    }
}
