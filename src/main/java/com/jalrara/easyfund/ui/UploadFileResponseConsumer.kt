/*
 * Handles the server reply to an ID-card image upload. The reply is logged and the activity's
 * resources are closed before anything else. On success with data, the recognised fields go to the
 * VerifyActivity through showIdResult and its not-recognised labels are hidden. On failure,
 * resolveFailResponse on the BaseActivity is called first; when it returns false, the side chosen
 * by isFrontSide is reset to its empty upload state, with a toast of msg for every code except
 * 601. Screen changes are made on verifyActivity, while closing and failure handling go through
 * activity.
 */
package com.jalrara.easyfund.ui

import android.view.View
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.IDUploadResult
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class UploadFileResponseConsumer(val activity: BaseActivity, val showNoNetworkTip: Boolean, val verifyActivity: VerifyActivity, val front: Boolean, val isFrontSide: Boolean, verifyActivity1: VerifyActivity?) : Consumer<Response<IDUploadResult>> {
    override fun accept(response: Response<IDUploadResult>) {
        // The whole response, data included, is serialised with fastjson2 for the log.
        CommUtils.log(JSON.toJSONString(response))
        activity!!.closeResource()
        // A success reply with null data changes nothing on screen.
        if (response.isSuccess) {
            if (response.data != null) {
                // front, not isFrontSide, tells showIdResult which side the data belongs to.
                verifyActivity!!.showIdResult(response.data!!, front)
                verifyActivity.binding.userNameNoRecognition.visibility = View.GONE
                verifyActivity.binding.userIdNoRecognition.visibility = View.GONE
            }
        } else {
            // A true return means the activity handled the code itself, so the card is left as it
            // is.
            if (!activity!!.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                // Code 601 resets the card without showing a toast.
                if (response.code == 601) {
                    var mobileMsg = ""
                    try {
                        // If data does not parse as JSON, mobileMsg stays empty and the card is
                        // still reset.
                        val jO = runCatching { JSONObject(response.data.toString()) }.getOrNull()
                        mobileMsg = jO?.optString("mobile") ?: ""
                        val type = response.code
                        // The front reset clears name, ID number and address, marks the front as
                        // not uploaded and drops mIDInfo, so no recognised data remains until a
                        // new front upload succeeds.
                        if (isFrontSide) {
                            verifyActivity!!.binding.idCardFront.setImageResource(R.mipmap.icon_id_front)
                            verifyActivity.binding.userName.setText("")
                            verifyActivity.binding.userIdNo.setText("请上传身份证")
                            verifyActivity.binding.userIdNo.setTextColor(verifyActivity.getColor(R.color.color_A7A7A7))
                            verifyActivity.binding.cardFrontStatus.setText("点击上传")
                            verifyActivity.binding.tipCardFront.visibility = View.VISIBLE
                            verifyActivity.binding.userAddress.setText("")
                            verifyActivity.mUploadIDCardFront = false
                            verifyActivity.mIDInfo = null
                        } else {
                            // The back reset touches only the back image, validity date and
                            // status, and keeps mIDInfo.
                            verifyActivity!!.binding.idCardBack.setImageResource(R.mipmap.icon_id_back)
                            verifyActivity.binding.userIdDate.setText("请上传身份证")
                            verifyActivity.binding.userIdDate.setTextColor(verifyActivity.getColor(R.color.color_A7A7A7))
                            verifyActivity.binding.cardBackStatus.setText("点击上传")
                            verifyActivity.binding.tipCardBack.visibility = View.VISIBLE
                            verifyActivity.mUploadIDCardBack = false
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    // Every other code the activity did not handle shows the server's msg before
                    // the same reset as for 601.
                    CommUtils.toast(response.msg)
                    val type = response.code
                    val msg = response.msg
                    if (isFrontSide) {
                        verifyActivity!!.binding.idCardFront.setImageResource(R.mipmap.icon_id_front)
                        verifyActivity.binding.userName.setText("")
                        verifyActivity.binding.userIdNo.setText("请上传身份证")
                        verifyActivity.binding.userIdNo.setTextColor(verifyActivity.getColor(R.color.color_A7A7A7))
                        verifyActivity.binding.cardFrontStatus.setText("点击上传")
                        verifyActivity.binding.tipCardFront.visibility = View.VISIBLE
                        verifyActivity.binding.userAddress.setText("")
                        verifyActivity.mUploadIDCardFront = false
                        verifyActivity.mIDInfo = null
                    } else {
                        verifyActivity!!.binding.idCardBack.setImageResource(R.mipmap.icon_id_back)
                        verifyActivity.binding.userIdDate.setText("请上传身份证")
                        verifyActivity.binding.userIdDate.setTextColor(verifyActivity.getColor(R.color.color_A7A7A7))
                        verifyActivity.binding.cardBackStatus.setText("点击上传")
                        verifyActivity.binding.tipCardBack.visibility = View.VISIBLE
                        verifyActivity.mUploadIDCardBack = false
                    }
                }
            }
        }
    }
}
