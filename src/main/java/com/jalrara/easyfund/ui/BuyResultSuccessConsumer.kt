/*
 * Fills the buy-result screen with the receiving bank account from a response. Resources are
 * closed first. On success it sets four text fields and enlarges each with an absolute size span.
 * It also makes each field pass its raw value to CommUtils.copy and show a toast when tapped. A
 * failed response goes first to the activity's resolveFailResponse, and only when that returns
 * false does the code branch on the response code.
 */
package com.jalrara.easyfund.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.ReceiveBank
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

internal class BuyResultSuccessConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val resultActivity: BuyResultActivity
) : Consumer<Response<ReceiveBank>> {
    override fun accept(response: Response<ReceiveBank>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) {
            // A successful response with null data leaves the screen unchanged.
            response.data?.let { bean ->
                resultActivity.binding.apply {
                    // Labels are added here, so the size spans below cover the label as well as
                    // the value.
                    textCompany.text = bean.companyName
                    accountNo.text = "银行账号：" + bean.bankCardNo
                    accountBank.text = "开户银行：" + bean.exchangeName
                    accountUnionNo.text = "银联号：" + bean.exchangeNo
                }
                resultActivity.binding.textCompany.let {
                    // The span covers the whole text, from 0 to its length. The company name gets
                    // size 42 and the three account lines get 36, each converted through
                    // CommUtils.getFontSize.
                    val spannableString: Spannable = SpannableString(it.text.toString())
                    spannableString.setSpan(
                        AbsoluteSizeSpan(CommUtils.getFontSize(42)),
                        0,
                        it.text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    it.text = spannableString
                }
                resultActivity.binding.accountNo.let {
                    val spannableString: Spannable = SpannableString(it.text.toString())
                    spannableString.setSpan(
                        AbsoluteSizeSpan(CommUtils.getFontSize(36)),
                        0,
                        it.text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    it.text = spannableString
                }
                resultActivity.binding.accountBank.let {
                    val spannableString: Spannable = SpannableString(it.text.toString())
                    spannableString.setSpan(
                        AbsoluteSizeSpan(CommUtils.getFontSize(36)),
                        0,
                        it.text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    it.text = spannableString
                }
                resultActivity.binding.accountUnionNo.let {
                    val spannableString: Spannable = SpannableString(it.text.toString())
                    spannableString.setSpan(
                        AbsoluteSizeSpan(CommUtils.getFontSize(36)),
                        0,
                        it.text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    it.text = spannableString
                }
                // The listeners copy the bean's raw values, without the labels added above.
                resultActivity.binding.textCompany.setOnClickListener {
                    CommUtils.copy(bean.companyName)
                    CommUtils.toast("复制成功")
                }
                resultActivity.binding.accountNo.setOnClickListener {
                    CommUtils.copy(bean.bankCardNo)
                    CommUtils.toast("复制成功")
                }
                resultActivity.binding.accountBank.setOnClickListener {
                    CommUtils.copy(bean.exchangeName)
                    CommUtils.toast("复制成功")
                }
                resultActivity.binding.accountUnionNo.setOnClickListener {
                    CommUtils.copy(bean.exchangeNo)
                    CommUtils.toast("复制成功")
                }
            }
        } else if (!activity.resolveFailResponse(
                response.code,
                response.msg,
                showNoNetworkTip
            )
        ) {
            when (response.code) {
                //这里根据不同的错误码做对应的处理
                601 -> {
                    try {
                        // Code 601 reads a mobile field from the string form of the data parsed as
                        // JSON, and any parse error is caught.
                        val jsonObject = JSONObject("${response.data}")
                        val mobile = jsonObject.optString("mobile")
                    } catch (e: Exception) {

                    }
                }

                else -> {
                    // Every other unhandled code shows the server message as a toast.
                    CommUtils.toast(response.msg)
                }
            }
        }
    }
}
