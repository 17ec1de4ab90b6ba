/*
 * Lets the user set up a recurring fixed-amount investment in the fund passed in as the "bean"
 * extra. initView sizes the labels, wires the click handlers, then calls requestRedeemInfo, which
 * starts five independent requests. Their results fill shared fields: the bank list, the minimum
 * amount, the rate info, the confirm date and the protocol links. The rate line is drawn only
 * after both the rate info and the confirm date have arrived, whichever comes last. Confirm runs
 * checkParams, then startRequest, which asks for the trade password before submitting the plan and
 * finishes with RESULT_OK on success.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.BankInfo
import com.jalrara.easyfund.bean.PeHolder
import com.jalrara.easyfund.bean.RateInfo
import com.jalrara.easyfund.comm.ActivityErrorConsumer
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.comm.inflate
import com.jalrara.easyfund.databinding.ActivityAutoInvestBinding
import com.jalrara.easyfund.dialog.ChooseBankDialog
import com.jalrara.easyfund.dialog.PasswordDialog
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import com.github.gzuliyujiang.wheelpicker.LinkagePicker
import com.luck.picture.lib.config.PictureMimeType
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Activity that collects an amount, a cycle, a paying bank and protocol consent for one fund, then
 * submits a recurring-investment plan.
 */
@Deprecated("不再使用")
class PlanInvestActivity : BaseActivity() {
    /**
     * The fund being invested in, read from the launching intent in initView; every request after
     * that reads its fundCode.
     */
    private lateinit var mBean: PeHolder
    internal val binding: ActivityAutoInvestBinding by inflate()

    override fun initView() {
        super.initView()
        // The `!!` throws if the activity is started without a "bean" parcelable, so callers must
        // always supply it.
        mBean = intent.getParcelableExtra("bean")!!
        binding.titleLayout.title.text = "定投"
        val title = binding.titleLayout.title
        // The text is rewrapped as a SpannableString so that one AbsoluteSizeSpan can cover it
        // from index 0 to its full length.
        val titleSpan = SpannableString(title.text.toString())
        titleSpan.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, title.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        title.text = titleSpan
        binding.titleLayout.back.setOnClickListener({ finish() })
        binding.productName.text = "${mBean.fundName}(${mBean.fundCode})"

        var mainColor = getColor(R.color.color_717AB7)
        binding.confirm.background = CommUtils.getRoundBg(mainColor, mainColor, 10f)
        binding.confirm.setOnClickListener({
            if (checkParams()) {
                startRequest()
            }
        })
        binding.autoInvestDate.setOnClickListener({ showPlanDateDialog() })

        binding.bankName.setOnClickListener({
            // mBanks may still be empty if the bank request has not returned. After a pick,
            // markItemBankSelected updates the list's selected flags for the next time the dialog
            // opens, and renderBankInfo redraws the row.
            ChooseBankDialog(this, mBanks) {
                bankInfo = it;markItemBankSelected();renderBankInfo()
            }.show()
        })
        binding.moneyDesc.setOnClickListener({
            ChooseBankDialog(this, mBanks) {
                bankInfo = it;markItemBankSelected();renderBankInfo()
            }.show()
        })
        binding.bankLogo.setOnClickListener({
            ChooseBankDialog(this, mBanks) {
                bankInfo = it;markItemBankSelected();renderBankInfo()
            }.show()
        })

        binding.iconProtocol.setOnClickListener({
            // Only flips the flag and the icon; checkParams reads the flag when confirm is
            // pressed.
            mAgreeProtocol = !mAgreeProtocol
            if (mAgreeProtocol) {
                binding.iconProtocol.setImageResource(R.mipmap.icon_protocol_selected)
            } else {
                binding.iconProtocol.setImageResource(R.mipmap.icon_protocol_normal)
            }
        })

        // Scale each label to the screen-adapted font size
        val productName = binding.productName
        val productNameSpan = SpannableString(productName.text.toString())
        productNameSpan.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(45)), 0, productName.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        productName.text = productNameSpan
        val textBuy = binding.textBuy
        val textBuySpan = SpannableString(textBuy.text.toString())
        textBuySpan.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, textBuy.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textBuy.text = textBuySpan
        val textReceive = binding.textReceive
        val textReceiveSpan = SpannableString(textReceive.text.toString())
        textReceiveSpan.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, textReceive.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textReceive.text = textReceiveSpan
        val textTradeRule = binding.textTradeRule
        val textTradeRuleSpan = SpannableString(textTradeRule.text.toString())
        textTradeRuleSpan.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(42)), 0, textTradeRule.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textTradeRule.text = textTradeRuleSpan
        val money: TextView = binding.money
        val moneySpan = SpannableString(money.text.toString())
        moneySpan.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(70)), 0, money.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        money.text = moneySpan
        val confirm = binding.confirm
        val confirmSpan = SpannableString(confirm.text.toString())
        confirmSpan.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, confirm.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        confirm.text = confirmSpan
        // Runs last, so every view it fills has already been sized and wired.
        requestRedeemInfo()

    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. For example, with a
     * minimum of 100, an input of 50 passes the first check and fails the second. Until the
     * minimum-amount response arrives, mMinTradeMoney is 0, so only the positive-amount check
     * applies.
     */
    private fun checkParams(): Boolean {
        val mon = CommUtils.safeParseFloat(binding.money.text.toString())
        if (mon <= 0) {
            CommUtils.toast("请输入定投金额")
            CommUtils.startShakeAnimation(binding.money)
            return false
        }
        if (mon < mMinTradeMoney) {
            CommUtils.toast("最小定投金额为${mMinTradeMoney}元")
            CommUtils.startShakeAnimation(binding.money)
            return false
        }
        if (bankInfo == null) {
            CommUtils.toast("请选择付款账户")
            return false
        }
        if (!mAgreeProtocol) {
            CommUtils.toast("您未同意协议")
            CommUtils.startShakeAnimation(binding.protocolText)
            return false
        }
        return true
    }

    private fun showPlanDateDialog() {
        // The picker is rebuilt on every tap, so no picker state carries over between openings.
        val picker = LinkagePicker(this, R.style.DialogTheme_Sheet)
        picker.setGravity(Gravity.BOTTOM)

        picker.setBackgroundColor(Color.WHITE)
        picker.cancelView.text = "取消"
        picker.okView.text = "确定"
        picker.titleView.text = "定投周期"
        picker.titleView.textSize = CommUtils.getFontSize(16).toFloat()
        picker.titleView.setTextColor(getColor(R.color.text_main_title))
        picker.wheelLayout.setVisibleItemCount(4)
        picker.wheelLayout.setData(PlanProvider())
        picker.wheelLayout.setTextSize(CommUtils.getFontSize(42).toFloat())
        // Only the first two wheel values are kept, joined by a space. startRequest later strips
        // the spaces and parses this exact text, so changing the format here changes what gets
        // submitted.
        picker.setOnLinkagePickedListener({ first, second, last ->
            binding.autoInvestDate.text = "$first $second"
        })
        picker.show()
    }

    private fun startRequest() {
        val pwdDialog = PasswordDialog(this) {
            val builder = RequestParams.Builder()
            builder.append("amount", binding.money.text.toString())
            // The `!!` throws if the dialog hands back a null password.
            builder.append("dealpwd", it!!)
            var cycle = binding.autoInvestDate.text.toString()
            // The parsing below cuts the text at fixed character positions, so it works only once
            // the spaces are gone.
            cycle = cycle.replace(" ", "")
            if (cycle.contains("每周")) {
                builder.append("cycleType", 1)
                builder.append("investCycle", 1)
                // After the first three characters, the rest of the text is the weekday. For a
                // text such as "每周周一", substring(3) is "一", which getDay maps to 1.
                builder.append("fixDay", getDay(cycle.substring(3)))
                builder.append("investCycle", getDay(cycle.substring(3)))
            } else {
                builder.append("cycleType", 0)
                builder.append("investCycle", 0)
                // This drops the first two characters and the last one. For a text such as
                // "每月15日", it leaves "15".
                builder.append("fixDay", cycle.substring(2, cycle.length - 1))
                builder.append("investCycle", cycle.substring(2, cycle.length - 1))
            }
            builder.append("fundCode", mBean.fundCode)
            builder.append("moneyAccount", mBean.tradeAcco)
            builder.append("riskConfirmFlag", 1)
            val params = builder.build()
            showLoading()
            // The loading indicator is shown before the connectivity check, so the offline branch
            // has to dismiss it again.
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                getApiService().requestPlanInvest(params)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result ->
                            run {
                                dismissLoading()
                                CommUtils.toast("您已成功设置定投")
                                // RESULT_OK tells the launching screen that a plan was created
                                // before this screen closes.
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        },
                        { error ->
                            run {
                                dismissLoading()
                                processApiError2((error))
                            }
                        }
                    )
            }
        }
        pwdDialog.show()
    }

    // Every request's error path: the shared report, failure-code handling and retry tip.
    private fun processApiError2(error: Throwable) = ActivityErrorConsumer<Any>(this, {}, true).accept(error)

    /**
     * Maps the Chinese numerals for one to five onto 1 to 5. Any other text, including other
     * weekday characters, falls through to 0.
     */
    private fun getDay(day: String): Int {
        return if (day == "一") {
            1
        } else if (day == "二") {
            2
        } else if (day == "三") {
            3
        } else if (day == "四") {
            4
        } else if (day == "五") {
            5
        } else 0
    }

    /**
     * Filled once by the bank request and handed by reference to ChooseBankDialog, which reads
     * whatever it holds when opened.
     */
    val mBanks = mutableListOf<BankInfo>()
    /**
     * Null until the bank response preselects one or the user picks one. renderBankInfo and
     * markItemBankSelected both dereference it with `!!`.
     */
    var bankInfo: BankInfo? = null
    var rateInfo: RateInfo? = null
    var confirmDate: String? = null
    /**
     * Stays 0 until the minimum-amount response arrives.
     */
    var mMinTradeMoney = 0
    var mAgreeProtocol = false
    /**
     * Starts five requests one after another without waiting for each other. Each one subscribes
     * on a new thread and delivers on the main thread. There is a single showLoading, but every
     * callback calls dismissLoading, so the first response to arrive hides the indicator. Each
     * request checks connectivity on its own.
     */
    private fun requestRedeemInfo() {
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            getApiService().requestMyBanks(RequestParams.Builder().build())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        run {
                            dismissLoading()
                            // All returned banks are kept and the first is preselected. An empty
                            // list throws here.
                            mBanks.addAll(result.data!!)
                            bankInfo = result.data!![0]
                            renderBankInfo()
                        }
                    },
                    { error ->
                        run {
                            dismissLoading()
                            processApiError2((error))
                        }
                    }
                )
        }

        // These params carry only fundCode. The minimum-amount request and the protocol request
        // both reuse them.
        val builder = RequestParams.Builder()
        builder.append("fundCode", mBean.fundCode)
        val params = builder.build()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            getApiService().requestPublicMinTradeMoney(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        run {
                            dismissLoading()
                            // The `!!` throws inside the callback if the response carries no data.
                            mMinTradeMoney = result.data!!
                        }
                    },
                    { error ->
                        run {
                            dismissLoading()
                            processApiError2((error))
                        }
                    }
                )
        }

        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            getApiService().requestPublicRateInfo(mBean.fundCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        run {
                            dismissLoading()
                            // Both this callback and the confirm-date callback call
                            // renderRateInfo. The one that finishes second is the one that
                            // actually draws.
                            rateInfo = result.data
                            renderRateInfo()
                        }
                    },
                    { error ->
                        run {
                            dismissLoading()
                            processApiError2((error))
                        }
                    }
                )
        }

        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            getApiService().requestPublicTradeConfirmDate()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        run {
                            dismissLoading()
                            // t1date is treated as seconds and multiplied by 1000 into
                            // milliseconds for Date. It is then formatted as month-day in the
                            // device's default time zone.
                            confirmDate = SimpleDateFormat("MM-dd").format(Date(result.data!!.t1date * 1000L))
                            renderRateInfo()
                        }
                    },
                    { error ->
                        run {
                            dismissLoading()
                            processApiError2((error))
                        }
                    }
                )
        }

        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            getApiService().requestProtocols(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        run {
                            dismissLoading()
                            var protocol1 = "示例产品风险揭示书"
                            // Indices 0, 1, 3, 4 and 5 are read, so the response must hold at
                            // least six entries or this callback throws.
                            var url = result.data!![0].pdfFileUrl
                            var protocol2 = "示例个人信息保护政策"
                            var url2 = result.data!![1].pdfFileUrl
                            var protocol3 = "示例合格投资者适用性声明"
                            var url3 = result.data!![3].pdfFileUrl
                            var protocol4 = "基金投资风险承担确认书"
                            var url4 = result.data!![4].pdfFileUrl
                            var protocol5 = "风险测评服务协议"
                            var url5 = result.data!![5].pdfFileUrl

                            val agree =
                                "我已阅读并了解以上信息同意本人的交易行为并自行承担相应后果，且本人交易账号与预留银行账号名称一致，本人已知悉并接受协议相关声明。"

                            // Each protocol title appears exactly once, inside 《》.
                            // renderItemProtocol relies on this when it finds each title by
                            // indexOf.
                            val content =
                                "《$protocol1》、《$protocol2》、《$protocol3》、《$protocol4》、《$protocol5》及《定期定额交易协议》。$agree"
                            val protocols =
                                SpannableString(content)
                            renderItemProtocol(protocol1,protocols, url)
                            renderItemProtocol(protocol2,protocols, url2)
                            renderItemProtocol(protocol3,protocols, url3)
                            renderItemProtocol(protocol4,protocols, url4)
                            renderItemProtocol(protocol5,protocols, url5)
                            binding.protocolText.text = protocols
                            // Without LinkMovementMethod, the ClickableSpans set above would draw
                            // in their colour but would not receive taps.
                            binding.protocolText.movementMethod = LinkMovementMethod.getInstance()
                        }
                    },
                    { error ->
                        run {
                            dismissLoading()
                            processApiError2((error))
                        }
                    }
                )
        }
    }

    /**
     * Builds a single string from five segments and colours them in turn: grey, red with
     * strikethrough, grey, red, grey. Each span range starts where the previous one ended. For
     * example, if first is "买入费率0.15%" (9 characters) and e1 is "1.5%", e1 covers 9 to 13.
     */
    private fun renderDesc(
        first: String, e1: String, e2: String, e3: String, e4: String,
        tv: TextView
    ) {
        var content = SpannableString(
            first + e1 + e2 + e3 + e4
        )
        content.setSpan(
            ForegroundColorSpan(getColor(R.color.color_9A9EBA)),
            0,
            first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        var bs = first.length
        var be = bs + e1.length
        content.setSpan(
            ForegroundColorSpan(getColor(R.color.main_red)),
            bs,
            be,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        content.setSpan(StrikethroughSpan(), bs, be, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        bs = be
        be = bs + e2.length
        content.setSpan(
            ForegroundColorSpan(getColor(R.color.color_9A9EBA)),
            bs,
            be,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        bs = be
        be = bs + e3.length
        content.setSpan(
            ForegroundColorSpan(getColor(R.color.main_red)),
            bs,
            be,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        bs = be
        be = bs + e4.length
        content.setSpan(
            ForegroundColorSpan(getColor(R.color.color_9A9EBA)),
            bs,
            be,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // This size is a fixed 38 px applied to the whole string. It is not passed through
        // CommUtils.getFontSize like the other labels.
        content.setSpan(AbsoluteSizeSpan(38), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = content
    }

    /**
     * Requires bankInfo to be non-null. A logo URL starting with "http" goes to ImageLoader. Any
     * other value is loaded by Picasso, either as a content URI or as a file path. An empty or
     * null URL leaves the previous logo in place.
     */
    internal fun renderBankInfo() {
        val view = binding.bankLogo
        val url = bankInfo!!.logoUrl
        if (!TextUtils.isEmpty(url)) {
            CommUtils.log("url=" + url)
            if (url!!.startsWith("http")) {
                ImageLoader.displayImage(url, view)
            } else {
                Picasso.get().load(
                    if (PictureMimeType.isContent(url))
                        Uri.parse(url)
                    else Uri.fromFile(File(url))
                )
                    .config(Bitmap.Config.RGB_565).into(view)
            }
        }
        // The plain text is set first and then wrapped in a fresh span, so repeated calls never
        // stack size spans.
        binding.bankName.text = bankInfo!!.bankName
        binding.moneyDesc.text =
            "单笔限额" + bankInfo!!.oneTradeLimit + "，单日限额" + bankInfo!!.oneDayLimit
        val bankName = binding.bankName
        val bankNameSpan = SpannableString(bankName.text.toString())
        bankNameSpan.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(46)), 0, bankName.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        bankName.text = bankNameSpan
        val moneyDesc = binding.moneyDesc
        val moneyDescSpan = SpannableString(moneyDesc.text.toString())
        moneyDescSpan.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(38)), 0, moneyDesc.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        moneyDesc.text = moneyDescSpan
    }

    /**
     * Makes the first occurrence of title in span clickable, opening WebActivity with the title
     * and URL. The range starts one character before the title, which takes in the opening 《. If
     * the title is missing, indexOf returns -1, the start becomes -2, and setSpan throws.
     */
    internal fun renderItemProtocol(title: String, span: SpannableString, url: String) {
        val index = span.indexOf(title)
        span.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                // Overrides the default link look: the text is drawn red with no underline.
                ds.color = getColor(R.color.main_red);
                ds.isUnderlineText = false;
            }

            override fun onClick(widget: View) {
                val intent = Intent(this@PlanInvestActivity, WebActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("url", url)
                startActivity(intent)
            }
        }, index - 1, index + title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Sets the selected flag on every bank whose moneyAccount matches the chosen one and clears it
     * on all others. Two entries that share an account would both be flagged.
     */
    internal fun markItemBankSelected() {
        for (b in mBanks) {
            b.selected = b.moneyAccount == bankInfo!!.moneyAccount
        }
    }

    /**
     * Does nothing until both rateInfo and confirmDate are set. After that, it shows the
     * discounted rate in grey, the original rate in red and struck through, and then the expected
     * confirm date in red between grey text.
     */
    internal fun renderRateInfo() {
        if (rateInfo != null && confirmDate != null) {
            renderDesc(
                "买入费率" + rateInfo!!.discountRate + "%",
                rateInfo!!.rate + "%",
                "（赎回费率见交易规则）\n预计",
                confirmDate!!,
                "确认份额", binding.desc
            )
        }
    }
}
