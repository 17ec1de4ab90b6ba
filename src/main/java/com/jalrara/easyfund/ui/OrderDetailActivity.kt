/*
 * Shows one fund order, fetched by its order number, and lets the user act on the order's
 * paperwork steps. initView wires the fixed click handlers and text sizes. Every onResume calls
 * requestOrderDetail, whose reply goes to consumer objects that are given this activity.
 * showOrderDetail is the public entry that stores the bean in mBean and redraws every section from
 * the bean's state codes. The action methods (recording, signing, calm period, protocols, cancel)
 * read mBean, so they depend on a finished load; each builds RequestParams, checks connectivity
 * first, and subscribes on a new thread with results observed on the main thread. A main-thread
 * Handler runs the calm-period countdown and is cleared in onDestroy.
 */
package com.jalrara.easyfund.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.zenmeto.entity.GoOriginalActivityInterface
import com.zenmeto.entity.WebPageViewEntity
import com.zenmeto.ui.activity.MeiXWebViewActivity
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.CoolInfo
import com.jalrara.easyfund.bean.OrderDetail
import com.jalrara.easyfund.bean.RecordResultInfo
import com.jalrara.easyfund.bean.TtdRecordParams
import com.jalrara.easyfund.bean.TtdSignParams
import com.jalrara.easyfund.databinding.ActivityOrderDetailBinding
import com.jalrara.easyfund.dialog.CommonDialog
import com.jalrara.easyfund.dialog.PayAccountDialog
import com.jalrara.easyfund.event.RefreshEvent
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import com.jalrara.easyfund.widget.ImageCenterSpan

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.nio.charset.StandardCharsets
import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus

/**
 * initView and retryRequest override BaseActivity hooks; every field below belongs to one screen
 * instance and is rebuilt on each load.
 */
class OrderDetailActivity : BaseActivity() {
    /**
     * Built on first access, then cast to the generated layout binding; every view reference in
     * this class goes through it.
     */
    internal val binding by lazy { OrderDetailBindingInflater(this)() as ActivityOrderDetailBinding }
    /**
     * Starts as the intent's "applyMoney" extra, but showOrderDetail replaces it with the bean's
     * applyAmount before each render, so the server value wins once a load succeeds.
     */
    private var mApplyMoney: String? = null
    /**
     * Set only by showOrderDetail; the copy button and cancelOrder check isInitialized before
     * reading it, while the other handlers assume a load has already happened.
     */
    private lateinit var mBean: OrderDetail
    /**
     * Public lateinit holders; reading any of them before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTtdZenmeToParams: TtdRecordParams
    lateinit var mTtdSignParams: TtdSignParams
    lateinit var mCoolInfoParams: CoolInfo
    private var mRecordResultInfo: RecordResultInfo? = null
    /**
     * The key for requestOrderDetail and the number shown in the info block; set once in initView.
     */
    private lateinit var mOrderNo: String
    /**
     * One-shot switch: requestOrderDetail reads it and then resets it to true, so a false value
     * suppresses the loading spinner for exactly one request.
     */
    private var isShowLoading = true
    /**
     * Reloads on every resume, so returning from any screen opened here (recording, upload,
     * signing, web pages) redraws the order with fresh state.
     */
    override fun onResume() {
        super.onResume()
        requestOrderDetail()
        // On the first resume after creation only the detail request runs; each later resume also
        // posts RefreshEvent(0) so EventBus subscribers can refresh. firstLoad is declared further
        // down but initialized at construction, before any onResume.
        if (!firstLoad){
            EventBus.getDefault().post(RefreshEvent(0))
        }
        firstLoad = false
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Read before any network call so renderBaseInfo has a value even if the intent path is
        // the only source; showOrderDetail later overwrites it.
        mApplyMoney = intent.getStringExtra("applyMoney")
        // The !! makes the activity throw during initView if it is started without an "orderNo"
        // extra.
        mOrderNo = intent.getStringExtra("orderNo")!!
        binding.titleLayout.title.text = "订单详情"
        // Title text is assigned first, because setText2SpannableString rebuilds from the current
        // text and would lose a size set before it.
        binding.titleLayout.title.setText2SpannableString(50)
        binding.titleLayout.back.setOnClickListener {
            finish()
        }
        // Passes 1 plus the loaded fund code and name to the BaseActivity helper; it reads mBean
        // directly, so it relies on the detail having loaded.
        binding.productName.setOnClickListener {
            gotoProductDetail(1, mBean.fundCode, mBean.fundName)
        }
        binding.goHome.setOnClickListener {
            CommUtils.goHomePage(this)
        }
        // Cancelling goes through a confirmation dialog; cancelOrder runs only from the dialog's
        // confirm callback.
        binding.cancelOrder.setOnClickListener {
            CommonDialog(this).config(
                content = "撤销后不可恢复，请谨慎操作！",
                confirmText = "确认撤销"
            ) {
                cancelOrder()
            }.show()
        }
        // Opens the generic WebActivity with a fixed title and page address passed as "title" and
        // "url" extras.
        binding.viewFlow.setOnClickListener {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("title", "交易流程")
            intent.putExtra("url", "https://m.fundapp.example/fund/common-h5/#/smtApp/buyingGuide")
            startActivity(intent)

        }
        // Does nothing until mBean is set. Redemption orders (businessCode "24") copy the share count
        // and expected redemption time; all other orders copy amount, bank and actual payment. A
        // null or non-numeric amount copies as "0.00" instead of failing.
        binding.copyOrderInfo.setOnClickListener {
            if (!this::mBean.isInitialized) return@setOnClickListener
            // Stays empty when the bean has no bank card; otherwise becomes bank name plus card
            // suffix in parentheses, e.g. "Bank(1234)".
            var bankInfo = ""
            if (mBean.bankCardInfo != null) {
                bankInfo = "${mBean.bankCardInfo!!.bankName}(${mBean.bankCardInfo!!.bankCardSuffix})"
            }
            // Chooses the template once per tap; the actual-payment line shows the formatted
            // amount only when status is "08", otherwise "--".
            val msg = if (mBean.businessCode == "24"){
                """
                    产品名称：${mBean.fundName}
                    赎回份额：${
                        (try{
                            DecimalFormat("0.00").format(java.lang.Double.valueOf(mBean.applyShare))
                        }catch(e:Exception){
                            CommUtils.log("data format error.value=${mBean.applyShare}")
                            e.printStackTrace()
                            "0.00"
                        })
                    }份
                    订单号：${mBean.orderNo}
                    预计赎回时间：${mBean.orderTime}
                """.trimIndent()
            }else{
                """
                    产品名称：${mBean.fundName}
                    产品类型：${mBean.productTypeName}
                    认购金额：¥${
                        (try{
                            DecimalFormat("###,##0.00").format(java.lang.Double.valueOf(mBean.applyAmount))
                        }catch(e:Exception){
                            CommUtils.log("data format error.value=${mBean.applyAmount}")
                            e.printStackTrace()
                            "0.00"
                        })
                    }
                    交易银行：$bankInfo
                    实际打款：${if (mBean.status=="08"){
                        (try{
                            DecimalFormat("###,##0.00").format(java.lang.Double.valueOf(mBean.applyAmount)).toString()
                        }catch(e:Exception){
                            CommUtils.log("data format error.value=${mBean.applyAmount}")
                            e.printStackTrace()
                            "0.00"
                        })
                    } else{
                        "--"
                    }}
                    订单号：${mBean.orderNo}
                    下单时间：${mBean.orderTime}
                """.trimIndent()
            }
            // The toast is shown after CommUtils.copy returns, whatever that call does with the
            // text.
            CommUtils.copy(msg)
            CommUtils.toast("复制成功")
        }
        // Background drawables are built here in code with CommUtils.getRoundBgLTTB; the last
        // argument is the corner value, 0f giving square corners for the contract box and 30f
        // rounded pills for the buttons.
        binding.layoutContract.background = CommUtils.getRoundBgLTTB(
            getColor(R.color.color_DEF2FF),
            getColor(R.color.color_DEF2FF),
            0f
        )
        binding.viewFlow.background = CommUtils.getRoundBgLTTB(
            getColor(R.color.color_F2EAD4),
            getColor(R.color.color_F2EAD4),
            30f
        )
        binding.copyOrderInfo.background = CommUtils.getRoundBgLTTB(
            getColor(R.color.color_EFEFEF),
            getColor(R.color.color_EFEFEF),
            30f
        )
        binding.iconProgress.background = CommUtils.getRoundBgLTTB(
            getColor(R.color.color_DEE3FF),
            getColor(R.color.color_DEE3FF),
            30f
        )
        // Each call wraps the view's current text in one size span, so these labels must already
        // hold their layout text; textApplyMoney is sized twice and the later call wins.
        binding.viewFlow.setText2SpannableString(32)
        binding.cancelOrder.setText2SpannableString(36)
        binding.textZenmeTo.setText2SpannableString(42)
        binding.textSign.setText2SpannableString(42)
        binding.textUploadMaterial.setText2SpannableString(42)
        binding.textCalm.setText2SpannableString(42)
        binding.copyOrderInfo.setText2SpannableString(38)
        binding.textProductName.setText2SpannableString(42)
        binding.textProductType.setText2SpannableString(42)
        binding.productType.setText2SpannableString(42)
        binding.textApplyMoney.setText2SpannableString(42)
        binding.textOrderNo.setText2SpannableString(42)
        binding.textAppointTime.setText2SpannableString(42)
        binding.textApplyMoney.setText2SpannableString(42)
        binding.appointTime.setText2SpannableString(42)
        binding.viewProgress.setText2SpannableString(38)
        binding.textMaterial.setText2SpannableString(42)
        binding.textFundManager.setText2SpannableString(42)
        binding.textOrderInfo.setText2SpannableString(42)
        binding.textAccount.setText2SpannableString(42)
        binding.textBankName.setText2SpannableString(42)
    }

    /**
     * Reloads only if BaseActivity reports that an initial request was made; otherwise a retry
     * does nothing.
     */
    override fun retryRequest() {
        if (hasInitRequest){
            requestOrderDetail()
        }
    }

    /**
     * Fills the header and the order info block. Precondition: for non-redemption orders
     * mApplyMoney is non-null, or the !! operator throws. Without a bank card the bank line is empty.
     */
    @SuppressLint("SetTextI18n")
    private fun renderBaseInfo(){
        // Type text is assigned and then re-sized, since setText2SpannableString only keeps the
        // text that is present when it runs.
        binding.productType.text = mBean.productTypeName
        binding.productType.setText2SpannableString(42)
        // The trailing "1" is a placeholder character that the image span below covers, so the
        // more icon sits right after the name; e.g. name "ABC" gives "ABC1" with size 48 on 0–3
        // and the icon on 3–4.
        val id = SpannableStringBuilder("${mBean.fundName}1")
        id.setSpan(AbsoluteSizeSpan(48), 0, mBean.fundName.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        id.setSpan(
            ImageCenterSpan(this, R.mipmap.icon_more), mBean.fundName.length,
            id.length, SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.productName.text = id
        // Label length before the number: the purchase prefix is four characters, a newline and
        // the currency sign (6); the redemption prefix is six characters and a newline (7).
        var tempLengthTitle = 6
        // Redemption orders show the formatted share count with "0.00" pattern, e.g. 100 becomes
        // "100.00"; other orders show the amount with grouping, e.g. 1234.5 becomes "1,234.50".
        val tempMoney = if (mBean.businessCode == "24"){
            tempLengthTitle = 7
            "预约赎回份额\n" + (try{
                DecimalFormat("0.00").format(java.lang.Double.valueOf(mBean.applyShare))
            }catch(e:Exception){
                CommUtils.log("data format error.value=${mBean.applyShare}")
                e.printStackTrace()
                "0.00"
            }) + "份"
        }else{
            // showOrderDetail assigns mApplyMoney from bean.applyAmount just before calling here,
            // so the !! holds whenever that field is non-null.
            val applyMoney = mApplyMoney!!
            "认购金额\n¥" + (try{
                DecimalFormat("###,##0.00").format(java.lang.Double.valueOf(applyMoney))
            }catch(e:Exception){
                CommUtils.log("data format error.value=${applyMoney}")
                e.printStackTrace()
                "0.00"
            }) + "元"
        }
        // Three size ranges: label at 32, number enlarged through getFontSize(60), last character
        // (the unit) back at 32. Example: "1234.5" gives label plus "¥1,234.50元", length 15, spans
        // 0–6, 6–14 and 14–15.
        val moneyString = SpannableStringBuilder(tempMoney)
        moneyString.setSpan(AbsoluteSizeSpan(32), 0, tempLengthTitle, SPAN_EXCLUSIVE_EXCLUSIVE)
        moneyString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(60)), tempLengthTitle, moneyString.length-1, SPAN_EXCLUSIVE_EXCLUSIVE)
        moneyString.setSpan(AbsoluteSizeSpan(32), moneyString.length-1, moneyString.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        // Label range is grey and everything after it, including the unit, is white.
        moneyString.setSpan(
            ForegroundColorSpan(getColor(R.color.color_A2AAB9)),
            0,
            tempLengthTitle,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        moneyString.setSpan(
            ForegroundColorSpan(Color.WHITE),
            tempLengthTitle,
            moneyString.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Weight uses the fixed index 4 rather than tempLengthTitle; for a purchase the newline,
        // currency sign and amount fall in the bold range.
        moneyString.setSpan(StyleSpan(Typeface.NORMAL), 0, 4, SPAN_EXCLUSIVE_EXCLUSIVE)
        moneyString.setSpan(StyleSpan(Typeface.BOLD), 4, moneyString.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.applyMoney.text = moneyString

        binding.name.text = mBean.fundName
        // Same formatting and fallback as the header, without the label: shares plus the share
        // unit, or currency sign, amount and yuan.
        if (mBean.businessCode == "24"){
            binding.applyOrderMoney.text = (try{
                DecimalFormat("0.00").format(java.lang.Double.valueOf(mBean.applyShare))
            }catch(e:Exception){
                CommUtils.log("data format error.value=${mBean.applyShare}")
                e.printStackTrace()
                "0.00"
            }) + "份"
        }else{
            val applyMoney = mApplyMoney!!
            binding.applyOrderMoney.text = "¥" + (try{
                DecimalFormat("###,##0.00").format(java.lang.Double.valueOf(applyMoney))
            }catch(e:Exception){
                CommUtils.log("data format error.value=${applyMoney}")
                e.printStackTrace()
                "0.00"
            }) + "元"
        }
        // Empty when there is no bank card, otherwise name plus suffix in parentheses, matching
        // the copy text.
        binding.applyBank.text = mBean.bankCardInfo?.let { "${it.bankName}(${it.bankCardSuffix})" } ?: ""
        // Joins manager names with "、" and drops the trailing separator: ["A","B"] gives "A、B"; an
        // empty list leaves the field empty.
        val sb = StringBuilder()
        for (data in mBean.productInfo.manager) {
            sb.append(data.managerName).append("、")
        }
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }
        binding.fundManager.text = sb.toString()
        // Shows the number from the intent, not the bean's orderNo.
        binding.orderNo.text = mOrderNo
        binding.orderNo.setText2SpannableString(42)
        binding.applyOrderMoney.setText2SpannableString(42)
        binding.applyBank.setText2SpannableString(42)
        binding.name.setText2SpannableString(42)
    }

    /**
     * Entry point for a loaded order: mBean and mApplyMoney must be set before renderBaseInfo
     * runs, because it reads both. Every call re-applies texts, colours, visibility and click
     * handlers, so state is rebuilt from the bean each reload.
     */
    fun showOrderDetail(bean: OrderDetail) {
        mBean = bean
        mApplyMoney = bean.applyAmount
        renderBaseInfo()
        val saleAccountBean = bean.accountSale
        // The payment-account notice appears only while the bean reports it unread (flag 0) and a
        // bank card exists; tradeDateFlag "0" shows a dialog, any other value opens
        // PayAccountActivity instead.
        if (bean.accountSaleReadFlag == 0 && bean.bankCardInfo != null) {
            val dialog: PayAccountDialog
            if (saleAccountBean != null && saleAccountBean.tradeDateFlag == "0"){
                dialog = PayAccountDialog(this, bean.accountSale!!.curDate,
                    bean.accountSale!!.nextTradeDate)
                // Marking as read is tied to the dialog's dismissal, so it happens whichever way
                // the dialog closes; the activity branch does not call requestMarkRead here.
                dialog.setOnDismissListener {
                    requestMarkRead()
                }
                dialog.show()
            }else{
                // Extras carry the card's bank name and suffix, order number and fund code for
                // that screen.
                val intent = Intent(this, PayAccountActivity::class.java)
                intent.putExtra("bankName", bean.bankCardInfo!!.bankName)
                intent.putExtra("bankNoStuff", bean.bankCardInfo!!.bankCardSuffix)
                intent.putExtra("orderNo", bean.orderNo)
                intent.putExtra("fundCode", bean.fundCode)
                startActivity(intent)
            }

        }
        // Any repealStatus other than "1" hides the cancel button but keeps its space (INVISIBLE,
        // not GONE).
        if (bean.repealStatus != "1") {
            binding.cancelOrder.visibility = View.INVISIBLE
        }
        // Redemption orders hide the yield, progress, record and contract blocks, centre the
        // amount, relabel the info rows, and return early, so nothing below this branch (including
        // the progress click handler) is set up for them.
        if (bean.businessCode == "24") {
            // 赎回界面渲染
            binding.yield.visibility = View.GONE
            // The amount view is centred because the yield view beside it is gone; this needs a
            // RelativeLayout parent, otherwise the cast throws.
            val centerParams = binding.applyMoney.layoutParams as RelativeLayout.LayoutParams
            centerParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            binding.applyMoney.layoutParams = centerParams
            binding.layoutProgress.visibility = View.GONE
            binding.layoutRecord.visibility = View.GONE
            binding.layoutContract.visibility = View.GONE
            val centerParams1 = binding.applyMoney.layoutParams as RelativeLayout.LayoutParams
            centerParams1.addRule(RelativeLayout.CENTER_HORIZONTAL)
            binding.applyMoney.layoutParams = centerParams1
            binding.textProductType.visibility = View.GONE
            binding.productType.visibility = View.GONE
            binding.textRealMoney.visibility = View.GONE
            binding.realMoney.visibility = View.GONE
            binding.textApplyMoney.text = "赎回份额"
            binding.textAppointTime.text = "预计赎回时间"
            binding.appointTime.text = bean.orderTime
            binding.textBankName.text = "到账银行"
            binding.textApplyMoney.setText2SpannableString(42)
            binding.textAppointTime.setText2SpannableString(42)
            binding.textBankName.setText2SpannableString(42)
            binding.appointTime.setText2SpannableString(42)
            when (mBean.status) {
                "05" -> {
                }
            }
            return
        } else {
            // Yield and amount share the screen width minus 56dp, half each; e.g. a 1080px screen
            // with dp2px(56) giving 168 yields 456px per view.
            val width = (CommUtils.getScreenSize().x - CommUtils.dp2px(56.0F)) / 2
            val params = binding.yield.layoutParams
            params.width = width
            binding.yield.layoutParams = params
            val applyParams = binding.applyMoney.layoutParams
            applyParams.width = width
            binding.applyMoney.layoutParams = applyParams
            binding.appointTime.text = bean.orderTime
            binding.appointTime.setText2SpannableString(42)
            val yieldName: String =
                bean.productInfo.yieldName
            val yieldNameLength = yieldName.length
            // A non-numeric or null yield shows as "0.00%"; the percent sign is always appended.
            val yield = (try{
                DecimalFormat("###,##0.00").format(java.lang.Double.valueOf(bean.productInfo.yield))
            }catch(e:Exception){
                CommUtils.log("data format error.value=${bean.productInfo.yield}")
                e.printStackTrace()
                "0.00"
            }) + "%"
            // Name and value sit on two lines: name grey at size 32 and normal weight, value (from
            // the newline on) white, enlarged and bold. E.g. name "Yield" gives spans 0–5 and 5 to
            // the end.
            val yieldSpanString = SpannableStringBuilder("${bean.productInfo.yieldName}\n${yield}")
            yieldSpanString.setSpan(
                AbsoluteSizeSpan(32),
                0,
                yieldNameLength,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            yieldSpanString.setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(60)),
                yieldNameLength,
                yieldSpanString.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            yieldSpanString.setSpan(
                ForegroundColorSpan(getColor(R.color.color_A2AAB9)),
                0,
                yieldNameLength,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            yieldSpanString.setSpan(
                ForegroundColorSpan(Color.WHITE),
                yieldNameLength,
                yieldSpanString.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            yieldSpanString.setSpan(
                StyleSpan(Typeface.NORMAL),
                0,
                yieldNameLength,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            yieldSpanString.setSpan(
                StyleSpan(Typeface.BOLD),
                yieldNameLength,
                yieldSpanString.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.yield.text = yieldSpanString

            // Transaction states "1", "2" and "3" each pick their own date label before the date;
            // any other state leaves the line empty.
            val lastDate = when (bean.stateInfo.transactionState) {
                "1" -> {
                    "上报日 ${bean.stateInfo.transactionDate}"
                }
                "2" -> {
                    "开放日 ${bean.stateInfo.transactionDate}"
                }
                "3" -> {
                    "当前开放日 ${bean.stateInfo.transactionDate}"
                }
                else -> ""
            }
            binding.lastStatus.text = lastDate
            binding.currentStatus.text = bean.stateInfo.statusName
            binding.currentStatusTime.text = bean.stateInfo.operTime
            // Status "05" replaces the description with the revoked-order notice and hides the
            // contract and record blocks.
            if (mBean.status == "05") {
                binding.currentStatusDesc.text = "预约订单已撤销，可重新预约"
                binding.currentStatusDesc.setText2SpannableString(36)
                binding.layoutContract.visibility = View.GONE
                binding.layoutRecord.visibility = View.GONE
            }
            // The contract block stays visible only when the recording state slState is "2".
            if (mBean.material.slState != "2") {
                binding.layoutContract.visibility = View.GONE
            }
        }
        // Opens FlowActivity with mOrderNo; because the redemption branch returns first, only
        // non-redemption orders get this handler.
        binding.viewProgress.setOnClickListener {
            val intent = Intent(this, FlowActivity::class.java)
            intent.putExtra("orderNo", mOrderNo)
            startActivity(intent)
        }
        // signChannel 2 shows the record-and-sign row and enables startSign; any other channel
        // collapses signLayout to zero height instead of hiding it.
        if (bean.signChannel == 2) {
            binding.textZenmeTo.text = "双录"
            binding.startSign.background = CommUtils.getRoundBg(
                Color.WHITE,
                getColor(R.color.color_c79967),
                0.5f, 30f
            )
            binding.startSign.setOnClickListener {
                startSign()
            }
            // For customerType "2" outside channelProductType "1", the record row is hidden and
            // the sign row loses its top margin to move up into that space.
            if (bean.material.customerType == "2" && "1" != mBean.channelProductType) {
                binding.iconZenmeTo.visibility = View.GONE
                binding.textZenmeTo.visibility = View.GONE
                binding.zenmeToStatus.visibility = View.GONE
                binding.startRecord.visibility = View.GONE
                val signParams = binding.signLayout.layoutParams as RelativeLayout.LayoutParams
                signParams.topMargin = 0
                binding.signLayout.layoutParams = signParams
            }
        } else {
            // Height 0 keeps the view in the layout but takes up no space.
            val signParams = binding.signLayout.layoutParams
            signParams.height = 0
            binding.signLayout.layoutParams = signParams
        }
        // Status line for recording: "1" pending review, "2" approved, "4" rejected with the
        // reason appended when contractCheckMsg is not empty, any other value awaiting upload.
        when (bean.material.slState) {
            "1" -> {
                binding.zenmeToStatus.text = "双录材料待审核"
                binding.zenmeToStatus.setTextColor(getColor(R.color.text_tip))
            }
            "2" -> {
                binding.zenmeToStatus.text = "审核通过"
                binding.zenmeToStatus.setTextColor(getColor(R.color.text_tab_selected))
            }
            "4" -> {
                if (CommUtils.isEmpty(bean.material.contractCheckMsg)) {
                    binding.zenmeToStatus.text = "审核未通过"
                } else {
                    binding.zenmeToStatus.text = "审核未通过，原因：${bean.material.contractCheckMsg}"
                }
                binding.zenmeToStatus.setTextColor(getColor(R.color.main_red))
            }
            else -> {
                binding.zenmeToStatus.text = "双录材料待上传"
                binding.zenmeToStatus.setTextColor(getColor(R.color.text_tip))
            }
        }
        // Button for recording: "0" record, "1" greyed pending, "4" redo, any other value the
        // view-contract style; the click handler below follows the same codes.
        when (bean.material.slState) {
            "0" -> {
                binding.startRecord.text = "去录制"
                binding.startRecord.setTextColor(getColor(R.color.color_c79967))
                binding.startRecord.background = CommUtils.getRoundBg(
                    Color.WHITE,
                    getColor(R.color.color_c79967),
                    0.5f, 30f
                )
            }
            "1" -> {
                binding.startRecord.text = "待审核"
                binding.startRecord.setTextColor(Color.WHITE)
                binding.startRecord.background = CommUtils.getRoundBg(
                    getColor(R.color.color_999DB8),
                    getColor(R.color.color_999DB8),
                    30f
                )
            }
            "4" -> {
                binding.startRecord.text = "重做"
                binding.startRecord.setTextColor(getColor(R.color.color_c79967))
                binding.startRecord.background = CommUtils.getRoundBg(
                    Color.WHITE,
                    getColor(R.color.color_c79967),
                    0.5f, 30f
                )
            }
            else -> {
                binding.startRecord.text = "查看合同"
                binding.startRecord.setTextColor(Color.WHITE)
                binding.startRecord.background = CommUtils.getRoundBg(
                    getColor(R.color.color_D6BC84),
                    getColor(R.color.color_D6BC84),
                    30f
                )
            }
        }
        // Sign button styling for signChannel 2 by contractState; codes other than 0, 1, 2 and 4
        // keep the styling set earlier.
        if (bean.signChannel == 2) {
            when (bean.material.contractState) {
                "0" -> {
                    // With contractState "0" the sign button looks active unless recording is
                    // still needed (slState "0" or "4") for customerType "1" or channelProductType
                    // "1"; in that case it is greyed, which matches the early returns in
                    // startSign.
                    if (!((mBean.material.slState == "0" || mBean.material.slState == "4") &&
                                (mBean.material.customerType == "1" || "1" == mBean.channelProductType))
                    ) {
                        binding.startSign.setTextColor(getColor(R.color.color_c79967))
                        binding.startSign.background = CommUtils.getRoundBg(
                            Color.WHITE,
                            getColor(R.color.color_c79967),
                            0.5f, 30f
                        )
                        binding.signStatus.setTextColor(getColor(R.color.text_tip))
                    } else {
                        binding.startSign.setTextColor(getColor(R.color.color_A0ABC0))
                        binding.startSign.background = CommUtils.getRoundBgLTTB(
                            getColor(R.color.color_F2F2F2),
                            getColor(R.color.color_F2F2F2),
                            30f
                        )
                    }
                }
                "1" -> {
                    binding.startSign.text = "待审核"
                    binding.startSign.setTextColor(Color.WHITE)
                    binding.startSign.background = CommUtils.getRoundBg(
                        getColor(R.color.color_999DB8),
                        getColor(R.color.color_999DB8),
                        30f
                    )
                    binding.signStatus.text = "双录材料待审核"
                }
                "2" -> {
                    // An approved contract also relabels the record button, overriding the text
                    // chosen by slState above.
                    binding.startRecord.text = "已通过"
                    binding.signStatus.text = "审核通过"
                    binding.signStatus.setTextColor(getColor(R.color.text_tab_selected))
                    binding.startSign.text = "查看合同"
                    binding.startSign.setTextColor(Color.WHITE)
                    binding.startSign.background =
                        CommUtils.getRoundBg(
                            getColor(R.color.color_D6BC84),
                            getColor(R.color.color_D6BC84),
                            30f
                        )
                }
                "4" -> {
                    binding.startSign.text = "重做"
                    if (CommUtils.isEmpty(bean.material.contractCheckMsg)) {
                        binding.signStatus.text = "审核未通过"
                    } else {
                        binding.signStatus.text = "审核未通过，原因：${bean.material.contractCheckMsg}"
                    }
                    binding.signStatus.setTextColor(getColor(R.color.main_red))
                    // A rejected contract keeps the redo button greyed while recording is also
                    // rejected for customerType "1" or channelProductType "1", since startSign
                    // returns early in that case.
                    if ((mBean.material.slState == "4") &&
                        (mBean.material.customerType == "1" || "1" == mBean.channelProductType)
                    ) {
                        binding.startSign.setTextColor(getColor(R.color.color_A0ABC0))
                        binding.startSign.background = CommUtils.getRoundBgLTTB(
                            getColor(R.color.color_F2F2F2),
                            getColor(R.color.color_F2F2F2),
                            30f
                        )
                    } else {
                        binding.startSign.setTextColor(getColor(R.color.color_c79967))
                        binding.startSign.background = CommUtils.getRoundBg(
                            Color.WHITE,
                            getColor(R.color.color_c79967),
                            0.5f, 30f
                        )
                    }
                }
            }
        }
        // Reads bean.material.slState captured at this render; slState "2" (or any unlisted value)
        // opens the result screen only for signChannel 1 and status other than "05".
        binding.startRecord.setOnClickListener {
            when (bean.material.slState) {
                "0", "4" -> {
                    startRecord()
                }
                "1" -> {
                    // do nothing
                }
                else -> {
                    if (mBean.signChannel == 1) {
                        if (mBean.status != "05") {
                            // 跳转合同交易界面
                            val intent = Intent(this, RecordResultActivity::class.java)
                            intent.putExtra("fundName", mBean.fundName)
                            intent.putExtra("fundCode", mBean.fundCode)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
        // depositState picks the upload button: "0" upload (greyed until slState is "2"), "1"
        // pending, "3" re-upload, anything else view.
        if (bean.material.depositState == "0") {
            binding.uploadMaterial.text = "去上传"
            if (bean.material.slState != "2") {
                binding.uploadMaterial.setTextColor(getColor(R.color.color_A0ABC0))
                binding.uploadMaterial.background = CommUtils.getRoundBgLTTB(
                    getColor(R.color.color_F2F2F2),
                    getColor(R.color.color_F2F2F2),
                    30f
                )
            } else {
                binding.uploadMaterial.setTextColor(getColor(R.color.color_c79967))
                binding.uploadMaterial.background = CommUtils.getRoundBg(
                    Color.WHITE,
                    getColor(R.color.color_c79967),
                    0.5f, 30f
                )
            }
        } else if (bean.material.depositState == "1") {
            binding.uploadMaterial.text = "待审核"
            binding.uploadMaterial.setTextColor(getColor(R.color.color_A0ABC0))
            binding.uploadMaterial.background = CommUtils.getRoundBgLTTB(
                getColor(R.color.color_F2F2F2),
                getColor(R.color.color_F2F2F2),
                30f
            )
        } else if (bean.material.depositState == "3") {
            binding.uploadMaterial.text = "重新上传"
            binding.uploadMaterial.setTextColor(getColor(R.color.color_c79967))
            binding.uploadMaterial.background = CommUtils.getRoundBg(
                Color.WHITE,
                getColor(R.color.color_c79967),
                0.5f, 30f
            )
        } else {
            binding.uploadMaterial.text = "去查看"
            binding.uploadMaterial.setTextColor(Color.WHITE)
            binding.uploadMaterial.background = CommUtils.getRoundBg(
                getColor(R.color.color_D6BC84),
                getColor(R.color.color_D6BC84),
                30f
            )
        }

        // Runs after the block above: for any depositState other than "0" the button is reset to
        // the view style and the status reads uploaded, replacing the texts set for "1" and "3".
        if (bean.businessCode == "24" || bean.material.depositState == "0") {
            binding.uploadMaterialStatus.text = "打款材料待上传"
            binding.uploadMaterialStatus.setTextColor(getColor(R.color.text_tip))
        } else {
            binding.uploadMaterialStatus.text = "已上传"
            binding.uploadMaterialStatus.setTextColor(getColor(R.color.text_tab_selected))
            binding.uploadMaterial.text = "去查看"
            binding.uploadMaterial.setTextColor(Color.WHITE)
            binding.uploadMaterial.background = CommUtils.getRoundBg(
                getColor(R.color.color_D6BC84),
                getColor(R.color.color_D6BC84),
                30f
            )
        }
        // Upload is blocked until the recording state is "2", matching the greyed styling; taps
        // before that do nothing.
        binding.uploadMaterial.setOnClickListener {
            if (bean.material.slState != "2") {
                return@setOnClickListener
            }
            uploadMaterial()
        }
        // 判断冷静期状态
        if (("0" == bean.channelProductType) &&
            (bean.status == "D0" || bean.status == "D1" || bean.status == "D2" ||
                    bean.status == "D3" || bean.status == "08" || bean.status == "06")
        ) {
            // The calm section shows only for channelProductType "0" with status D0–D3, "08" or
            // "06"; visitType 2 relabels it as the suitability questionnaire.
            binding.layoutCalm.visibility = View.VISIBLE
            if (mBean.visitType == 2) {
                // 翻译冷静期为适当性问卷
                binding.textCalm.text = "适当性问卷"
                binding.textCalmTip.text = "重要提醒！必须先确认适当性问卷后算交易成功"
            }
            // coolingState chooses the display: "0" greyed with a contact-support note, "2" done
            // with the button hidden, "3" awaiting confirmation, "4" timed out with a redo button,
            // anything else (such as "1") starts the countdown.
            if (bean.material.coolingState == "0") {
                binding.startCalm.setTextColor(getColor(R.color.color_A0ABC0))
                binding.startCalm.background = CommUtils.getRoundBgLTTB(
                    getColor(R.color.color_F2F2F2),
                    getColor(R.color.color_F2F2F2),
                    30f
                )
                binding.calmStatus.text = "冷静期等待中，请联系客服处理"
                binding.calmStatus.setTextColor(getColor(R.color.main_red))
                binding.layoutCalmTip.visibility = View.GONE
            } else if (bean.material.coolingState == "2") {
                binding.calmStatus.text = "已完成"
                binding.calmStatus.setTextColor(getColor(R.color.text_tab_selected))
                binding.startCalm.visibility = View.INVISIBLE
                binding.layoutCalmTip.visibility = View.GONE
            } else if (bean.material.coolingState == "3") {
                binding.calmStatus.text = "问卷待确认"
                binding.calmStatus.setTextColor(getColor(R.color.text_tab_selected))
                binding.startCalm.setTextColor(getColor(R.color.color_c79967))
                binding.startCalm.background = CommUtils.getRoundBg(
                    Color.WHITE,
                    getColor(R.color.color_c79967),
                    0.5f, 30f
                )
            } else if (bean.material.coolingState == "4") {
                binding.calmStatus.text = "已超时"
                binding.calmStatus.setTextColor(getColor(R.color.main_red))
                binding.startCalm.text = "补问卷"
                binding.startCalm.setTextColor(getColor(R.color.color_c79967))
                binding.startCalm.background = CommUtils.getRoundBg(
                    Color.WHITE,
                    getColor(R.color.color_c79967),
                    0.5f, 30f
                )
            } else {
                // 启动计时器
                val message = Message()
                // coolingLeftTime is in seconds and mHandler counts it down once per second. Every
                // render that reaches this branch replaces any pending countdown message.
                message.arg1 =
                    mBean.material.coolingLeftTime
                // Clearing first keeps only one countdown running when the order is reloaded; the
                // first tick is handled right away, later ones at one-second steps.
                mHandler.removeCallbacksAndMessages(null)
                mHandler.sendMessage(message)
                binding.calmStatus.setTextColor(getColor(R.color.text_tab_selected))
                binding.startCalm.setTextColor(getColor(R.color.color_c79967))
                binding.startCalm.background = CommUtils.getRoundBg(
                    Color.WHITE,
                    getColor(R.color.color_c79967),
                    0.5f, 30f
                )
            }
            // The button is visible and clickable for coolingState 0, 1, 3 and 4; it reads "去确认"
            // except for "4", which keeps the redo text set above. State "2" gets no click handler
            // here.
            if (mBean.material.coolingState == "0" ||
                mBean.material.coolingState == "1" ||
                mBean.material.coolingState == "3" ||
                mBean.material.coolingState == "4"
            ) {
                binding.startCalm.visibility = View.VISIBLE
                if (mBean.material.coolingState != "4") {
                    binding.startCalm.text = "去确认"
                }
                binding.startCalm.setOnClickListener {
                    startCalm()
                }
            }
        }
        // Supplement protocol row is shown unless status is "04" or "05" or
        // additionalContractState is 9; states 0, 1, 2 and 4 each style it, other values keep
        // layout defaults.
        if (bean.status != "04" && bean.status != "05" && bean.material.additionalContractState != 9) {
            binding.layoutSupplementProtocol.visibility = View.VISIBLE
            when (bean.material.additionalContractState) {
                0 -> {
                    binding.supplementProtocolStatus.text = "去签约"
                    binding.startSupplementProtocol.background = CommUtils.getRoundBg(
                        Color.WHITE,
                        getColor(R.color.color_c79967),
                        0.5f, 30f
                    )
                }
                1 -> {
                    binding.supplementProtocolStatus.text = "补充协议待审核"
                    binding.supplementProtocolStatus.setTextColor(getColor(R.color.color_B9BDD1))
                    binding.startSupplementProtocol.text = "待审核"
                    binding.startSupplementProtocol.setTextColor(Color.WHITE)
                    binding.startSupplementProtocol.background = CommUtils.getRoundBg(
                        getColor(R.color.color_999DB8),
                        getColor(R.color.color_999DB8),
                        30f
                    )
                }
                2 -> {
                    binding.supplementProtocolStatus.text = "已完成"
                    binding.supplementProtocolStatus.setTextColor(getColor(R.color.text_tab_selected))
                    binding.startSupplementProtocol.text = "查看合同"
                    binding.startSupplementProtocol.setTextColor(Color.WHITE)
                    binding.startSupplementProtocol.background = CommUtils.getRoundBg(
                        getColor(R.color.color_D6BC84),
                        getColor(R.color.color_D6BC84),
                        30f
                    )
                }
                4 -> {
                    binding.supplementProtocolStatus.text = "审核未通过"
                    binding.supplementProtocolStatus.setTextColor(getColor(R.color.main_red))
                    binding.startSupplementProtocol.text = "重做"
                    binding.startSupplementProtocol.setTextColor(getColor(R.color.color_c79967))
                    binding.startSupplementProtocol.background = CommUtils.getRoundBg(
                        Color.WHITE,
                        getColor(R.color.color_c79967),
                        0.5f, 30f
                    )
                }
            }
        } else {
            binding.layoutSupplementProtocol.visibility = View.GONE
        }
        // The whole row is tappable: 0 and 4 start signing, 2 opens the result screen with type 1,
        // 1 does nothing.
        binding.layoutSupplementProtocol.setOnClickListener {
            when (bean.material.additionalContractState) {
                0 -> {
                    startSupplementProtocol()
                }
                1 -> {

                }
                2 -> {
                    val intent = Intent(this, RecordResultActivity::class.java)
                    intent.putExtra("fundName", mBean.fundName)
                    intent.putExtra("fundCode", mBean.fundCode)
                    intent.putExtra("type", 1)
                    startActivity(intent)
                }
                4 -> {
                    startSupplementProtocol()
                }
            }
        }
        // Same rules as the supplement protocol, driven by customizeContractState.
        if (bean.status != "04" && bean.status != "05" && bean.material.customizeContractState != 9) {
            binding.layoutOtherProtocol.visibility = View.VISIBLE
            when (bean.material.customizeContractState) {
                0 -> {
                    binding.otherProtocolStatus.text = "去签约"
                    binding.startOtherProtocol.background = CommUtils.getRoundBg(
                        Color.WHITE,
                        getColor(R.color.color_c79967),
                        0.5f, 30f
                    )
                }
                1 -> {
                    binding.otherProtocolStatus.text = "补充协议待审核"
                    binding.otherProtocolStatus.setTextColor(getColor(R.color.color_B9BDD1))
                    binding.startOtherProtocol.text = "待审核"
                    binding.startOtherProtocol.setTextColor(Color.WHITE)
                    binding.startOtherProtocol.background = CommUtils.getRoundBg(
                        getColor(R.color.color_999DB8),
                        getColor(R.color.color_999DB8),
                        30f
                    )
                }
                2 -> {
                    binding.otherProtocolStatus.text = "已完成"
                    binding.otherProtocolStatus.setTextColor(getColor(R.color.text_tab_selected))
                    binding.startOtherProtocol.text = "查看合同"
                    binding.startOtherProtocol.setTextColor(Color.WHITE)
                    binding.startOtherProtocol.background = CommUtils.getRoundBg(
                        getColor(R.color.color_D6BC84),
                        getColor(R.color.color_D6BC84),
                        30f
                    )
                }
                4 -> {
                    binding.otherProtocolStatus.text = "审核未通过"
                    binding.otherProtocolStatus.setTextColor(getColor(R.color.main_red))
                    binding.startOtherProtocol.text = "重做"
                    binding.startOtherProtocol.setTextColor(getColor(R.color.color_c79967))
                    binding.startOtherProtocol.background = CommUtils.getRoundBg(
                        Color.WHITE,
                        getColor(R.color.color_c79967),
                        0.5f, 30f
                    )
                }
            }
        } else {
            binding.layoutOtherProtocol.visibility = View.GONE
        }
        // Unlike the supplement row, only the button is tappable here; 2 opens the result screen
        // with type 2.
        binding.startOtherProtocol.setOnClickListener {
            when (bean.material.customizeContractState) {
                0 -> {
                    startOtherProtocol()
                }
                1 -> {

                }
                2 -> {
                    val intent = Intent(this, RecordResultActivity::class.java)
                    intent.putExtra("fundName", mBean.fundName)
                    intent.putExtra("fundCode", mBean.fundCode)
                    intent.putExtra("type", 2)
                    startActivity(intent)
                }
                4 -> {
                    startOtherProtocol()
                }
            }
        }
        // The actual payment shows the formatted amount only for non-redemption orders with status
        // "08"; otherwise "--".
        if (bean.businessCode != "24" && bean.status == "08") {
            binding.realMoney.text = "¥" + (try{
                DecimalFormat("###,##0.00").format(java.lang.Double.valueOf(bean.applyAmount))
            }catch(e:Exception){
                CommUtils.log("data format error.value=${bean.applyAmount}")
                e.printStackTrace()
                "0.00"
            }) + "元"
        } else {
            binding.realMoney.text = "--"
        }
        // acceptMethod "0" hides the progress, record and calm blocks and shows the offline-order
        // block instead, after they were set up above.
        if (mBean.acceptMethod == "0") {
            binding.layoutProgress.visibility = View.GONE
            binding.layoutRecord.visibility = View.GONE
            binding.layoutCalm.visibility = View.GONE
            binding.layoutOfflineOrder.visibility = View.VISIBLE
        }
        // Status "04" greys the record and sign buttons unless slState is "2", and greys the
        // upload button while depositState is "0"; the click handlers check "04" separately.
        if (mBean.status == "04") {
            if (mBean.material.slState != "2") {
                binding.startRecord.setTextColor(getColor(R.color.color_A0ABC0))
                binding.startRecord.background = CommUtils.getRoundBg(
                    getColor(R.color.color_F2F2F2),
                    getColor(R.color.color_F2F2F2),
                    30f
                )
                binding.startSign.setTextColor(getColor(R.color.color_A0ABC0))
                binding.startSign.background = CommUtils.getRoundBg(
                    getColor(R.color.color_F2F2F2),
                    getColor(R.color.color_F2F2F2),
                    30f
                )
                if (mBean.signChannel == 2) {
                    if (mBean.material.slState == "1") {
                        if (mBean.material.contractState == "0") {
                            binding.startSign.setTextColor(getColor(R.color.color_A0ABC0))
                            binding.startSign.background = CommUtils.getRoundBg(
                                getColor(R.color.color_F2F2F2),
                                getColor(R.color.color_F2F2F2),
                                30f
                            )
                        }
                    }
                }
            }
            if (mBean.material.depositState == "0") {
                binding.uploadMaterial.setTextColor(getColor(R.color.color_A0ABC0))
                binding.uploadMaterial.background = CommUtils.getRoundBgLTTB(
                    getColor(R.color.color_F2F2F2),
                    getColor(R.color.color_F2F2F2),
                    30f
                )
            }
        }
        // The signing guide link shows for signChannel 1 non-redemption orders not in status "04"
        // or "05" whose recording is at "0" or "4"; it opens a fixed document through openWebFile.
        if (bean.signChannel == 1 && bean.businessCode != "24" && bean.status != "04" &&
            bean.status != "05" && (bean.material.slState == "0" || bean.material.slState == "4")) {
            binding.viewSignGuide.visibility = View.VISIBLE
            binding.viewSignGuide.setOnClickListener {
                openWebFile(
                    "易私募签约流程",
                    "https://m.fundapp.example/file/protocol/2022/b1f8b50f57844b241f40b9abc9d3bfbc.pdf")
            }
        } else {
            binding.viewSignGuide.visibility = View.GONE
        }
        // The same kind of guide for signChannel 2, gated on contractState "0" or "4" instead of
        // slState.
        if (bean.signChannel == 2 && bean.businessCode != "24" && bean.status != "04" &&
            bean.status != "05" && (bean.material.contractState == "0" || bean.material.contractState == "4")) {
            binding.ttdViewSignGuide.visibility = View.VISIBLE
            binding.ttdViewSignGuide.setOnClickListener {
                openWebFile(
                    "妥妥递签约流程",
                    "https://m.fundapp.example/file/protocol/2022/7f595b56b9da0e09aae66f6b958023d7.pdf")
            }
        } else {
            binding.ttdViewSignGuide.visibility = View.GONE
        }

        // Sizing runs last because every text above must already be set; where a view is sized
        // twice, as textSign here, the later call wins.
        binding.startRecord.setText2SpannableString(36)
        binding.startSign.setText2SpannableString(36)
        binding.currentStatus.setText2SpannableString(36)
        binding.currentStatusTime.setText2SpannableString(38)
        binding.lastStatus.setText2SpannableString(36)
        binding.contractName.setText2SpannableString(42)
        binding.uploadMaterial.setText2SpannableString(36)
        binding.textUploadMaterial.setText2SpannableString(36)
        binding.calmStatus.setText2SpannableString(36)
        binding.startCalm.setText2SpannableString(36)
        binding.textCalmTip.setText2SpannableString(36)
        binding.startSupplementProtocol.setText2SpannableString(36)
        binding.fundManager.setText2SpannableString(42)
        binding.realMoney.setText2SpannableString(42)
        binding.textRealMoney.setText2SpannableString(42)
        binding.textSign.setText2SpannableString(40)
        binding.textZenmeTo.setText2SpannableString(40)
        binding.textSign.setText2SpannableString(40)
        binding.textUploadMaterial.setText2SpannableString(40)
        binding.textCalm.setText2SpannableString(40)
        binding.textSupplementProtocol.setText2SpannableString(40)
    }

    /**
     * Created during construction with the no-argument Handler, so it runs on the main thread's
     * looper; each message's arg1 holds the remaining seconds.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Shows the remaining time as hh:mm:ss via getCalmRemainTime before deciding whether
            // to continue.
            binding.calmStatus.text =
                "距开始时间：${getCalmRemainTime(msg.arg1)}"
            // 判断是否超时
            val message = Message()
            message.arg1 = msg.arg1 - 1
            // Stops when the next value would be zero: starting from 3 it shows 00:00:03,
            // 00:00:02, 00:00:01, then switches to the awaiting-confirmation text, so 00:00:00 is
            // never shown.
            if (msg.arg1 - 1 <= 0) {
                binding.calmStatus.text = "问卷待确认"
                binding.calmStatus.setTextColor(getColor(R.color.text_tab_selected))
                // Makes the next requestOrderDetail skip the loading spinner once.
                isShowLoading = false
            } else {
                // Posts the decremented count one second later; onDestroy removes it if the screen
                // goes away first.
                sendMessageDelayed(message, 1000)
            }
        }
    }
    /**
     * True until the first onResume ends; see onResume for how it gates the RefreshEvent.
     */
    var firstLoad = true
    // 补充协议签署菜单
    private fun startSupplementProtocol() {
        // Loading shows before the connectivity check, and the offline branch dismisses it.
        showLoading()
        // Order and fund codes come from mBean, so this must run after a load; the row's click
        // handler only calls it for states 0 and 4.
        val params = RequestParams.Builder()
        params.append("fundCode",mBean.fundCode)
        params.append("orderNo",mBean.orderNo)
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            // Network work runs on a new thread and the consumers run on the main thread, so they
            // may touch views.
            apiService.requestStartSupplementProtocol(params.build())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StartSupplementProtocolResponseConsumer(this, true, this), StartSupplementProtocolErrorConsumer<Any>(this, true))
        }
    }
    // 其他协议签署菜单
    private fun startOtherProtocol() {
        // Same request shape as startSupplementProtocol, sent to the other-protocol endpoint.
        showLoading()
        val params = RequestParams.Builder()
        params.append("fundCode",mBean.fundCode)
        params.append("orderNo",mBean.orderNo)
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            apiService.requestOtherProtocol(params.build())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StartOtherProtocolResponseConsumer(this, true, this), StartOtherProtocolErrorConsumer<Any>(this, true))
        }
    }
    // 签署合同菜单
    private fun startSign() {
        // 防止误点击，如果处于下线状态，则这里不可点击
        if (mBean.status == "04") {
            return
        }
        // 居民客户流程且处于待上传材料状态 不可点击
        if ("1" == mBean.channelProductType) {
            // For channelProductType "1", signing waits until recording is no longer at "0" or
            // "4".
            if (mBean.material.slState == "0") {
                return
            }
            if (mBean.material.slState == "4") {
                return
            }
        }
        // customerType "1" cannot sign while recording is at "0" or "4" or while the contract is
        // pending review ("1").
        if ((mBean.material.slState == "0" || mBean.material.slState == "4" ||
                    mBean.material.contractState == "1") && mBean.material.customerType == "1"
        ) {
            return
        }
        // An approved contract ("2") opens the result screen; any other state passes every guard
        // above and asks the server for signing info.
        if (mBean.material.contractState == "2") {
            val intent = Intent(this, RecordResultActivity::class.java)
            intent.putExtra("fundName", mBean.fundName)
            intent.putExtra("fundCode", mBean.fundCode)
            startActivity(intent)
        } else {
            requestTTDSignInfo()
        }
    }

    // 录制材料菜单
    private fun startRecord() {
        // 防止误点击，如果处于下线状态，则这里不可点击
        if (mBean.status == "04") {
            return
        }
        // signChannel 1 orders in status "B4" must re-initialise through the server; other
        // statuses open the external recording page directly; other channels take
        // requestInitRecord.
        if (mBean.signChannel == 1) {
            if (mBean.status == "B4") {
                // 必须重做，调用初始化接口
                val params = RequestParams.Builder()
                params.append("platform", "app")
                params.append("orderNo", mBean.orderNo)
                params.append("fundCode", mBean.fundCode)
                // Loading is shown after the parameters are built and dismissed at once when
                // offline.
                showLoading()
                if (!NetworkUtils.isConnected()) {
                    dismissLoading()
                    showNoNetworkTip()
                } else {
                    apiService.requestInitZenmeTo(params.build())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(StartRecordResponseConsumer(this, true, this), StartRecordErrorConsumer<Any>(this, true))
                }
            } else {
                // 直接跳转易私募
                startYsmRecord()
            }
        } else {
            requestInitRecord()
        }
    }

    /**
     * Builds the page's client_id as Base64 (no line wraps) of the UTF-8 JSON of the parameter
     * map: fund code as productCode, the session token, and routePage "1".
     */
    fun startYsmRecord() {
        // 组装参数
        val params = RequestParams.Builder()
        params.append("productCode", mBean.fundCode)
        // The !! throws if App has no token.
        params.append("token", App.instance.token!!)
        params.append("routePage", "1")
        CommUtils.log("params productCode=${mBean.fundCode} routePage=1")
        val data = JSON.toJSONString(params.build())
            .toByteArray(StandardCharsets.UTF_8)
        val result = String(
            Base64.encode(
                data,
                Base64.NO_WRAP
            ), StandardCharsets.UTF_8
        )
        // Logs only the encoded length, not the encoded value.
        CommUtils.log("encode result length=${result.length}")
        val entity = WebPageViewEntity()
        entity.baseUrl = "https://sm.fundapp.example/ysm3/"
        entity.client_id = result
        val param = Bundle()
        // The web view activity finds the entity under this bundle key.
        param.putParcelable("url_web_page_entity_key", entity)
        // The callback Base64-decodes the returned string as UTF-8 and logs it; no screen state
        // changes, and the order is refreshed by onResume when the user returns.
        MeiXWebViewActivity.startActivityWithObject(this, param, GoOriginalActivityInterface {
            val result1 = String(
                Base64.decode(
                    it,
                    Base64.NO_WRAP
                ), StandardCharsets.UTF_8
            )
            CommUtils.log("result=$result1")
        })
    }

    // 冷静期
    private fun startCalm() {
        // Waiting state "0" only has the contact-support note, so the button does nothing.
        if (mBean.material.coolingState == "0") { // 冷静期等待中，请联系客服处理
            return
        }
        // signChannel 1 opens the external page like startYsmRecord, with calmStartTime added; a
        // null or empty coolingStartTime stops with a toast before any page opens.
        if (mBean.signChannel == 1) {
            // 翻译冷静期为适当性问卷需要携带时间参数
            val mTime = mBean.material.coolingStartTime
            if (mTime.isNullOrEmpty()) {
                CommUtils.toast("冷静期时间为空")
                return
            }
            val params = RequestParams.Builder()
            params.append("productCode", mBean.fundCode)
            params.append("token", App.instance.token!!)
            params.append("routePage", "1")
            params.append("calmStartTime", mTime)
            // Same encoding as startYsmRecord: JSON, UTF-8 bytes, Base64 without line wraps.
            val data = JSON.toJSONString(params.build()).toByteArray(StandardCharsets.UTF_8)
            val result = String(Base64.encode(data, Base64.NO_WRAP), StandardCharsets.UTF_8)

            // 易私募的话直接跳转webview 调用接口并传参数
            val entity = WebPageViewEntity()
            entity.baseUrl = "https://sm.fundapp.example/ysm3/"
            entity.client_id = result
            val param = Bundle()
            param.putParcelable("url_web_page_entity_key", entity)
            MeiXWebViewActivity.startActivityWithObject(this, param,
                GoOriginalActivityInterface {
                    val result1 = String(
                        Base64.decode(
                            it,
                            Base64.NO_WRAP
                        ), StandardCharsets.UTF_8
                    )
                    CommUtils.log("result=$result1")
                })
            return
        }
        // State "0" already returned above, so only state "1" reaches this toast.
        if (mBean.material.coolingState == "0" || mBean.material.coolingState == "1") {
            CommUtils.toast("冷静期未开始")
            return
        }
        // Other channels fetch calm-period info from the server; states 3 and 4 reach it, as can
        // any unlisted state.
        requestTTDCoolInfo()
    }

    // 我的材料菜单
    private fun uploadMaterial() {
        val intent = Intent(this, UploadMaterialActivity::class.java)
        // The cast needs OrderDetail to be Parcelable; otherwise it throws ClassCastException.
        intent.putExtra("bean", mBean as Parcelable?)
        intent.putExtra("orderNo", mBean.orderNo)
        startActivity(intent)
    }

    /**
     * Formats seconds as hours:minutes:seconds, padding each part below 10 with a leading zero;
     * e.g. 3725 gives "01:02:05", and 360000 gives "100:00:00" because hours are not capped.
     */
    private fun getCalmRemainTime(time: Int): String {
        val result = StringBuilder()
        // 获取小时
        val hour = time / 3600
        if (hour >= 10) {
            result.append(hour)
        } else {
            result.append("0").append(hour)
        }
        result.append(":")
        // Seconds left after whole hours; e.g. 3725 leaves 125, and 125 / 60 gives 2 minutes.
        val minute = time % 3600
        if (minute / 60 >= 10) {
            result.append(minute / 60)
        } else {
            result.append("0").append(minute / 60)
        }
        result.append(":")
        // Seconds within the minute, e.g. 3725 % 60 = 5.
        val second = time % 60
        if (second >= 10) {
            result.append(second)
        } else {
            result.append("0").append(second)
        }
        return result.toString()
    }

    /**
     * Sends only the fund code; unlike most requests here it does not show a loading spinner
     * itself, but still dismisses one when offline.
     */
    fun requestRaiseAccount() {
        val params = RequestParams.Builder()
        params.append("fundCode", mBean.fundCode)
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            apiService.requestRaiseAccount(params.build())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RaiseAccountConsumer2(this, true, this), RequestRaiseAccountErrorConsumer(this, true))
        }
    }

    // 移动投资合同详情查询
    fun requestContractInfo() {
        // Fetches the contract result info for the loaded fund; results go to
        // RequestContractInfoConsumer on the main thread.
        showLoading()
        val params = RequestParams.Builder()
        params.append("fundCode", mBean.fundCode)
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            apiService.requestRecordResultInfo(params.build())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RequestContractInfoConsumer(this, true, this), RequestContractInfoErrorConsumer<Any>(this, true))
        }
    }

    /**
     * The viewer page is given the title as passed and the url encoded in its query string. With
     * sendContract, the web page also receives the fund code, fund name and the raw file url.
     */
    fun openWebFile(title: String?, url: String?, sendContract: Boolean = false) {
        // The title is inserted as given while the document address is passed through Uri.encode,
        // so separators are escaped, e.g. "a/b.pdf" becomes "a%2Fb.pdf".
        val file = "https://m.fundapp.example/pdfjs/web/viewer.html?pdfTitle=" + title + "&file=" + Uri.encode(url)
        CommUtils.log("redeemConfirm-url=$file")
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", file)
        // Contract mode also passes fund code, fund name, the sendContract flag and the unencoded
        // address under "sendUrl"; it reads mBean, so it needs a loaded order.
        if (sendContract) {
            intent.putExtra("fundCode", mBean.fundCode)
            intent.putExtra("fundName", mBean.fundName)
            intent.putExtra("sendContract", true)
            intent.putExtra("sendUrl", url)
        }
        startActivity(intent)
    }

    // 查询电子签签名信息
    private fun requestTTDSignInfo() {
        // Used by startSign when the contract is not approved; it sends order number and fund
        // code.
        showLoading()
        val params = RequestParams.Builder()
        params.append("orderNo", mBean.orderNo)
        params.append("fundCode", mBean.fundCode)
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            apiService.requestTTDSignInfo(params.build())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TtdSignParamsConsumer(this, true, this), RequestTtdSignInfoErrorConsumer<Any>(this, true))
        }
    }

    // 电子签查询冷静期信息
    private fun requestTTDCoolInfo() {
        // Same parameters as requestTTDSignInfo, sent to the calm-info endpoint; used for
        // non-signChannel-1 orders.
        showLoading()
        val params = RequestParams.Builder()
        params.append("orderNo", mBean.orderNo)
        params.append("fundCode", mBean.fundCode)
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            apiService.requestTTDCoolInfo(params.build())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CoolInfoConsumer(this, true, this), CoolInfoErrorHandler<Any>(this, true))
        }
    }

    /**
     * Initialises recording for channels other than 1; it uses the same endpoint and parameters as
     * the "B4" path in startRecord but different consumers.
     */
    private fun requestInitRecord() {
        showLoading()
        // 组装参数
        val params = RequestParams.Builder()
        params.append("platform", "app")
        params.append("orderNo", mBean.orderNo)
        params.append("fundCode", mBean.fundCode)
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            apiService.requestInitZenmeTo(params.build())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RequestInitRecordConsumer(this, true, this), InitRecordErrorConsumer(this, true))
        }
    }

    /**
     * Can be reached before a load finishes; in that case it reloads the order and asks the user
     * to retry instead of sending a request.
     */
    fun cancelOrder() {
        if (!this::mBean.isInitialized){
            CommUtils.toast("订单信息不完整，正在重新加载订单信息")
            requestOrderDetail()
            return
        }
        // Sends only the order number and shows no loading spinner itself.
        val params = RequestParams.Builder()
        params.append("orderNo", mBean.orderNo)
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            apiService.requestCancelOrder(params.build())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CancelOrderResponseConsumer(this, true, this), CancelOrderErrorConsumer<Any>(this, true))
        }
    }

    /**
     * Called from onResume, retryRequest and cancelOrder; uses mOrderNo, so it works before mBean
     * exists.
     */
    fun requestOrderDetail() {
        val params = RequestParams.Builder()
        params.append("orderNo", mOrderNo)
        // Reads and then resets isShowLoading, so a false value skips the spinner for this call
        // only.
        if (isShowLoading) {
            showLoading()
        }
        isShowLoading = true
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            apiService.requestOrderDetail(params.build())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OrderDetailResponseConsumer(this, true, this), OrderDetailErrorConsumer(this, true))
        }
    }

    /**
     * A successful reply changes nothing on this screen; only failures are handled.
     */
    private fun requestMarkRead() {
        val params = RequestParams.Builder()
        // Reads the order number from the intent again; the !! throws if the extra is missing.
        params.append("orderNo", intent.getStringExtra("orderNo")!!)
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            apiService.requestSaleAccountRead(params.build())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MarkReadResponseConsumer(this, true), MarkReadErrorConsumer(this, true))
        }
    }

    /**
     * Results from started screens are only logged; state is refreshed by onResume instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        CommUtils.log("requestCode=$requestCode")
    }

    override fun onDestroy() {
        // Drops any pending countdown message so the handler does not update views after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // 按指定字号重设文本大小
    private fun TextView.setText2SpannableString(size: Int) {
        // Rebuilds from the plain text, dropping earlier spans such as colours or icons, and
        // applies one size span, converted through CommUtils.getFontSize, to the whole string; so
        // the text must already be set and any later text assignment discards the size.
        val string = SpannableString(text.toString())
        string.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(size)), 0, text.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        text = string
    }
}
