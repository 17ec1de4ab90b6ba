/*
 * Runs a phone-number and SMS-code login screen, with a WeChat authorization entry as another way
 * in. initView styles the fields, builds the agreement text with two clickable links, and wires
 * the listeners. Typing an 11-digit number triggers an invite-code lookup, the code button
 * requests an SMS code, and the login button sends the phone, code and invite code. A successful
 * login stores the token and chains into a user-info request, and the screen closes when a
 * LoginSuccessEvent arrives. Three pieces of state gate the flow: isAgreeProtocol, isObtainCode
 * and the phone text.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.comm.inflate
import com.jalrara.easyfund.comm.setCustomListener
import com.jalrara.easyfund.databinding.ActivityLoginNewBinding
import com.jalrara.easyfund.event.ChangeTabEvent
import com.jalrara.easyfund.event.LoginSuccessEvent
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class LoginActivity : BaseActivity() {

    internal val binding by inflate<ActivityLoginNewBinding>()
    /**
     * Toggled only by updateProtocolStatus. Both login and WeChat authorization refuse to proceed
     * while it is false.
     */
    private var isAgreeProtocol = false
    internal var fromLogin = false
    /**
     * Becomes true once checkParams(false) passes on the code button, before the request's result
     * is known. checkParams(true) blocks login until then.
     */
    internal var isObtainCode = false
    /**
     * Built on the main looper and handed nothing else here. onDestroy drains its queue.
     */
    internal val mHandler = CountdownHandler(this, Looper.getMainLooper())

    override fun initView() {
        binding.phone.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10f)
        binding.layoutCode.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10f)
        binding.inviteCode.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10f)
        // Read once at setup and otherwise left to other classes.
        fromLogin = intent.getBooleanExtra("fromLogin", false)

        try {
            // Only when pageSource is exactly "1" is a tab switch broadcast, using pagePosition or
            // 0 if absent. The try keeps bad extras from aborting the rest of initView.
            val pageSource = intent.getStringExtra("pageSource")
            if (pageSource == "1") {
                val pagePosition = intent.getIntExtra("pagePosition", 0)
                EventBus.getDefault().post(ChangeTabEvent(pagePosition))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The span offsets below depend on this exact text. "我已阅读并同意" is 7 characters, so the
        // service link starts at 7. Its bracketed title is 12 characters, so the first "和" lands
        // at 19, and "《隐私政策》" fills 20 up to 26. Editing the wording means recomputing these
        // numbers.
        val protocolText = "我已阅读并同意《示例基金平台服务协议》和《隐私政策》，且承诺本人符合合格投资者标准；未注册将自动为您注册，未满18周岁，请勿注册。"
        val spannableString = SpannableString(protocolText)

        // “和”字的位置
        val startThe = protocolText.indexOf("和")

        // 设置开头部分的颜色和服务协议的点击事件
        spannableString.setSpan(
            ForegroundColorSpan(getColor(R.color.color_817970)),
            0,
            7,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The link spans 7 up to the first "和", so it follows the title's length. Both links draw
        // blue without an underline and open WebActivity with a title and a URL.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, WebActivity::class.java)
                intent.putExtra("title", "示例基金平台服务协议")
                intent.putExtra("url", "https://m.fundapp.example/fund/common-h5/#/agreement/serviceAgreement")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.color_1D91FF) // 设置可点击文本颜色
                ds.isUnderlineText = false // 去掉下划线
            }
        }, 7, startThe, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置中间"和"部分的颜色
        spannableString.setSpan(
            ForegroundColorSpan(getColor(R.color.color_817970)),
            startThe,
            startThe + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Covers the six characters after "和", ending at startThe + 7.
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.color_1D91FF) // 设置可点击文本颜色
                ds.isUnderlineText = false // 去掉下划线
            }

            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, WebActivity::class.java)
                intent.putExtra("title", "隐私政策")
                intent.putExtra("url", "https://m.fundapp.example/fund/common-h5/#/agreement/privacyAgreement")
                startActivity(intent)
            }
        }, startThe + 1, startThe + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置最后部分的颜色
        spannableString.setSpan(
            ForegroundColorSpan(getColor(R.color.color_817970)),
            startThe + 7,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 设置字体大小
        spannableString.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(34)),
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 将SpannableString设置到TextView中
        binding.protocolText.text = spannableString
        binding.protocolText.highlightColor = Color.WHITE
        // ClickableSpan taps are only delivered when LinkMovementMethod is installed. The white
        // highlight replaces the default tint drawn over a pressed link.
        binding.protocolText.movementMethod = LinkMovementMethod.getInstance()

        // A tap on a link (which it leaves selected) only opens it.
        binding.protocolText.setOnClickListener {
            if (binding.protocolText.selectionStart != -1) return@setOnClickListener
            updateProtocolStatus()
        }

        // Registered before the font-size pass below, so that pass's setText on the phone field
        // already runs through this watcher.
        binding.phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var inputStr = s.toString()
                // A pasted "+8613812345678" is 14 characters. Stripping the prefix leaves 11
                // digits for formatting.
                if (inputStr.startsWith("+86")) {
                    inputStr = inputStr.substring(3)
                }
                val formatStr = CommUtils.formatMobile(inputStr)
                // When formatting changes the text, setText re-enters this watcher with the new
                // text, and the invite-code check runs on that nested call. Resetting the cursor
                // to the end keeps typing appending, and codeTip is cleared.
                if (inputStr != formatStr) {
                    binding.phone.setText(formatStr)
                    binding.phone.setSelection(formatStr.length)
                    binding.codeTip.text = ""
                } else {
                    val replace = "\\s".toRegex().replace(inputStr, "")
                    // Whitespace is stripped before counting, so a spaced number still counts as
                    // 11 digits. checkParams(false) also toasts and shakes if the number is
                    // invalid.
                    if (inputStr.isNotEmpty() && replace.length == 11 && checkParams(false)) {
                        requestInviteCode()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // An empty field accepts up to 14 characters, enough for a pasted +86 number, and
                // any non-empty field is capped at 13. The filter is swapped after every change,
                // so the 14 limit applies only to text entered into an empty field in one step.
                if (s.isNullOrEmpty()) {
                    binding.phone.filters = arrayOf<InputFilter>(object : InputFilter.LengthFilter(14) {})
                } else {
                    binding.phone.filters = arrayOf<InputFilter>(object : InputFilter.LengthFilter(13) {})
                }
            }
        })

        binding.login.setCustomListener {
            if (checkParams(true)) {
                login()
            }
        }

        binding.obtainCode.setCustomListener {
            if (checkParams(false)) {
                isObtainCode = true
                requestCode()
            }
        }

        // The text and the icon lead to the same flow.
        binding.textLoginWechat.setOnClickListener { startWechatLogin() }
        binding.iconWechatLogin.setOnClickListener { startWechatLogin() }

        binding.statusSelected.setOnClickListener { updateProtocolStatus() }

        binding.loginQuestion.setOnClickListener {
            val intent = Intent(this@LoginActivity, WebActivity::class.java)
            intent.putExtra("title", "登录遇到问题")
            intent.putExtra("url", "https://m.fundapp.example/fund/web/fundRouter/loginProblem")
            startActivity(intent)
        }

        binding.back.setOnClickListener { finish() }

        // Each block rebuilds a view's current text with an absolute size span over its full
        // length. The values passed to getFontSize differ per view: 48 for login, 42 for the code
        // button, 45 for the three inputs and 70 for the welcome text.
        SpannableString(binding.login.text.toString()).apply {
            setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(48)), 0, binding.login.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.apply {
            binding.login.text = this
        }

        SpannableString(binding.obtainCode.text.toString()).apply {
            setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(42)), 0, binding.obtainCode.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.apply {
            binding.obtainCode.text = this
        }

        SpannableString(binding.phone.text.toString()).apply {
            setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(45)), 0, binding.phone.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.apply {
            binding.phone.setText(this)
        }

        SpannableString(binding.code.text.toString()).apply {
            setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(45)), 0, binding.code.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.apply {
            binding.code.setText(this)
        }

        SpannableString(binding.inviteCode.text.toString()).apply {
            setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(45)), 0, binding.inviteCode.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.apply {
            binding.inviteCode.setText(this)
        }

        SpannableString(binding.welcomeText.text.toString()).apply {
            setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(70)), 0, binding.welcomeText.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.apply {
            binding.welcomeText.text = this
        }

        registerEvent()

        changeToCommitStatus()
    }

    override fun onResume() {
        super.onResume()
        // The invite code is cleared on resume only while the phone field is empty. It is filled
        // again only when the phone text changes.
        if (binding.phone.text.isNullOrBlank()) {
            binding.inviteCode.setText("")
        }
    }

    private fun updateProtocolStatus() {
        isAgreeProtocol = !isAgreeProtocol
        if (isAgreeProtocol) {
            binding.statusSelected.setImageResource(R.mipmap.icon_protocol_selected)
        } else {
            binding.statusSelected.setImageResource(R.mipmap.icon_protocol_normal)
        }
    }

    private fun startWechatLogin() {
        // Same refusal as login: a toast plus a shake of the protocol row.
        if (!isAgreeProtocol) {
            CommUtils.toast("您未同意相关协议")
            CommUtils.startShakeAnimation(binding.layoutProtocol)
            return
        }
        // Sends a WeChat SendAuth request asking for user-info scope, tagged with a fixed state.
        // The activity then finishes at once, so nothing here waits for the authorization reply.
        val wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_app"
        wxapi.sendReq(req)
        finish()
    }

    /**
     * Checks run in a fixed order, and the first failure toasts, shakes the related view and
     * returns false. The phone must be 11 characters after whitespace removal, so "138 1234 5678"
     * passes. With isLogin false the check stops there. For login it then needs a requested code,
     * protocol agreement and a non-empty code.
     */
    private fun checkParams(isLogin: Boolean): Boolean {
        var phone = binding.phone.text.toString().trim()
        phone = "\\s".toRegex().replace(phone, "")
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
        if (!isLogin) return true
        if (!isObtainCode) {
            CommUtils.toast("请先获取验证码")
            CommUtils.startShakeAnimation(binding.obtainCode)
            return false
        }
        if (!isAgreeProtocol) {
            CommUtils.startShakeAnimation(binding.layoutProtocol)
            CommUtils.toast("您未同意相关协议")
            return false
        }
        val code = binding.code.text.toString().trim()
        if (code.isEmpty()) {
            CommUtils.toast("请输入验证码")
            CommUtils.startShakeAnimation(binding.code)
            return false
        }
        return true
    }

    private fun requestCode() {
        val phone = binding.phone.text.toString().trim()
            .replace("\\s".toRegex(), "")

        // The loading indicator is shown before the connectivity check and taken down again when
        // offline.
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        // The request runs on a new thread with results on the main thread. Both handlers receive
        // this activity, and the success handler also gets the cleaned phone number.
        apiService.requestLoginCode(phone)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RequestCodeResponseHandler(this, true, this, phone), RequestCodeErrorHandler(this, true, this))
    }

    private fun requestInviteCode() {
        val phone = binding.phone.text.toString().trim()
            .replace("\\s".toRegex(), "")
        // Unlike the SMS and login calls, this one sends the number as a "mobile" entry in
        // RequestParams.
        val builder = RequestParams.Builder()
        builder.append("mobile", phone)
        val params = builder.build()

        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        apiService.requestInviteCode(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RequestInviteCodeResponseHandler(this, true, this), RequestInviteCodeErrorHandler(this, true))
    }

    private fun login() {
        changeToCommitStatus()
        val phone = binding.phone.text.toString().trim()
            .replace("\\s".toRegex(), "")
        val code = binding.code.text.toString().trim()
        val inviteCode = binding.inviteCode.text.toString().trim()
        showLoading()
        // Written before the connectivity check, so it is stored even when the request is never
        // sent.
        Cache.put("channelNo", "10102")

        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        apiService.requestLogin(phone, code = code, inviteCode = inviteCode)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                CommUtils.log("code=${result.code}, msg=${result.msg}")
                // Runs on both success and failure before the result is inspected.
                closeResource()
                if (result.isSuccess) {
                    // A success without data stops here after closeResource. Otherwise the token
                    // goes to both the cache and App.instance before requestUserInfo, so that
                    // request can use it.
                    if (result.data != null) {
                        Cache.put("hasLogin", true)
                        Cache.put("token", result.data!!.token)
                        App.instance.token = result.data!!.token
                        requestUserInfo()
                    }
                } else {

                    // resolveFailResponse gets the first look at a failure. Only when it returns
                    // false does this code act, toasting the server message for codes other than
                    // 601.
                    if (!resolveFailResponse(result.code, result.msg, true)) {
                        if (result.code == 601) {
                            try {
                                val data = result.data.toString()
                                val json = JSONObject(data)
                                json.optString("mobile")
                                val codeLogin = result.code
                            } catch (ignored: Exception) {}
                        } else {
                            CommUtils.toast(result.msg)
                            val codeLogin = result.code
                            result.msg
                        }
                    }
                }
            }, {
                // Transport or parsing errors end in a generic retry toast rather than the server
                // message.
                closeResource()
                CommUtils.toast("登录失败，请稍后重试")
            })
    }

    /**
     * Reached after a successful login. Its handlers receive this activity, and the success path
     * is where the flow goes on toward finishing the screen.
     */
    fun requestUserInfo() {
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        apiService.requestUserInfo()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RequestUserInfoResponseHandler(this, true, this), LoginErrorHandler(this, true))
    }

    /**
     * Called by EventBus only while this instance is registered as a subscriber. Any
     * LoginSuccessEvent closes the screen, whichever login path produced it.
     */
    @Subscribe
    fun onMessageEvent(event: LoginSuccessEvent) {
        finish()
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, so nothing queued on mHandler
        // runs against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
