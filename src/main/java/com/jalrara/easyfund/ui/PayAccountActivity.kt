/*
 * Shows the bank account an order's payment must be sent to, lets the user copy those details, and
 * marks the order as read. initView fills static text from intent extras, then starts two
 * independent requests, requestRaiseAccount and requestMarkRead; neither waits for the other. Both
 * run on a new thread and deliver results on the main thread. Failed responses go through
 * resolveFailResponse, and thrown errors through resolveNetException before a retry tip is
 * offered. retryRequest re-fetches only the account.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.databinding.ActivityPayAccountBinding
import com.jalrara.easyfund.event.ChangeTabEvent
import com.jalrara.easyfund.event.FinishPageEvent
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.config.PictureMimeType
import com.squareup.picasso.Picasso
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.HttpException
import android.view.LayoutInflater

class PayAccountActivity : BaseActivity() {
    /**
     * The first read of binding calls the generated static inflate(LayoutInflater) by reflection
     * and sets the content view as a side effect, so initView's first binding access is what
     * attaches the layout.
     */
    private val binding: ActivityPayAccountBinding by lazy {
        (ActivityPayAccountBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater)
                as ActivityPayAccountBinding)
            .also { setContentView(it.root) }
    }

    override fun initView() {
        super.initView()
        binding.titleLayout.title.text = "核对银行卡提醒"
        binding.titleLayout.back.setOnClickListener {
            finish()
        }
        binding.layoutAccount.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10f);
        // getStringExtra returns null for a missing extra, and the string template then prints the
        // word null in the description.
        val bankName = intent.getStringExtra("bankName")
        val bankNoStuff = intent.getStringExtra("bankNoStuff")
        binding.bankNoDesc.text = "您下单交易的银行卡为：${bankName}(${bankNoStuff})"
        binding.copyAccount.background = CommUtils.getRoundBg(
            getColor(R.color.color_EFEFEF), getColor(R.color.color_EFEFEF),
            20f
        );
        binding.scrollView.background = CommUtils.getRoundBg(
            getColor(R.color.color_FFF9F2),
            getColor(R.color.default_bg), 0f
        );
        // The account request and the read-mark request below are both started from initView and
        // may complete in either order.
        requestRaiseAccount()

        // Both events are posted before MainActivity is started; this listener does not call
        // finish itself.
        binding.goHome.setOnClickListener {
            EventBus.getDefault().post(ChangeTabEvent(0))
            EventBus.getDefault().post(FinishPageEvent(0))
            startActivity(Intent(this, MainActivity::class.java))

        }
        //设置订单已读
        requestMarkRead()
    }


    private fun requestRaiseAccount() {
        val builder = RequestParams.Builder()
        // The !! throws if the fundCode extra is absent, and this happens before the connectivity
        // check, so it fails even offline.
        builder.append("fundCode", intent.getStringExtra("fundCode")!!)
        val params = builder.build()
        // When offline, the code only shows a tip and returns; no retry callback is registered on
        // this path.
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        apiService
            .requestRaiseAccount(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    CommUtils.log(JSON.toJSONString(it))
                    // closeResource runs for every delivered response, before success is checked.
                    closeResource()
                    if (it.isSuccess) {
                        if (it.data != null) {
                            val item = it.data!!
                            val view: ImageView = binding.accountLogo
                            val logoUrl = item.logoUrl
                            if (!TextUtils.isEmpty(logoUrl)) {
                                CommUtils.log("url=$logoUrl")
                                // A prefix check on "http" also matches https URLs; anything else
                                // is loaded by Picasso as a content URI if it looks like one,
                                // otherwise as a file path.
                                if (logoUrl!!.startsWith("http")) {
                                    ImageLoader.displayImage(logoUrl, view)
                                } else {
                                    // local images: content uri or file path
                                    Picasso.get()
                                        .load(
                                            if (PictureMimeType.isContent(logoUrl)) Uri.parse(logoUrl)
                                            else Uri.fromFile(File(logoUrl))
                                        )
                                        .config(Bitmap.Config.RGB_565).into(view)
                                }
                            }
                            binding.accountName.text = "户名：${item.bankAccountName}"
                            binding.accountId.text = "银行账号：${item.bankAccountNo}"
                            binding.accountBank.text = "开户银行：${item.bankBranch}"
                            binding.accountPayCode.text = "大额支付号：${item.interBankCode}"
                            // The listener captures this response's item, so each successful
                            // response replaces what gets copied.
                            binding.copyAccount.setOnClickListener {
                                // trimIndent drops the blank first line from the leading newline
                                // and the trailing whitespace-only line, then strips the shared
                                // indent. The clipboard gets exactly four lines, for example a
                                // first line of 户名：name.
                                CommUtils.copy(
                                    ("\n" +
                                            "                        户名：${item.bankAccountName}\n" +
                                            "                        银行账号：${item.bankAccountNo}\n" +
                                            "                        开户银行：${item.bankBranch}\n" +
                                            "                        大额支付号：${item.interBankCode}\n" +
                                            "                    ").trimIndent()
                                )
                                CommUtils.toast("复制成功")
                                // changeToCommitStatus runs after every copy, not only the first.
                                changeToCommitStatus()
                            }

                        }
                    } else if (!resolveFailResponse(it.code, it.msg, true)) {
                        // This branch runs only when resolveFailResponse returns false. For code
                        // 601, any exception thrown while parsing data's string form as JSON is
                        // swallowed, so no toast appears.
                        if (it.code == 601) {
                            try {
                                it.data.toString().run {
                                    JSONObject(this)
                                }.run {
                                    optString("mobile")
                                }
                                it.code
                            } catch (exception: java.lang.Exception) {

                            }

                        } else {
                            // Every other unhandled code shows the server message as a toast.
                            CommUtils.toast(it.msg)
                            it.code
                            it.msg
                        }
                    }

                },
                {
                    // The retry tip appears only when resolveNetException did not handle the error
                    // and hasCommitRequest is false. Cleanup and logging run in every case.
                    if (!resolveNetException(it, true) && !hasCommitRequest)
                        showNetworkErrorTip {
                            retryRequest()
                        }
                    it.printStackTrace()
                    closeResource()
                    CommUtils.log("error=${it.message}")
                }
            )
    }

    /**
     * Both requests' error tips call this, but only requestRaiseAccount is reissued, and only once
     * hasInitRequest is set.
     */
    override fun retryRequest() {
        if (hasInitRequest) {
            requestRaiseAccount()
        }
    }

    //设置订单已读
    private fun requestMarkRead() {
        val builder = RequestParams.Builder()
        // As with fundCode, a missing orderNo extra throws before the network check.
        builder.append("orderNo", intent.getStringExtra("orderNo")!!)
        val params = builder.build()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        apiService
            .requestSaleAccountRead(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    CommUtils.log(JSON.toJSONString(it))
                    closeResource()
                    // A successful read mark needs no UI change; only failures are surfaced.
                    if (it.isSuccess) {
                        if (it.data != null) {

                        }
                    } else if (!resolveFailResponse(it.code, it.msg, true)) {
                        if (it.code == 601) {
                            try {
                                it.data.toString().run {
                                    JSONObject(this)
                                }.run {
                                    optString("mobile")
                                }
                                it.code
                            } catch (exception: java.lang.Exception) {

                            }

                        } else {
                            CommUtils.toast(it.msg)
                            it.code
                            it.msg
                        }
                    }

                },
                {
                    if (!resolveNetException(it, true) && !hasCommitRequest)
                        showNetworkErrorTip {
                            retryRequest()
                        }
                    it.printStackTrace()
                    closeResource()
                    CommUtils.log("error=${it.message}")
                }
            )
    }

    // Handles HTTP errors (reports to Umeng); returns true if the error was dealt with.
    private fun resolveNetException(throwable: Throwable, showNoNetworkTip: Boolean): Boolean {
        // Without a logged-in user the literal 未登录 stands in for the trace id in reports.
        val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
        try {
            if (throwable is HttpException) {
                // For 500 and 502, resolveFailResponse is called with an empty message and the
                // error counts as handled whatever it returns.
                if (throwable.code() == 500) {
                    resolveFailResponse(500, "", showNoNetworkTip)
                    return true
                }
                if (throwable.code() == 502) {
                    resolveFailResponse(502, "", showNoNetworkTip)
                    return true
                }
                if (throwable.response() != null && throwable.response()!!.errorBody() != null) {
                    // The error body can be read only once, so it is kept in errorBody for both
                    // parsing and the report.
                    val errorBody = throwable.response()!!.errorBody()!!.string()
                    val jsonObject = JSONObject(errorBody)
                    // If code is missing or not numeric, optString gives an unparseable string and
                    // toInt throws. The catch below then makes the method return false.
                    val code = jsonObject.optString("code").toInt()
                    val msg = jsonObject.optString("msg")
                    MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errorBody")
                    // For other HTTP codes with a body, the result is whatever resolveFailResponse
                    // reports for the server's own code and message.
                    return resolveFailResponse(code, msg, showNoNetworkTip)
                }
                // An HTTP error without a body returns false without being reported.
                return false
            }
            // Non-HTTP throwables, such as connection failures, are reported and logged, then fall
            // through to return false.
            MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=${throwable.message}")
            CommUtils.log("未判断的异常=${throwable.message}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
