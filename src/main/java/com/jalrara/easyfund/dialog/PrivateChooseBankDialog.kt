/*
 * Shows a bottom-anchored dialog that lists bank cards, one row per BankInfo plus a last row for
 * adding a new card. Tapping a card passes it to block and then dismisses. initView sizes the
 * window from the row count and inflates one row binding per card into the container. It loads
 * each logo from a network, content or file source and styles each label through renderDesc. The
 * caller's list is copied into mBanks when the dialog is built.
 */
package com.jalrara.easyfund.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.BankInfo
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.databinding.DialogChooseBankPrivateBinding
import com.jalrara.easyfund.databinding.ItemChooseBankPrivateBinding
import com.jalrara.easyfund.ui.AddCardActivity
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.config.PictureMimeType
import com.squareup.picasso.Picasso
import java.io.File

class PrivateChooseBankDialog(context: Context, list: List<BankInfo>,
                              private val block: (BankInfo) -> Unit) : BaseDialog(context) {

    /**
     * The first read inflates the layout and installs it as the content view, so initView's first
     * touch of dialogBinding is what attaches the layout.
     */
    private val dialogBinding by lazy {
        val inflate = DialogChooseBankPrivateBinding.inflate(layoutInflater)
        setContentView(inflate.root)
        return@lazy inflate
    }

    /**
     * This is a new list holding the caller's elements, so later adds or removes on the caller's
     * list do not change the rows.
     */
    private val mBanks: MutableList<BankInfo> = mutableListOf<BankInfo>().apply {
        addAll(list)
    }

    override fun initView() {
        // The height is in dp: 58 per row, with one extra row for the add-card entry, plus 56. For
        // example, two cards give 3*58+56 = 230.
        val height = (mBanks.size + 1) * 58 + 56
        var heightF1 = height.toFloat()
        // The height is capped at 250 dp, so three cards (288) get 250 and the rows beyond that
        // height must scroll or be cut off by the layout.
        if (heightF1 > 250f) heightF1 = 250f

        window!!.setGravity(Gravity.BOTTOM)
        val decorView = window!!.getDecorView()
        decorView.setPadding(0, 0, 0, 0)

        val attributes = window!!.attributes
        attributes.width = CommUtils.getScreenSize().x - CommUtils.dp2px(24f)
        attributes.height = CommUtils.dp2px(heightF1)
        attributes.horizontalMargin = 0f
        // The window width leaves 24 dp in total around the dialog, and the small vertical margin
        // lifts it off the bottom edge.
        attributes.verticalMargin = 0.02f
        window!!.attributes = attributes

        dialogBinding.close.setOnClickListener {
            dismiss()
        }

        mBanks.forEach { info ->
            val bankBind = ItemChooseBankPrivateBinding.inflate(layoutInflater)

            bankBind.logo.let { logo ->
                info.logoUrl.also { url ->
                    if (!TextUtils.isEmpty(url)) {
                        CommUtils.log("url=${url}")
                        if (url!!.startsWith("http")) { //网络图片
                            ImageLoader.displayImage(url, logo)
                        } else {
                            // A content URI is parsed as is, and any other non-http string is
                            // treated as a local file path. RGB_565 drops alpha to halve bitmap
                            // memory.
                            Picasso.get().load(when {
                                PictureMimeType.isContent(url) -> Uri.parse(url)
                                else -> Uri.fromFile(File(url))
                            }).config(Bitmap.Config.RGB_565).into(logo)
                        }
                    }
                }

                logo.background = CommUtils.getRoundBg(Color.TRANSPARENT, context.getColor(R.color.color_E0E0E0), 1f, 32f)
            }

            // Only a selected card gets the second, red line and the selected status icon.
            val extra = if (info.selected) "打款时必须使用该银行该卡转账" else ""
            val bankName = "${info.bankName}（${info.bankCardSuffix}）"
            renderDesc(bankName, extra, bankBind.bankDesc)

            if (info.selected) {
                bankBind.status.setImageResource(R.mipmap.icon_bank_status_selected)
            } else {
                bankBind.status.setImageResource(R.mipmap.icon_bank_status_normal)
            }

            // The callback runs before dismiss, so block sees the dialog still showing.
            bankBind.root.setOnClickListener {
                block(info)
                dismiss()
            }
            val param = RelativeLayout.LayoutParams(-1, CommUtils.dp2px(58f))
            dialogBinding.container.addView(bankBind.root, param)
        }

        // This add-card row is appended after every bank row, so it is always last in the
        // container.
        ItemChooseBankPrivateBinding.inflate(layoutInflater).let {
            it.logo.setImageResource(R.mipmap.icon_bank_default)
            it.logo.background = CommUtils.getRoundBg(Color.TRANSPARENT,
                context.getColor(R.color.color_E0E0E0), 1f, 32f)
            it.bankDesc.text = "添加新银行卡"
            // renderDesc is called with an empty desc, so only the name styling (size 45) applies.
            renderDesc(it.bankDesc.text.toString(), "", it.bankDesc)
            it.root.setOnClickListener {
                activity!!.startActivity(Intent(activity, AddCardActivity::class.java))
                dismiss()
            }
            it.bankDesc.setTextColor(context.getColor(R.color.color_212B67))
            // The copy keeps renderDesc's spans, and a full-length colour span is then added on
            // top for the whole label.
            it.bankDesc.text = SpannableString(it.bankDesc.text).apply {
                setSpan(ForegroundColorSpan(context.getColor(R.color.color_212B67)), 0, length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val param = RelativeLayout.LayoutParams(-1, CommUtils.dp2px(58f))
            dialogBinding.container.addView(it.root, param)
        }

        dialogBinding.root.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10f)

    }


    /**
     * This builds the label as the name, then a newline and desc when desc is not empty. The name
     * gets the dark colour at size 45, and the rest gets red at size 35. For the name "ABC（1234）"
     * (9 chars), the red span covers index 9 to the end. With an empty desc, that range is empty.
     */
    private fun renderDesc(bankName: String, desc: String, textView: TextView) {
        val str = when {
            !CommUtils.isEmpty(desc) -> "${bankName}\n${desc}"
            else -> bankName
        }
        val spannableString = SpannableString(str)
        spannableString.setSpan(ForegroundColorSpan(context.getColor(R.color.color_010101)), 0, bankName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(context.getColor(R.color.color_DD4239)), bankName.length,
            spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(45)), 0, bankName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(35)), bankName.length, spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableString
    }

}
