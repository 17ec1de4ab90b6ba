/*
 * Applies the bank-card lookup result to AddCardActivity's screen. On success it stores the
 * BankBasicInfo in mCardInfo, shows the bank info layout, loads the bank logo and sets the bank
 * name in a fixed font size. On failure, resolveFailResponse gets the first chance to handle the
 * code. If it declines, code 601 parses the data as JSON, and any other code shows the server
 * message. Most failure paths clear mCardInfo, so a stale card is not kept.
 */
package com.jalrara.easyfund.ui

import android.graphics.Bitmap
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.BankBasicInfo
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.config.PictureMimeType
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import org.json.JSONObject

class AddCardBankInfoResponseConsumer(private val activity: BaseActivity, private val showNoNetworkTip: Boolean,
    private val addCardActivity: AddCardActivity,  private val showToast:Boolean,
    addCardActivity2: AddCardActivity, addCardActivity3: AddCardActivity) : Consumer<Response<BankBasicInfo>>{

    override fun accept(it: Response<BankBasicInfo>) {
        CommUtils.log(JSON.toJSONString(it))
        // Resources are closed before the result is checked, so this runs for both success and
        // failure.
        activity.closeResource()
        if (it.isSuccess) {
            // A success with no data clears any earlier card info instead of leaving it displayed.
            if (it.data == null) {
                addCardActivity.mCardInfo = null
            } else {
                it.data?.let { data ->
                    val bankInfo = data
                    if(bankInfo == null){
                        if (showToast){
                            CommUtils.toast("未识别出银行卡信息，请检查卡号是否正确")
                        }
                    } else{
                        // The bank info layout becomes visible only once a card has been
                        // recognised.
                        addCardActivity.binding.layoutBankInfo.visibility = View.VISIBLE
                        addCardActivity.mCardInfo = bankInfo
                        val ivLogo = addCardActivity.binding.bankLogo
                        if (!TextUtils.isEmpty(bankInfo.logoUrl)){
                            val url: String = bankInfo.logoUrl
                            CommUtils.log("url=$url")
                            // Remote http or https URLs go through ImageLoader. Any other value is
                            // treated as a content Uri when PictureMimeType recognises one, and
                            // otherwise as a local file path loaded by Picasso.
                            if (url.startsWith("http")) {
                                ImageLoader.displayImage(url, ivLogo)
                            } else {
                                Picasso.get().load(if (PictureMimeType.isContent(url)) Uri.parse(url) else Uri.fromFile(File(url))).config(Bitmap.Config.RGB_565).into(ivLogo)
                            }
                        }
                        addCardActivity.binding.bankName.text = bankInfo.bankName
                        val tvBankName = addCardActivity.binding.bankName
                        // The name is rebuilt as a SpannableString so that one AbsoluteSizeSpan
                        // covers the whole text, from index 0 to its length. The size comes from
                        // CommUtils.getFontSize(40).
                        val textContent: SpannableString = SpannableString(tvBankName.text.toString())
                        textContent.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(40)), 0, tvBankName.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tvBankName.text = textContent
                    }
                }
            }
        } else if (activity.resolveFailResponse(it.code,it.msg,showNoNetworkTip)) {

        } else {
            // For code 601 the data is parsed as JSON. mCardInfo is cleared only if that parse
            // does not throw.
            if (it.code == 601){
                try {
                    JSONObject("${it.data}").optString("mobile")
                    addCardActivity.mCardInfo = null
                } catch (e: Exception){

                }
            } else{
                // Any other unhandled failure shows the server message and drops the card info.
                CommUtils.toast(it.msg)
                addCardActivity.mCardInfo = null
            }
        }
    }

}
