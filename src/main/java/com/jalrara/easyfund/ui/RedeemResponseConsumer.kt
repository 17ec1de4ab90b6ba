/*
 * RxJava consumer for the redeem-info response that either fills the redeem screen or handles the
 * failure code. closeResource runs right after logging, on every response. A successful response
 * with data is stored on the RedeemActivity and switches it to commit status. It then writes the
 * share hint, arrival description, fee text, bank logo and bank name into the binding, and ends by
 * resizing three texts with spans. Failures go to resolveFailResponse first; only when it returns
 * false are code 601 and the remaining codes handled here.
 */
package com.jalrara.easyfund.ui

import android.graphics.Bitmap
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.RedeemInfo
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.config.PictureMimeType
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import java.text.DecimalFormat
import org.json.JSONObject

class RedeemResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val redeemActivity: RedeemActivity
) : Consumer<Response<RedeemInfo>> {
    override fun accept(response: Response<RedeemInfo>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()

        if (response.isSuccess) {
            // A success with null data renders nothing and still returns at the end of this
            // branch.
            if (response.data != null) {
                val noNullData = response.data!!

                redeemActivity.redeemInfo = noNullData
                redeemActivity.changeToCommitStatus()

                val useableShare = noNullData.useableShare
                var format: String

                try {
                    // Formats with grouping and two decimals: 12345.6 becomes "12,345.60". If
                    // conversion to a double throws, the catch falls back to "0.00".
                    format = DecimalFormat("###,##0.00").format(useableShare.toDouble())
                } catch (e: Exception) {
                    CommUtils.log("data format error.value=$useableShare")
                    format = "0.00"
                    e.printStackTrace()
                }

                // Whole amounts drop the zero fraction: "1,500.00" becomes "1,500" and the
                // fallback "0.00" becomes "0", while "12,345.60" is kept.
                if (format.endsWith(".00")) {
                    format = format.substring(0, format.indexOf("."))
                }

                redeemActivity.binding.money.hint = "最多赎回不超过${format}份"

                val transactionDate = noNullData.transactionDate
                val deliveryDate = noNullData.deliveryDate

                redeemActivity.renderDesc(
                    "到账时间：当前赎回按 ",
                    transactionDate,
                    " 的净值计算金额，并预计 ",
                    deliveryDate,
                    " 到账，具体到账时间以银行确认为准。",
                    redeemActivity.binding.desc
                )

                redeemActivity.binding.redeemRate.text =
                    "卖出费率：" + noNullData.redeemRule

                val bankLogo = redeemActivity.binding.bankLogo
                // bankCardVO must be present; otherwise the !! throws NullPointerException out of
                // accept before the bank name and arrival text are set.
                val url = noNullData.bankCardVO!!.logoUrl

                if (!TextUtils.isEmpty(url)) {
                    CommUtils.log("url=$url")
                    // Both http and https URLs go to ImageLoader. Other values are treated as
                    // content URIs when PictureMimeType recognises them, and as local file paths
                    // otherwise.
                    if (url!!.startsWith("http")) {
                        ImageLoader.displayImage(url, bankLogo)
                    } else {
                        val uri = if (PictureMimeType.isContent(url)) {
                            Uri.parse(url)
                        } else {
                            Uri.fromFile(File(url))
                        }
                        // RGB_565 decodes without alpha at two bytes per pixel.
                        Picasso.get()
                            .load(uri)
                            .config(Bitmap.Config.RGB_565)
                            .into(bankLogo)
                    }
                }

                redeemActivity.binding.bankName.text =
                    noNullData.bankCardVO!!.bankName + "(尾号" + noNullData.bankCardVO!!.bankCardSuffix + ")"

                redeemActivity.binding.moneyDesc.text =
                    "预计" + noNullData.deliveryDate + " 24点前到账"

                // Each text is read back after being set above, so the span covers its full
                // length; the size passed to getFontSize differs only for the bank name.
                val redeemRateSpan =
                    SpannableString(redeemActivity.binding.redeemRate.text.toString())
                redeemRateSpan.setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(38)),
                    0,
                    redeemActivity.binding.redeemRate.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                redeemActivity.binding.redeemRate.text = redeemRateSpan

                val bankNameSpan =
                    SpannableString(redeemActivity.binding.bankName.text.toString())
                bankNameSpan.setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(46)),
                    0,
                    redeemActivity.binding.bankName.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                redeemActivity.binding.bankName.text = bankNameSpan

                val moneyDescSpan =
                    SpannableString(redeemActivity.binding.moneyDesc.text.toString())
                moneyDescSpan.setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(38)),
                    0,
                    redeemActivity.binding.moneyDesc.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                redeemActivity.binding.moneyDesc.text = moneyDescSpan
            }

            return
        }

        // A true return means the activity handled the code, so nothing more happens here.
        if (activity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
            return
        } else if (response.code == 601) {
            try {
                // Code 601 parses data's string form as JSON for a mobile field; a parse failure
                // is swallowed without a toast.
                val json = JSONObject(response.data.toString())
                val mobile = json.optString("mobile")
                val code = response.code
            } catch (e: Exception) {
            }
        } else {
            // Any other code shows the server's msg as a toast.
            CommUtils.toast(response.msg)
            val code = response.code
            val msg = response.msg
        }
    }
}
