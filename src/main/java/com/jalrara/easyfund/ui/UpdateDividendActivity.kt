/*
 * Shows a screen for switching a fund holding's dividend mode between cash payout and
 * reinvestment, then sends the change to the server. initView reads the fund code, trade account
 * and current mode from the launching intent and highlights the current option. It also wires both
 * option rows to a confirmation dialog that calls requestUpdateDividend. That request closes the
 * screen on success and routes failures through resolveFailResponse before falling back to toasts
 * or a retryable network-error tip.
 */
package com.jalrara.easyfund.ui

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.databinding.ActivityUpdateDividendBinding
import com.jalrara.easyfund.dialog.CommonDialog
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import org.json.JSONObject

import retrofit2.HttpException

class UpdateDividendActivity : BaseActivity() {
    /**
     * Inflating inside the lazy block means the first access to binding also calls setContentView,
     * so initView's first use of binding installs the layout.
     */
    private val binding by lazy {
        val binding = ActivityUpdateDividendBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding
    }
    private var mFundCode: String = ""
    private var mTradeAcco: String = ""
    /**
     * Local encoding of the current mode: 0 means cash and 1 means reinvest. This is the reverse
     * of the dividendType values sent to the server.
     */
    private var mType: Int = 0

    override fun initView() {
        // The double-bang makes a missing extra throw at startup instead of sending an empty code
        // later.
        mFundCode = intent.getStringExtra("fundCode")!!
        mTradeAcco = intent.getStringExtra("tradeAcco")!!

        binding.titleLayout.title.setText("修改分红方式")
        val titleContent = binding.titleLayout.title
        // The span covers the whole title, from 0 to its length, so every character gets the size
        // from CommUtils.getFontSize(50).
        val ss = SpannableString(titleContent.getText().toString())
        val abs = AbsoluteSizeSpan(CommUtils.getFontSize(50))
        ss.setSpan(abs, 0, titleContent.getText().length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        titleContent.setText(ss)

        binding.titleLayout.back.setOnClickListener {
            finish()
        }

        // Intent type "1" means the holding is on cash payout, which maps to mType 0. Any other
        // value, including null, is treated as reinvest.
        var type = intent.getStringExtra("type")
        if (type == "1") {
            binding.iconDefault.visibility = View.VISIBLE
            mType = 0
        } else {
            binding.iconRenewal.visibility = View.VISIBLE
            mType = 1
        }

        binding.defaultDividend.setOnClickListener {
            // 先判断之前的分红方式，再进行切换，如果一致就直接返回
            if (mType == 0) return@setOnClickListener
            // 现金分红，弹窗提示
            CommonDialog(this).config("确定修改分红方式？", "修改分红方式为“现金分红”，分红方式确认前将不能再次修改？") {
                // 传1是现金分红
                requestUpdateDividend(1)
            }.show()
        }

        binding.renewalDividend.setOnClickListener {
            // 先判断之前的分红方式，再进行切换，如果一致就直接返回
            if (mType == 1) return@setOnClickListener
            // 红利再投，弹窗提示
            CommonDialog(this).config("确定修改分红方式？", "修改分红方式为“红利再投”，分红方式确认前将不能再次修改？") {
                // 传0是红利再投
                requestUpdateDividend(0)
            }.show()
        }

        // The option rows are rendered after their click listeners are set. The order doesn't
        // matter because renderText only replaces the text.
        renderText("现金分红（默认）", "分红资金将于分红发放日发放到您银行卡", binding.defaultDividend)

        renderText("红利再投", "分红所得的资金将直接用于购买该基金，将分红转为持有基金份额", binding.renewalDividend)

        binding.layoutTip.background =
            CommUtils.getRoundBg(
                this.getColor(R.color.color_EFF0F9),
                this.getColor(R.color.color_EFF0F9),
                10f
            )
        binding.layoutContent.background = CommUtils.getRoundBg(Color.WHITE,Color.WHITE, 10f)

        changeToCommitStatus()
    }

    /**
     * Joins title and desc with a newline and styles them as two blocks. For title "红利再投" (length
     * 4), characters 0 to 4 get the title colour and size 40 px. Everything from index 4 to the
     * end, including the newline, gets the grey colour and size 34.
     */
    private fun renderText(title: String, desc: String, textView: TextView) {
        val text = "${title}\n${desc}"
        val ss = SpannableString(text)
        ss.setSpan(ForegroundColorSpan(this.getColor(R.color.text_main_title)),
            0,
            title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(ForegroundColorSpan(this.getColor(R.color.color_999cb7)),
            title.length,
            ss.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            AbsoluteSizeSpan(40),
            0,
            title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            AbsoluteSizeSpan(34),
            title.length,
            ss.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = ss
    }


    /**
     * type is the server's dividendType, where 1 is cash and 0 is reinvest.
     */
    fun requestUpdateDividend(type: Int) {
        showLoading()
        val params = RequestParams.Builder().apply {
            append("dividendType", type)
            append("fundCode", mFundCode)
            append("tradeAcco", mTradeAcco)
        }.build()
        // The loading indicator is already shown before this check, so the offline branch must
        // dismiss it before returning.
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        // The network call runs on a new thread, and both callbacks run on the main thread, where
        // UI and finish are safe.
        apiService.requestUpdateDividend(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                CommUtils.log(JSON.toJSONString(response))
                closeResource()
                // A successful response closes the screen whether or not data is present. The two
                // branches differ only in what they log.
                if (response.isSuccess()) {
                    val data = response.data
                    if (data == null) {
                        Log.d("requestUpdateDividend", "onEmptySuccess ")
                        finish()
                    } else {
                        Log.d("requestUpdateDividend", "onSuccess it=" + data)
                        finish()
                    }
                } else if (!resolveFailResponse(response.code, response.msg, true)) {
                    if (response.code == 601) {
                        // 601 时响应数据中带有 mobile 字段
                        try {
                            JSONObject(response.data.toString()).optString("mobile")
                        } catch (e: Exception) {
                        }
                    } else {
                        CommUtils.toast(response.msg)
                    }
                }
            }, {
                // 能识别的错误交给 resolveFailResponse 处理，否则提示网络错误并允许重试
                val handled = try {
                    // This traceId is attached to each analytics error report so failures can be
                    // matched to a user.
                    val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
                    if (it is HttpException) {
                        // Server errors 500 and 502 are always counted as handled, so they never
                        // lead to the retry tip.
                        if (it.code() == 500 || it.code() == 502) {
                            resolveFailResponse(it.code(), "", true)
                            true
                        } else if (it.response()?.errorBody() != null) {
                            val errorBody = it.response()!!.errorBody()!!.string()
                            val jsonObject = JSONObject(errorBody)
                            // A missing or non-numeric code makes toInt throw. The outer catch
                            // then turns this into handled = false.
                            val code = jsonObject.optString("code").toInt()
                            val msg = jsonObject.optString("msg")
                            MobclickAgent.reportError(App.instance, "用户traceId=" + traceId + ", errorMessage=" + errorBody)
                            resolveFailResponse(code, msg, true)
                        } else {
                            false
                        }
                    } else {
                        MobclickAgent.reportError(App.instance, "用户traceId=" + traceId + ", errorMessage=" + it.message)
                        CommUtils.log("未判断的异常=" + it.message)
                        false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                // The retry tip appears only when nothing handled the error and hasCommitRequest
                // is false. Its retry calls retryRequest.
                if (!handled && !hasCommitRequest) {
                    showNetworkErrorTip { retryRequest() }
                }
                it.printStackTrace()
                closeResource()
                CommUtils.log("error=" + it.message)
                Log.d("requestUpdateDividend", "onError ")
            })
    }

}
