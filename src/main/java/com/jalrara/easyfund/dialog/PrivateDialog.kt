/*
 * Shows a modal consent dialog for the user agreement and privacy policy. The only ways out are
 * the two buttons. Agree stores a read flag and reports true to listener, and decline finishes the
 * host activity. initView builds the message as one SpannableString. It locates each agreement
 * title and the "click agree" sentence by indexOf, making the two titles tappable links that open
 * SystemWebActivity and setting the sentence in bold black. The title and button texts are then
 * re-wrapped with size spans.
 */
package com.jalrara.easyfund.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.jalrara.easyfund.R
import com.jalrara.easyfund.databinding.DialogPrivateBinding
import com.jalrara.easyfund.listener.OnResultListener
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.SystemWebActivity
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils

class PrivateDialog(context: Context, var listener: OnResultListener<Boolean>) : BaseDialog(context) {

    private val dialogBinding by lazy {
        val inflate = DialogPrivateBinding.inflate(layoutInflater)
        setContentView(inflate.root)
        return@lazy inflate
    }

    override fun initView() {
        // Together with setCancelable(false) at the end, this stops back presses and outside taps
        // from closing the dialog without a choice.
        setCanceledOnTouchOutside(false)
        dialogBinding.apply {
            title.text = "用户协议与隐私政策"
            confirm.text = "同意"
            cancel.text = "暂不使用"
            confirm.setOnClickListener {
                // The flag is saved before the listener runs, so a listener that checks Cache
                // already sees it set.
                Cache.put("hasReadPrivateProtocol", true)
                dismiss()
                listener.onResult(true)
            }
            cancel.setOnClickListener {
                // Declining never calls listener.
                dismiss()
                activity!!.finishAfterTransition()
            }
        }

        val userAgrement = "《用户协议》"
        val privateAgrement = "《隐私政策》"
        val clickArgrement = "点击「同意」按钮代表您已同意前述协议和以下协议。"
        val content = "感谢您信任并使用示例应用！为了更好的提供服务，示例应用会根据具体功能需要，收集必要的用户信息。请您务必审慎阅读，充分理解《用户协议》和《隐私政策》条款。\n${clickArgrement}\n1、手机/电话权限：仅用于校验设备号，可有效防止账号被盗；\n2、存储权限：用于缓存图片和自选信息，可大幅降低流量消耗；\n3、相机权限：更换头像、发送图片、完成双录，调用摄像头拍摄或者视频录制；\n4、录音权限：双录时需要录制音频。"

        // Each indexOf gives the first match. Both agreement titles first appear in the opening
        // sentence, so that is where the links go.
        val indexUser = content.indexOf(userAgrement)
        val indexPrivate = content.indexOf(privateAgrement)
        val indexAgree = content.indexOf(clickArgrement)

        val spannableString = SpannableString(content)

        spannableString.setSpan(ForegroundColorSpan(App.instance.getColor(R.color.color_F2434B)),
            indexUser, indexUser + userAgrement.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // Opens the user agreement page in SystemWebActivity, passing the title and url as extras.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(Intent(context, SystemWebActivity::class.java).also {
                    it.putExtra("title", "用户协议")
                    it.putExtra("url", "https://m.sample.example/fund/common-h5/#/agreement/serviceAgreement")
                })
            }

            // Keeps the link the same red as the colour span, with no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = App.instance.getColor(R.color.color_F2434B)
            }
        }, indexUser, indexUser + userAgrement.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(App.instance.getColor(R.color.color_F2434B)),
            indexPrivate, indexPrivate + privateAgrement.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // The same link setup as the user agreement, but for the privacy policy page.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(Intent(context, SystemWebActivity::class.java).also {
                    it.putExtra("title", "隐私政策")
                    it.putExtra("url", "https://m.sample.example/fund/common-h5/#/agreement/privacyAgreement")
                })
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = App.instance.getColor(R.color.color_F2434B)
            }
        }, indexPrivate, indexPrivate + privateAgrement.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        spannableString.setSpan(StyleSpan(Typeface.BOLD), indexAgree,
            indexAgree + clickArgrement.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        // The plain int constructor sizes in pixels, unlike the getFontSize values used elsewhere.
        spannableString.setSpan(AbsoluteSizeSpan(45), indexAgree,
            indexAgree + clickArgrement.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        spannableString.setSpan(ForegroundColorSpan(Color.BLACK), indexAgree,
            indexAgree + clickArgrement.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        dialogBinding.content.text = spannableString
        // This colour applies only to text that no ForegroundColorSpan covers.
        dialogBinding.content.setTextColor(Color.parseColor("#464646"))
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        dialogBinding.content.movementMethod = LinkMovementMethod.getInstance()

        dialogBinding.apply {
            title.let {
                // Each span is built from the text set earlier in initView, so this block must run
                // after those assignments.
                val spanText = SpannableString(it.text.toString())
                spanText.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, it.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spanText
            }
            confirm.let {
                val spanText = SpannableString(it.text.toString())
                spanText.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(44)), 0, it.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spanText
            }
            cancel.let {
                val spanText = SpannableString(it.text.toString())
                spanText.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(44)), 0, it.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spanText
            }
        }
        setCancelable(false)
    }
}
