/*
 * Shows the details of one order record and lets the user act on it. onResume takes fundCode and
 * orderNo either from a parcelled Record extra or from two string extras, and requestRecordDetail
 * sends them to the server on a new thread. The response goes to a consumer on the main thread.
 * renderBaseInfo fills the rows, amounts and buttons from mBean, so mBean must be assigned before
 * it runs. requestCancelOrder posts a cancel request and, on success, fetches the detail again and
 * broadcasts a RefreshEvent. retryRequest uses the same key choice as onResume.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import androidx.core.view.updateLayoutParams
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.Record
import com.jalrara.easyfund.databinding.ActivityRecordDetailPublicBinding
import com.jalrara.easyfund.event.RefreshEvent
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class RecordDetailPublicActivity : BaseActivity() {
    /**
     * lateinit field: onResume assigns it only when no orderNo extra is present. renderBaseInfo,
     * requestCancelOrder and retryRequest all read it, and reading it before assignment throws.
     */
    lateinit var mBean: Record
    /**
     * The first access inflates the layout and also calls setContentView, so touching binding for
     * the first time installs the screen.
     */
    internal val binding by lazy {
        ActivityRecordDetailPublicBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    override fun initView() {
        binding.titleLayout.title.text = "记录详情"
        val title = binding.titleLayout.title
        // The span covers the whole title, from 0 to its length, so every character gets the
        // absolute size from CommUtils.getFontSize(50).
        val string = SpannableString(title.text.toString())
        string.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(50)),
            0,
            title.text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        title.text = string
        binding.titleLayout.back.setOnClickListener { finish() }

        // The buy and goHome buttons split the screen width less 55dp equally. For example, on a
        // 1080px screen where 55dp is 165px, each button gets (1080 - 165) / 2 = 457px.
        val w = (CommUtils.getScreenSize().x - CommUtils.dp2px(55f)) / 2
        binding.buy.updateLayoutParams {
            width = w
        }

        binding.goHome.updateLayoutParams {
            width = w
        }
        binding.goHome.background = CommUtils.getRoundBg(
            0, getColor(
                R.color.color_EC587B
            ), 1f, 30f
        )
    }

    /**
     * Runs on every return to the foreground, for example after ResignCardActivity, so the detail
     * is fetched again each time.
     */
    override fun onResume() {
        super.onResume()
        val orderNo = intent.getStringExtra("orderNo")
        // Without an orderNo extra, the "bean" extra is required (!! throws if it is absent) and
        // supplies both request keys.
        if (CommUtils.isEmpty(orderNo)) {
            mBean = intent.getParcelableExtra<Record>("bean")!!
            requestRecordDetail(mBean.fundCode, mBean.orderNo)
        } else {
            val fundCode = intent.getStringExtra("fundCode")
            requestRecordDetail(fundCode!!, orderNo!!)
        }
    }

    fun renderBaseInfo() {
        binding.productName.text = "${mBean.fundName}(${mBean.fundCode})"
        binding.layoutProductName.setValue(
            "产品名称",
            "${mBean.fundName}(${mBean.fundCode})"
        ) { gotoProductDetail(0, mBean.fundCode, mBean.fundName) }
        binding.layoutProductName.getValueTextView()!!.ellipsize = TextUtils.TruncateAt.END
        // When resignFlag is "1", the button opens ResignCardActivity with the moneyAccount.
        // Otherwise it opens the product detail, the same as tapping the product-name row.
        binding.buy.setOnClickListener {
            if (mBean.resignFlag == "1") {
                val intent = Intent(this@RecordDetailPublicActivity, ResignCardActivity::class.java)
                intent.putExtra("moneyAccount", mBean.moneyAccount)
                startActivity(intent)
            } else {
                gotoProductDetail(0, mBean.fundCode, mBean.fundName)
            }
        }
        binding.goHome.setOnClickListener { CommUtils.goHomePage(this@RecordDetailPublicActivity) }
        // For businessCode "24", applyShare is shown with plain two decimals: "1234.5" becomes
        // "1234.50". The other branch groups applyAmount: "1234.5" becomes "1,234.50". If a value
        // does not parse as a double, it is logged and shown as "0.00".
        if (mBean.businessCode == "24") {
            val applyShare = mBean.applyShare
            val share = try {
                DecimalFormat("0.00").format(applyShare.toDouble())
            } catch (e: Exception) {
                CommUtils.log("data format error.value=$applyShare")
                e.printStackTrace()
                "0.00"
            }
            binding.layoutApplyMoney.setValue(
                "赎回份额",
                "${share}份", hideMoreIcon = true
            )
            binding.layoutOrderTime.setValue("赎回时间", mBean.orderTime, hideMoreIcon = true)
            val applyShare1 = mBean.applyShare
            binding.applyMoney.text = try {
                DecimalFormat("0.00").format(applyShare1.toDouble())
            } catch (e: Exception) {
                CommUtils.log("data format error.value=$applyShare1")
                e.printStackTrace()
                "0.00"
            }
            binding.textInfo.text = "赎回信息"
        } else {
            val applyAmount = mBean.applyAmount
            val amount = try {
                DecimalFormat("###,##0.00").format(applyAmount.toDouble())
            } catch (e: Exception) {
                CommUtils.log("data format error.value=$applyAmount")
                e.printStackTrace()
                "0.00"
            }
            binding.layoutApplyMoney.setValue(
                "买入金额",
                "${amount}元", hideMoreIcon = true
            )
            binding.layoutOrderTime.setValue("买入时间", mBean.orderTime, hideMoreIcon = true)
            val applyAmount1 = mBean.applyAmount
            binding.applyMoney.text = try {
                DecimalFormat("###,##0.00").format(applyAmount1.toDouble())
            } catch (e: Exception) {
                CommUtils.log("data format error.value=$applyAmount1")
                e.printStackTrace()
                "0.00"
            }
        }

        // Tapping the order-number row copies orderNo to the clipboard and confirms with a toast.
        binding.layoutOrderId.setValue("订单号", mBean.orderNo, hideMoreIcon = true) {
            CommUtils.copy(mBean.orderNo)
            CommUtils.toast("订单号复制成功")
        }

        binding.layoutOrderDetail.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10f)
    }

    /**
     * A loading indicator is shown before the connectivity check. When offline, it is dismissed
     * and the no-network tip is shown instead. A stream error calls closeResource and shows the
     * same tip.
     */
    fun requestRecordDetail(fundCode: String, orderNo: String) {
        val builder = RequestParams.Builder()
        builder.append("fundCode", fundCode)
        builder.append("orderNo", orderNo)
        val params = builder.build()
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        getApiService().requestRecordDetailPublic(params).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RecordDetailPublicActivityResponseConsumer(this, true, this), {
                it.printStackTrace()
                closeResource()
                showNoNetworkTip()
            })
    }


    /**
     * Cancels the order identified by mBean.orderNo, so mBean must already be set. Connectivity
     * and error handling match requestRecordDetail.
     */
    fun requestCancelOrder() {
        val builder = RequestParams.Builder()
        builder.append("orderNo", mBean.orderNo)
        val params = builder.build()
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }

        getApiService().requestCancelPublicOrder(params).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                CommUtils.log(JSON.toJSONString(it))
                closeResource()
                if (it.isSuccess) {
                    // The detail is fetched again, and a RefreshEvent(0) is posted for other
                    // subscribers, only when the success response carries data.
                    if (it.data != null) {
                        requestRecordDetail(mBean.fundCode, mBean.orderNo)
                        EventBus.getDefault().post(RefreshEvent(0))
                    }
                } else if (!resolveFailResponse(it.code, it.msg, true)) {
                    when (it.code) {
                        601 -> {
                            try {
                                JSONObject(it.data.toString()).optString("mobile")
                            } catch (e: Exception) {
                            }
                        }

                        else -> {
                            CommUtils.toast(it.msg)
                        }
                    }
                }
            }, {
                it.printStackTrace()
                closeResource()
                showNoNetworkTip()
            })
    }

    /**
     * Repeats the key choice from onResume, but in the no-orderNo case it reuses the mBean already
     * assigned instead of reading the "bean" extra again.
     */
    override fun retryRequest() {
        val orderNo = intent.getStringExtra("orderNo")
        if (CommUtils.isEmpty(orderNo)) {
            requestRecordDetail(mBean.fundCode, mBean.orderNo)
        } else {
            val fundCode = intent.getStringExtra("fundCode")
            requestRecordDetail(fundCode!!, orderNo!!)
        }
    }
}
