/*
 * Shows offline-transfer instructions: a title sized like other screens, a description whose
 * segments alternate between red and the title text color, and an image scaled to the screen width
 * with a fixed ratio.
 */
package com.jalrara.easyfund.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.jalrara.easyfund.R
import com.jalrara.easyfund.databinding.ActivityTransferExampleBinding
import com.jalrara.easyfund.utils.CommUtils

class TransferExampleActivity : BaseActivity() {
    private val binding by lazy {
        ActivityTransferExampleBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun initView() {
        super.initView()

        binding.titleLayout.title.text = "线下打款须知"
        binding.titleLayout.title.also { tv ->
            val sp = SpannableString(tv.text.toString()).apply {// 字体大小
                setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(50)),
                    0,
                    tv.text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tv.text = sp
        }
        binding.titleLayout.back.setOnClickListener { finish() }

        // The span offsets count UTF-16 characters of this literal, so editing the text means
        // moving the 7, 13 and 18 boundaries with it.
        val sp = SpannableString("\"复制付款码\"，打款时填写备注付款码，转账成功后即可关联订单，在示例基金中查询交易状态。")
        sp.setSpan(ForegroundColorSpan(getColor(R.color.main_red)), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(ForegroundColorSpan(getColor(R.color.text_main_title)), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(ForegroundColorSpan(getColor(R.color.main_red)), 13, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(ForegroundColorSpan(getColor(R.color.text_main_title)), 18, sp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.desc.text = sp

        // Leaves 48dp of horizontal margin and keeps width/height at 0.62; for example, a 1080px
        // screen at density 3 gives 1080 − 144 = 936 wide and 936 / 0.62 ≈ 1509 tall after
        // truncation.
        val width = CommUtils.getScreenSize().x - CommUtils.dp2px(48f)
        binding.image.layoutParams = binding.image.layoutParams.apply {
            this.width = width
            height = (width / 0.62).toInt()
        }
    }
}
