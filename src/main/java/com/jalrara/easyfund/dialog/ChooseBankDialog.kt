/*
 * Shows a bottom sheet of saved bank cards followed by a final "pay with new card" row. Each card
 * row shows its logo, its name with the card suffix and, when showLimit is set, its limits;
 * tapping the row passes the BankInfo to block and dismisses the sheet. The new-card row opens
 * AddCardActivity instead. The sheet's height grows with the number of cards, up to a cap.
 */
package com.jalrara.easyfund.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.BankInfo
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.databinding.DialogChooseBankBinding
import com.jalrara.easyfund.databinding.ItemChooseBankBinding
import com.jalrara.easyfund.ui.AddCardActivity
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.config.PictureMimeType
import com.squareup.picasso.Picasso
import java.io.File

class ChooseBankDialog(
    context: Context,
    list: List<BankInfo>,
    private val showLimit: Boolean = true,
    private val block: (BankInfo) -> Unit
) :
    BaseDialog(context) {
    // 通过反射加载布局并设为内容视图
    private val binding: DialogChooseBankBinding by lazy {
        val inflated = DialogChooseBankBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogChooseBankBinding
        setContentView(inflated.root)
        inflated
    }

    /**
     * The list is copied at construction, so later changes to the caller's list do not reach the
     * rows.
     */
    private val mBanks = mutableListOf<BankInfo>()

    init {
        mBanks.addAll(list)
    }

    override fun initView() {
        window!!.setGravity(Gravity.BOTTOM)

        val view = window!!.decorView
        view.setPadding(0, 0, 0, 0)
        val wl = window!!.attributes
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
        wl.horizontalMargin = 0F
        window!!.attributes = wl



        binding.close.setOnClickListener {
            dismiss()
        }

        for (bean in mBanks) {
            val item = ItemChooseBankBinding.inflate(layoutInflater)
            // A null or empty logoUrl leaves the logo view as inflated. Addresses starting with
            // http go through ImageLoader; anything else is treated as a content URI or a local
            // file path and loaded by Picasso in RGB_565.
            bean.logoUrl?.apply {
                if (!TextUtils.isEmpty(this)) {
                    CommUtils.log("url=$this")
                    if (this.startsWith("http")) {
                        ImageLoader.displayImage(this, item.logo)
                    } else {
                        Picasso.get().load(if (PictureMimeType.isContent(this)) Uri.parse(this) else Uri.fromFile(File(this)))
                            .config(Bitmap.Config.RGB_565)
                            .into(item.logo)
                    }
                }
            }
            // For example, a name with suffix 1234 gives "Name(1234)"; a null suffix prints as
            // "null".
            val bankName = "${bean.bankName}(${bean.bankCardSuffix})"
            val subName = "单笔限额${bean.oneTradeLimit},单日限额${bean.oneDayLimit}"
            renderDesc(bankName, subName, item.bankDesc)
            // Each row is freshly inflated, so the status mark is only ever shown here, never
            // hidden.
            if (bean.selected) item.status.visibility = View.VISIBLE
            item.root.setOnClickListener {
                block.invoke(bean)
                dismiss()
            }
            // -1 is MATCH_PARENT; each row is 64dp tall, which matches the height calculation
            // below.
            binding.container.addView(item.root, RelativeLayout.LayoutParams(-1, CommUtils.dp2px(64f)))
        }
        val item = ItemChooseBankBinding.inflate(layoutInflater)
        item.logo.setImageResource(R.mipmap.icon_bank_default)
        item.bankDesc.text = "使用新卡支付"
        // Because desc is empty, renderDesc shows only the first line, whatever showLimit is.
        renderDesc("使用新卡支付", "", item.bankDesc)
        item.root.setOnClickListener {
            activity.apply {
                startActivity(Intent(activity, AddCardActivity::class.java))
            }
            dismiss()
        }
        item.root.layoutParams = RelativeLayout.LayoutParams(-1, CommUtils.dp2px(64f))
        item.bankDesc.setTextColor(context.getColor(R.color.color_010101))
        binding.container.addView(item.root, RelativeLayout.LayoutParams(-1, CommUtils.dp2px(64f)))

        // Height in dp is 64 per card, plus 60, plus 64 for the new-card row, capped at 400. For
        // example, 2 cards give 252dp, and 5 cards give 444, which is cut to 400.
        var height = mBanks.size * 64
        height += 60
        height += 64
        if (height > 400) {
            height = 400
        }
        binding.root.layoutParams = FrameLayout.LayoutParams(-1, CommUtils.dp2px(height.toFloat()))
    }

    /**
     * Styles the name as bold dark text at getFontSize(45), and the optional second line, after a
     * newline, as normal grey text at getFontSize(38). The spans run from 0 to bankName.length and
     * from there to the end.
     */
    private fun renderDesc(bankName: String, desc: String, textView: TextView) {
        val text = if (showLimit && !CommUtils.isEmpty(desc)) "$bankName\n$desc" else bankName
        val spannable = SpannableString(text)
        spannable.setSpan(
            ForegroundColorSpan(context.getColor(R.color.color_010101)),
            0,
            bankName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // When desc is dropped, this range is empty because bankName.length equals the text
        // length; otherwise it also covers the newline.
        spannable.setSpan(
            ForegroundColorSpan(context.getColor(R.color.color_A7A7A7)),
            bankName.length,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(45)),
            0,
            bankName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(38)),
            bankName.length,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, bankName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
        spannable.setSpan(
            StyleSpan(Typeface.NORMAL),
            bankName.length,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );//正常
        textView.text = spannable
    }
}
