/*
 * Handles the identity-authentication response on VerifyActivity. On success with data, it copies
 * the recognized ID details into the current user, then requests user info and binds the client
 * id. Failures go to resolveFailResponse first. An unclaimed 601 sends the user to
 * ReplaceMobileActivity with a mobile number. Other unclaimed codes show a toast and mark the name
 * and ID fields as unrecognized.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.view.View
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class RequestAuthConsumer(
    private val baseActivity: BaseActivity, private val showNoNetworkTip: Boolean, private val verifyActivity: VerifyActivity
) : Consumer<Response<String>> {

    override fun accept(response: Response<String>) {
        CommUtils.log(JSON.toJSONString(response))
        baseActivity.closeResource()
        if (response.isSuccess) {
            response.data?.let {
                // When no user is stored, the copy is skipped, but user info and cid binding are
                // still requested.
                val u = App.instance.user_2
                u?.let { user ->
                    user.userName = verifyActivity.mIDInfo!!.userName.ifEmpty { verifyActivity.mIDInfo!!.name }
                    user.address = verifyActivity.mIDInfo!!.address
                    user.identityNo = verifyActivity.mIDInfo!!.identityNo
                }
                verifyActivity.requestUserInfo()
                App.instance.requestBindCid()
            }
        } else {
            if (!baseActivity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                if (response.code == 601) {
                    try {
                        val data = response.data
                        // The mobile number comes from the response data parsed as JSON. A null or
                        // malformed payload throws, and the empty catch leaves the screen
                        // unchanged.
                        val json = JSONObject(data.toString())
                        val mobile = json.optString("mobile")

                        when (response.code) {
                            601 -> {
                                // VerifyActivity is finished after launching
                                // ReplaceMobileActivity, so back navigation does not return to it.
                                verifyActivity.startActivity(
                                    Intent(verifyActivity, ReplaceMobileActivity::class.java)
                                        .apply { putExtra("mobile", mobile) })
                                verifyActivity.finish()
                            }

                            else -> {
                                verifyActivity.binding.userNameNoRecognition.visibility = View.VISIBLE
                                verifyActivity.binding.userIdNoRecognition.visibility = View.VISIBLE
                            }
                        }
                    } catch (e: Exception) {

                    }
                } else {
                    // For unclaimed codes the server message is toasted, and both
                    // unrecognized-field markers become visible.
                    CommUtils.toast(response.msg)
                    when (response.code) {
                        601 -> {
                            verifyActivity.startActivity(
                                Intent(
                                    verifyActivity, ReplaceMobileActivity::class.java
                                ).apply { putExtra("mobile", response.msg) })
                            verifyActivity.finish()
                        }

                        else -> {
                            verifyActivity.binding.userNameNoRecognition.visibility = View.VISIBLE
                            verifyActivity.binding.userIdNoRecognition.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
