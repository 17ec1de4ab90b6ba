/*
 * Loads the contract files for one fund and shows each file as a tappable row that opens it in a
 * web PDF viewer. initView reads the fund code, fund name and a type from the launching intent.
 * The type picks the endpoint: 0 is the record result, 1 is the supplement protocol and 2 is the
 * other protocol. Each request checks connectivity first, runs off the main thread and delivers
 * its result on the main thread. There it either fills binding.container or routes the failure
 * through the base activity's resolveFailResponse and retry tip. retryRequest reissues the request
 * for the same type, so mType must be set before any retry.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.RecordResultInfo
import com.jalrara.easyfund.comm.inflate
import com.jalrara.easyfund.databinding.ActivityRecordResultBinding
import com.jalrara.easyfund.databinding.ItemContractItemBinding
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Loading dialogs, apiService, failure resolution and the retry hook overridden below all come
 * from BaseActivity.
 */
class RecordResultActivity : BaseActivity() {

    /**
     * View binding created by the inflate delegate; every view change in this class goes through
     * it.
     */
    internal val binding by inflate<ActivityRecordResultBinding>()
    /**
     * Passed with each opened file, so WebActivity receives the fund name as an extra.
     */
    var fundName: String = ""
    private var fundCode: String = ""
    /**
     * Selects the endpoint: 0, 1 or 2. Any other value sends no request, and retryRequest then
     * does nothing.
     */
    private var mType = 0

    override fun initView() {
        // The !! makes startup throw if the launching intent lacks fundCode or fundName, so both
        // extras are required.
        fundCode = intent.getStringExtra("fundCode")!!
        fundName = intent.getStringExtra("fundName")!!
        mType = intent.getIntExtra("type", 0)
        // The request starts before the title is styled. Its callbacks are delivered through the
        // main-thread scheduler and so run after initView returns, which means the title code
        // below always runs first.
        if (mType == 0) {
            requestRecordResultInfo(fundCode)
        } else if (mType == 1) {
            startViewSupplementProtocol(fundCode)
        } else if (mType == 2) {
            requestOtherProtocolInfo(fundCode)
        }

        binding.titleLayout.title.text = "查看审核状态"
        // The span runs from 0 to the text's length, so it covers the whole title: for this
        // six-character title that is the range 0 to 6. CommUtils.getFontSize(50) supplies the
        // absolute size.
        val ssb = SpannableString((binding.titleLayout.title.text.toString()))
        ssb.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(50)),
            0,
            binding.titleLayout.title.text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        binding.titleLayout.title.text = ssb
        binding.titleLayout.back.setOnClickListener { finish() }
        binding.layoutStatus.background = CommUtils.getRoundBgLTR(
            getColor(R.color.color_BFDFFF),
            getColor(R.color.color_E4E6E9),
            0f
        )


    }

    /**
     * Type 2 path. It has the same shape as requestRecordResultInfo; only the apiService endpoint
     * differs.
     */
    private fun requestOtherProtocolInfo(fundCode: String) {
        showLoading()
        val params = RequestParams.Builder()
            .append("fundCode", fundCode)
            .build()
        // With no connection, the loading indicator opened just above is dismissed and no request
        // is made, so the user sees only the no-network tip.
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else apiService.requestOtherProtocolInfo(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                CommUtils.log(JSON.toJSONString(it))
                // closeResource is called first on every reply, success or failure, and the error
                // callback calls it too, so each finished request passes through it.
                closeResource()
                if (it.isSuccess()) {
                    if (it.data != null) {
                        val info: RecordResultInfo = it.data!!
                        // Clearing first keeps a retry or a second reply from stacking a duplicate
                        // set of rows.
                        binding.container.removeAllViews()
                        val mColor = getColor(R.color.color_c79967)
                        // Builds one row per contractUrl entry. An empty list leaves the container
                        // empty, with no placeholder; a successful reply with null data leaves the
                        // old rows in place.
                        for (i in info.contractUrl.indices) {
                            val info1 = info.contractUrl[i]
                            val bindingItem =
                                ItemContractItemBinding.inflate(
                                    layoutInflater
                                )

                            // Each row is 48dp tall, converted to pixels by CommUtils.dp2px, and
                            // as wide as its parent.
                            val layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                CommUtils.dp2px(48F)
                            )
                            bindingItem.root.layoutParams = layoutParams
                            bindingItem.title.text = info1.fileName
                            bindingItem.view.background =
                                CommUtils.getRoundBg(mColor, mColor, 30f)
                            // The listener captures this entry's fileName and filePath along with
                            // the method's fundCode, and it reads fundName when the row is tapped.
                            bindingItem.view.setOnClickListener {
                                openWebShowFile(
                                    info1.fileName,
                                    info1.filePath,
                                    fundCode,
                                    fundName
                                )
                            }
                            // Only the last row hides its divider. With three files, i runs 0, 1,
                            // 2, and only i == 2 equals size - 1.
                            if (i == info.contractUrl.size - 1) {
                                bindingItem.divider.visibility = View.GONE
                            }
                            binding.container.addView(bindingItem.root)
                        }
                    }
                } else {
                    // resolveFailResponse is tried first with true as its flag. Only when it
                    // returns false does this method handle the code itself.
                    if (!resolveFailResponse(it.code, it.msg, true)) {
                        // For code 601 the data payload is parsed as a JSON object and its mobile
                        // field is read. A parse error is swallowed, so nothing is shown in that
                        // case.
                        if (it.code == 601) {
                            try {
                                val json = JSONObject(it.data.toString())
                                val mobile = json.optString("mobile")
                                val code = it.code
                            } catch (e: Exception) {

                            }

                        } else {
                            // Any other business code that was not resolved shows the server's
                            // message as a toast.
                            CommUtils.toast(it.msg)
                            val code = it.code
                            val msg = it.msg
                        }
                    }
                }
            }, {
                // The trace id is attached to each error report. With no logged-in user, the fixed
                // placeholder text is sent instead.
                val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
                // flag records whether the failure counts as handled; false leads to the retry tip
                // further down.
                val flag = try {
                    if (it is HttpException) {
                        when {
                            // HTTP 500 and 502 are passed on with an empty message and always
                            // count as handled, so they never show the retry tip.
                            it.code() == 500 -> {
                                resolveFailResponse(500, "", true)
                                true
                            }

                            it.code() == 502 -> {
                                resolveFailResponse(502, "", true)
                                true
                            }

                            else -> {
                                // Other HTTP errors parse the error body as JSON. For example, a
                                // 400 with body {"code":"601","msg":"bad"} passes 601 and "bad" to
                                // resolveFailResponse, and its return value becomes flag. A body
                                // whose code is missing or not numeric makes toInt() throw, and
                                // the catch turns that into false.
                                if (it.response() != null && it.response()!!.errorBody() != null) {
                                    val errorBody = it.response()!!.errorBody()
                                    // string() consumes the body, so it is read once here and the
                                    // same text is reused in the report.
                                    val errorMessage = errorBody!!.string()
                                    val baseJson = JSONObject(errorMessage)
                                    val code = baseJson.optString("code").toInt()
                                    val mag = baseJson.optString("msg")
                                    MobclickAgent.reportError(
                                        App.instance,
                                        "用户traceId=$traceId, errorMessage=$errorMessage"
                                    )
                                    resolveFailResponse(code, mag, true)
                                } else {
                                    false
                                }
                            }
                        }
                    } else {
                        // Throwables that are not HTTP errors, such as connection or parsing
                        // failures, are reported and logged, then treated as not handled.
                        MobclickAgent.reportError(
                            App.instance,
                            "用户traceId=$traceId, errorMessage=${it.message}"
                        )
                        CommUtils.log("未判断的异常=${it.message}")
                        false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                // The retry tip appears only for failures that were not handled and only while
                // hasCommitRequest is false. Its action is retryRequest, which reissues the
                // request for the current mType.
                if (!flag && !hasCommitRequest) showNetworkErrorTip { retryRequest() }
                it.printStackTrace()
                closeResource()
                CommUtils.log("error=${it.message}")
            })

    }

    /**
     * Type 0 path. It fetches the record result for the fund and builds the same file rows as the
     * type 2 path.
     */
    private fun requestRecordResultInfo(fundCode: String) {
        showLoading()
        val params = RequestParams.Builder()
            .append("fundCode", fundCode)
            .build()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else apiService.requestRecordResultInfo(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                CommUtils.log(JSON.toJSONString(it))
                closeResource()
                if (it.isSuccess()) {
                    if (it.data != null) {
                        val info: RecordResultInfo = it.data!!
                        // Rows are rebuilt from scratch on each successful reply, so the list
                        // always mirrors the latest response.
                        binding.container.removeAllViews()
                        val mColor = getColor(R.color.color_c79967)
                        for (i in info.contractUrl.indices) {
                            val info1 = info.contractUrl[i]
                            val bindingItem =
                                ItemContractItemBinding.inflate(
                                    layoutInflater
                                )

                            val layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                CommUtils.dp2px(48F)
                            )
                            bindingItem.root.layoutParams = layoutParams
                            bindingItem.title.text = info1.fileName
                            bindingItem.view.background =
                                CommUtils.getRoundBg(mColor, mColor, 30f)
                            bindingItem.view.setOnClickListener {
                                openWebShowFile(
                                    info1.fileName,
                                    info1.filePath,
                                    fundCode,
                                    fundName
                                )
                            }
                            // Hides the trailing divider; a single-file list has i == 0 == size -
                            // 1, so its only row has no divider.
                            if (i == info.contractUrl.size - 1) {
                                bindingItem.divider.visibility = View.GONE
                            }
                            binding.container.addView(bindingItem.root)
                        }
                    }
                } else {
                    // Failure handling here matches the type 2 path: base resolution first, then
                    // code 601 parsing, then a toast.
                    if (!resolveFailResponse(it.code, it.msg, true)) {
                        if (it.code == 601) {
                            try {
                                val json = JSONObject(it.data.toString())
                                val mobile = json.optString("mobile")
                                val code = it.code
                            } catch (e: Exception) {

                            }

                        } else {
                            CommUtils.toast(it.msg)
                            val code = it.code
                            val msg = it.msg
                        }
                    }
                }
            }, {
                // This error callback is identical in all three request methods, so a change to
                // one normally has to be made in each.
                val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
                val flag = try {
                    if (it is HttpException) {
                        when {
                            it.code() == 500 -> {
                                resolveFailResponse(500, "", true)
                                true
                            }

                            it.code() == 502 -> {
                                resolveFailResponse(502, "", true)
                                true
                            }

                            else -> {
                                if (it.response() != null && it.response()!!.errorBody() != null) {
                                    val errorBody = it.response()!!.errorBody()
                                    val errorMessage = errorBody!!.string()
                                    val baseJson = JSONObject(errorMessage)
                                    val code = baseJson.optString("code").toInt()
                                    val mag = baseJson.optString("msg")
                                    MobclickAgent.reportError(
                                        App.instance,
                                        "用户traceId=$traceId, errorMessage=$errorMessage"
                                    )
                                    resolveFailResponse(code, mag, true)
                                } else {
                                    false
                                }
                            }
                        }
                    } else {
                        MobclickAgent.reportError(
                            App.instance,
                            "用户traceId=$traceId, errorMessage=${it.message}"
                        )
                        CommUtils.log("未判断的异常=${it.message}")
                        false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                // Same rule as the other paths: only failures that were not handled offer a retry,
                // and the retry follows mType rather than this method.
                if (!flag && !hasCommitRequest) showNetworkErrorTip { retryRequest() }
                it.printStackTrace()
                closeResource()
                CommUtils.log("error=${it.message}")
            })

    }

    /**
     * Opens one file in WebActivity through a hosted PDF viewer page. Uri.encode is applied to
     * title and fileUrl so that spaces, ampersands or slashes in them cannot break the viewer's
     * query string.
     */
    fun openWebShowFile(title: String, fileUrl: String, fundCode: String, fundName: String) {
        val protocolUrl = "https://m.fundapp.example/pdfjs/web/viewer.html?pdfTitle=${Uri.encode(title)}&file=${Uri.encode(fileUrl)}"
        CommUtils.log("redeemConfirm-url=${protocolUrl}")
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", protocolUrl)
        // Besides the viewer URL, the extras carry the raw, unencoded file URL, a contract flag
        // set to true, and the fund code and name.
        intent.putExtra("sendContract", true)
        intent.putExtra("sendUrl", fileUrl)
        intent.putExtra("fundCode", fundCode)
        intent.putExtra("fundName", fundName)
        startActivity(intent)
    }

    /**
     * Same flow as requestOtherProtocolInfo, against the supplement protocol endpoint, whose reply
     * is a list of files (StartViewSupplementProtocolConsumer); used for type 1.
     */
    private fun startViewSupplementProtocol(fundCode: String) {
        // Type 1 differs from the other two only on success. The reply goes to
        // StartViewSupplementProtocolConsumer, built with this activity in two argument slots, a
        // true flag and the fund code; the error path is written inline.
        showLoading()
        val params = RequestParams.Builder()
            .append("fundCode", fundCode)
            .build()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else apiService.requestSupplementProtocolInfo(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StartViewSupplementProtocolConsumer(this, true, this, fundCode), {
                // Error handling from here on repeats the other two request methods exactly: 500
                // and 502 count as handled, other HTTP codes are parsed from the body, and
                // everything else is reported.
                val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
                val flag = try {
                    if (it is HttpException) {
                        when {
                            it.code() == 500 -> {
                                resolveFailResponse(500, "", true)
                                true
                            }

                            it.code() == 502 -> {
                                resolveFailResponse(502, "", true)
                                true
                            }

                            else -> {
                                if (it.response() != null && it.response()!!.errorBody() != null) {
                                    val errorBody = it.response()!!.errorBody()
                                    val errorMessage = errorBody!!.string()
                                    val baseJson = JSONObject(errorMessage)
                                    val code = baseJson.optString("code").toInt()
                                    val mag = baseJson.optString("msg")
                                    MobclickAgent.reportError(
                                        App.instance,
                                        "用户traceId=$traceId, errorMessage=$errorMessage"
                                    )
                                    resolveFailResponse(code, mag, true)
                                } else {
                                    false
                                }
                            }
                        }
                    } else {
                        MobclickAgent.reportError(
                            App.instance,
                            "用户traceId=$traceId, errorMessage=${it.message}"
                        )
                        CommUtils.log("未判断的异常=${it.message}")
                        false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                // As elsewhere, a retry after an unhandled failure calls retryRequest and reaches
                // this method again only while mType is 1.
                if (!flag && !hasCommitRequest) showNetworkErrorTip { retryRequest() }
                it.printStackTrace()
                closeResource()
                CommUtils.log("error=${it.message}")
            })

    }

    /**
     * Reads fundCode from the intent again instead of the field. Both hold the same value set in
     * initView, so the extra must still be present when a retry happens.
     */
    override fun retryRequest() {
        if (mType == 0) {
            requestRecordResultInfo(intent.getStringExtra("fundCode")!!)
        } else if (mType == 1) {
            startViewSupplementProtocol(intent.getStringExtra("fundCode")!!)
        } else if (mType == 2) {
            requestOtherProtocolInfo(intent.getStringExtra("fundCode")!!)
        }
    }
}
