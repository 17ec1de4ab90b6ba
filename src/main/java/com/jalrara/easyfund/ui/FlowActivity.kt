/*
 * Shows the progress steps of one order. initView reads the required "orderNo" extra, sizes the
 * title and notice text with CommUtils.getFontSize, then calls requestFlow. requestFlow checks
 * connectivity, fetches the steps on a new thread and handles the reply on the main thread: it
 * passes the list to renderFlow, or routes failures through resolveFailResponse, toasts, error
 * reports and a retry tip. renderFlow rebuilds the container with one row per step, styled by the
 * step's flags, and retryRequest re-reads the same extra.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.LinearLayout
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.FlowProgress
import com.jalrara.easyfund.databinding.ActivityFlowBinding
import com.jalrara.easyfund.databinding.ItemFlowBinding
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException

class FlowActivity : BaseActivity() {

    /**
     * The layout is attached by setContentView on the first access to binding, so the first use in
     * initView is what puts the views on screen.
     */
    private val binding: ActivityFlowBinding by lazy {
        ActivityFlowBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun initView() {
        // A missing "orderNo" extra throws here through the non-null assertion, before anything is
        // shown.
        val orderNo = intent.getStringExtra("orderNo")!!
        binding.titleLayout.title.text = "当前进度"
        binding.titleLayout.title.run {
            // Wrapping text.toString() in a new span drops any earlier styling and sizes the whole
            // string, from index 0 to its length.
            val spannableString = SpannableString(text.toString())
            spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = spannableString
        }
        binding.titleLayout.back.setOnClickListener { finish() }

        binding.textNotice.run {
            val spannableString = SpannableString(text.toString())
            spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(36)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = spannableString
        }

        requestFlow(orderNo)
        binding.layoutTip.setOnClickListener {
            CommUtils.customService()
        }
    }

    private fun requestFlow(orderNo: String) {
        // The loading indicator is shown before the connectivity check, so the offline branch must
        // dismiss it before returning.
        showLoading()
        val that = this
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        apiService.requestFlowProgress(orderNo)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                CommUtils.log(JSON.toJSONString(it))
                // closeResource runs before the success check, so it is called on both success and
                // failure replies.
                closeResource()
                if (it.isSuccess) {
                    // A null data field renders nothing and leaves any rows already in the
                    // container.
                    it.data?.let { beans ->
                        renderFlow(beans)
                    }
                } else {
                    // Only failures that resolveFailResponse reports as unhandled reach the code
                    // 601 check or the toast of the server message.
                    if (!that.resolveFailResponse(it.code, it.msg, true)) {
                        if (it.code == 601) {
                            try {
                                JSONObject(it.data.toString()).optString("mobile")
                            } catch (e: Exception) {
                            }
                        } else {
                            CommUtils.toast(it.msg)
                        }
                    }
                }
            }, {
                // resolve records whether some handler dealt with the error; if it stays false the
                // retry tip is offered below.
                var resolve = false
                try {
                    // With no user_2, a fixed text is reported instead of a traceId.
                    val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
                    if (it is HttpException) {
                        // HTTP 500 and 502 are counted as handled whatever resolveFailResponse
                        // returns.
                        if (it.code() == 500 || it.code() == 502) {
                            that.resolveFailResponse(it.code(), "", true)
                            resolve = true
                        } else if (it.response() != null && it.response()!!.errorBody() != null) {
                            // The error body is read to a string once and reused for both parsing
                            // and the error report.
                            val errorBody = it.response()!!.errorBody()!!.string()
                            val errorJson = JSONObject(errorBody)
                            // An empty or non-numeric "code" makes toInt throw, and a non-JSON
                            // body makes JSONObject throw. Either way the catch below leaves
                            // resolve false. For example, a body whose "code" is "" ends in the
                            // retry tip. An HttpException with another status and no error body
                            // also leaves resolve false.
                            val errorCode = errorJson.optString("code").toInt()
                            val errorMessage = errorJson.optString("msg")
                            MobclickAgent.reportError(App.instance, "用户traceId=${traceId}, errorMessage=${errorBody}")
                            resolve = that.resolveFailResponse(errorCode, errorMessage, true)
                        }
                    } else {
                        // Errors other than HttpException are only reported and logged, so they
                        // always lead to the retry tip.
                        MobclickAgent.reportError(App.instance, "用户traceId=${traceId}, errorMessage=${it.message}")
                        CommUtils.log("未判断的异常=" + it.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    resolve = false
                }
                if (!resolve) {
                    // The tip is skipped while hasCommitRequest is true; its action calls
                    // retryRequest, which starts requestFlow again.
                    if (!that.hasCommitRequest) that.showNetworkErrorTip { that.retryRequest() }
                }
                it.printStackTrace()
                closeResource()
                CommUtils.log("error=" + it.message)
            })
    }

    override fun retryRequest() {
        // The order number is read again from the intent, so the extra must still be there on
        // retry.
        val orderNo = intent.getStringExtra("orderNo")!!
        requestFlow(orderNo)
    }

    fun renderFlow(beans: List<FlowProgress>) {
        // Clearing first keeps a retry or reload from stacking a second set of rows.
        binding.container.removeAllViews()
        beans.forEachIndexed { index, bean ->
            val progress = ItemFlowBinding.inflate(layoutInflater)
            progress.title.text = bean.stepName
            progress.textDesc.text = bean.stepMsg
            progress.textTime.text = bean.stepTime

            // 当前进度跳转
            if (bean.stepFlag == 1) {
                // Only the row with stepFlag 1 gets the selected icon and a visible, rounded
                // viewFlow that opens WebActivity with "title" and "url" extras.
                progress.iconCircle.setImageResource(R.mipmap.icon_progress_selected)
                progress.viewFlow.visibility = View.VISIBLE
                val mDrawble = CommUtils.getRoundBgLTTB(
                    getColor(R.color.color_F2EAD4),
                    getColor(R.color.color_F2EAD4),
                    30f
                )
                progress.viewFlow.background = mDrawble
                progress.viewFlow.setOnClickListener {
                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("title", "交易流程")
                    intent.putExtra("url", "https://m.company.example/fund/common-h5/#/smtApp/buyingGuide")
                    startActivity(intent)
                }
            }

            // stepMsgHighFlag is compared as the string "1", while stepFlag is compared as a
            // number.
            if (bean.stepMsgHighFlag == "1") progress.textDesc.setTextColor(getColor(R.color.color_DD4239))
            // The order matters: for a row with stepFlag 2, stepMsgHighFlag "1" and a non-empty
            // message, the red set above is overwritten, so the final colour is color_6A1E30.
            if (bean.stepFlag > 0) {
                progress.title.setTextColor(getColor(R.color.text_main_title))
                if (bean.stepFlag == 2 && bean.stepMsg.length > 0) progress.textDesc.setTextColor(
                    getColor(R.color.color_6A1E30)
                )
            }
            // The last row's divider is made INVISIBLE rather than GONE, so it still keeps its
            // space.
            if (index == beans.size - 1) progress.divider.visibility = View.INVISIBLE
            if (bean.stepMsg.isNullOrEmpty()) progress.textDesc.visibility = View.GONE
            // The sizing spans run after the texts are set, so each one covers the row's final
            // text.
            progress.title.run {
                val spannableString = SpannableString(text.toString())
                spannableString.setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(42)),
                    0,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text = spannableString
            }

            progress.textDesc.run {
                val spannableString = SpannableString(text.toString())
                spannableString.setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(36)),
                    0,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text = spannableString
            }

            progress.textTime.run {
                val spannableString = SpannableString(text.toString())
                spannableString.setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(34)),
                    0,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text = spannableString
            }

            progress.viewFlow.run {
                val spannableString = SpannableString(text.toString())
                spannableString.setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(34)),
                    0,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text = spannableString
            }

            // Every row gets the full container width and a fixed 64dp height, whatever its
            // content.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,  // 宽度填满父容器
                CommUtils.dp2px(64f) // 高度64dp
            )

            // Rows are added in list order, so the server's order is the order on screen.
            binding.container.addView(progress.root, layoutParams)
        }
    }

}
