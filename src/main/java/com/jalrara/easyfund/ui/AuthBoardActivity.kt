/*
 * Shows the three account checks (real-name verification, risk assessment and the
 * qualified-investor page) and sends the user to the right screen for each. initView reads
 * App.instance.user, styles each button by the stored status and wires click handlers that require
 * the earlier steps before the later ones open. Each onResume calls requestUserInfo, which fetches
 * a fresh user on a background thread, stores it in App.instance.user and Cache, and then runs
 * initView again so labels, styles and listeners match the new data. Failed requests go to
 * resolveFailResponse, and unhandled ones show a network error tip whose retry calls
 * requestUserInfo again.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.User
import com.jalrara.easyfund.databinding.ActivityAuthBoardBinding
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException

/**
 * 认证中心页面
 */
class AuthBoardActivity : BaseActivity() {
    /**
     * The first access inflates the layout and sets it as the content view. Because the property
     * is lazy, later initView calls reuse the same views instead of inflating again.
     */
    private val binding: ActivityAuthBoardBinding by lazy {
        ActivityAuthBoardBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun initView() {
        binding.title.text = "认证中心"
        binding.title.setTextContentSize(50)

        binding.back.setOnClickListener { finish() }

        // Throws if no user is set. The click listeners below capture this snapshot, so they only
        // see updated data after requestUserInfo calls initView again and replaces them.
        val user: User = App.instance.user!!

        val startButtonNormalBorder: Int = getColor(R.color.color_c79967)

        // A dealPasswordStatus of 0 counts as verified: the result label appears and the button
        // becomes a white, outlined "view" button. Any other value gives a filled "go verify"
        // button.
        if (user.dealPasswordStatus == 0) {
            binding.textVerifyResult.visibility = View.VISIBLE
            binding.startVerify.text = "去查看"
            binding.startVerify.background = CommUtils.getRoundBg(0xFFFFFFFF.toInt(), startButtonNormalBorder, 0.5f, 30f)
            binding.startVerify.setTextColor(startButtonNormalBorder)
        } else {
            binding.startVerify.text = "去认证"
            binding.startVerify.background = CommUtils.getRoundBg(startButtonNormalBorder, startButtonNormalBorder, 30f)
            binding.startVerify.setTextColor(0xFFFFFFFF.toInt())
        }

        // Any non-empty riskLevel counts as a finished assessment, and the level text itself is
        // shown as the result.
        if (user.riskLevel.isNotEmpty()) {
            binding.textRiskResult.visibility = View.VISIBLE
            binding.textRiskResult.text = user.riskLevel
            binding.startRisk.text = "去查看"
            binding.startRisk.background = CommUtils.getRoundBg(0xFFFFFFFF.toInt(), startButtonNormalBorder, 0.5f, 30f)
            binding.startRisk.setTextColor(startButtonNormalBorder)
        } else {
            binding.startRisk.text = "去风测"
            binding.startRisk.background = CommUtils.getRoundBg(startButtonNormalBorder, startButtonNormalBorder, 30f)
            binding.startRisk.setTextColor(0xFFFFFFFF.toInt())
        }

        // 设置 结果 背景框
        binding.textVerifyResult.background = CommUtils.getRoundBg(getColor(R.color.color_ADC0E3),
            getColor(R.color.color_738BBA), 30f)
        binding.textRiskResult.background = CommUtils.getRoundBg(getColor(R.color.color_ADC0E3),
            getColor(R.color.color_738BBA), 30f)

        binding.layoutVerify.setOnClickListener {
            // 认证中心 实名认证 跳
            if (user.dealPasswordStatus == 0) {
                val intent = Intent(this@AuthBoardActivity, UserInfoActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this@AuthBoardActivity, VerifyActivity::class.java)
                startActivity(intent)
            }
        }

        binding.layoutRisk.setOnClickListener {
            // 认证中心 风险测评 跳
            if (user.dealPasswordStatus!=0) {
                CommUtils.toast("请先完成实名认证")
                return@setOnClickListener
            }

            if (user.riskLevel.isNullOrEmpty()) {
                val intent = Intent(this@AuthBoardActivity, RiskEvaluationActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this@AuthBoardActivity, RiskEvaluationResultActivity::class.java)
                startActivity(intent)
            }
        }

        // 认证中心 合格投资者 跳
        binding.layoutInvestor.setOnClickListener {
            // Both gates must pass in this order. The risk check here reads riskStatus, while the
            // risk button styling above reads riskLevel.
            if (user.dealPasswordStatus!=0) {
                CommUtils.toast("请先完成实名认证")
                return@setOnClickListener
            }

            if (user.riskStatus!=0) {
                CommUtils.toast("请先完成风险测评")
                return@setOnClickListener
            }

            val intent = Intent(this@AuthBoardActivity, WebActivity::class.java)
            intent.putExtra("title", "合格投资者服务")
            intent.putExtra("url", "https://m.fundapp.example/fund/web/fundRouter/investorsQualified/investorsQualifiedMainPage")
            startActivity(intent)
        }

        binding.layoutVerify.background = CommUtils.getRoundBg(0xFFFFFFFF.toInt(), 0xFFFFFFFF.toInt(), 6f)
        binding.layoutRisk.background = CommUtils.getRoundBg(0xFFFFFFFF.toInt(), 0xFFFFFFFF.toInt(), 6f)
        binding.layoutInvestor.background = CommUtils.getRoundBg(0xFFFFFFFF.toInt(), 0xFFFFFFFF.toInt(), 6f)

        binding.textVerify.setTextContentSize(40)
        binding.textRisk.setTextContentSize(40)
        binding.textInvestor.setTextContentSize(40)

        binding.textDesc.setTextContentSize(38)
        binding.textVerifyDesc.setTextContentSize(36)
        binding.textRiskDesc.setTextContentSize(36)
        binding.textRiskResult.setTextContentSize(36)
        binding.textVerifyResult.setTextContentSize(36)
        binding.textInvestorDesc.setTextContentSize(36)
        binding.textAuth.setTextContentSize(60)

        changeToCommitStatus()
    }

    override fun onResume() {
        super.onResume()
        requestUserInfo()
    }

    /**
     * 用户信息
     */
    private fun requestUserInfo() {
        // Without a logged-in user nothing is fetched, since initView would throw on a null user.
        if (App.instance.user == null) {
            return
        }
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        // The request runs on a new thread and results arrive on the main thread, because initView
        // changes views.
        apiService.requestUserInfo()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                CommUtils.log(JSON.toJSONString(response))

                closeResource()
                if (response.isSuccess) {

                    if (response.data != null) {
                        val user = response.data!!
                        CommUtils.log(" user = 赋值AuthBoard")
                        App.instance.user = user
                        Cache.put("user", user)

                        // Rebuilds the whole screen from the refreshed user, including new
                        // listeners that capture it.
                        initView()
                    }
                } else {
                    // A true result means the shared failure handling already dealt with this
                    // code, so nothing more is done here.
                    val resolved = resolveFailResponse(response.code, response.msg, true)
                    if (resolved) {
                        return@subscribe
                    }

                    if (response.code == 601) {
                        try {
                            val json = JSONObject(response.data.toString())
                            json.optString("mobile")
                            val code: Int = response.code

                        } catch (e: Exception) {
                        }
                    } else {
                        // Any code other than 601 shows the server's message as a toast.
                        CommUtils.toast(response.msg)
                        val code: Int = response.code
                        val msg: String = response.msg
                    }
                }
            }, { ex ->
                var resolved = false
                try {
                    // The trace id, or a not-logged-in label, is attached to the error reports
                    // below.
                    val traceId = if (App.instance.user==null) "未登录" else App.instance.user!!.traceId
                    when (ex) {
                        is HttpException -> {
                            val code = ex.code()
                            // HTTP 500 and 502 are passed on with an empty message and always
                            // count as handled.
                            if (code == 500 || code == 502) {
                                resolveFailResponse(code, "", true)
                                resolved = true
                            } else {
                                // Other HTTP errors are read as a JSON body. For example,
                                // {"code":"401","msg":"..."} gives errorCode 401. A missing or
                                // non-numeric code makes toInt throw, which the catch below
                                // absorbs, so resolved stays false.
                                val errorBody = ex.response()?.errorBody()
                                if (errorBody != null) {
                                    val errorMessage = errorBody.string()
                                    val jsonObject = JSONObject(errorMessage)
                                    val errorCode = jsonObject.optString("code").toInt()
                                    val errorMsg = jsonObject.optString("msg")

                                    // Sends the raw error body together with the trace id to the
                                    // analytics error report.
                                    MobclickAgent.reportError(App.instance, "用户traceId=${traceId}, errorMessage=${errorMessage}")

                                    resolved = resolveFailResponse(errorCode, errorMsg, true)
                                }
                            }
                        }
                        else -> {
                            MobclickAgent.reportError(App.instance, "用户traceId=${traceId}, errorMessage=${ex.message}")

                            CommUtils.log("未判断的异常=" + ex.message)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The retry tip appears only when nothing handled the error and hasCommitRequest
                // is false. Its retry action re-enters requestUserInfo through retryRequest.
                if (!resolved && !hasCommitRequest) {
                    showNetworkErrorTip {
                        retryRequest()
                    }
                }
                ex.printStackTrace()

                // Loading resources are released on the error path as well as on success.
                closeResource()
                CommUtils.log("error=" + ex.message)
            })
    }

    /**
     * Sends the base class's retry action to the user-info fetch.
     */
    override fun retryRequest() {
        requestUserInfo()
    }

    // 按给定字号重设文字大小
    private fun TextView.setTextContentSize(size: Int) {
        // Puts one span over the whole current text, with the size taken from
        // CommUtils.getFontSize. An empty text gives a zero-length span at 0..0.
        val string = SpannableString(text.toString())
        string.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(size)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = string
    }

}
