/*
 * Shows a fund's income breakdown. It reads the fund code, trade account and two mode flags from
 * the launching Intent, may render three summary figures, then fetches a list from the server into
 * a RecyclerView. initView stores the extras and calls startRequest, which shows the loading state
 * and picks one of three request methods from mAction and mType; retryRequest re-enters
 * startRequest from the network-error tip. Each request subscribes on a new thread and observes on
 * the main thread. On success it installs a fresh adapter; on failure it reports through
 * MobclickAgent, passes codes to resolveFailResponse and may offer a retry.
 */
package com.jalrara.easyfund.ui

import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.adapter.HoldIncomeAdapter
import com.jalrara.easyfund.adapter.IncomeDetailAdapter
import com.jalrara.easyfund.databinding.ActivityIncomeDetailBinding
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException
import java.text.DecimalFormat

/**
 * Holds the view binding and the Intent extras read in initView. The request callbacks update the
 * binding directly, which works because every chain observes on AndroidSchedulers.mainThread().
 */
class IncomeDetailActivity : BaseActivity() {

    /**
     * Built lazily on first access and cast to ActivityIncomeDetailBinding; the first access in
     * initView is the title lookup.
     */
    internal val binding by lazy { IncomeDetailBindingInflater(this)() as ActivityIncomeDetailBinding }

    /**
     * Raw "latestIncome" extra, passed unformatted to HoldIncomeAdapter. It is assigned only when
     * mAction is 0, so reading it in any other mode throws UninitializedPropertyAccessException.
     */
    internal lateinit var latestIncome: String
    /**
     * Raw "holdIncome" extra with the same rule: set only when mAction is 0 and handed unformatted
     * to HoldIncomeAdapter.
     */
    internal lateinit var holdIncome: String
    /**
     * Raw "totalIncome" extra with the same rule: set only when mAction is 0 and handed
     * unformatted to HoldIncomeAdapter.
     */
    internal lateinit var totalIncome: String

    /**
     * "type" extra. With mAction 0, the value 0 selects requestHoldIncome and any other value
     * selects requestPeHoldIncome; it is also passed to HoldIncomeAdapter.
     */
    var mType = 0

    /**
     * Required "fundCode" extra, sent as "fundCode" by requestIncomeDetail.
     */
    private lateinit var fundCode: String
    /**
     * Required "tradeAccount" extra, sent as "tradeAcco" by requestIncomeDetail.
     */
    private lateinit var tradeAccount: String
    /**
     * "action" extra, default 0. The value 0 renders the summary and loads a holdings list, 1
     * relabels the header to "日期", and any nonzero value goes to requestIncomeDetail.
     */
    private var mAction: Int = 0

    override fun initView() {
        // The text is set before it is wrapped so the size span can cover its full length, four
        // characters here, at the size returned by getFontSize(50).
        binding.titleLayout.title.text = "收益明细"
        val tv = binding.titleLayout.title
        val spannableString = SpannableString(tv.text.toString())
        spannableString.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(50)),
            0, tv.text.length, SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv.text = spannableString

        binding.titleLayout.back.setOnClickListener {
            finish()
        }

        // fundCode and tradeAccount are read with !! in every mode, so a missing one throws
        // NullPointerException even when mAction is 0 and neither is sent.
        mType = intent.getIntExtra("type", 0)
        mAction = intent.getIntExtra("action", 0)
        fundCode = intent.getStringExtra("fundCode")!!
        tradeAccount = intent.getStringExtra("tradeAccount")!!

        // In mode 0 all three income extras must be present or !! throws; a present but
        // non-numeric value falls back to "0.00" instead.
        if (mAction == 0) {
            latestIncome = intent.getStringExtra("latestIncome")!!
            holdIncome = intent.getStringExtra("holdIncome")!!
            totalIncome = intent.getStringExtra("totalIncome")!!

            var tmp = try {
                DecimalFormat("###,##0.00").format(latestIncome.toDouble())
            } catch (e: Exception) {
                CommUtils.log("data format error.value=$latestIncome")
                e.printStackTrace()
                "0.00"
            }
            // Each summary figure goes through renderText, which also fixes the view width to a
            // third of the screen.
            renderText("最新收益(元)", tmp, binding.newIncome)

            tmp = try {
                DecimalFormat("###,##0.00").format(holdIncome.toDouble())
            } catch (e: Exception) {
                CommUtils.log("data format error.value=$holdIncome")
                e.printStackTrace()
                "0.00"
            }
            renderText("持有收益(元)", tmp, binding.holdIncome)

            tmp = try {
                DecimalFormat("###,##0.00").format(totalIncome.toDouble())
            } catch (e: Exception) {
                CommUtils.log("data format error.value=$totalIncome")
                e.printStackTrace()
                "0.00"
            }
            renderText("累计收益(元)", tmp, binding.totalIncome)
        }
        // Values other than 0 and 1 skip both blocks; they keep the default header and still load
        // through requestIncomeDetail.
        if (mAction == 1) {
            binding.textFundName.text = "日期"
        }
        // The request starts only after the extras are stored, because startRequest branches on
        // mAction and mType and requestIncomeDetail reads fundCode and tradeAccount.
        startRequest()

        binding.goHome.setOnClickListener { CommUtils.goHomePage(this) }
    }

    /**
     * Shows the loading state first. Each request path then either dismisses it when offline or
     * calls closeResource from its callbacks. Dispatch: mAction 0 with mType 0 calls
     * requestHoldIncome, mAction 0 with any other mType calls requestPeHoldIncome, and any nonzero
     * mAction calls requestIncomeDetail.
     */
    private fun startRequest() {
        showLoading()
        if (mAction == 0) {
            if (mType == 0) {
                requestHoldIncome()
            } else {
                requestPeHoldIncome()
            }
        } else {
            requestIncomeDetail()
        }
    }

    /**
     * Repeats the dispatch chosen at launch from the current fields. The loading state is shown
     * again on each retry.
     */
    override fun retryRequest() {
        startRequest()
    }

    /**
     * Builds two size spans over "desc\nvalue". With desc "最新收益(元)" (7 chars) and value "1,234.50"
     * (8 chars), the string is 16 chars long. Size 34 covers [0,7), and size 38 covers [7,16),
     * which includes the newline and the value.
     */
    fun renderText(desc: String, value: String, textView: TextView) {
        val sstr = SpannableString((desc + "\n") + value)
        sstr.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(34)),
            0, desc.length, SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sstr.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(38)),
            desc.length, sstr.length, SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = sstr
        // Fixes each summary view to a third of the screen width so the three share one row; a
        // 1080 px wide screen gives 360 px each.
        var lp = textView.layoutParams;
        lp.width = CommUtils.getScreenSize().x / 3
        textView.layoutParams = lp
    }

    /**
         * 请求收益详情
         */
    private fun requestHoldIncome() {
        // Connectivity is checked once, before subscribing. When offline, loading is dismissed,
        // the no-network tip is shown and no request is sent.
        if (NetworkUtils.isConnected()) {
            // Empty parameter map: this request sends neither the fund code nor the trade account.
            val map = RequestParams.Builder()
                .build()
            // run only scopes the block here; it does not change threads.
            run {
                getApiService().requestIncomeDetail(map)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ it ->
                        CommUtils.log(JSON.toJSONString(it))
                        // closeResource runs before the success check, so it happens for both
                        // successful and failed responses.
                        closeResource()
                        // A successful response with null data leaves the list unchanged and shows
                        // nothing else.
                        if (it.isSuccess) {
                            if (it.data != null) {
                                val data = it.data!!
                                // A new adapter is built for each response and assigned to the
                                // RecyclerView, so a retry replaces the list instead of adding to
                                // it.
                                val adapter = HoldIncomeAdapter(
                                    this@IncomeDetailActivity,
                                    mType,
                                    latestIncome,
                                    holdIncome,
                                    totalIncome
                                )
                                adapter.addToFirst(data)
                                binding.recyclerView.layoutManager =
                                    LinearLayoutManager(this@IncomeDetailActivity)
                                binding.recyclerView.adapter = adapter
                            }
                        } else {
                            //先解析统一规范异常
                            if (!resolveFailResponse(it.code, it.msg, true)) {
                                // Reached only when resolveFailResponse returns false. Code 601
                                // gets no toast; every other code toasts the server's msg.
                                when (it.code) {
                                    601 -> {
                                        try {
                                            val data = it.data.toString()
                                            JSONObject(data).optString("mobile")
                                        } catch (e: Exception) {
                                        }
                                    }
                                    else -> {
                                        CommUtils.toast(it.msg)
                                    }
                                }

                            }
                        }
                    }, { error ->
                        //解析异常
                        val tid = if (App.getInstance().user_2 == null) "未登录" else App.getInstance().user_2!!.traceId
                        // When this ends true, the network-error tip is skipped. It is set for
                        // HTTP 500 and 502, and otherwise takes the result of resolveFailResponse
                        // on a parsed error body.
                        var unResolve = false
                        try {
                            if (error is HttpException) {
                                var code = error.code()
                                //特殊错误码处理，
                                if (code == 500 || error.code() == 502) {
                                    // eCode always equals code here, since only 500 and 502 reach
                                    // this line.
                                    val eCode = if (code == 500) 500 else 502
                                    resolveFailResponse(eCode, "", true)
                                    unResolve = true
                                } else {
                                    // The error body is read once as text. A missing or empty body
                                    // leaves unResolve false, so the retry tip is shown.
                                    val errorMessage =
                                        error.response()?.errorBody()?.string() ?: ""
                                    if (errorMessage.isNotEmpty()) {
                                        val jsonObject = JSONObject(errorMessage)
                                        // optString returns "" when "code" is absent, and
                                        // "".toInt() throws NumberFormatException. That exception,
                                        // like a non-JSON body, is caught below and leaves
                                        // unResolve false.
                                        code = jsonObject.optString("code").toInt()
                                        val msg = jsonObject.optString("msg")
                                        MobclickAgent.reportError(
                                            App.getInstance(),
                                            "用户traceId=$tid, errorMessage=$errorMessage"
                                        )
                                        unResolve = resolveFailResponse(code, msg, true)
                                    }
                                }
                            } else {
                                //其他异常
                                MobclickAgent.reportError(
                                    App.getInstance(),
                                    "用户traceId=$tid, errorMessage=${error.message}"
                                )
                                CommUtils.log("未判断的异常=${error.message}")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // The retry tip appears only when no special handling set unResolve and
                        // hasCommitRequest is false. Its callback calls retryRequest, which shows
                        // loading and sends the same request again.
                        if (!unResolve && !this@IncomeDetailActivity.hasCommitRequest) {
                            showNetworkErrorTip { retryRequest() }
                        }

                        error.printStackTrace()
                        // closeResource runs after the tip on every error path, including parse
                        // failures caught above.
                        closeResource()
                        CommUtils.log("error=" + error.message)
                    })
            }
        } else {
            // Offline path: the loading shown by startRequest is dismissed here because no
            // callback will run.
            dismissLoading()
            showNoNetworkTip()
        }
    }

    /**
     * Follows the same flow as requestHoldIncome but calls requestPeIncomeDetail, also with an
     * empty parameter map. Its success path builds the same HoldIncomeAdapter from mType and the
     * three income strings.
     */
    private fun requestPeHoldIncome() {
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            val map = RequestParams.Builder().build()
            getApiService().requestPeIncomeDetail(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    CommUtils.log(JSON.toJSONString(it))
                    // As in requestHoldIncome, closeResource runs before the success check,
                    // whatever the outcome.
                    closeResource()
                    if (it.isSuccess) {
                        if (it.data != null) {
                            val data = it.data!!
                            val adapter = HoldIncomeAdapter(
                                this@IncomeDetailActivity,
                                mType,
                                latestIncome,
                                holdIncome,
                                totalIncome
                            )
                            adapter.addToFirst(data)
                            binding.recyclerView.layoutManager =
                                LinearLayoutManager(this@IncomeDetailActivity)
                            binding.recyclerView.adapter = adapter
                        }
                    } else {
                        //先解析统一规范异常
                        if (!resolveFailResponse(it.code, it.msg, true)) {
                            when (it.code) {
                                601 -> {
                                    try {
                                        val data = it.data.toString()
                                        JSONObject(data).optString("mobile")
                                    } catch (e: Exception) {
                                    }
                                }
                                else -> {
                                    CommUtils.toast(it.msg)
                                }
                            }

                        }
                    }
                }, { error ->
                    //解析异常
                    val tid = if (App.getInstance().user_2 == null) "未登录" else App.getInstance().user_2!!.traceId
                    // Same rule as above: true for HTTP 500/502 or when resolveFailResponse
                    // accepts the parsed error body, and true suppresses the retry tip.
                    var unResolve = false
                    try {
                        if (error is HttpException) {
                            var code = error.code()
                            //特殊错误码处理，
                            if (code == 500 || error.code() == 502) {
                                val eCode = if (code == 500) 500 else 502
                                resolveFailResponse(eCode, "", true)
                                unResolve = true
                            } else {
                                val errorMessage =
                                    error.response()?.errorBody()?.string() ?: ""
                                if (errorMessage.isNotEmpty()) {
                                    val jsonObject = JSONObject(errorMessage)
                                    code = jsonObject.optString("code").toInt()
                                    val msg = jsonObject.optString("msg")
                                    MobclickAgent.reportError(
                                        App.getInstance(),
                                        "用户traceId=$tid, errorMessage=$errorMessage"
                                    )
                                    unResolve = resolveFailResponse(code, msg, true)
                                }
                            }
                        } else {
                            //其他异常
                            MobclickAgent.reportError(
                                App.getInstance(),
                                "用户traceId=$tid, errorMessage=${error.message}"
                            )
                            CommUtils.log("未判断的异常=${error.message}")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The retry tip calls retryRequest, which re-dispatches on mType, so it
                    // returns to this method.
                    if (!unResolve && !this@IncomeDetailActivity.hasCommitRequest) {
                        showNetworkErrorTip { retryRequest() }
                    }

                    error.printStackTrace()
                    closeResource()
                    CommUtils.log("error=" + error.message)
                })
        }
    }

    /**
     * Sends the fund code and trade account, then subscribes to two independent requests that
     * share one map: requestIncomeHold and requestPublicPositionDetail. Neither waits for the
     * other, so their callbacks can arrive in either order and each can show its own error tip.
     */
    private fun requestIncomeDetail() {
        val builder = RequestParams.Builder()
        // Server keys are "fundCode" and "tradeAcco".
        builder.append("fundCode", fundCode)
        builder.append("tradeAcco", tradeAccount)
        val map = builder.build()
        run {
            // Each request checks connectivity on its own, so when offline both blocks run
            // dismissLoading and showNoNetworkTip.
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                getApiService().requestIncomeHold(map)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ it ->
                        CommUtils.log(JSON.toJSONString(it))
                        closeResource()
                        if (it.isSuccess) {
                            if (it.data != null) {
                                val data = it.data!!
                                // IncomeDetailAdapter takes only the context and does not read the
                                // income strings, which are unset in this mode.
                                val adapter = IncomeDetailAdapter(this@IncomeDetailActivity)
                                adapter.addToFirst(data)
                                binding.recyclerView.layoutManager =
                                    LinearLayoutManager(this@IncomeDetailActivity)
                                binding.recyclerView.adapter = adapter
                            }
                        } else {
                            //先解析统一规范异常
                            if (!resolveFailResponse(it.code, it.msg, true)) {
                                when (it.code) {
                                    601 -> {
                                        try {
                                            val data = it.data.toString()
                                            JSONObject(data).optString("mobile")
                                        } catch (e: Exception) {
                                        }
                                    }
                                    else -> {
                                        CommUtils.toast(it.msg)
                                    }
                                }

                            }
                        }
                    }, { error ->
                        //解析异常
                        val tid = if (App.getInstance().user_2 == null) "未登录" else App.getInstance().user_2!!.traceId
                        var unResolve = false
                        try {
                            if (error is HttpException) {
                                var code = error.code()
                                //特殊错误码处理，
                                if (code == 500 || error.code() == 502) {
                                    val eCode = if (code == 500) 500 else 502
                                    resolveFailResponse(eCode, "", true)
                                    unResolve = true
                                } else {
                                    val errorMessage =
                                        error.response()?.errorBody()?.string() ?: ""
                                    if (errorMessage.isNotEmpty()) {
                                        val jsonObject = JSONObject(errorMessage)
                                        code = jsonObject.optString("code").toInt()
                                        val msg = jsonObject.optString("msg")
                                        MobclickAgent.reportError(
                                            App.getInstance(),
                                            "用户traceId=$tid, errorMessage=$errorMessage"
                                        )
                                        unResolve = resolveFailResponse(code, msg, true)
                                    }
                                }
                            } else {
                                //其他异常
                                MobclickAgent.reportError(
                                    App.getInstance(),
                                    "用户traceId=$tid, errorMessage=${error.message}"
                                )
                                CommUtils.log("未判断的异常=${error.message}")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        if (!unResolve && !this@IncomeDetailActivity.hasCommitRequest) {
                            showNetworkErrorTip { retryRequest() }
                        }

                        error.printStackTrace()
                        closeResource()
                        CommUtils.log("error=" + error.message)
                    })
            }

            // Second request, sent right after the first is subscribed, with the same parameter
            // map.
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                // Successful responses go to RequestIncomeDetailResponseConsumer, built with this
                // activity twice and true. Errors take the same path as the other requests:
                // MobclickAgent report, resolveFailResponse, optional retry tip, then
                // closeResource.
                getApiService().requestPublicPositionDetail(map)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RequestIncomeDetailResponseConsumer(this, true, this), { error ->
                        //解析异常
                        val tid = if (App.getInstance().user_2 == null) "未登录" else App.getInstance().user_2!!.traceId
                        var unResolve = false
                        try {
                            if (error is HttpException) {
                                var code = error.code()
                                //特殊错误码处理，
                                if (code == 500 || error.code() == 502) {
                                    val eCode = if (code == 500) 500 else 502
                                    resolveFailResponse(eCode, "", true)
                                    unResolve = true
                                } else {
                                    val errorMessage =
                                        error.response()?.errorBody()?.string() ?: ""
                                    if (errorMessage.isNotEmpty()) {
                                        val jsonObject = JSONObject(errorMessage)
                                        code = jsonObject.optString("code").toInt()
                                        val msg = jsonObject.optString("msg")
                                        MobclickAgent.reportError(
                                            App.getInstance(),
                                            "用户traceId=$tid, errorMessage=$errorMessage"
                                        )
                                        unResolve = resolveFailResponse(code, msg, true)
                                    }
                                }
                            } else {
                                //其他异常
                                MobclickAgent.reportError(
                                    App.getInstance(),
                                    "用户traceId=$tid, errorMessage=${error.message}"
                                )
                                CommUtils.log("未判断的异常=${error.message}")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        if (!unResolve && !this@IncomeDetailActivity.hasCommitRequest) {
                            showNetworkErrorTip { retryRequest() }
                        }

                        error.printStackTrace()
                        closeResource()
                        CommUtils.log("error=" + error.message)
                    })
            }
        }
    }
}
