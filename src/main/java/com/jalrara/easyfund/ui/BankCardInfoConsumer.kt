/*
 * Handles the bank-card recognition response for VerifyActivity. On success with data, it reveals
 * the bank info layout, stores the card on the activity, loads the bank logo and shows the bank
 * name. Success without data only shows an optional toast. Failures go first to
 * resolveFailResponse, and only the codes it does not claim are handled here.
 */
package com.jalrara.easyfund.ui

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.BankBasicInfo
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.config.PictureMimeType
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import java.io.File

class BankCardInfoConsumer(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val showToast: Boolean,
    private val verifyActivity: VerifyActivity
) : Consumer<Response<BankBasicInfo>> {
    override fun accept(response: Response<BankBasicInfo>) {
        CommUtils.log(JSON.toJSONString(response))
        // Resources are released before any branch, so loading state ends even on failure or when
        // the data is empty.
        baseActivity.closeResource()
        if (response.isSuccess) {
            response.data.let { data ->
                if (data == null) {
                    if (showToast) {
                        CommUtils.toast("未识别出银行卡信息，请检查卡号是否正确")
                    }
                } else {
                    verifyActivity.binding.layoutBankInfo.visibility = View.VISIBLE
                    verifyActivity.mCardInfo = data
                    val bankLogoIv = verifyActivity.binding.bankLogo
                    val url = data.logoUrl
                    // An empty or null logoUrl leaves the previous logo in place.
                    if (!TextUtils.isEmpty(url)) {
                        CommUtils.log("url=$url")
                        // Logos given as http(s) URLs go through ImageLoader. Any other value is a
                        // local source: a content string is parsed as a Uri, otherwise it is
                        // treated as a file path. Picasso then decodes it as RGB_565, which uses
                        // two bytes per pixel instead of four.
                        if (url!!.startsWith("http")) {
                            ImageLoader.displayImage(url, bankLogoIv)
                        } else Picasso.get()
                            .load(if (PictureMimeType.isContent(url)) Uri.parse(url) else Uri.fromFile(
                                File(url)
                            )).config(Bitmap.Config.RGB_565).into(bankLogoIv)
                    }
                    verifyActivity.binding.bankName.text = data.bankName
                    verifyActivity.binding.bankName.setTextColor(verifyActivity.getColor(R.color.color_010101))
                }
            }
        } else {
            // resolveFailResponse returning true means the code was already dealt with. Otherwise
            // any code other than 601 reaches the user as a toast of the server message.
            if (!baseActivity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                if (response.code == 601) {
                    // Parsing is guarded, so a null or non-JSON payload is silently ignored.
                    try {
                        val data = response.data
                        val json = JSONObject(data.toString())
                        val mobile = json.optString("mobile")

                        when (response.code) {
                            601 -> {
                            }

                            else -> {

                            }
                        }
                    } catch (e: Exception) {

                    }
                } else {
                    CommUtils.toast(response.msg)
                    when (response.code) {
                        601 -> {
                        }

                        else -> {

                        }
                    }
                }
            }
        }
    }
}
