/*
 * Shows the investor qualification status for two kinds of investor: the private card and the
 * asset card. initView styles the static texts with absolute size spans and builds the condition
 * lines. It also wires each card to a screen chosen from the latest result. requestAuthResult runs
 * on every resume and on retry, sending two independent requests whose success callbacks store an
 * AuthResult and repaint that card's status view through showResult. The click listeners read the
 * two result fields, and mDefaultStatusColors lets showResult undo the red colour on a later call.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.AuthResult
import com.jalrara.easyfund.comm.inflate
import com.jalrara.easyfund.databinding.ActivityAuthResultBinding
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException

/**
 * 投资者认证查询页
 */
class AuthResultActivity : BaseActivity() {

    /**
     * View binding from the project's inflate delegate. Every view reference in this class goes
     * through it.
     */
    private val binding by inflate<ActivityAuthResultBinding>()

    /**
     * Null until a private request succeeds with non-null data. The click listener treats null the
     * same as status "-1".
     */
    private var mPrivateAuthResult: AuthResult? = null
    /**
     * Asset counterpart of mPrivateAuthResult, written only by the asset request's success
     * callback.
     */
    private var mAssetAuthResult: AuthResult? = null
    /**
     * Holds each status view's colours as they were before showResult first recoloured it, so a
     * later non-red status can restore them instead of staying red.
     */
    private val mDefaultStatusColors = HashMap<TextView, ColorStateList>()

    override fun initView() {
        // 设置标题
        binding.titleLayout.title.text = "合格投资者服务"
        // The span length is read from the view inside apply, before the new SpannableString is
        // assigned. It matches only because the same string was set on the line above.
        binding.titleLayout.title.text = SpannableString(binding.titleLayout.title.text.toString())
            .apply { setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, binding.titleLayout.title.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        // 返回
        binding.titleLayout.back.setOnClickListener{
            finish()
        }
        // 个人投资者标题
        binding.textPrivateTitle.text = SpannableString(binding.textPrivateTitle.text.toString())
            .apply { setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(42)), 0, binding.textPrivateTitle.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        // Sizes follow one scheme on both cards: 42 for titles, 36 for descriptions and 32 for
        // tags, each scaled by CommUtils.getFontSize. The characters stay as in the layout; only a
        // size span covering the whole text is added.
        binding.textPrivateDesc.text = SpannableString(binding.textPrivateDesc.text.toString())
            .apply { setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(36)), 0, binding.textPrivateDesc.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        binding.textPrivateTag.text = SpannableString(binding.textPrivateTag.text.toString())
            .apply { setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(32)), 0, binding.textPrivateTag.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        // 资产投资者标题
        binding.textAssetTitle.text = SpannableString(binding.textAssetTitle.text.toString())
            .apply { setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(42)), 0, binding.textAssetTitle.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        binding.textAssetDesc.text = SpannableString(binding.textAssetDesc.text.toString())
            .apply { setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(36)), 0, binding.textAssetDesc.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        binding.textAssetTag.text = SpannableString(binding.textAssetTag.text.toString())
            .apply { setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(32)), 0, binding.textAssetTag.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        binding.textAssetTagChoose.text = SpannableString(binding.textAssetTagChoose.text.toString())
            .apply { setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(32)), 0, binding.textAssetTagChoose.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        // 富文本编辑
        renderText("个人金融资产≥", "300万元", binding.textPrivateCondition1)
        // Each condition line is a label followed by a red amount, built by renderText.
        renderText("个人近3年年均收入≥", "50万元", binding.textPrivateCondition2)
        renderText("家庭金融净资产≥", "300万元", binding.textAssetCondition2)
        renderText("家庭金融资产≥", "500万元", binding.textAssetCondition3)
        renderText("个人近3年年均收入≥", "40万元", binding.textAssetCondition4)
        // The first asset condition has no amount part, so it only gets the size-32 span and keeps
        // its layout colour.
        binding.textAssetCondition1.text = SpannableString(binding.textAssetCondition1.text.toString())
            .apply { setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(32)), 0, binding.textAssetCondition1.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        binding.textDesc.text = SpannableString(binding.textDesc.text.toString())
            .apply { setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(38)), 0, binding.textDesc.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        // 圆角背景设置
        val bgColor = getColor(R.color.color_F8F9FE)
        // Both cards share one rounded background, built with the same colour for both colour
        // arguments and a radius of 10f.
        binding.layoutPrivateInvestor.background = CommUtils.getRoundBg(bgColor, bgColor, 10f)
        binding.layoutAssetInvestor.background = CommUtils.getRoundBg(bgColor, bgColor, 10f)
        // 个人投资者
        binding.layoutPrivateInvestor.setOnClickListener{
            // No result yet (including after a failed request) or status "-1" opens
            // InvestorActivity with type 0. Any other status opens InvestorResultActivity with the
            // stored AuthResult as "bean", so AuthResult must be an Intent-extra type. The !!
            // holds because the null check runs first on the same main thread.
            if (mPrivateAuthResult == null || mPrivateAuthResult!!.result == "-1") { // 需要认证
                startActivity(Intent(this, InvestorActivity::class.java).apply { putExtra("type", 0) })
            } else {
                startActivity(Intent(this, InvestorResultActivity::class.java).apply { putExtra("type", 0); putExtra("bean", mPrivateAuthResult!!) })
            }
        }
        // 资产投资者
        binding.layoutAssetInvestor.setOnClickListener{
            // Same routing as the private card, with type 1 and the asset result.
            if (mAssetAuthResult == null || mAssetAuthResult!!.result == "-1") { // 需要认证
                startActivity(Intent(this, InvestorActivity::class.java).apply { putExtra("type", 1) })
            } else {
                startActivity(Intent(this, InvestorResultActivity::class.java).apply { putExtra("type", 1); putExtra("bean", mAssetAuthResult!!) })
            }
        }
        changeToCommitStatus()
    }

    override fun onResume() {
        super.onResume()
        // Requesting on every resume refreshes both statuses when the user returns from
        // InvestorActivity or InvestorResultActivity.
        requestAuthResult()
    }

    /**
     * Colours the label and the amount separately, then sizes the whole line. Example: "个人金融资产≥"
     * has 7 characters and "300万元" has 5, giving colour spans 0..7 and 7..12 and a size span
     * 0..12.
     */
    private fun renderText(text1: String, text2: String, textView: TextView) {
        val span1Color = getColor(R.color.color_6E7ABA)
        val span2Color = getColor(R.color.main_red)
        textView.text = SpannableString(text1 + text2).also {
            it.setSpan(ForegroundColorSpan(span1Color), 0, text1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setSpan(ForegroundColorSpan(span2Color), text1.length, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 调整字体大小
            it.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(32)), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun retryRequest() {
        // Called by the network error tip's callback below. It re-sends both requests, not only
        // the one that failed.
        requestAuthResult()
    }

    private fun requestAuthResult() {
        // Both requests share one parameter object built with nothing set, and one loading
        // indicator.
        val params = RequestParams.Builder().build()
        showLoading()
        // Captured as BaseActivity so the error lambdas call the base-class members explicitly.
        val context: BaseActivity = this
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            // Work runs on a new thread and results come back on the main thread. The result
            // fields and views are therefore written on the thread the click listeners read them
            // from.
            apiService.requestPrivateInvestorResult(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    CommUtils.log(JSON.toJSONString(response))
                    closeResource()
                    if (response.isSuccess) {
                        // A success response with null data leaves both the stored result and the
                        // status view unchanged.
                        response.data?.let{
                            mPrivateAuthResult = it
                            showResult(it, binding.privateStatus)
                        }
                    } else if (!resolveFailResponse(response.code, response.msg, true)) {
                        // code 601 的 data 中带有手机号
                        if (response.code == 601) {
                            try {
                                JSONObject(response.data.toString()).optString("mobile")
                            } catch (e: Exception) {
                            }
                        } else {
                            // Reached only when resolveFailResponse returns false and the code is
                            // not 601.
                            CommUtils.toast(response.msg)
                        }
                    }
                }, { throwable ->
                    val hasDealError = try {
                        // Label attached to error reports: the logged-in user's traceId, or "未登录".
                        val user = if (App.getInstance().user_2 == null) "未登录" else App.getInstance().user_2!!.traceId
                        if (throwable is HttpException) {
                            // HTTP 500 and 502 go to resolveFailResponse with an empty message.
                            // They count as handled whatever that call returns, so no network
                            // error tip appears.
                            if (throwable.code() == 500 || throwable.code() == 502) {
                                context.resolveFailResponse(throwable.code(), "", true)
                                true
                            } else {
                                // Other HTTP errors expect a JSON body with "code" and "msg", and
                                // handling depends on resolveFailResponse's result. A non-JSON
                                // body, or a code that is missing or not numeric (e.g. "" fails
                                // toInt), throws and lands in the catch, which yields false.
                                if (throwable.response() != null && throwable.response()!!.errorBody() != null) {
                                    val errorMessage = throwable.response()!!.errorBody()!!.string()
                                    val errorResponse = JSONObject(errorMessage)
                                    val errorCode = errorResponse.optString("code").toInt()
                                    val msg = errorResponse.optString("msg")
                                    MobclickAgent.reportError(App.getInstance(), "用户traceId=$user, errorMessage=$errorMessage")
                                    context.resolveFailResponse(errorCode, msg, true)
                                } else {
                                    false
                                }
                            }
                        } else {
                            // Non-HTTP failures, such as connection errors, are reported with
                            // their message and counted as unhandled.
                            MobclickAgent.reportError(App.getInstance(), "用户traceId=$user, errorMessage=${throwable.message}")
                            CommUtils.log("未判断的异常=" + throwable.message)
                            false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    // 显示网络错误引导
                    if (!hasDealError && !context.hasCommitRequest) {
                        // The retry tip appears only when nothing above handled the error and
                        // hasCommitRequest is false.
                        context.showNetworkErrorTip { context.retryRequest() }
                    }
                    throwable.printStackTrace()
                    // closeResource runs on the error path as well as on success.
                    closeResource()
                    CommUtils.log("error=" + throwable.message)
                })
        }
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            // The asset request repeats the private one step for step. Only the stored field and
            // the status view differ, so a change to either handler should usually be made in
            // both.
            apiService.requestAssetInvestorResult(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    CommUtils.log(JSON.toJSONString(response))
                    closeResource()
                    if (response.isSuccess) {
                        response.data?.let{
                            mAssetAuthResult = it
                            showResult(it, binding.assetStatus)
                        }
                    } else if (!resolveFailResponse(response.code, response.msg, true)) {
                        // code 601 的 data 中带有手机号
                        if (response.code == 601) {
                            try {
                                JSONObject(response.data.toString()).optString("mobile")
                            } catch (e: Exception) {
                            }
                        } else {
                            CommUtils.toast(response.msg)
                        }
                    }
                }, { throwable ->
                    val hasDealError = try {
                        val user = if (App.getInstance().user_2 == null) "未登录" else App.getInstance().user_2!!.traceId
                        if (throwable is HttpException) {
                            if (throwable.code() == 500 || throwable.code() == 502) {
                                context.resolveFailResponse(throwable.code(), "", true)
                                true
                            } else {
                                if (throwable.response() != null && throwable.response()!!.errorBody() != null) {
                                    val errorMessage = throwable.response()!!.errorBody()!!.string()
                                    val errorResponse = JSONObject(errorMessage)
                                    val errorCode = errorResponse.optString("code").toInt()
                                    val msg = errorResponse.optString("msg")
                                    MobclickAgent.reportError(App.getInstance(), "用户traceId=$user, errorMessage=$errorMessage")
                                    context.resolveFailResponse(errorCode, msg, true)
                                } else {
                                    false
                                }
                            }
                        } else {
                            MobclickAgent.reportError(App.getInstance(), "用户traceId=$user, errorMessage=${throwable.message}")
                            CommUtils.log("未判断的异常=" + throwable.message)
                            false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    // 显示网络错误引导
                    if (!hasDealError && !context.hasCommitRequest) {
                        context.showNetworkErrorTip { context.retryRequest() }
                    }
                    throwable.printStackTrace()
                    closeResource()
                    CommUtils.log("error=" + throwable.message)
                })
        }
    }

    /**
     * Example: status "2" shows "审核不通过" in red. A later "1" shows "审核通过" in the colours cached on
     * the first call.
     */
    private fun showResult(bean: AuthResult, textView: TextView) {
        textView.text = getStatusText(bean.result)
        // The colours are cached the first time before any setTextColor on that view, so the cache
        // never holds the red.
        val defaultColors = mDefaultStatusColors.getOrPut(textView) { textView.textColors }
        // Only expired ("-2") and rejected ("2") turn the text red. Other states restore the view's
        // original colour.
        if (bean.result == "-2" || bean.result == "2") {
            textView.setTextColor(getColor(R.color.main_red))
        } else {
            textView.setTextColor(defaultColors)
        }
        // Rewrapping drops nothing, because colour was set on the view and not as a span. It adds
        // a size-36 span over the whole status text.
        textView.text = SpannableString(textView.text.toString())
            .apply { setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(36)), 0, textView.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    /**
     * Maps the server status code to a label. Any code not listed shows "未知状态" and keeps the
     * default colour in showResult.
     */
    private fun getStatusText(status: String): String {
        return when (status) {
            "-1" -> "去认证"
            "-2" -> "已过期"
            "1" -> "审核通过"
            "0" -> "审核中"
            "2" -> "审核不通过"
            else -> "未知状态"
        }
    }
}
