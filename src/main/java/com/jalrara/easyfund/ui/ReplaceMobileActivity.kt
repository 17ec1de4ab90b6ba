/*
 * Runs a three-step change of the account's phone number: mStep 0 checks the old number with an
 * SMS code, step 1 submits the new number with its own code, and step 2 shows a success view whose
 * button logs the user out. mStep picks both what showView renders and which request requestCode
 * and next send. hasObtainCode blocks submission until a code request has succeeded in the current
 * step, and mHandler drives the resend countdown that starts on that success. oldMobile is stored
 * when step 0 passes and is sent again with the step 1 request. Requests run on a new thread and
 * their results come back on the main thread; transport errors go through handleRequestError.
 */
package com.jalrara.easyfund.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.databinding.ActivityReplaceMobileBinding
import com.jalrara.easyfund.event.ChangeTabEvent
import com.jalrara.easyfund.event.FinishPageEvent
import com.jalrara.easyfund.event.LogoutEvent
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.HttpException

class ReplaceMobileActivity : BaseActivity() {
    /**
     * Reading binding for the first time inflates the layout and also calls setContentView, so
     * whichever code touches binding first is what attaches the layout.
     */
    internal val binding: ActivityReplaceMobileBinding by lazy {
        ActivityReplaceMobileBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Wires the buttons and renders the screen for the current mStep, which is 0 when the activity
     * starts.
     */
    override fun initView() {
        binding.titleLayout.title.text = "更换手机号"

        binding.next.setOnClickListener {
            confirm()
        }
        binding.layoutContent.background = CommUtils.getRoundBg(
            getColor(R.color.color_F2F7FE), getColor(R.color.default_bg), 0f
        )
        binding.titleLayout.back.setOnClickListener { finish() }
        binding.obtainCode.setOnClickListener { requestCode() }
        // Opens WebActivity with a title and url passed as intent extras; this link is hidden
        // again once step 1 is shown.
        binding.textValidMobile.setOnClickListener {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("title", "登录遇到问题")
            intent.putExtra("url", "https://m.fund-app.example/fund/web/fundRouter/loginProblem/LoginProblemDetail?type=2")
            startActivity(intent)
        }
        showView()

        changeToCommitStatus()
    }

    /**
     * Drops pending countdown messages so the handler does not post again or write to the views
     * after the activity is gone.
     */
    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Step index: 0 for the old number, 1 for the new number, 2 for success. confirm, checkParams,
     * requestCode, next and showView all branch on it.
     */
    var mStep = 0
    /**
     * Filled from the mobile field when the step 0 request succeeds, and sent as the old number in
     * the step 1 request.
     */
    var oldMobile = ""// 说明：验证通过的手机号码

    /**
     * Set only after a code request succeeds. showView clears it when entering step 1, so a code
     * obtained for the old number cannot unlock the new-number submit.
     */
    var hasObtainCode = false

    /**
     * Only changes what the layout shows. Step 0 leaves the inputs as they are, while step 1 also
     * clears both inputs and the countdown.
     */
    fun showView() {
        when (mStep) {
            0 -> {
                binding.textCurrentStatus.text = "请输入旧的手机号并验证"
                binding.textMobile.text = "旧手机号码"
                binding.mobile.hint = "请输入旧手机号码"
                binding.code.hint = "请输入短信验证码"
                binding.next.text = "下一步"
            }

            1 -> {
                binding.textCurrentStatus.text = "请输入新的手机号并验证"
                binding.textMobile.text = "新手机号码"
                binding.mobile.hint = "请输入新手机号码"
                binding.code.hint = "请输入短信验证码"
                binding.next.text = "完成"

                binding.mobile.setText("")
                binding.code.setText("")
                binding.textValidMobile.visibility = View.GONE
                hasObtainCode = false
                // Countdown messages come from Message.obtain() and its copies, so their what is
                // 0; removing what 0 stops a countdown left over from step 0 before the button is
                // restored.
                mHandler.removeMessages(0)
                binding.obtainCode.isClickable = true
                binding.obtainCode.text = "获取验证码"
                binding.obtainCode.setTextColor(getColor(R.color.color_3B59CB))
            }

            // Hides the input rows and shows the success layout; pressing the button afterwards
            // runs the step 2 logout branch in confirm.
            2 -> {
                binding.layoutCountry.visibility = View.GONE
                binding.layoutOldMobile.visibility = View.GONE
                binding.layoutCode.visibility = View.GONE
                binding.textValidMobile.visibility = View.GONE
                binding.layoutSuccess.visibility = View.VISIBLE
                binding.textCurrentStatus.visibility = View.GONE
                binding.next.text = "返回首页"
            }
        }
    }

    // Countdown for the "obtain code" button; arg1 holds the remaining seconds
    val mHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Zero ends the countdown and re-enables the button. Starting at 60, the label shows
            // 60 at once, reaches 1 after 59 seconds, and the button reopens at 60 seconds.
            if (msg.arg1 == 0) {
                binding.obtainCode.isClickable = true
                binding.obtainCode.text = "获取验证码"
                binding.obtainCode.setTextColor(getColor(R.color.color_3B59CB))
            } else {
                binding.obtainCode.isClickable = false
                // The message being handled is recycled once handleMessage returns, so a copy with
                // arg1 one lower is scheduled instead of sending msg again.
                val msg1 = Message.obtain(msg)
                msg1.arg1--
                sendMessageDelayed(msg1, 1000)
                // The label's fixed suffix is 5 characters long, so the first span colours the
                // number and the "s" and the second span colours the suffix. With 60, the label is
                // 8 characters long, giving spans 0..3 and 3..8.
                val spannableString = SpannableString("${msg.arg1}s后重新获取")
                spannableString.setSpan(
                    ForegroundColorSpan(getColor(R.color.color_1D91FF)),
                    0, spannableString.length - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(getColor(R.color.color_626262)),
                    spannableString.length - 5, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.obtainCode.text = spannableString
            }
        }
    }

    /**
     * Every step first passes checkParams. Steps 0 and 1 send their request through next; step 2
     * clears the token, the user and the cached login keys, signs the analytics profile out and
     * posts three EventBus events.
     */
    private fun confirm() {
        if (!checkParams()) {
            return
        }
        when (mStep) {
            0, 1 -> {
                next()
            }

            2 -> {
                App.getInstance().token = ""
                App.getInstance().user = null
                Cache.delete("hasLogin")
                Cache.delete("token")
                Cache.delete("user")
                Cache.delete("channelNo")
                MobclickAgent.onProfileSignOff()
                EventBus.getDefault().post(LogoutEvent(0))
                EventBus.getDefault().post(ChangeTabEvent(0))
                EventBus.getDefault().post(FinishPageEvent(0))
                // MainActivity is started before LoginActivity, so the login screen is launched
                // last.
                startActivity(Intent(this, MainActivity::class.java))
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
    }

    /**
     * Stops at the first failing check, toasting and shaking the field at fault. The order is:
     * number present, exactly 11 characters, code present, code at least 4 characters, code
     * obtained. Only lengths are checked, not the characters. Step 2 skips every check.
     */
    private fun checkParams(): Boolean {
        if (mStep == 2) {
            return true
        }
        if (CommUtils.isEmpty(binding.mobile.text.toString())) {
            CommUtils.toast("请输入手机号码")
            CommUtils.startShakeAnimation(binding.mobile)
            return false
        }
        if (binding.mobile.text.toString().length != 11) {
            CommUtils.toast("手机号码不正确")
            CommUtils.startShakeAnimation(binding.mobile)
            return false
        }

        if (CommUtils.isEmpty(binding.code.text.toString())) {
            CommUtils.toast("请输入验证码")
            CommUtils.startShakeAnimation(binding.code)
            return false
        }
        if (binding.code.text.toString().length < 4) {
            CommUtils.toast("验证码不正确")
            CommUtils.startShakeAnimation(binding.code)
            return false
        }
        if (!hasObtainCode) {
            CommUtils.toast("请先获取验证码")
            CommUtils.startShakeAnimation(binding.obtainCode)
            return false
        }
        return true
    }

    /**
     * Repeats the number checks from checkParams, since the code may be requested before
     * submitting. The button is disabled during the request, which stops a second tap from sending
     * twice.
     */
    private fun requestCode() {
        val mobile = binding.mobile.text.toString()
        if (CommUtils.isEmpty(mobile)) {
            CommUtils.toast("请输入手机号码")
            CommUtils.startShakeAnimation(binding.mobile)
            return
        }
        if (mobile.length != 11) {
            CommUtils.toast("手机号码不正确")
            CommUtils.startShakeAnimation(binding.mobile)
            return
        }
        binding.obtainCode.isClickable = false
        showLoading()

        // Step 0 sends the number as oldMobile with type "0"; any other step sends it as newMobile
        // with type "1".
        if (mStep == 0) {
//            校验旧的手机号码
            if (!NetworkUtils.isConnected()) {
                // Without a network the request is never sent, so the button is re-enabled and the
                // loading view dismissed here.
                binding.obtainCode.isClickable = true
                dismissLoading()
                showNoNetworkTip()
                return
            }
            getApiService()
                .requestUpdateMobileCode(oldMobile = mobile, type = "0")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer {
                        CommUtils.log(JSON.toJSONString(it))
                        closeResource()
                        if (it.isSuccess) {
                            hasObtainCode = true
                            val message = Message.obtain()
                            // On success the button stays disabled and a 60-second countdown
                            // starts; only a failed response or an error re-enables it right away.
                            message.arg1 = 60
                            mHandler.sendMessage(message)
                        } else {
                            binding.obtainCode.isClickable = true
                            // If resolveFailResponse returns false, the server's message is shown
                            // as a toast instead.
                            if (!resolveFailResponse(it.code, it.msg, true)) {
                                CommUtils.toast(it.msg)
                            }
                        }
                    },
                    Consumer {
                        binding.obtainCode.isClickable = true
                        handleRequestError(it)
                    }
                )
        } else {
            if (!NetworkUtils.isConnected()) {
                binding.obtainCode.isClickable = true
                dismissLoading()
                showNoNetworkTip()
                return
            }
            getApiService()
                .requestUpdateMobileCode(newMobile = mobile, type = "1")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer {
                        CommUtils.log(JSON.toJSONString(it))
                        closeResource()
                        if (it.isSuccess) {
                            hasObtainCode = true
                            val message = Message.obtain()
                            message.arg1 = 60
                            mHandler.sendMessage(message)
                        } else {
                            binding.obtainCode.isClickable = true
                            if (!resolveFailResponse(it.code, it.msg, true)) {
                                CommUtils.toast(it.msg)
                            }
                        }
                    },
                    Consumer {
                        binding.obtainCode.isClickable = true
                        handleRequestError(it)
                    }
                )
        }
    }

    /**
     * Submits the number and code for the current step. Loading is shown before the network check,
     * so that early return has to dismiss it.
     */
    private fun next() {
        showLoading()
        // Both values are read before showView runs, because entering step 1 clears these fields;
        // oldMobile therefore still gets the number that was typed.
        val mobile = binding.mobile.text.toString()
        val code = binding.code.text.toString()
        if (mStep == 0) {
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
                return
            }
            getApiService()
                .requestUpdateMobile(oldMobile = mobile, type = "0", verifyCode = code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    CommUtils.log(JSON.toJSONString(it))
                    closeResource()
                    if (it.isSuccess) {
                        if (it.data != null) {
                            it.data
                        } else {
                            // Moves to step 1 only when the response succeeds with null data.
                            mStep++
                            showView()
                            oldMobile = mobile
                        }
                    } else {
                        if (!resolveFailResponse(it.code, it.msg, true)) {
                            // Failures left unhandled by resolveFailResponse are toasted, except
                            // code 601, which gets no toast.
                            if (it.code != 601) {
                                CommUtils.toast(it.msg)
                            } else {
                                try {
                                    val data = JSONObject("${it.data}")
                                    data.optString("mobile")
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                },
                    Consumer {
                        handleRequestError(it)
                    })
        } else {
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
                return
            }
            // Sends the stored old number and the new number by position, together with type "1"
            // and the code.
            getApiService()
                .requestUpdateMobile(oldMobile, mobile, type = "1", verifyCode = code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer {
                        CommUtils.log(JSON.toJSONString(it))
                        closeResource()
                        if (it.isSuccess) {
                            if (it.data != null) {
                                it.data
                            } else {
                                // Like the step 2 path, this clears token, user, hasLogin and
                                // channelNo before going to login.
                                App.getInstance().token = ""
                                App.getInstance().user = null
                                Cache.delete("hasLogin")
                                Cache.delete("token")
                                Cache.delete("user")
                                Cache.delete("channelNo")
                                // Unlike the step 2 path, this posts only LogoutEvent, does not
                                // start MainActivity, and finishes this activity.
                                EventBus.getDefault().post(LogoutEvent(0))
                                MobclickAgent.onProfileSignOff()
                                startActivity(Intent(this, LoginActivity::class.java))
                                finish()
                            }
                        } else {
                            if (!resolveFailResponse(it.code, it.msg, true)) {
                                if (it.code != 601) {
                                    CommUtils.toast(it.msg)
                                } else {
                                    try {
                                        val data = JSONObject("${it.data}")
                                        data.optString("mobile")
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }
                    },
                    Consumer {
                        handleRequestError(it)
                    }
                )
        }
    }

    // Reports the error, lets the base activity resolve it and offers a retry when it could not
    private fun handleRequestError(it: Throwable) {
        // The trace id only labels the error reports below; a placeholder string is used when
        // user_2 is null.
        val traceId = if (App.getInstance().user_2 == null) "未登录"
        else App.getInstance().user_2!!.traceId

        val realResponse = try {
            if (it is HttpException) {
                // HTTP 500 and 502 are passed on with an empty message and count as resolved,
                // whatever resolveFailResponse returns.
                if (it.code() == 500 || it.code() == 502) {
                    resolveFailResponse(it.code(), "", true)
                    true
                } else if (it.response() != null && it.response()!!.errorBody() != null) {
                    val errorBody = it.response()!!.errorBody()!!.string()
                    val jsonObject = JSONObject(errorBody)
                    val errorCode = jsonObject.optString("code").toInt()
                    val msg = jsonObject.optString("msg")
                    MobclickAgent.reportError(App.getInstance(), "用户traceId=$traceId, errorMessage=$errorBody")
                    resolveFailResponse(errorCode, msg, true)
                } else {
                    false
                }
            } else {
                MobclickAgent.reportError(App.getInstance(), "用户traceId=$traceId, errorMessage=${it.message}")
                CommUtils.log("未判断的异常=${it.message}")
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        // A retry prompt that calls retryRequest appears only when the error was not resolved and
        // hasCommitRequest is false.
        if (!realResponse && !hasCommitRequest) {
            showNetworkErrorTip {
                retryRequest()
            }
        }
        it.printStackTrace()
        // Runs on every error path, after any retry prompt has been set up.
        closeResource()
        CommUtils.log("error=${it.message}")
    }
}
