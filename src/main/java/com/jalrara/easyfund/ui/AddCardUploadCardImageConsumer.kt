/*
 * Applies the bank card image upload response to the add-card screen. A successful response with
 * data is shown through showBankCardResult and reveals the card tip. A failure goes first to
 * resolveFailResponse; if that returns false, the side chosen by frontAgain is reset to its
 * placeholder image, label and upload flag. Code 601 resets without a toast, and other codes toast
 * the server message first.
 */
package com.jalrara.easyfund.ui

import android.view.View
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.BankCardUploadResp
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

/**
 * front tells showBankCardResult which side the data belongs to, while frontAgain alone picks the
 * side that is reset on failure.
 */
internal class AddCardUploadCardImageConsumer(
    private val executeRequest: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val addCardActivity: AddCardActivity,
    private val front: Boolean,
    private val frontAgain: Boolean,
    activity: AddCardActivity
) : Consumer<Response<BankCardUploadResp>> {

    override fun accept(response: Response<BankCardUploadResp>) {
        CommUtils.log(JSON.toJSONString(response))
        // Closed before the success check, so every response releases it.
        executeRequest.closeResource()
        if (response.isSuccess) {

            // A success with null data changes nothing on screen.
            if (response.data != null) {
                addCardActivity.showBankCardResult(response.data!!, front)
                addCardActivity.binding.bankCardTip.visibility = View.VISIBLE
            }

        } else {
            // When resolveFailResponse returns true, the card fields are left as they were.
            if (!executeRequest.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {

                if (response.code == 601) {
                    // If parsing the data throws, the parse yields an empty value and the reset
                    // below still runs.
                    try {
                        val mobilePhone = runCatching { JSONObject(response.data.toString()).optString("mobile") }.getOrDefault("")
                        response.code
                        // True resets the front: image, card number with its hint, label, tip and
                        // mUploadBankCardFront. False resets the back the same way, without the
                        // card number.
                        if (frontAgain) {
                            addCardActivity.binding.imageCardFront.setImageResource(R.mipmap.icon_card_front)
                            addCardActivity.binding.cardNo.setText("")
                            addCardActivity.binding.cardNo.hint = "上传银行卡后自动读取"
                            addCardActivity.binding.textCardFront.text = "点击上传"
                            addCardActivity.binding.bankCardTip.visibility = View.GONE
                            addCardActivity.mUploadBankCardFront = false
                        } else {
                            addCardActivity.binding.imageCardBack.setImageResource(R.mipmap.icon_card_back)
                            addCardActivity.binding.textCardBack.text = "点击上传"
                            addCardActivity.binding.bankCardTip.visibility = View.GONE
                            addCardActivity.mUploadBankCardBack = false
                        }
                    } catch (ignore: Exception) {
                    }

                } else {
                    CommUtils.toast(response.msg)
                    response.code
                    response.msg
                    // This is the same reset as in the 601 branch, applied after the toast.
                    if (frontAgain) {
                        addCardActivity.binding.imageCardFront.setImageResource(R.mipmap.icon_card_front)
                        addCardActivity.binding.cardNo.setText("")
                        addCardActivity.binding.cardNo.hint = "上传银行卡后自动读取"
                        addCardActivity.binding.textCardFront.text = "点击上传"
                        addCardActivity.binding.bankCardTip.visibility = View.GONE
                        addCardActivity.mUploadBankCardFront = false
                    } else {
                        addCardActivity.binding.imageCardBack.setImageResource(R.mipmap.icon_card_back)
                        addCardActivity.binding.textCardBack.text = "点击上传"
                        addCardActivity.binding.bankCardTip.visibility = View.GONE
                        addCardActivity.mUploadBankCardBack = false
                    }
                }
            }
        }
    }
}
