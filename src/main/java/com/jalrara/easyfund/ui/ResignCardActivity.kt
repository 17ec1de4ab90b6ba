/*
 * Drives a screen that re-signs a bank card for the money account passed in the intent. It loads
 * that account's re-sign details, sends an SMS verification code to the entered mobile number,
 * then submits the code together with the number. initView wires the views and starts the first
 * load, and requestMobileCode and confirm both refuse to run until resignInfo is set, requesting
 * the details again instead. A successful code request starts a 59-second countdown on mHandler
 * and sets isObtainCode, which confirm checks before submitting. Failures of the code and submit
 * calls go through onRequestError.
 */
package com.jalrara.easyfund.ui

import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.ResignInfo
import com.jalrara.easyfund.comm.setCustomListener
import com.jalrara.easyfund.databinding.ActivityResignCardBinding
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException

class ResignCardActivity : BaseActivity() {

    /**
     * Created on first use; the inflater's result is cast, so anything other than an
     * ActivityResignCardBinding throws ClassCastException on the first view access.
     */
    internal val binding: ActivityResignCardBinding by lazy {
        ResignCardBindingInflater(this)() as ActivityResignCardBinding
    }

    /**
     * Account id taken from the intent; it is sent as moneyAccount in all three requests.
     */
    private var mMoneyAccount = ""
    /**
     * Must be non-null before a code can be requested or the form submitted; while it is null,
     * both actions show a toast and re-request the details.
     */
    var resignInfo: ResignInfo? = null
    private var mAgreeProtocol = false
    /**
     * Set only after a successful code request; confirm rejects submission while it is false.
     */
    var isObtainCode = false

    override fun initView() {
        binding.titleLayout.title.text = "重新签约"
        binding.titleLayout.back.setOnClickListener { finish() }
        // Throws NullPointerException if the launching intent has no moneyAccount extra.
        mMoneyAccount = intent.getStringExtra("moneyAccount")!!
        binding.protocol.movementMethod = LinkMovementMethod.getInstance()
        // Tapping the protocol text or the icon flips the same flag, keeping icon and flag in
        // step. A tap on the link (which it leaves selected) only opens the agreement.
        binding.protocol.setOnClickListener {
            if (binding.protocol.selectionStart != -1) return@setOnClickListener
            mAgreeProtocol = !mAgreeProtocol
            if (mAgreeProtocol) {
                binding.agreeProtocol.setImageResource(R.mipmap.icon_protocol_selected)
            } else {
                binding.agreeProtocol.setImageResource(R.mipmap.icon_protocol_normal)
            }
        }
        // Same toggle as the protocol text, without the link-selection check.
        binding.agreeProtocol.setOnClickListener {
            mAgreeProtocol = !mAgreeProtocol
            if (mAgreeProtocol) {
                binding.agreeProtocol.setImageResource(R.mipmap.icon_protocol_selected)
            } else {
                binding.agreeProtocol.setImageResource(R.mipmap.icon_protocol_normal)
            }
        }

        binding.confirm.setCustomListener { confirm() }
        binding.obtainCode.setOnClickListener { requestMobileCode() }
        binding.layoutUserInfo.background = CommUtils.getRoundBgLTR(
            getColor(R.color.color_7981BD),
            getColor(R.color.color_A0A8D6),
            0f
        )
        binding.layoutBindCard.background = CommUtils.getRoundBgLTR(Color.WHITE, Color.WHITE, 8f)
        binding.confirm.background = CommUtils.getRoundBg(
            getColor(R.color.color_7981BD),
            getColor(R.color.color_7981BD),
            10f
        )
        // Assumes a logged-in user and throws if App.instance.user is null.
        val user = App.instance.user!!
        binding.userName.text = user.userName
        binding.userIdNo.text = user.desensitizationIdentityNo
        requestResignInfo()
    }

    private fun requestResignInfo() {
        // Loading is shown before the connectivity check, so the no-network path must dismiss it
        // before returning.
        showLoading()
        val params = RequestParams.Builder().apply {
            append("moneyAccount", mMoneyAccount)
        }.build()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        // The request runs on a new thread and its result is delivered on the main thread, where
        // the consumers can touch views.
        apiService.requestResignInfo(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResignInfoConsumer(this, true, this), ResignInfoErrorConsumer<Any>(this, true))
    }

    /**
     * Counts down on the main thread, with msg.what holding the seconds left. Each tick shows the
     * count, disables the button and reposts what minus one a second later. At 0 the button is
     * re-enabled, so starting at 59 gives 59 one-second ticks before the button returns.
     */
    val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                binding.obtainCode.isClickable = true
                binding.obtainCode.text = "获取验证码"
            } else {
                val content = msg.what.toString() + "s后重新获取"
                var s = SpannableString(content)
                // The first span covers the digits plus two characters. For 59 the text is
                // 59s后重新获取, so indices 0 to 4 take the grey colour and 4 to the end take the
                // orange one.
                s.setSpan(ForegroundColorSpan(getColor(R.color.color_9A9EBA)), 0, msg.what.toString().length + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                s.setSpan(ForegroundColorSpan(getColor(R.color.color_EF5200)), msg.what.toString().length + 2, s.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                s.setSpan(StyleSpan(Typeface.BOLD), 0, s.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.obtainCode.text = s
                binding.obtainCode.isClickable = false
                // A copy is needed because the handler recycles msg after handleMessage returns,
                // so msg itself cannot be reposted.
                val message = Message.obtain(msg)
                message.what = message.what - 1
                this.sendMessageDelayed(message, 1000)
            }
        }
    }

    private fun requestMobileCode() {
        if (resignInfo == null) {
            CommUtils.toast("正在获取待重签银行卡信息")
            requestResignInfo()
            return
        }
        // Whitespace is removed and a leading +86 dropped, so +86 123 4567 8901 becomes
        // 12345678901.
        val mobile = binding.mobile.text.toString().trim().run {
            var s = this.replace("""\s""".toRegex(), "")
            var x = if (s.startsWith("+86")) {
                s.substring(3)
            } else {
                s
            }
            x
        }
        if (mobile.isEmpty()) {
            CommUtils.toast("请输入手机号")
            return
        }
        // Length is the only format rule here; any eleven characters pass.
        if (mobile.length != 11) {
            CommUtils.toast("手机号不合法")
            return
        }

        val params = RequestParams.Builder().apply {
            append("moneyAccount", mMoneyAccount)
            append("mobileNo", mobile)
        }.build()

        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        apiService.requestResignCode(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                CommUtils.log(JSON.toJSONString(it))
                closeResource()
                if (it.isSuccess) {
                    if (it.data == null) {
                        CommUtils.toast("验证码获取成功")
                        // Starts the countdown at 59 seconds and unlocks confirm; both branches do
                        // the same.
                        mHandler.sendEmptyMessage(59)
                        isObtainCode = true
                    } else {
                        val data = it.data!!
                        CommUtils.toast("验证码获取成功")
                        mHandler.sendEmptyMessage(59)
                        isObtainCode = true
                    }
                } else if (!resolveFailResponse(it.code, it.msg, true)) {
                    if (it.code == 601) {
                        try {
                            val json = JSONObject(it.data.toString())
                            val mobile = json.optString("mobile")
                            it.code
                        } catch (e: Exception) {
                        }
                    } else {
                        CommUtils.toast(it.msg)
                        it.code
                        it.msg
                    }
                }
            }, Consumer { onRequestError(it, true) })
    }

    private fun confirm() {
        if (resignInfo == null) {
            CommUtils.toast("正在获取待重签银行卡信息")
            requestResignInfo()
            return
        }
        var mobile = binding.mobile.text.toString().trim().let {
            // All whitespace is removed and a leading "+86" dropped, as when requesting the code.
            it.replace("""\s""".toRegex(), "").removePrefix("+86")
        }
        // An empty field also fails here, with the invalid-number message rather than the separate
        // empty-number message used when requesting a code.
        if (mobile.length != 11) {
            CommUtils.toast("手机号不合法")
            return
        }
        // The checks run in order: number, code requested, code entered, protocol agreed. The
        // first failure shows a toast and stops.
        if (!isObtainCode) {
            CommUtils.toast("请先获取验证码")
            return
        }
        // The code is sent exactly as typed, without trimming.
        val code = binding.code.text.toString()
        if (code.isEmpty()) {
            CommUtils.startShakeAnimation(binding.code)
            CommUtils.toast("请输入验证码")
            return
        }
        if (!mAgreeProtocol) {
            CommUtils.toast("您未同意协议")
            CommUtils.startShakeAnimation(binding.layoutProtocol)
            return
        }

        val params = RequestParams.Builder().apply {
            append("moneyAccount", mMoneyAccount)
            append("verifyCode", code)
            append("mobileNo", mobile)
        }.build()
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        apiService.requestResign(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                CommUtils.log(JSON.toJSONString(it))
                closeResource()
                if (it.isSuccess) {
                    if (it.data == null) {
                        CommUtils.toast("重新签约成功")
                        // The screen closes on success whether or not data is present.
                        finish()
                    } else {
                        val data = it.data!!
                        CommUtils.toast("重新签约成功")
                        finish()
                    }
                } else if (!resolveFailResponse(it.code, it.msg, true)) {
                    if (it.code == 601) {
                        try {
                            val json = JSONObject(it.data.toString())
                            val mobile = json.optString("mobile")
                            it.code
                        } catch (e: Exception) {
                        }
                    } else {
                        CommUtils.toast(it.msg)
                        it.code
                        it.msg
                    }
                }
            }, Consumer { onRequestError(it, true) })
    }

    // Reports the failure, lets the base activity resolve known error codes and
    // otherwise offers a retry; resources are always released afterwards.
    private fun onRequestError(error: Throwable, showNoNetworkTip: Boolean) {
        // Falls back to a fixed placeholder when no user is logged in, so the error report always
        // has a trace value.
        val traceId = if (App.instance.user == null) {
            "未登录"
        } else {
            App.instance.user!!.traceId
        }
        var handled: Boolean
        try {
            if (error is HttpException) {
                // Server errors 500 and 502 count as handled whatever resolveFailResponse returns,
                // so no retry tip appears for them.
                if (error.code() == 500 || error.code() == 502) {
                    resolveFailResponse(error.code(), "", showNoNetworkTip)
                    handled = true
                } else if (error.response() != null && error.response()!!.errorBody() != null) {
                    val body = error.response()!!.errorBody()!!.string()
                    val json = JSONObject(body)
                    // toInt throws if code is missing or not numeric, and JSONObject throws on a
                    // non-JSON body. The catch below then marks the error as unhandled.
                    val code = json.optString("code").toInt()
                    val msg = json.optString("msg")
                    MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$body")
                    handled = resolveFailResponse(code, msg, showNoNetworkTip)
                } else {
                    handled = false
                }
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=" + error.message)
                CommUtils.log("未判断的异常=" + error.message)
                handled = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            handled = false
        }
        // The tip is skipped when the base activity's hasCommitRequest is set.
        if (!handled && !hasCommitRequest) {
            showNetworkErrorTip { retryRequest() }
        }
        error.printStackTrace()
        closeResource()
        CommUtils.log("error=" + error.message)
    }

    /**
     * Whichever call failed, retrying from the error tip only reloads the re-sign details. It does
     * not repeat a failed code or submit request.
     */
    override fun retryRequest() {
        requestResignInfo()
    }

    override fun onDestroy() {
        // Drops pending countdown ticks so the handler cannot update views after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
