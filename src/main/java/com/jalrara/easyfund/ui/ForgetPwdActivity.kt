/*
 * Lets the signed-in user set a new six-character password, using a verification code sent to the
 * mobile number held in App.instance.user_2. initView wires the buttons and enlarges their text.
 * Tapping the code button runs checkParams, sets isObtainCode and calls requestCode. When that
 * request succeeds, mHandler runs a countdown that locks the button. The confirm button runs
 * requestResetPwd, which validates again, requires isObtainCode, submits the code with the
 * encrypted password and closes the screen on success. Both requests handle results and errors the
 * same way, through resolveFailResponse and the loading and retry helpers inherited from
 * BaseActivity.
 */
package com.jalrara.easyfund.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.databinding.ActivityForgetPwdBinding
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException

/**
 * 找回密码
 */
// 点击获取验证码后，无论验证码是否发送成功，还是出现异常，都算已获取验证码
class ForgetPwdActivity : BaseActivity() {

    /**
     * Gate read by requestResetPwd. It becomes true as soon as the code button passes checkParams,
     * before requestCode's result is known, and nothing here sets it back to false.
     */
    var isObtainCode = false
    /**
     * Built on first access, so the first call to binding (in initView) inflates the layout; the
     * cast assumes ForgetPwdBindingInflater returns an ActivityForgetPwdBinding.
     */
    private val binding: ActivityForgetPwdBinding by lazy {
        ForgetPwdBindingInflater(this)() as ActivityForgetPwdBinding
    }

    override fun initView() {
        super.initView()
        binding.titleLayout.title.text = "找回密码"
        // Wraps the current title text so that one AbsoluteSizeSpan covers every character from 0
        // to its length; AbsoluteSizeSpan takes its size in pixels, here the value from
        // CommUtils.getFontSize(50).
        var ss = SpannableString(binding.titleLayout.title.text.toString())
        ss.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(50)),
            0,
            binding.titleLayout.title.text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.titleLayout.title.text = ss

        binding.titleLayout.back.setOnClickListener {
            finish()
        }

        // Validation comes before the flag and the request, so a tap with bad passwords neither
        // sends a code nor unlocks the confirm step.
        binding.obtainCode.setOnClickListener {
            if (checkParams()) {
                isObtainCode = true
                requestCode()
            }
        }

        binding.confirm.setOnClickListener {
            requestResetPwd()
        }

        // Reuses ss to resize the button's layout-defined label, at size 42 instead of 50.
        binding.obtainCode.run {
            ss = SpannableString(text.toString())
            ss.setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(42)),
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = ss
        }

        binding.confirm.run {
            ss = SpannableString(binding.confirm.text.toString())
            ss.setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(50)),
                0,
                binding.confirm.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = ss
        }

        // Called once during setup, before any request runs.
        changeToCommitStatus()
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears. For
     * example, pwd "12345" fails the length check before confirmPwd is looked at. Both fields must
     * be exactly 6 characters long and equal; only the length is checked, not the kind of
     * character.
     */
    private fun checkParams(): Boolean {
        val pwd = binding.pwd.text.toString()
        if (CommUtils.isEmpty(pwd)) {
            CommUtils.toast("请输入密码")
            CommUtils.startShakeAnimation(binding.pwd)
            return false
        }

        if (pwd.length != 6) {
            CommUtils.toast("请输入6位数字密码")
            CommUtils.startShakeAnimation(binding.pwd)
            return false
        }

        val confirmPwd = binding.confirmPwd.text.toString()
        if (CommUtils.isEmpty(confirmPwd)) {
            CommUtils.toast("请输入确认密码")
            CommUtils.startShakeAnimation(binding.confirmPwd)
            return false
        }

        if (confirmPwd.length != 6) {
            CommUtils.toast("请输入6位确认密码")
            CommUtils.startShakeAnimation(binding.confirmPwd)
            return false
        }

        // No shake here, because neither field alone is at fault.
        if (pwd != confirmPwd) {
            CommUtils.toast("两次密码输入不一致")
            return false
        }

        return true
    }

    /**
     * Requires App.instance.user_2 to be non-null: the !! throws before any network check if no
     * user is loaded.
     */
    private fun requestCode() {
        showLoading()
        val map = RequestParams.Builder().apply {
            append("mobileNo", App.instance.user_2!!.desensitizationMobileNo)
            append("flag", 4)
        }.build()
        // The parameters are built and the loading indicator is shown before the connectivity
        // check, so this branch must dismiss the loading itself.
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        apiService
            .requestForgetPwdCode(map)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                CommUtils.log(JSON.toJSONString(response))
                closeResource()
                // On success, only a null data field shows the tip and starts the countdown; a
                // success with non-null data changes nothing on screen.
                when (response.isSuccess) {
                    true -> {
                        if (response.data == null) {
                            binding.tip.text = "验证码已经发送到${App.instance.user_2!!.desensitizationMobileNo}，请注意查收"
                            CommUtils.toast("验证码已发送")

                            // 触发定时器
                            mHandler.sendEmptyMessage(59)
                        }
                    }
                    false -> {
                        // A true result means resolveFailResponse has already dealt with the code,
                        // so the 601 check and the toast are skipped.
                        if (resolveFailResponse(response.code, response.msg, true)) {
                            return@subscribe
                        }

                        // Code 601 expects data to be JSON carrying a mobile field; a parse
                        // failure is swallowed, and no toast is shown in this case.
                        if (response.code == 601) {
                            try {
                                JSONObject("${response.data}").optString("mobile")
                            } catch (e: Exception) {
                            }
                        } else {
                            CommUtils.toast(response.msg)
                        }
                    }
                }
            }, { throwable ->
                val userTraceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
                // Counts as handled for 500 and 502 whatever resolveFailResponse returns; other
                // HTTP errors take resolveFailResponse's own result.
                var resolve = false
                try {
                    if (throwable is HttpException) {
                        if (throwable.code() == 500 || throwable.code() == 502) {
                            resolveFailResponse(throwable.code(), "", true)
                            resolve = true
                        } else if (throwable.response() != null && throwable.response()!!.errorBody() != null) {
                            val content = throwable.response()!!.errorBody()!!.string()
                            val jsonObject = JSONObject(content)
                            // A missing or non-numeric code makes toInt throw
                            // NumberFormatException; the catch below swallows it, and resolve
                            // stays false, so the error tip may appear.
                            val code = jsonObject.optString("code").toInt()
                            val msg = jsonObject.optString("msg")
                            MobclickAgent.reportError(App.instance, "用户traceId=$userTraceId, errorMessage=$content")
                            resolve = resolveFailResponse(code, msg, true)
                        }
                    } else {
                        MobclickAgent.reportError(App.instance, "用户traceId=$userTraceId, errorMessage=${throwable.message}")
                        CommUtils.log("未判断的异常=${throwable.message}")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The retry tip appears only for errors that were not handled and when
                // hasCommitRequest is false.
                if (!resolve && !hasCommitRequest) {
                    showNetworkErrorTip {
                        retryRequest()
                    }
                }
                throwable.printStackTrace()
                closeResource()
                CommUtils.log("error=${throwable.message}")
            })
    }

    /**
     * Drives the countdown on the main thread, using msg.what as the seconds left. requestCode
     * sends 59, which disables the button. Each later message sends itself again one second later
     * with what minus one, so the label reads 59s, 58s and so on down to 1s. When 0 arrives, the
     * button is enabled again and its label restored.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                59 -> {
                    binding.obtainCode.text = "${msg.what}s后失效"
                    binding.obtainCode.isClickable = false
                    // The message being handled cannot be sent again, so Message.obtain(msg) makes
                    // a copy to decrement and resend.
                    val message = Message.obtain(msg)
                    message.what--
                    sendMessageDelayed(message, 1000)
                }
                0 -> {
                    binding.obtainCode.isClickable = true
                    binding.obtainCode.text = "获取验证码"
                }
                else -> {
                    val message = Message.obtain(msg)
                    message.what--
                    sendMessageDelayed(message, 1000)
                    binding.obtainCode.text = "${msg.what}s后失效"
                }
            }
        }
    }

    override fun onDestroy() {
        // Drops pending countdown messages, so no message touches binding after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Runs the password checks again, because either field may have been edited after the code was
     * requested.
     */
    private fun requestResetPwd() {
        if (!checkParams()) {
            return
        }
        if (!isObtainCode) {
            CommUtils.toast("请先获取验证码")
            CommUtils.startShakeAnimation(binding.obtainCode)
            return
        }

        val code = binding.code.text.toString()
        if (CommUtils.isEmpty(code)) {
            CommUtils.toast("请输入验证码")
            CommUtils.startShakeAnimation(binding.code)
            return
        }

        // Only codes shorter than 6 are rejected; a longer code passes this check and is sent as
        // it is.
        if (code.length < 6) {
            CommUtils.toast("请输入6位验证码")
            CommUtils.startShakeAnimation(binding.code)
            return
        }

        val map = RequestParams
            .Builder()
            .apply {
                // The password is sent only as CommUtils.encrypt's output; the !! throws if
                // encrypt returns null.
                append("newPassword", CommUtils.encrypt(binding.pwd.text.toString())!!)
                append("verifyCode", code)
                append("flag", 4)
            }
            .build()
        // Called before the connectivity check, so it takes effect even when no request is sent.
        changeToCommitStatus()
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }

        apiService
            .requestResetPwd(map)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                CommUtils.log(JSON.toJSONString(response))
                closeResource()
                when (response.isSuccess) {
                    true -> {
                        // Both branches toast and finish; the returned data value is not used
                        // further.
                        if (response.data == null) {
                            CommUtils.toast("设置成功")
                            finish()
                        } else {
                            val code = response.data as String
                            CommUtils.toast("设置成功")
                            finish()
                        }
                    }
                    false -> {
                        if (resolveFailResponse(response.code, response.msg, true)) {
                            return@subscribe
                        }

                        if (response.code == 601) {
                            try {
                                JSONObject("${response.data}").optString("mobile")
                            } catch (e: Exception) {
                            }
                        } else {
                            CommUtils.toast(response.msg)
                        }
                    }
                }
            }, { throwable ->
                val userTraceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
                var resolve = false
                try {
                    if (throwable is HttpException) {
                        if (throwable.code() == 500 || throwable.code() == 502) {
                            resolveFailResponse(throwable.code(), "", true)
                            resolve = true
                        } else if (throwable.response() != null && throwable.response()!!.errorBody() != null) {
                            val content = throwable.response()!!.errorBody()!!.string()
                            val jsonObject = JSONObject(content)
                            val code = jsonObject.optString("code").toInt()
                            val msg = jsonObject.optString("msg")
                            MobclickAgent.reportError(App.instance, "用户traceId=$userTraceId, errorMessage=$content")
                            resolve = resolveFailResponse(code, msg, true)
                        }
                    } else {
                        MobclickAgent.reportError(App.instance, "用户traceId=$userTraceId, errorMessage=${throwable.message}")
                        CommUtils.log("未判断的异常=${throwable.message}")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Same error handling as requestCode: 500 and 502 count as handled, and the retry
                // tip appears otherwise unless hasCommitRequest is true.
                if (!resolve && !hasCommitRequest) {
                    showNetworkErrorTip {
                        retryRequest()
                    }
                }
                throwable.printStackTrace()
                closeResource()
                CommUtils.log("error=${throwable.message}")
            })
    }
}
