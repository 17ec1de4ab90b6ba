/*
 * Screen that asks for an email address and requests that a fund contract be mailed to it.
 * initView styles the title and warning text, wires the back and send buttons, and calls
 * changeToCommitStatus. Sending validates the address, builds parameters from the intent extras
 * fundCode, fundName and url, and calls the API on a new thread, handling the result on the main
 * thread. A success toasts and closes the screen. A failure response goes to resolveFailResponse.
 * A thrown error is classified the same way SearchErrorConsumer does it, with a retry tip when it
 * is left unhandled.
 */
package com.jalrara.easyfund.ui

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.databinding.ActivitySendContractBinding
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException

class SendContractActivity : BaseActivity() {

    /**
     * Inflated lazily by reflection on the static inflate method. The first access also sets the
     * content view, so the first use of binding in initView is what attaches the layout.
     */
    private val binding: ActivitySendContractBinding by lazy {
        (ActivitySendContractBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as ActivitySendContractBinding).run {
            setContentView(root)
            this
        }
    }

    override fun initView() {
        binding.titleLayout.title.text = "发送合同"
        binding.titleLayout.title.run {
            // Re-wraps the title text so that an absolute size from CommUtils.getFontSize(50)
            // covers the whole string.
            val spanBuilder = SpannableString(text.toString()).apply {
                setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(50)),
                    0,
                    this@run.text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            text = spanBuilder
        }
        binding.titleLayout.back.setOnClickListener {
            finish()
        }

        binding.desc.text =
            SpannableString("请确定核对您的邮箱信息，因合同属于隐私文件，确定发送后将无法撤回邮件！").apply {
                // Splits the warning into three color ranges. For text of length L, the part
                // before the cannot-recall phrase uses the title color, attachIndex up to L-1 is
                // red, and the final character, the closing exclamation mark, goes back to the
                // title color.
                val attachIndex = indexOf("无法撤回邮件")
                setSpan(
                    ForegroundColorSpan(getColor(R.color.text_main_title)),
                    0,
                    attachIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(getColor(R.color.main_red)),
                    attachIndex,
                    this.length - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(getColor(R.color.text_main_title)),
                    this.length - 1,
                    this.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        binding.email.background = CommUtils.getRoundBg(
            Color.WHITE,
            getColor(R.color.divider), 0.5f, 0f
        )
        binding.sendContract.setOnClickListener {
            requestSendContract()
        }
        changeToCommitStatus()
    }

    private fun requestSendContract() {
        val email = binding.email.text.toString()
        // Empty and malformed addresses stop here with a toast and a shake of the field, before
        // loading is shown or any parameter is built.
        if (CommUtils.isEmpty(email)) {
            CommUtils.toast("请输入邮箱")
            CommUtils.startShakeAnimation(binding.email)
            return
        }
        if (!CommUtils.checkEmail(email)) {
            CommUtils.toast("邮箱不合法")
            CommUtils.startShakeAnimation(binding.email)
            return
        }
        showLoading()
        // The three extras are required, and !! throws if the launching intent lacks any of them.
        val map = RequestParams.Builder().run {
            append("emailAddress", email)
            append("fundCode", intent.getStringExtra("fundCode")!!)
            append("fundName", intent.getStringExtra("fundName")!!)
            append("url", intent.getStringExtra("url")!!)
            build()
        }
        // Connectivity is checked after the loading indicator appears, so the offline branch has
        // to dismiss the indicator itself.
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        } else {
            apiService.requestSendContractEmail(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: Response<String> ->
                    CommUtils.log(JSON.toJSONString(response))
                    // closeResource runs before the response is inspected, and it also runs on the
                    // error path below.
                    closeResource()
                    if (response.isSuccess()) {
                        // Both branches act the same way, so a null data payload still counts as a
                        // successful send.
                        response.data?.apply {
                            CommUtils.toast("发送成功")
                            finish()
                        } ?: run {
                            CommUtils.toast("发送成功")
                            finish()
                        }
                    } else {
                        // resolveFailResponse returns whether it handled the code. An unhandled
                        // code other than 601 shows the server message as a toast.
                        val result = resolveFailResponse(response.code, response.msg, true)
                        // An unhandled 601 shows no toast. Its data is parsed as JSON and any
                        // parse error is caught silently.
                        if (!result && response.code == 601) {
                            try {
                                val content = JSONObject(response.data.toString())
                                val mobile = content.optString("mobile")
                                val subCode = response.code
                            } catch (e: Exception) {
                            }
                        } else if (!result) {
                            CommUtils.toast(response.msg)
                        }
                    }
                }) { it: Throwable ->
                    var hasCommitRequest = this
                    var showNoNetworkTip = true
                    var tempUserInfo = if (App.instance.user_2 == null) {
                        "未登录"
                    } else {
                        App.instance.user_2!!.traceId
                    }
                    // true when the failure has already been handled
                    try {
                        if (it is HttpException) {
                            if (it.code() == 500 || it.code() == 502) {
                                resolveFailResponse(
                                    if (it.code() == 500) 500 else 502,
                                    "",
                                    showNoNetworkTip
                                )
                                true
                            } else if (it.response() != null && it.response()!!.errorBody() != null) {
                                it.response()!!.errorBody()!!.let { body ->
                                    val errorMessage = body.string()
                                    val errorContent = JSONObject(errorMessage)
                                    // For example, a body of {"code":"500","msg":"busy"} gives
                                    // 500. A missing code gives "", toInt throws, and the result
                                    // is false.
                                    val customCode = errorContent.optString("code").toInt()
                                    val msg = errorContent.optString("msg")
                                    MobclickAgent.reportError(
                                        App.instance,
                                        "用户traceId=${tempUserInfo}, errorMessage=${errorMessage}"
                                    )
                                    resolveFailResponse(
                                        customCode,
                                        msg,
                                        showNoNetworkTip
                                    )
                                }
                            } else {
                                false
                            }
                        } else {
                            MobclickAgent.reportError(
                                App.instance,
                                "用户traceId=${tempUserInfo}, errorMessage=${it.message}"
                            )
                            CommUtils.log("未判断的异常=${it.message}")
                            false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }.apply {
                        // The retry tip is offered only for an unhandled failure while no request
                        // is committed.
                        if (!this) {
                            if (!hasCommitRequest.hasCommitRequest) {
                                hasCommitRequest.showNetworkErrorTip {
                                    hasCommitRequest.retryRequest()
                                }
                            }
                        }
                    }

                    // Unlike SearchErrorConsumer, this path posts no timeout toast.
                    it.printStackTrace()
                    closeResource()
                    CommUtils.log("error=${it.message}")
                }
        }
    }
}
