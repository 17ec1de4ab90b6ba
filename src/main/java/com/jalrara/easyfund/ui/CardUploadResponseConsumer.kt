/*
 * Handles the server reply to a bank card image upload on the verify screen. It logs the reply,
 * releases the activity's loading state, and on success passes the card data and the front flag to
 * VerifyActivity.showBankCardResult. On failure BaseActivity.resolveFailResponse gets the first
 * chance. If it declines, one card slot is reset to its empty placeholder and its uploaded flag is
 * cleared. The resetFront flag picks the front or back slot. Code 601 first parses the data as
 * JSON and shows no toast; every other code toasts the server message before resetting.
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

// 上传银行卡结果消费者
class CardUploadResponseConsumer(private val baseActivity: BaseActivity,
                                 private  val showNoNetworkTip : Boolean,
                                 private val verifyActivity: VerifyActivity,
                                 private val front:Boolean,
                                 private val resetFront:Boolean,
                                 activity2: VerifyActivity
): Consumer<Response<BankCardUploadResp>> {

    override fun accept(response: Response<BankCardUploadResp>) {
        CommUtils.log(JSON.toJSONString(response))
        // Runs before the success check, so the loading state is released on both outcomes.
        baseActivity.closeResource()
        if (response.isSuccess) {
            val resp = response.data
            if (resp != null) {
                // A successful reply with null data changes nothing on screen.
                verifyActivity.showBankCardResult(resp, front)
                verifyActivity.binding.bankCardTip.visibility = View.VISIBLE
            }
        } else {
            // A true result means the failure was already handled, and nothing below runs.
            val executeRes = baseActivity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)
            if (!executeRes) {
                if (response.code == 601) {
                    try {
                        // The template turns a null payload into the text "null", which JSONObject
                        // rejects; the catch then swallows that error and the slot reset below is
                        // skipped.
                        val data = "${response.data}"
                        val jsonObject = JSONObject(data)
                        jsonObject.optString("mobile")

                        // True resets the front image, the card number field and its hint; false
                        // resets only the back image and label.
                        if (resetFront) {
                            // 银行卡正面
                            verifyActivity.binding.imageCardFront.setImageResource(R.mipmap.icon_card_front)
                            verifyActivity.binding.cardNo.setText("")
                            verifyActivity.binding.cardNo.hint = "上传银行卡后自动读取"
                            verifyActivity.binding.textCardFront.text = "点击上传"
                            verifyActivity.binding.bankCardTip.visibility = View.GONE
                            // Clearing this flag marks the front side as not uploaded, so it has
                            // to be uploaded again.
                            verifyActivity.mUploadBankCardFront = false
                        } else {
                            // 银行卡反面
                            verifyActivity.binding.imageCardBack.setImageResource(R.mipmap.icon_card_back)
                            verifyActivity.binding.textCardBack.text = "点击上传"
                            verifyActivity.binding.bankCardTip.visibility = View.GONE
                            verifyActivity.mUploadBankCardBack = false
                        }
                    }catch (e:Exception){ }
                } else {
                    // Any failure code other than 601 shows the server message before the same
                    // slot reset.
                    CommUtils.toast(response.msg)

                    if (resetFront) {
                        // 银行卡正面
                        verifyActivity.binding.imageCardFront.setImageResource(R.mipmap.icon_card_front)
                        verifyActivity.binding.cardNo.setText("")
                        verifyActivity.binding.cardNo.hint = "上传银行卡后自动读取"
                        verifyActivity.binding.textCardFront.text = "点击上传"
                        verifyActivity.binding.bankCardTip.visibility = View.GONE
                        verifyActivity.mUploadBankCardFront = false
                    } else {
                        // 银行卡反面
                        verifyActivity.binding.imageCardBack.setImageResource(R.mipmap.icon_card_back)
                        verifyActivity.binding.textCardBack.text = "点击上传"
                        verifyActivity.binding.bankCardTip.visibility = View.GONE
                        verifyActivity.mUploadBankCardBack = false
                    }
                }
            }
        }
    }
}
