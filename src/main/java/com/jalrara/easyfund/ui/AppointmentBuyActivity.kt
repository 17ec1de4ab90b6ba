/*
 * Order-entry screen for subscribing to a fund product, either as a first purchase or as a top-up,
 * chosen by the isAdd intent extra. initView reads the extras, wires the click and text listeners,
 * and fills the investor rows from App.instance.user_2. Each onResume fires the product-detail,
 * bank-list, raise-account and user-info requests, and the consumers passed to subscribe receive
 * their results on the main thread. The amount watcher and checkParams both read limits from
 * mBean, so validation depends on the detail response having arrived. Confirm runs checkParams,
 * then startRequest asks for a trade password and sends the buy request with the typed amount and
 * the selected bankInfo.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.AppointmentBuyInfo
import com.jalrara.easyfund.bean.BankInfo
import com.jalrara.easyfund.databinding.ActivityAppointmentBuyBinding
import com.jalrara.easyfund.dialog.PasswordDialog
import com.jalrara.easyfund.dialog.PrivateChooseBankDialog
import com.jalrara.easyfund.event.AddCardEvent
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import org.greenrobot.eventbus.Subscribe

class AppointmentBuyActivity : BaseActivity() {
    /**
     * The first access inflates the layout and calls setContentView, so the first use of binding
     * in initView is also what installs the screen's content.
     */
    internal val binding : ActivityAppointmentBuyBinding by lazy {
        ActivityAppointmentBuyBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    /**
     * The chosen payment account. While it is null, the replace-bank button opens AddCardActivity
     * instead of the chooser, and checkParams refuses to submit.
     */
    var bankInfo: BankInfo? = null
    /**
     * Flipped by each tap on layoutProtocol. checkParams blocks submission while it is false.
     */
    private var mAgreeProtocol = false
    lateinit var mBean:AppointmentBuyInfo
    var isAdd = false
    /**
     * Only the value "1" changes behaviour: the risk row then shows the daYe risk fields under a
     * trust-specific label.
     */
    var productType = "0"
    /**
     * Accounts offered by PrivateChooseBankDialog. markItemBankSelected flags the entry whose
     * moneyAccount matches bankInfo.
     */
    val mBanks = mutableListOf<BankInfo>()
    lateinit var mFundCode: String
    var mAddCardNo = ""
    override fun initView() {
        super.initView()
        // These extras are required. The !! throws NullPointerException if the starting Intent
        // lacks fundCode or productType.
        mFundCode = intent.getStringExtra("fundCode")!!
        isAdd = intent.getBooleanExtra("isAdd", false)
        productType = intent.getStringExtra("productType")!!
        // isAdd also decides, in the watcher, showProductInfo and checkParams, whether
        // secondBuyLimit or minApplyMoney is the minimum that applies.
        if (isAdd) {
            binding.titleLayout.title.text = "追加申购单填写"
            binding.appointmentMoney.text = "追加金额"
            binding.buyGuide.setImageResource(R.mipmap.icon_add_buy_guide)
        } else {
            binding.titleLayout.title.text = "产品认/申购单填写"
        }
        binding.titleLayout.back.setOnClickListener {
            finish()
        }
        binding.confirm.setOnClickListener {
            if (checkParams()) {
                startRequest()
            }
        }
        // A null bankInfo is taken to mean no card yet, so the user is sent to add one. Otherwise,
        // the chooser's callback stores the pick, re-flags mBanks and refreshes the button label,
        // in that order.
        binding.replaceBank.setOnClickListener {
            if (bankInfo == null) {
                startActivity(Intent(this, AddCardActivity::class.java))
            } else {
                PrivateChooseBankDialog(this, mBanks) {
                    bankInfo = it
                    markItemBankSelected()
                    renderBankInfo()
                }.show()
            }
        }
        binding.investorEdit.setOnClickListener {
            startActivity(Intent(this, InvestorInfoActivity::class.java))
        }
        binding.textTradeRule.setOnClickListener {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("title", "交易规则")
            intent.putExtra("url","https://m.fundhub.example/fund/web/fundRouter/TradeRuler?productCode="+ mFundCode)
            startActivity(intent)
        }
        binding.layoutInputMoney.background = CommUtils.getRoundBg(getColor(R.color.color_F2F2F2), getColor(R.color.color_F2F2F2), 0f)
        binding.layoutProtocol.setOnClickListener {
            mAgreeProtocol = !mAgreeProtocol
            if (mAgreeProtocol) {
                binding.iconProtocol.setImageResource(R.mipmap.icon_protocol_selected)
            } else {
                binding.iconProtocol.setImageResource(R.mipmap.icon_protocol_normal)
            }
        }
        // Every edit refreshes the magnitude label, repaints the three preset buttons, and shows
        // or hides the below-minimum tip.
        binding.money.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                val text =  binding.money.text.toString()
                updateInputUnit()
                try {
                    // Commas are stripped before parsing so that grouped input such as "1,000,000"
                    // still parses.
                    val curInput = CommUtils.safeParseFloat(text.replace(",", ""))
                    if ((curInput != 1000000.0f) || (curInput != 2000000.0f) || (curInput != 3000000.0f)) {
                        renderMoneyButton(binding.money100)
                        renderMoneyButton(binding.money200)
                        renderMoneyButton(binding.money300)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The tip is only evaluated once text exists and mBean has been set by the detail
                // response; otherwise it stays hidden. Example: a first purchase with
                // minApplyMoney 1000000 and input 500000 shows the tip.
                if (!CommUtils.isEmpty(text) && this@AppointmentBuyActivity::mBean.isInitialized) {
                    val amount = CommUtils.safeParseFloat(text)
                    if (!isAdd) {
                        if (amount < mBean.minApplyMoney) {
                            binding.minApplyMoneyTip.visibility = View.VISIBLE
                        } else {
                            binding.minApplyMoneyTip.visibility = View.GONE
                        }
                    }
                    if (isAdd) {
                        if (amount < mBean.secondBuyLimit) {
                            binding.minApplyMoneyTip.visibility = View.VISIBLE
                        } else {
                            binding.minApplyMoneyTip.visibility = View.GONE
                        }
                    }
                } else {
                    binding.minApplyMoneyTip.visibility = View.GONE
                }
            }
        })
        renderMoneyButton(binding.money100)
        renderMoneyButton(binding.money200)
        renderMoneyButton(binding.money300)
        // Each preset writes a seven-digit amount, which triggers the watcher above.
        // setSelection(7) places the cursor after the last digit.
        binding.money100.setOnClickListener {
            binding.money.setText("1000000")
            binding.money.setSelection(7)
        }
        binding.money200.setOnClickListener {
            binding.money.setText("2000000")
            binding.money.setSelection(7)
        }
        binding.money300.setOnClickListener {
            binding.money.setText("3000000")
            binding.money.setSelection(7)
        }
        // Investor rows are only filled when a cached user exists; the labels are set regardless.
        val user = App.instance.user_2
        if (user != null) {
            binding.investorName.setValue("姓名", user.userName, true)
            binding.investorIdCard.setValue("身份证", user.desensitizationIdentityNo,true)
            binding.investorMobile.setValue("手机号",user.desensitizationMobileNo,true)
            val leveName: String
            // The shown level is the prefix and the level joined as text. For productType "1", the
            // daYe prefix and level replace them.
            var level: String = user.riskLevelPrefix + user.riskLevel
            if (productType == "1") {
                level = user.daYeRiskLevelPrefix + user.daYeRiskLevel
                leveName = "信托风险测评结果"
            } else {
                leveName = "风险测评结果"
            }
            binding.investorRisk.setValue(leveName,level,true)
            // investorLevel "2", "3" and "1" select the professional, asset-management and
            // private-equity result codes respectively. A code other than -2, 0, 1 or 2 keeps this
            // not-submitted default, and any other level shows the uncertified label.
            var investorLevel = "未提交"
            if (user.investorLevel == "2") {
                when (user.professionalResult) {
                    -2 -> {
                        investorLevel = "专业合格投资者(已过期)"
                    }
                    0 -> {
                        investorLevel = "专业合格投资者(审核中)"
                    }
                    1 -> {
                        investorLevel = "专业合格投资者"
                    }
                    2 -> {
                        investorLevel = "专业合格投资者(未通过)"
                    }
                }
            } else if (user.investorLevel == "3") {
                when (user.assetManagementResult) {
                    -2 -> {
                        investorLevel = "资管合格投资者(已过期)"
                    }
                    0 -> {
                        investorLevel = "资管合格投资者(审核中)"
                    }
                    1 -> {
                        investorLevel = "资管合格投资者"
                    }
                    2 -> {
                        investorLevel = "资管合格投资者(未通过)"
                    }
                }
            } else if (user.investorLevel == "1") {
                when (user.privateEquityResult) {
                    -2 -> investorLevel = "私募合格投资者(已过期)"
                    0 -> investorLevel = "私募合格投资者(审核中)"
                    1 -> investorLevel = "私募合格投资者"
                    2 -> investorLevel = "私募合格投资者(未通过)"
                }
            } else {
                investorLevel  ="未合格投资者认证"
            }
            binding.investorAuth.setValue("合格投资者状态",investorLevel,true)
        }
        binding.investorName.setMenuSize(14f)
        binding.investorIdCard.setMenuSize(14f)
        binding.investorMobile.setMenuSize(14f)
        binding.investorRisk.setMenuSize(14f)
        binding.investorAuth.setMenuSize(14f)
        binding.layoutBuyMoney.background = CommUtils.getRoundBg(Color.WHITE,Color.WHITE,10f)
        binding.layoutPayAccount.background = CommUtils.getRoundBg(Color.WHITE,Color.WHITE,10f)
        binding.layoutInvestorInfo.background = CommUtils.getRoundBg(Color.WHITE,Color.WHITE,10f)
        binding.layoutAccount.background = CommUtils.getRoundBg(Color.WHITE,Color.WHITE,10f)
        binding.copyAccount.background = CommUtils.getRoundBg(getColor(R.color.color_EFEFEF), getColor(R.color.color_EFEFEF), 30f)
        binding.textUnit.background = CommUtils.getRoundBg(getColor(R.color.color_C7C7C7), getColor(R.color.color_C7C7C7), 4f)
        renderProtocol()
    }

    /**
     * Requests run on every resume, so a card added in AddCardActivity or changes made in
     * InvestorInfoActivity appear when the user returns.
     */
    override fun onResume() {
        super.onResume()
        requestInfo()
        requestRaiseAccount()
        requestUserInfo()
    }


    /**
     * Re-runs the same three requests as onResume, but only when hasInitRequest is set.
     */
    override fun retryRequest() {
        if (hasInitRequest) {
            requestInfo()
            requestRaiseAccount()
            requestUserInfo()
        }
    }

    /**
     * Resets a preset button to its filled background. The watcher calls this on every edit.
     */
    private fun renderMoneyButton(tv: TextView) {
        tv.background = CommUtils.getRoundBg(getColor(R.color.color_EC587B), getColor(R.color.color_EC587B), 6f)
    }

    /**
     * Gives the chosen preset a background built from the main title color and the other two a
     * background built from the divider color.
     */
    private fun updateMoneyButtonStatus(tvSelected: TextView, tvOther1: TextView, tvOther2: TextView) {
        tvSelected.background = CommUtils.getRoundBg(Color.WHITE, getColor(R.color.text_main_title), 0.5f, 4f)
        tvOther1.background = CommUtils.getRoundBg(Color.WHITE, getColor(R.color.divider), 0.5f, 4f)
        tvOther2.background = CommUtils.getRoundBg(Color.WHITE, getColor(R.color.divider), 0.5f, 4f)
    }

    /**
     * Styles a single label-plus-value string with one color and size for the title part and
     * another for the value part. Example: for title "姓名", range [0,2) gets the title style and
     * [2,end) gets the value style.
     */
    private fun renderInvestorInfo(title: String, value: String, tv: TextView) {
        val text = title + value
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            ForegroundColorSpan(getColor(R.color.color_9A9EBA)),
            0,
            title.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(ForegroundColorSpan(getColor(R.color.text_main_title)),
            title.length, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(38)), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(36)), title.length, spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = spannableString
    }

    /**
     * Callers must have set bankInfo first, because the !! throws otherwise. The label shows the
     * bank name with the card suffix in parentheses.
     */
    fun renderBankInfo() {
        binding.replaceBank.text = bankInfo!!.bankName + "(" + bankInfo!!.bankCardSuffix + ")"
    }

    /**
     * Fills the product header, amount hint, fee and deadline text, share-confirmation text, guide
     * link and minimum-amount tip from the detail response.
     */
    fun showProductInfo(bean: AppointmentBuyInfo) {
        bean.`yield`.length
        binding.productName.text =bean.fundName + "(" + bean.fundCode + ")"
        if (isAdd) {
            // A top-up hint formats secondBuyLimit through formatMoneyLimit. A first-purchase hint
            // divides minApplyMoney by 10000 to express it in units of ten thousand. Example:
            // 1000000 shows 100.
            binding.money.hint = "请输入追加金额("+ CommUtils.formatMoneyLimit(bean.secondBuyLimit.toString()) +"万起购)"
        } else {
            binding.money.hint = "请输入购买金额("+ bean.minApplyMoney / 10000 +"万起购)"
        }
        val finishDate = bean.closeDepositTime
        val confirmDate = bean.transactionDate
        // buyRate is a fraction scaled to a percentage. Example: 0.015 is shown as 1.5%.
        val str = "认/申购费率：" + (bean.buyRate * 100) + "%（赎回费率见交易规则）" +
                "，本轮打款截止日" + "$finishDate 15:00" + "（产品开放日" + confirmDate + "）"
        val spannableString = SpannableString(str)
        // The first full-width bracket follows the rate, so [0,7) colors the seven-character fee
        // label gray and [7, bracket) colors the rate value red.
        val rightBracketPos = str.indexOf("（")
        val testColor = getColor(R.color.color_626262)
        spannableString.setSpan(ForegroundColorSpan(testColor), 0, 7,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(getColor(R.color.color_DD4239)), 7,rightBracketPos,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The first "日" ends the payment-deadline label, so the gray span runs from the bracket
        // through that label. Everything after it, meaning the date, the 15:00 cutoff and the
        // open-day note, is red.
        val rightBracketPosEnd = str.indexOf("日") + 1
        spannableString.setSpan(ForegroundColorSpan(testColor), rightBracketPos, rightBracketPosEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(getColor(R.color.color_DD4239)), rightBracketPosEnd,
            spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.rateDesc.text = spannableString
        // The fixed prefix is 6 characters and the fixed suffix is 4, so only confirmDateDesc
        // between them is colored red.
        val confirmStr = "预计最晚将于" + bean.confirmDateDesc + "确认份额"
        val confirmSpannable = SpannableString(confirmStr)
        confirmSpannable.setSpan(ForegroundColorSpan(testColor), 0, 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        confirmSpannable.setSpan(ForegroundColorSpan(getColor(R.color.color_DD4239)), 6,
            confirmSpannable.length - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        confirmSpannable.setSpan(ForegroundColorSpan(testColor), confirmSpannable.length - 4,
            confirmSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.confirmShareDesc.text = confirmSpannable
        // The listener is set here rather than in initView. Its title depends on isAdd, and the
        // target page is the same for both modes.
        binding.buyGuide.setOnClickListener {
            val intent = Intent(this, WebActivity::class.java)
            if (isAdd) {
                intent.putExtra("title", "追加指南")
            } else {
                intent.putExtra("title", "购买指南")
            }
            intent.putExtra("url","https://m.fundhub.example/fund/common-h5/#/smtApp/buyingGuide")
            startActivity(intent)
        }
        // The tip text matches the limit the watcher compares against: secondBuyLimit for a
        // top-up, minApplyMoney for a first purchase.
        if (isAdd) {
            binding.minApplyMoneyTip.text = "买入金额低于最低申购金额"+ CommUtils.formatMoneyLimit(bean.secondBuyLimit.toString())+"万元"
        } else {
            val mMinApplyMoney = CommUtils.formatMoney(bean.minApplyMoney.toString())
            binding.minApplyMoneyTip.text = "买入金额低于最低申购金额"+ mMinApplyMoney +"万元"
        }
    }

    /**
     * Builds one fundCode parameter map and reuses it for both the product-detail call and the
     * bank-list call. The connectivity check is repeated before each call.
     */
    private fun requestInfo() {
        showLoading()
        val builder = RequestParams.Builder()
        builder.append("fundCode", mFundCode)
        val map = builder.build()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            // The request runs on a new thread, and its result is delivered on the main thread so
            // the views can be updated.
            // mBean is assigned only on success, so checkParams and the amount watcher depend on
            // this response having arrived.
            apiService.requestPeProductDetail(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AppointmentBuyInfoConsumer(this, true, this), AppointmentBuyErrorConsumer<Any>(this, true))
        }

        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            // The bank list is requested with the same fundCode map as the detail call. The error
            // consumer is the same as well.
            apiService.requestMyBanks(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BankListConsumer(this, true, this), AppointmentBuyErrorConsumer<Any>(this, true))
        }
    }

    /**
     * All four agreement titles are made clickable inside one SpannableString. LinkMovementMethod
     * is needed for TextView to deliver taps to ClickableSpan.
     */
    private fun renderProtocol() {
        val spanProtocol = SpannableString("我已阅读并同意《基金网上交易协议》《基金销售服务协议》《投资人权益须知及风险揭示》《支付服务协议》")
        renderItemProtocol("基金网上交易协议", spanProtocol, "https://m.fundhub.example/fund/common-h5/#/agreement/agreementFundTrade")
        renderItemProtocol("基金销售服务协议", spanProtocol, "https://m.fundhub.example/fund/common-h5/#/agreement/agreementFundSale")
        renderItemProtocol("投资人权益须知及风险揭示", spanProtocol, "https://m.fundhub.example/fund/common-h5/#/agreement/agreementRight")
        renderItemProtocol("支付服务协议", spanProtocol, "https://m.fundhub.example/fund/common-h5/#/agreement/agreementPay")
        binding.textPro.text = spanProtocol
        binding.textPro.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The title must appear in span with one character on each side, because the range extends one
     * position before and after it.
     */
    private fun renderItemProtocol(title: String, span: SpannableString, url: String) {
        val start = span.indexOf(title)
        // The clickable range also covers the surrounding 《》 brackets
        span.setSpan(object : ClickableSpan(){
            // Overrides the default link styling: the links use a blue color and no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.color_1D91FF)
                ds.isUnderlineText = false
            }

            override fun onClick(p0: View) {
                val intent = Intent(this@AppointmentBuyActivity, WebActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("url", url)
                startActivity(intent)
            }
        }, start - 1, start + title.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Checks run in a fixed order and stop at the first failure: positive amount, detail loaded,
     * minimum for the mode, no decimal part, multiple of stepUnit, account chosen, agreement
     * accepted.
     */
    private fun checkParams() : Boolean {
        val amount = CommUtils.safeParseFloat(binding.money.text.toString())
        if (amount <= 0) {
            CommUtils.toast("请输入购买金额")
            CommUtils.startShakeAnimation(binding.money)
            return false
        }

        // The limits below come from mBean, which only the detail request sets.
        if (!this::mBean.isInitialized) return false
        if (!isAdd) {
            if (amount < mBean.minApplyMoney) {
                CommUtils.toast("最小购买金额为" + mBean.minApplyMoney + "元")
                CommUtils.startShakeAnimation(binding.money)
                return false
            }
        }

        if (isAdd) {
            if (amount < mBean.secondBuyLimit) {
                CommUtils.toast("最小购买金额为" + mBean.secondBuyLimit + "元")
                CommUtils.startShakeAnimation(binding.money)
                return false
            }
        }

        // BigDecimal keeps the exact integer value for the remainder test, where float parsing
        // could round large amounts.
        val bigDecimal = BigDecimal(binding.money.text.toString())
        if (!binding.money.text.contains(".")) {
            // A stepUnit of 0 skips the multiple check. BigDecimal.remainder would throw
            // ArithmeticException on a zero divisor.
            if (mBean.stepUnit == 0) {
                if (bankInfo == null) {
                    CommUtils.toast("请选择付款账户")
                    return false
                }
                if (!mAgreeProtocol) {
                    CommUtils.toast("您未同意协议")
                    CommUtils.startShakeAnimation(binding.layoutProtocol)
                    return false
                }
                return true
            }
            // Example: stepUnit 10000 and input 1050000 give a remainder of 5000, so the input is
            // rejected with a toast.
            if (bigDecimal.remainder(BigDecimal(mBean.stepUnit)).toInt() != 0) {
                CommUtils.toast("购买金额需要为" + mBean.stepUnit + "的整数倍")
                CommUtils.startShakeAnimation(binding.money)
                return false
            }
            if (bankInfo == null) {
                CommUtils.toast("请选择付款账户")
                return false
            }
            if (!mAgreeProtocol) {
                CommUtils.toast("您未同意协议")
                CommUtils.startShakeAnimation(binding.layoutProtocol)
                return false
            }
            return true
        }
        // Amounts with a decimal part are always rejected
        CommUtils.toast("购买金额需要为" + mBean.stepUnit + "的整数倍")
        CommUtils.startShakeAnimation(binding.money)
        return false
    }

    /**
     * Sets selected on exactly the entries sharing bankInfo's moneyAccount and clears it on all
     * others. bankInfo must be non-null.
     */
    fun markItemBankSelected() {
        for(item in mBanks) {
            item.selected = item.moneyAccount == bankInfo!!.moneyAccount
        }
    }

    /**
     * changeToCommitStatus runs before the dialog opens. The order parameters are only read inside
     * the callback, once a password has been entered.
     */
    private fun startRequest() {
        changeToCommitStatus()
        // The request is built only after checkParams has passed, so bankInfo is non-null here.
        // The amount is sent as the raw input text. StartRequestConsumer opens the order.
        PasswordDialog(
            this,
            callback = { pwd: String? ->
                val builder = RequestParams.Builder()
                builder.append("amount",binding.money.text.toString())
                builder.append("dealpwd", pwd!!)
                builder.append("fundCode", mFundCode)
                builder.append("moneyAccount", bankInfo!!.moneyAccount)
                val map = builder.build()
                showLoading()
                if (!NetworkUtils.isConnected()) {
                    // When offline, the loading shown just before is dismissed and nothing is
                    // sent.
                    dismissLoading()
                    showNoNetworkTip()
                } else {
                    // The buy call uses the shared AppointmentBuyErrorConsumer. Only the success
                    // consumer differs from the other requests.
                    apiService.requestPeFundBuy(map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(StartRequestConsumer(this, true, this), AppointmentBuyErrorConsumer<Any>(this, true))
                }
            }).show()
    }

    /**
     * Shows loading, then fetches the current user's profile. The request takes no parameters.
     */
    private fun requestUserInfo() {
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            apiService.requestUserInfo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RequestUserInfoConsumer(this, true, this), AppointmentBuyErrorConsumer<Any>(this, true))
        }
    }

    /**
     * Unlike requestInfo, this does not call showLoading, and it reports failures through
     * RaiseAccountErrorHandler rather than the shared error consumer.
     */
    private fun requestRaiseAccount(){
        val builder = RequestParams.Builder()
        builder.append("fundCode", mFundCode)
        val map = builder.build()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            apiService.requestRaiseAccount(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RaiseAccountConsumer(this, true, this), RaiseAccountErrorHandler<Any>(this, true))
        }
    }

    /**
     * Handles AddCardEvent. An empty tmp is ignored, so an earlier card number is kept.
     */
    @Subscribe
    fun onMessageEvent(event: AddCardEvent){
        if (!CommUtils.isEmpty(event.tmp)) {
            mAddCardNo = event.tmp
        }
    }

    /**
     * Labels the place value of the amount's leading digit. Example: 25000 falls below 100_000 and
     * shows the ten-thousands unit, and 350000 shows the hundred-thousands unit. Amounts of
     * 100_000_000_000 or more leave the label empty.
     */
    private fun updateInputUnit() {
        val mInputMoney = binding.money.text.toString()
        val inputMoneyInt = CommUtils.safeParseFloat(mInputMoney)
        // Below 10, no unit is shown. INVISIBLE rather than GONE keeps the layout from shifting as
        // the user types.
        if (inputMoneyInt < 10) {
            binding.dividerUnit.visibility = View.INVISIBLE
            binding.textUnit.visibility = View.INVISIBLE
            return
        }
        binding.dividerUnit.visibility = View.VISIBLE
        binding.textUnit.visibility = View.VISIBLE
        var unit = ""
        if (inputMoneyInt < 100) {
            unit = "十"
        } else if (inputMoneyInt < 1000) {
            unit = "百"
        } else if (inputMoneyInt < 10000) {
            unit = "千"
        } else if (inputMoneyInt >= 10000 && inputMoneyInt < 10000) {
            unit = "千"
        } else if (inputMoneyInt < 100_000) {
            unit = "万"
        } else if (inputMoneyInt < 1_000_000) {
            unit = "十万"
        } else if (inputMoneyInt < 10_000_000) {
            unit = "百万"
        } else if (inputMoneyInt < 100_000_000) {
            unit = "千万"
        } else if (inputMoneyInt < 1000_000_000) {
            unit = "亿"
        } else if (inputMoneyInt < 10000_000_000) {
            unit = "十亿"
        } else if (inputMoneyInt < 100000_000_000){
            unit = "百亿"
        }
        binding.textUnit.text = unit
    }
}
