/*
 * Shows the user's pending to-dos as pages of a banner carousel, binding two kinds of item, fund
 * reminders (PendingMsgItem) and placed orders (Record), into the same ItemMainPendingBinding
 * layout. For an order, the status code picks both the text suffix and what a tap does: open the
 * upload screen, open a web page, or call the server. The web page is used only when signChannel
 * is 1; it gets its parameters, including the login token, as Base64-encoded JSON. Server calls
 * all go through the host activity, which supplies the loading indicator, the API service and
 * shared failure handling. Each call shows loading and then checks connectivity; when offline it
 * dismisses loading and shows a no-network tip instead.
 */
package com.jalrara.easyfund.adapter

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.zenmeto.entity.GoOriginalActivityInterface
import com.zenmeto.entity.WebPageViewEntity
import com.zenmeto.ui.activity.MeiXWebViewActivity
import com.jalrara.easyfund.bean.PendingMsgItem
import com.jalrara.easyfund.bean.Record
import com.jalrara.easyfund.bean.TtdRecordParams
import com.jalrara.easyfund.databinding.ItemMainPendingBinding
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.ui.UploadMaterialActivity
import com.jalrara.easyfund.utils.CommUtils
import com.mitator.qarecordlib.QATalkingEntity
import com.mitator.qarecordlib.RecordEntity
import com.mitator.qarecordlib.TtdQARecordSDK
import com.youth.banner.adapter.BannerAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.DecimalFormat
import org.json.JSONObject

/**
 * Starts from an empty list. The host activity is used for inflating views, starting screens and
 * making API calls, so the adapter must not outlive it.
 */
class MainPendingAdapter(internal val activity:BaseActivity) : BannerAdapter<Any, RecyclerView.ViewHolder>(ArrayList()) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ItemMainPendingBinding.inflate(LayoutInflater.from(activity), parent, false)
        return RecordViewHolder(itemBinding)
    }

    /**
     * Dispatches on the runtime type of the item; items that are neither PendingMsgItem nor Record
     * are left unbound.
     */
    override fun onBindView(holder: RecyclerView.ViewHolder, data: Any?, position: Int, size: Int) {
        if (data is PendingMsgItem) {
            bindProductView((holder as RecordViewHolder).itemBinding, data)
        } else if (data is Record) {
            bindRecordView((holder as RecordViewHolder).itemBinding, data)
        }
    }

    private fun bindProductView(binding: ItemMainPendingBinding, bean: PendingMsgItem) {
        // Each page is sized to fill its parent in both directions.
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The reminder text names the planner and then the fund; tapping opens the product detail
        // screen for that fund code.
        val sb = "您的理财师【" + bean.fpUserName + "】提醒您," + bean.fundName
        binding.textOrderDesc.text = sb
        binding.textOrderMoney.text = "开放日 " + bean.openDate + " 打款截止日 " + bean.closeDepositTime

        binding.root.setOnClickListener {
            activity.gotoProductDetail(1, bean.fundCode, bean.fundName)
        }
    }

    private fun bindRecordView(binding: ItemMainPendingBinding, bean: Record) {
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Names longer than 13 characters are cut to their first 10 plus "...": a 15-character
        // name shows 10 characters, while a 13-character name is shown whole.
        var sb = if (bean.fundName.length > 13) {
            val tempName = bean.fundName.substring(0, 10)
            "您已下单[$tempName...]，"
        }else {
            "您已下单[${bean.fundName}]，"
        }
        // Appends the pending task for the status: C0 upload payment material, D1 a questionnaire
        // (suitability when visitType is 2, otherwise cooling-off), D3 sign the supplementary
        // agreement, and B0/B4/B5 recorded signing. Any other status leaves only the order prefix.
        when (bean.status) {
            "C0" -> {
                sb += "待上传打款材料"
            }
            "D1" -> {
                sb += if (bean.visitType == 2) "待适当性问卷" else "待冷静期问卷"
            }
            "D3" -> {
                sb += "待签补充协议"
            }
            "B0", "B4", "B5" -> {
                sb += "待双录签约"
            }
        }
        binding.textOrderDesc.text = sb
        // The amount is parsed as a double and shown with thousands separators and two decimals,
        // so "1234567.5" becomes "1,234,567.50". A value that fails to parse is logged and shown
        // as "0.00".
        binding.textOrderMoney.text = "下单金额 ¥" + try {
            DecimalFormat("###,##0.00").format(bean.applyAmount.toDouble())
        } catch (e: Exception) {
            CommUtils.log("data format error.value=" + bean.applyAmount)
            e.printStackTrace()
            "0.00"
        }

        // The tap action uses the same status codes as the label. B0 and B4 start recording, but
        // B5 goes straight to signing; any other status does nothing on tap.
        binding.root.setOnClickListener {
            when (bean.status) {
                "C0" -> {
                    val intent = Intent(activity, UploadMaterialActivity::class.java )
                    intent.putExtra("orderNo", bean.orderNo )
                    intent.putExtra("fundCode", bean.fundCode )
                    activity.startActivity(intent)
                    // Clears any snackbar still showing once the upload screen has been started.
                    SnackbarUtils.dismiss()
                }
                "D1" -> {
                    startCalm(bean.signChannel, bean.fundCode, bean.orderNo, bean.coolingStartTime )
                }
                "D3" -> startSupplementQuestion(bean.signChannel, bean.fundCode, bean.orderNo, bean.coolingStartTime )
                "B0", "B4" -> startRecord(bean.signChannel, bean.fundCode, bean.orderNo)
                "B5" -> startSign(bean.fundCode, bean.orderNo )
            }
        }
    }

    /**
     * The items on show, in order.
     */
    val dataSource: List<Any>
        get() = mDatas

    /**
     * Replaces the carousel's items through the banner base class.
     */
    fun updateData(beans: List<Any>) {
        setDatas(beans)
    }

    override fun getItemViewType(position: Int): Int {
        // Records report view type 1 and every other item reports 0.
        return if (mDatas[position] is Record) 1 else 0
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * Channel 1 opens the signing web page with the product code, token, route page and cooling
     * start time. Other channels ask the server for cooling-off info instead. The `!!` on the
     * token throws if no token is set.
     */
    private fun startSupplementQuestion(signChannel: Int, fundCode: String, orderNo: String, calmStartTime: String ) {
        if (signChannel == 1) {
            val params = RequestParams.Builder()
                .append("productCode", fundCode )
                .append("token", App.instance.token!! )
                .append("routePage", "1")
                .append("calmStartTime", calmStartTime)
                .build()
            // The web page receives the request parameters as Base64-encoded JSON
            val result = JSON.toJSONString(params).toByteArray(Charsets.UTF_8)
            val base64 = Base64.encode(result, Base64.NO_WRAP)
            val encoded = String(base64, Charsets.UTF_8)
            val pageEntity = WebPageViewEntity()
            pageEntity.baseUrl = "https://sign.example/ysm3/"
            pageEntity.client_id = encoded
            val bundle = Bundle()
            bundle.putParcelable("url_web_page_entity_key", pageEntity)
            MeiXWebViewActivity.startActivityWithObject(activity, bundle, GoOriginalActivityInterface {
                // The page hands back a Base64 string, which is decoded and only logged.
                val decodeBase64: ByteArray = Base64.decode(it, Base64.NO_WRAP)
                CommUtils.log("result=" + String(decodeBase64, Charsets.UTF_8))
            })
        }else {
            requestTTDCoolInfo(fundCode, orderNo)
        }
    }

    /**
     * Same web-page route as the questionnaires but without the cooling start time. Other channels
     * initialise the question-and-answer recording through the server.
     */
    private fun startRecord(signChannel: Int, fundCode: String, orderNo: String) {
        if (signChannel == 1) {
            val params = RequestParams.Builder()
                .append("productCode", fundCode )
                .append("token", App.instance.token!! )
                .append("routePage", "1")
                .build()
            // The token entry is filtered out before the parameters are logged.
            CommUtils.log("params=" + JSON.toJSONString(params.filterKeys { it != "token" }))
            val result = JSON.toJSONString(params).toByteArray(Charsets.UTF_8)
            val base64 = Base64.encode(result, Base64.NO_WRAP)
            val encoded = String(base64, Charsets.UTF_8)
            val pageEntity = WebPageViewEntity()
            pageEntity.baseUrl = "https://sign.example/ysm3/"
            pageEntity.client_id = encoded
            val bundle = Bundle()
            bundle.putParcelable("url_web_page_entity_key", pageEntity)
            MeiXWebViewActivity.startActivityWithObject(activity, bundle, GoOriginalActivityInterface {
                val decodeBase64: ByteArray = Base64.decode(it, Base64.NO_WRAP)
                CommUtils.log("result=" + String(decodeBase64, Charsets.UTF_8))
            })
            SnackbarUtils.dismiss()
        }else {
            requestInitRecord(fundCode, orderNo)
        }
    }

    /**
     * Signing always goes through the server request, whatever the channel.
     */
    private fun startSign(fundCode: String, orderNo: String) {
        requestTTDSignInfo(fundCode, orderNo)
    }

    /**
     * Identical to startSupplementQuestion, except that it also dismisses the snackbar after
     * opening the page.
     */
    private fun startCalm(signChannel: Int, fundCode: String, orderNo: String, calmStartTime: String ) {
        if (signChannel == 1) {
            val params = RequestParams.Builder()
                .append("productCode", fundCode )
                .append("token", App.instance.token!! )
                .append("routePage", "1")
                .append("calmStartTime", calmStartTime)
                .build()
            val result = JSON.toJSONString(params).toByteArray(Charsets.UTF_8)
            val base64 = Base64.encode(result, Base64.NO_WRAP)
            val encoded = String(base64, Charsets.UTF_8)
            val pageEntity = WebPageViewEntity()
            pageEntity.baseUrl = "https://sign.example/ysm3/"
            pageEntity.client_id = encoded
            val bundle = Bundle()
            bundle.putParcelable("url_web_page_entity_key", pageEntity)
            MeiXWebViewActivity.startActivityWithObject(activity, bundle, GoOriginalActivityInterface {
                val decodeBase64: ByteArray = Base64.decode(it, Base64.NO_WRAP)
                CommUtils.log("result=" + String(decodeBase64, Charsets.UTF_8))
            })
            SnackbarUtils.dismiss()
        }else {
            requestTTDCoolInfo(fundCode, orderNo)
        }
    }

    /**
     * The request runs on a new thread and its result is observed on the main thread. Loading is
     * shown first so that the offline branch can dismiss it.
     */
    private fun requestTTDSignInfo(fundCode: String, orderNo: String) {
        activity.showLoading()
        val map = RequestParams.Builder()
            .append("orderNo", orderNo)
            .append("fundCode", fundCode)
            .build()
        val unbinder = this.activity
        if (NetworkUtils.isConnected()) {
            activity.apiService.requestTTDSignInfo(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TtdSignInfoConsumer(unbinder, true, this),
                    TtdSignInfoErrorConsumer<Any>(unbinder, true))
        } else {
            activity.dismissLoading()
            activity.showNoNetworkTip()
        }
    }

    /**
     * Logs the response and calls closeResource, then returns if the response succeeded. A failure
     * goes first to the activity's resolveFailResponse, which returns true when it has handled the
     * failure. For code 601 it parses data as JSON and reads "mobile", ignoring parse errors; any
     * other code shows the message as a toast.
     */
    private class RequestTTDSignInfoConsumer(private val base: BaseActivity,
                                            private val supportRetry: Boolean)
        : Consumer<Response<*>> {
        override fun accept(response: Response<*>) {
            CommUtils.log(JSON.toJSONString(response))
            base.closeResource()
            if (response.isSuccess) {
                return
            }
            if (base.resolveFailResponse(response.code, response.msg, supportRetry )) {
                return
            }
            if (response.code == 601) {
                try {
                    val jsonObject = JSONObject(response.data.toString())
                    jsonObject.optString("mobile")
                } catch (e: Exception) {
                }
            } else {
                CommUtils.toast(response.msg)
            }
        }
    }

    /**
     * Shares the threading and offline handling of requestTTDSignInfo, but shows loading only
     * after the parameters are built.
     */
    private fun requestTTDCoolInfo(fundCode: String, orderNo: String) {
        val map = RequestParams.Builder()
            .append("orderNo", orderNo)
            .append("fundCode", fundCode)
            .build()
        activity.showLoading()
        val unbinder: BaseActivity = activity
        if (NetworkUtils.isConnected()) {
            activity.apiService.requestTTDCoolInfo(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TtdCoolInfoConsumer(unbinder, true, this),
                    TtdCoolInfoErrorConsumer<Any>(unbinder, true))
        } else {
            activity.dismissLoading()
            activity.showNoNetworkTip()
        }
    }
    /**
     * Handles the response in the same steps as RequestTTDSignInfoConsumer.
     */
    private class RequestTTDCoolInfoConsumer(private val base: BaseActivity,
                                             private val supportRetry: Boolean)
        : Consumer<Response<*>> {
        override fun accept(response: Response<*>) {
            CommUtils.log(JSON.toJSONString(response))
            base.closeResource()
            if (response.isSuccess) {
                return
            }
            if (base.resolveFailResponse(response.code, response.msg, supportRetry )) {
                return
            }
            if (response.code == 601) {
                try {
                    val jsonObject = JSONObject(response.data.toString())
                    jsonObject.optString("mobile")
                } catch (e: Exception) {
                }
            } else {
                CommUtils.toast(response.msg)
            }
        }
    }

    /**
     * On success, builds a RecordEntity from the returned serial number, order number and
     * questions, and hands it to the recording SDK.
     */
    private fun requestInitRecord(fundCode: String, orderNo: String) {
        activity.showLoading()
        val params = RequestParams.Builder()
            .append("orderNo", orderNo)
            .append("fundCode", fundCode)
            .build()
        val unbinder = activity
        if (NetworkUtils.isConnected()) {
            activity.apiService.requestInitZenmeTo(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Response<TtdRecordParams>> {
                    override fun accept(response: Response<TtdRecordParams>) {
                        CommUtils.log(JSON.toJSONString(response))
                        activity.closeResource()
                        if (response.isSuccess) {
                            // A successful response with null data does nothing, not even
                            // dismissing the snackbar.
                            response.data?.let {
                                RecordEntity().apply {
                                    serialNo = it.serialNo
                                    ttdOrderNo = it.ttdOrderNo
                                    // Keeps one talking entry per question, in order: three
                                    // questions give three QATalkingEntity items, each holding
                                    // that question's title and answers.
                                    talkings = Array(it.questions.size) { index ->
                                        it.questions[index].run {
                                            QATalkingEntity(title, answers.toTypedArray())
                                        }
                                    }
                                }.also {
                                    // These settings are applied to the SDK singleton before every
                                    // start, so they hold for this session whatever an earlier
                                    // caller set.
                                    TtdQARecordSDK.getInstance().isAnswerWarningEnable = false
                                    TtdQARecordSDK.getInstance().setAnswerErrHandModel(1)
                                    TtdQARecordSDK.getInstance()
                                        .startRecord(activity, it, InitRecordEventHandler())
                                }
                                SnackbarUtils.dismiss()
                            }
                        } else {
                            // Failure handling follows the same order as the private consumers:
                            // shared resolution first, then code 601, then a toast.
                            if (activity.resolveFailResponse(response.code, response.msg, true)) {
                                return
                            }
                            when (response.code) {
                                601 -> {
                                    try {
                                        val jsonObject = JSONObject(response.data.toString())
                                        jsonObject.optString("mobile")
                                    }catch (e : Exception) {

                                    }
                                }
                                else -> {
                                    CommUtils.toast(response.msg)
                                }
                            }
                        }
                    }
                }, InitRecordErrorConsumer<Any>(unbinder, true))
        } else {
            activity.dismissLoading()
            activity.showNoNetworkTip()
        }
    }
}
