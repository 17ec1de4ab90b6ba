/*
 * Drives a phone-number login screen that gets its other login value from the launching intent's
 * "code" extra. As digits are typed, the phone field is reformatted, and once it holds 11 digits
 * the invite code linked to that number is fetched into the invite field. Tapping the get-code
 * button checks the phone number, sets isObtainCode and asks for an SMS code; a successful reply
 * starts a per-second countdown through mHandler. Tapping login needs isObtainCode and a typed
 * code; a successful login stores the token, then loads the user info. All replies are observed on
 * the main thread.
 */
package com.jalrara.easyfund.ui

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan

import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.Launcher
import com.jalrara.easyfund.bean.LoginResult
import com.jalrara.easyfund.comm.setCustomListener
import com.jalrara.easyfund.databinding.ActivityLoginBindMobileBinding
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import org.json.JSONObject

import retrofit2.HttpException

class LoginBindMobileActivity : BaseActivity() {
    /**
     * Inflated on first access; the cast fixes the result to the generated binding type used for
     * every view lookup below.
     */
    internal val binding by lazy { LoginBindMobileInflater(this)() as ActivityLoginBindMobileBinding }
    /**
     * Set by the get-code button before the reply arrives, and read by checkParams(true), so login
     * is blocked until a code request has been sent; it is cleared only on failure replies that
     * resolveFailResponse does not take.
     */
    internal var isObtainCode = false
    /**
     * Login value from the intent, sent as the second argument of requestLogin; distinct from the
     * SMS code typed into binding.code.
     */
    private var code = ""

    override fun initView() {
        //提交中页面布局
        changeToCommitStatus()

        // The !! throws if the activity is started without a "code" extra, so every caller must
        // supply it.
        code = intent.getStringExtra("code")!!

        // The phone, code and invite fields all get the same white rounded background with a
        // corner radius of 10f.
        binding.phone.background = CommUtils.getRoundBg(
            Color.WHITE,
            Color.WHITE,
            10f
        )
        binding.layoutCode.background = CommUtils.getRoundBg(
            Color.WHITE,
            Color.WHITE,
            10f
        )
        binding.inviteCode.background = CommUtils.getRoundBg(
            Color.WHITE,
            Color.WHITE,
            10f
        )

        binding.phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var source = s.toString()
                // A pasted "+86" prefix is dropped before formatting, so "+8613800000000" is
                // handled as its 11 local digits.
                if (source.startsWith("+86")) {
                    source = source.substring(3)
                }
                val newSource = CommUtils.formatMobile(source)
                // Calling setText re-enters this watcher with the formatted text; returning here
                // leaves the invite lookup to that second pass, where the text already matches
                // formatMobile's output.
                if (source != newSource) {
                    binding.phone.setText(newSource)
                    binding.phone.setSelection(newSource.length)
                    return
                }

                //输入满11位手机号后查询邀请码
                val number = source.replace("\\s".toRegex(), "")
                if (source.isNotEmpty()) {
                    // Whitespace is removed before counting, so separators added by formatting do
                    // not count; checkParams(false) repeats only the phone checks, and no SMS code
                    // is needed for the lookup.
                    if (number.length == 11) {
                        if (checkParams(false))
                            requestInviteCode()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // The filter array is replaced after every edit: an empty field accepts up to 14
                // characters and a non-empty one up to 13.
                if (s.isNullOrEmpty()) {
                    binding.phone.filters = arrayOf<InputFilter>(object : InputFilter.LengthFilter(14) {

                    })
                } else {
                    binding.phone.filters = arrayOf<InputFilter>(object : InputFilter.LengthFilter(13) {

                    })
                }
            }
        })

        binding.login.setCustomListener {
            // checkParams(true) adds the sent-code and typed-code rules on top of the phone rules
            // before login runs.
            if (checkParams(true))
                login()
        }

        //获取验证码
        binding.obtainCode.setCustomListener {
            if (checkParams(false)) {
                // The flag is raised before the request starts, so a tap on login while the code
                // request is still pending already passes the sent-code check.
                isObtainCode = true
                requestCode()
            }

        }
        binding.back.setOnClickListener {
            finish()
        }
    }

    /**
     * Runs on the main looper, where msg.what holds the seconds left in the countdown; each
     * message posts the next one a second later until what reaches 0.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // At 0 no further message is posted, so the loop ends and the button returns to its
            // clickable "获取验证码" state.
            if (msg.what == 0) {
                binding.obtainCode.isClickable = true
                binding.obtainCode.text = "获取验证码"
                binding.obtainCode.setTextColor(getColor(R.color.color_1D91FF))
            } else {
                binding.obtainCode.isClickable = false
                // A copy is needed because the handler recycles msg after handleMessage returns,
                // and a recycled message cannot be posted again.
                val newMsg = Message.obtain(msg)
                newMsg.what-=  1

                //弹1次循环消息, 修改等待时间
                this.sendMessageDelayed(newMsg, 1000)

                // The suffix "后重新获取" is 5 characters, so for 59 the text "59s后重新获取" has length 8:
                // span 0 to 3 colours "59s" blue and span 3 to 8 colours the suffix grey.
                val spanText = SpannableString(msg.what.toString() + "s后重新获取")
                spanText.setSpan(
                    ForegroundColorSpan(getColor(R.color.color_1D91FF)), 0, spanText.length - 5,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanText.setSpan(
                    ForegroundColorSpan(getColor(R.color.color_626262)),
                    spanText.length - 5, spanText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                //禁用对象,根据秒数显示文本
                binding.obtainCode.text = spanText
            }
        }
    }


    /**
     * 检查参数
     * @return 所有校验通过返回true
     */
    private fun checkParams(check: Boolean): Boolean {
        // Removes every whitespace character, so a formatted "138 0000 0000" is checked as 11
        // digits.
        val phone = binding.phone.text.toString().trim().replace("\\s".toRegex(), "")

        if (phone.isEmpty()) {
            CommUtils.toast("请输入手机号")
            CommUtils.startShakeAnimation(binding.phone)
            return false
        }

        if (phone.length != 11) {
            CommUtils.toast("手机号不合法")
            CommUtils.startShakeAnimation(binding.phone)
            return false
        }

        if (!check) {
            return true
        }

        //验证码是否发送
        if (!isObtainCode) {
            CommUtils.toast("请先获取验证码")
            CommUtils.startShakeAnimation(binding.obtainCode)
            return false
        }

        // This local shadows the code field; it holds the typed SMS code, not the intent extra.
        val code = binding.code.text.toString().trim()
        if (code.isEmpty()) {
            CommUtils.toast("请输入验证码")
            CommUtils.startShakeAnimation(binding.code)
            return false
        }

        return true
    }

    /**
     * 获取验证码
     */
    private fun requestCode() {
        // Uses the same normalized phone as checkParams, so the number sent is the one that passed
        // the 11-digit check.
        val phone = binding.phone.text.toString().trim().replace("\\s".toRegex(), "")
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        // The phone goes in the oldMobile parameter with an empty newMobile and type "3"; the
        // request runs on a new thread and the reply is handled on the main thread.
        apiService.requestUpdateMobileCode(oldMobile = phone, newMobile = "", type = "3").subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Response<Launcher>> {
                override fun accept(response: Response<Launcher>) {
                    CommUtils.log(JSON.toJSONString((response)))
                    closeResource()

                    if (response.isSuccess) {
                        // Only a successful reply with null data starts the countdown; sending 59
                        // shows "59s" first and reaches 0 after 59 further one-second steps.
                        if (response.data == null) {
                            //60s 倒数计时
                            mHandler.sendEmptyMessage(59)
                        } else {
                            response.data!!
                        }
                    } else {
                        // resolveFailResponse gets the first chance to handle the failure; only
                        // when it returns false does this screen clear isObtainCode.
                        val resolveSuccess = resolveFailResponse(response.code, response.msg, true)
                        if (!resolveSuccess) {
                            // Code 601 clears the flag without a toast, while any other code shows
                            // the server message and clears it.
                            if (response.code == 601) {
                                isObtainCode = false
                                try {
                                    val obj = JSONObject(response.data.toString())
                                    val mobile = obj.optString("mobile")
                                    val lastTime = response.code
                                } catch (e: Exception) {
                                }
                            } else {
                                CommUtils.toast(response.msg)
                                response.code
                                response.msg
                                isObtainCode = false
                            }
                        }
                    }
                }
            }, RequestCodeErrorConsumer<Any>(this, true, this))
    }

    /**
     * 根据手机号查询邀请码
     */
    private fun requestInviteCode() {
        val phone = binding.phone.text.toString().trim().replace("\\s".toRegex(), "")

        // The invite lookup sends the normalized phone as the single "mobile" parameter.
        val params = RequestParams.Builder().apply {
            append("mobile", phone)
        }.build()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        apiService.requestInviteCode(params).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { response ->
                    CommUtils.log(JSON.toJSONString(response))
                    closeResource()

                    // A successful reply with null data leaves the invite field as it is; non-null
                    // data is written to it as text.
                    if (response.isSuccess) {
                        //填入查询到的邀请码
                        response.data?.let { binding.inviteCode.setText(it.toString()) }
                    } else if (!resolveFailResponse(response.code, response.msg, true)) {
                        CommUtils.toast(response.msg)
                    }
                },
                Consumer { error ->
                    val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
                    val toast = try {
                        //处理Http request错误码
                        if (error is HttpException) {
                            if (error.code() == 500) {
                                resolveFailResponse(500, "", true)
                                //阻断通用异常
                                true
                            } else if (error.code() == 502) {
                                resolveFailResponse(502, "", true)
                                //阻断通用异常
                                true
                            } else {
                                //获取错误异常原文
                                val errorBody = error.response()?.errorBody()
                                if (errorBody != null) {
                                    // The error body is read once into a string and then parsed as
                                    // JSON, since an OkHttp response body can be consumed only
                                    // once.
                                    val errorMessage = errorBody.string()
                                    val json = JSONObject(errorMessage)
                                    // A missing or non-numeric "code" makes toInt throw; the catch
                                    // below turns that into false, so the generic tip may appear.
                                    val code = json.optString("code").toInt()
                                    val msg = json.optString("msg")
                                    MobclickAgent.reportError(
                                        App.instance,
                                        "用户traceId=$traceId, errorMessage=$errorMessage"
                                    )
                                    resolveFailResponse(code, msg, true)
                                } else {
                                    false
                                }
                            }
                        } else {
                            MobclickAgent.reportError(
                                App.instance,
                                "用户traceId=$traceId, errorMessage=${error.message}"
                            )
                            CommUtils.log("未判断的异常=${error.message}")
                            false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }

                    // The retry tip appears only when no branch handled the error and
                    // hasCommitRequest is false; the RequestCodeRetry it gets calls this
                    // activity's retryRequest.
                    if (!toast && !hasCommitRequest) {
                        showNetworkErrorTip(RequestCodeRetry(this@LoginBindMobileActivity))
                    }
                    error.printStackTrace()
                    closeResource()
                    CommUtils.log("error=${error.message}")
                }
            )
    }


    /**
     * 开始登录
     */
    private fun login() {
        //提交中页面布局
        changeToCommitStatus()

        val phone = binding.phone.text.toString().trim().replace("\\s".toRegex(), "")
        val code = binding.code.text.toString().trim()
        val inviteCode = binding.inviteCode.text.toString().trim()

        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        //开始登录, 发起登录请求
        apiService.requestLogin(phone, this@LoginBindMobileActivity.code, "10104", code, inviteCode)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Response<LoginResult>> {
                override fun accept(response: Response<LoginResult>) {
                    CommUtils.log(JSON.toJSONString(response))
                    closeResource()

                    if (response.isSuccess) {
                        if (response.data != null) {
                            response.data!!.run {
                                // The token is written to Cache and App.instance before
                                // requestUserInfo is called, so it is in place when that request
                                // starts.
                                Cache.put("token", token)
                                Cache.put("hasLogin", true)
                                App.instance.token = token

                                //获取用户信息
                                requestUserInfo()
                            }
                        }
                    } else {
                        val resolveSuccess = resolveFailResponse(response.code, response.msg, true)
                        if (!resolveSuccess) {
                            if (response.code == 601) {
                                try {
                                    val obj = JSONObject(response.data.toString())
                                    val mobile = obj.optString("mobile")
                                    val lastTime = response.code
                                } catch (e: Exception) {
                                }
                            } else {
                                CommUtils.toast(response.msg)
                                response.code
                                response.msg
                            }
                        }
                    }

                }
            }, Consumer { error ->
                val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
                // Error handling repeats the invite lookup's: 500 and 502 count as handled, other
                // HTTP errors go through the parsed body, and the retry tip shows only when
                // nothing handled the error.
                val toast = try {
                    //处理Http request错误码
                    if (error is HttpException) {
                        if (error.code() == 500) {
                            resolveFailResponse(500, "", true)
                            //阻断通用异常
                            true
                        } else if (error.code() == 502) {
                            resolveFailResponse(502, "", true)
                            //阻断通用异常
                            true
                        } else {
                            //获取错误异常原文
                            val errorBody = error.response()?.errorBody()
                            if (errorBody != null) {
                                val errorMessage = errorBody.string()
                                val json = JSONObject(errorMessage)
                                val code = json.optString("code").toInt()
                                val msg = json.optString("msg")
                                MobclickAgent.reportError(
                                    App.instance,
                                    "用户traceId=$traceId, errorMessage=$errorMessage"
                                )
                                resolveFailResponse(code, msg, true)
                            } else {
                                false
                            }
                        }
                    } else {
                        MobclickAgent.reportError(
                            App.instance,
                            "用户traceId=$traceId, errorMessage=${error.message}"
                        )
                        CommUtils.log("未判断的异常=${error.message}")
                        false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }

                if (!toast && !hasCommitRequest) {
                    showNetworkErrorTip(RequestCodeRetry(this@LoginBindMobileActivity))
                }
                error.printStackTrace()
                closeResource()
                CommUtils.log("error=${error.message}")
            })
    }

    /**
     * 获取用户信息
     */
    internal fun requestUserInfo() {
        showLoading()
        // The channel number is cached before the network check, so it is saved even when the
        // device is offline.
        Cache.put("channelNo", "10104")
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        // Successful replies are handled by UserInfoResponseConsumer; errors follow the same path
        // as login.
        apiService.requestUserInfo().subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                UserInfoResponseConsumer(this, true, this),
                Consumer { error ->
                    val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
                    val toast = try {
                        //处理Http request错误码
                        if (error is HttpException) {
                            if (error.code() == 500) {
                                resolveFailResponse(500, "", true)
                                //阻断通用异常
                                true
                            } else if (error.code() == 502) {
                                resolveFailResponse(502, "", true)
                                //阻断通用异常
                                true
                            } else {
                                //获取错误异常原文
                                val errorBody = error.response()?.errorBody()
                                if (errorBody != null) {
                                    val errorMessage = errorBody.string()
                                    val json = JSONObject(errorMessage)
                                    val code = json.optString("code").toInt()
                                    val msg = json.optString("msg")
                                    MobclickAgent.reportError(
                                        App.instance,
                                        "用户traceId=$traceId, errorMessage=$errorMessage"
                                    )
                                    resolveFailResponse(code, msg, true)
                                } else {
                                    false
                                }
                            }
                        } else {
                            MobclickAgent.reportError(
                                App.instance,
                                "用户traceId=$traceId, errorMessage=${error.message}"
                            )
                            CommUtils.log("未判断的异常=${error.message}")
                            false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }

                    if (!toast && !hasCommitRequest) {
                        showNetworkErrorTip(RequestCodeRetry(this@LoginBindMobileActivity))
                    }
                    error.printStackTrace()
                    closeResource()
                    CommUtils.log("error=${error.message}")
                }
            )
    }

    override fun onDestroy() {
        // Drops pending countdown messages so the self-reposting loop does not keep updating views
        // after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
