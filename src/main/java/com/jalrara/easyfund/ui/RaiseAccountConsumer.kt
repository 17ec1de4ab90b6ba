/*
 * Shows the receiving account details once a RaiseAccount response arrives. On success it loads
 * the logo into accountLogo, fills four text views with labelled account fields, and binds the
 * copy button to a RaiseAccountCopyListener for this account. Failures are offered to the
 * activity's resolveFailResponse first, with a toast of the server message as the fallback.
 * Loading resources are closed before either branch runs.
 */
package com.jalrara.easyfund.ui

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.RaiseAccount
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.config.PictureMimeType
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import java.io.File

class RaiseAccountConsumer(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val appointmentActivity: AppointmentBuyActivity
) : Consumer<Response<RaiseAccount>> {
    override fun accept(response: Response<RaiseAccount>) {
        CommUtils.log(JSON.toJSONString(response))
        baseActivity.closeResource()
        if (response.isSuccess) {
            if (response.data != null) {
                val account: RaiseAccount = response.data!!
                val logo: ImageView = appointmentActivity.binding.accountLogo
                val pic = account.logoUrl
                // An empty or null logoUrl skips image loading, but the text fields are still
                // filled.
                if (!TextUtils.isEmpty(pic)) {
                    CommUtils.log("url=$pic")
                    // Strings that begin with "http" (which also covers "https") go to
                    // ImageLoader. Anything else is treated as local, either a content URI or a
                    // file path.
                    if (pic!!.startsWith("http")) {
                        ImageLoader.displayImage(
                            pic,
                            logo
                        )
                    } else {
                        val picasso: Picasso = Picasso.get()
                        var requestCreator: RequestCreator? = null
                        // Content URIs are parsed directly, while other strings such as
                        // "/sdcard/logo.png" are wrapped as a file Uri.
                        requestCreator =
                            if (PictureMimeType.isContent(pic)) picasso.load(Uri.parse(pic)) else picasso.load(
                                Uri.fromFile(
                                    File(pic)
                                )
                            )
                        // RGB_565 decodes at two bytes per pixel with no alpha, which is half the
                        // memory of ARGB_8888.
                        requestCreator.config(Bitmap.Config.RGB_565)
                            .into(logo)
                    }
                }
                appointmentActivity.binding.accountName.setText("户名：" + account.bankAccountName)
                appointmentActivity.binding.accountId.setText("银行账号：" + account.bankAccountNo)
                appointmentActivity.binding.accountBank.setText("开户银行：" + account.bankBranch)
                appointmentActivity.binding.accountPayCode.setText("大额支付号：" + account.interBankCode)
                // The listener captures this response's account, so each new response replaces the
                // click target.
                appointmentActivity.binding.copyAccount.setOnClickListener(
                    RaiseAccountCopyListener(account)
                )
            }
        } else {
            if (!baseActivity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                if (response.code == 601) {
                    try {
                        val data =
                            JSONObject(response.data.toString())
                        data.optString("mobile")
                    } catch (e: Exception) {

                    }
                } else {
                    CommUtils.toast(response.msg)
                }
            }
        }
    }

}
