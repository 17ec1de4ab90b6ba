/*
 * Fills the payment-account section of OrderDetailActivity from a RaiseAccount response. On
 * success it loads the bank logo from a remote URL, content URI or file path. It writes four
 * labelled account lines, gives each line and the copy button an absolute font size, and wires the
 * copy button to put the same four lines on the clipboard. On failure it defers to
 * BaseActivity.resolveFailResponse first and toasts response.msg for unresolved codes other than
 * 601. closeResource is called before either branch.
 */
package com.jalrara.easyfund.ui

import android.graphics.Bitmap
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.RaiseAccount
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.config.PictureMimeType
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import org.json.JSONObject

class RaiseAccountConsumer2(private val baseActivity: BaseActivity,
                           private val showNoNetworkTip: Boolean,
                           private val orderDetailActivity: OrderDetailActivity)
    : Consumer<Response<RaiseAccount>> {

    override fun accept(response: Response<RaiseAccount>) {
        CommUtils.log(JSON.toJSONString(response))
        baseActivity.closeResource()
        if (response.isSuccess) {
            var bean = response.data
            if (bean != null) {
                val logoUrl: String? = bean.logoUrl
                // An empty or null logoUrl skips image loading entirely and leaves accountLogo
                // unchanged.
                if (!TextUtils.isEmpty(logoUrl)) {
                    CommUtils.log("url=$logoUrl")
                    // URLs starting with "http" (which also matches "https") go through
                    // ImageLoader; anything else is treated as local.
                    if (logoUrl!!.startsWith("http"))    {
                        ImageLoader.displayImage(logoUrl, orderDetailActivity.binding.accountLogo as ImageView)
                    } else {
                        val uri = if (PictureMimeType.isContent(logoUrl)) {
                            Uri.parse(logoUrl)
                        } else {
                            Uri.fromFile(File(logoUrl))
                        }
                        // RGB_565 decodes at 2 bytes per pixel with no alpha channel, half the
                        // memory of ARGB_8888.
                        Picasso.get().load(uri).config(Bitmap.Config.RGB_565).into(orderDetailActivity.binding.accountLogo as ImageView)
                    }

                }
                 // The texts written here are read back below as the source for the sized spans,
                 // so these four assignments must come first.
                 orderDetailActivity.binding.accountName.text = "户名：" + bean.bankAccountName
                 orderDetailActivity.binding.accountId.text = "银行账号：" + bean.bankAccountNo
                 orderDetailActivity.binding.accountBank.text = "开户银行：" + bean.bankBranch
                 orderDetailActivity.binding.accountPayCode.text = "大额支付号：" + bean.interBankCode

                // Each row is rewrapped as a SpannableString whose AbsoluteSizeSpan runs from 0 to
                // the full text length, so the whole line, label included, gets one size. For
                // example, "户名：" plus a 6-character name gives a span over 0..9.
                val stringBuilder1 = SpannableString(orderDetailActivity.binding.accountName.text.toString());
                 val bank_name = orderDetailActivity.binding.accountName
                val bank_name_span = AbsoluteSizeSpan(CommUtils.getFontSize(35))
                stringBuilder1.setSpan(bank_name_span, 0, orderDetailActivity.binding.accountName.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                bank_name.text = stringBuilder1;

                val stringBuilder2 = SpannableString(orderDetailActivity.binding.accountId.text.toString())
                    val bank_account = orderDetailActivity.binding.accountId
                val bank_account_span = AbsoluteSizeSpan(CommUtils.getFontSize(35))
                stringBuilder2.setSpan(bank_account_span, 0, orderDetailActivity.binding.accountId.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                bank_account.text = stringBuilder2;

                val stringBuilder3 = SpannableString(orderDetailActivity.binding.accountBank.text.toString())
                 val bank_address = orderDetailActivity.binding.accountBank
                val bank_address_span = AbsoluteSizeSpan(CommUtils.getFontSize(35))

                stringBuilder3.setSpan(bank_address_span, 0, orderDetailActivity.binding.accountBank.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                bank_address.text = stringBuilder3;

                val stringBuilder4 = SpannableString(orderDetailActivity.binding.accountPayCode.text.toString())
                val bank_pay_code = orderDetailActivity.binding.accountPayCode
                val bank_pay_code_span = AbsoluteSizeSpan(CommUtils.getFontSize(35))
                stringBuilder4.setSpan(bank_pay_code_span, 0, orderDetailActivity.binding.accountPayCode.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                bank_pay_code.text = stringBuilder4

                // The copy button uses CommUtils.getFontSize(38) against 35 for the rows, and it
                // spans the button's existing text, which this method never sets.
                val stringBuilder5 = SpannableString(orderDetailActivity.binding.copyAccount.text.toString())
                val bank_button = orderDetailActivity.binding.copyAccount

                val bank_button_span = AbsoluteSizeSpan(CommUtils.getFontSize(38))
                stringBuilder5.setSpan(bank_button_span, 0, orderDetailActivity.binding.copyAccount.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                bank_button.text = stringBuilder5;
                // The listener captures this bean, so each successful response replaces the
                // listener and copying always uses the latest account data.
                orderDetailActivity.binding.copyAccount.setOnClickListener {
                    // trimIndent strips the shared indentation and the first and last blank lines,
                    // so the clipboard gets exactly four unindented lines built from the raw bean
                    // fields, not the styled view text.
                    var bank_account_copy: String = """
                        户名：${bean.bankAccountName}
                        银行账号：${bean.bankAccountNo}
                        开户银行：${bean.bankBranch}
                        大额支付号：${bean.interBankCode}
                    """.trimIndent()
                    CommUtils.copy(bank_account_copy)
                    CommUtils.toast("复制成功")
                }


            }

        } else {
            // Only codes that resolveFailResponse leaves unresolved reach this fallback.
            if (!baseActivity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                if (response.code == 601) {
                    var mobile = ""
                    try {
                        val obj = JSONObject(response.data.toString())
                        mobile = obj.optString("mobile")

                    } catch (e: Exception) {

                    }
                } else {
                    CommUtils.toast(response.msg)
                }
            }
        }
    }
}
