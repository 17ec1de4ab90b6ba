/*
 * Runs a fund purchase screen. It reads the fund code and name from the launching intent, reloads
 * cards, minimum amount, rates, fund data and protocols on every resume, and lets the user pick a
 * card, enter an amount and choose a payment channel. The amount field and the two channel tiles
 * share mPayChannel around a 30000 threshold. Typing sets the channel automatically, while tapping
 * a tile is refused when the amount lies on the other side of the threshold. Confirm runs
 * checkParams, then a password dialog, then posts to the online or offline buy endpoint chosen by
 * mPayChannel.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.BankInfo
import com.jalrara.easyfund.bean.RateInfo
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.databinding.ActivityBuyBinding
import com.jalrara.easyfund.dialog.ChooseBankDialog
import com.jalrara.easyfund.dialog.PasswordDialog
import com.jalrara.easyfund.event.AddCardEvent
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.config.PictureMimeType
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

import org.greenrobot.eventbus.Subscribe

class BuyActivity : BaseActivity() {

    // 首次访问时加载布局并设置为内容视图
    internal val binding by lazy {
        // setContentView runs inside this initializer, so the layout is attached only when some
        // code first reads binding; there is no separate setContentView call.
        ActivityBuyBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * renderRateInfo draws the fee line only when both rateInfo and confirmDate are non-null, so
     * either one may arrive first.
     */
    var rateInfo: RateInfo? = null
    var confirmDate: String? = null
    /**
     * Stays null until a card is chosen. renderBankInfo, markItemBankSelected and startRequest
     * dereference it with !!, so they must run only after it is set; checkParams guards the submit
     * path.
     */
    var bankInfo: BankInfo? = null
    /**
     * This same list is handed to every ChooseBankDialog, and markItemBankSelected keeps its
     * selected flags in step with bankInfo.
     */
    val mBanks = mutableListOf<BankInfo>()
    var mAddCardNo: String = ""
    /**
     * Written by the amount watcher and the tile taps. It is read by updatePayChannel,
     * renderBankInfo and startRequest, the last of which uses it to pick the buy endpoint.
     */
    private var mPayChannel = 0 // 支付渠道 0线上小额，1线下大额
    /**
     * Holds the info-request subscriptions so onDestroy can dispose them all at once.
     */
    private val mRequestDisposables = CompositeDisposable()

    /**
     * Assigned from the intent with !!, so starting this screen without a fundCode or fundName
     * extra throws in initView.
     */
    lateinit var mFundCode: String
    lateinit var mFundName: String
    var mFundType = 0
    /**
     * Starts at 0, so until a value is stored here checkParams only requires a positive amount.
     */
    var mMinTradeMoney = 0 // 最小交易金额
    /**
     * Toggled by iconProtocol. checkParams blocks submission while it is false.
     */
    var mAgreeProtocol = false

    override fun initView() {
        super.initView()

        // Read before anything else in initView because the title, the trade-rule link and every
        // request use the fund code.
        mFundCode = intent.getStringExtra("fundCode")!!
        mFundName = intent.getStringExtra("fundName")!!

        registerEvent()

        binding.titleLayout.title.text = "买入"
        // The title is first set as plain text and then rewrapped, so the size span covers its
        // full length.
        val spannable = SpannableString(binding.titleLayout.title.text.toString())
        spannable.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(50)),
            0,
            binding.titleLayout.title.text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.titleLayout.title.text = spannable

        binding.titleLayout.back.setOnClickListener {
            finish()
        }
        binding.productName.text = "${mFundName}(${mFundCode})"
        val mColor = getColor(R.color.color_717AB7)
        binding.confirm.background = CommUtils.getRoundBg(mColor, mColor, 10f)
        binding.confirm.setOnClickListener {
            // Submission goes through checkParams first, so the password dialog only opens for a
            // valid form.
            if (checkParams()) {
                startRequest()
            }
        }
        binding.bankName.setOnClickListener {
            // This same callback is attached to four views, and any change to what follows a card
            // choice has to be made in all four. renderBankInfo writes the name and limit text,
            // updatePayChannel redraws the channel area, and markItemBankSelected updates the
            // flags the dialog shows next time.
            ChooseBankDialog(this, mBanks) {
                bankInfo = it
                renderBankInfo()
                updatePayChannel()
                markItemBankSelected()
            }.show()
        }
        binding.bankLogo.setOnClickListener {
            ChooseBankDialog(this, mBanks) {
                bankInfo = it
                renderBankInfo()
                updatePayChannel()
                markItemBankSelected()
            }.show()
        }
        binding.moneyDesc.setOnClickListener {
            ChooseBankDialog(this, mBanks) {
                bankInfo = it
                renderBankInfo()
                updatePayChannel()
                markItemBankSelected()
            }.show()
        }
        binding.defaultNoBank.setOnClickListener {
            ChooseBankDialog(this, mBanks) {
                bankInfo = it
                renderBankInfo()
                updatePayChannel()
                markItemBankSelected()
            }.show()
        }
        binding.iconProtocol.setOnClickListener {
            // Each tap flips the flag and swaps the checkbox image to match.
            mAgreeProtocol = mAgreeProtocol.not()
            if (mAgreeProtocol) {
                binding.iconProtocol.setImageResource(R.mipmap.icon_protocol_selected)
            } else {
                binding.iconProtocol.setImageResource(R.mipmap.icon_protocol_normal)
            }
        }
        // 渲染线上线下支付区域
        renderPayChannel("在线支付", "线上小额申购", binding.textOnlinePay)
        renderPayChannel("线下支付", "线下大额申购", binding.textOfflinePay)

        binding.layoutOnlinePay.setOnClickListener {
            // Online is refused at 30000 or more. For example, 30000 shows a toast and leaves
            // mPayChannel unchanged.
            val inputMoney = CommUtils.safeParseFloat(binding.money.text.toString())
            if (inputMoney >= 30000) {
                CommUtils.toast("买入金额需小于30000")
                return@setOnClickListener
            }
            mPayChannel = 0
            updatePayChannel()
        }
        binding.layoutOfflinePay.setOnClickListener {
            val inputMoney = CommUtils.safeParseFloat(binding.money.text.toString())
            // Offline is refused below 30000. For example, 29999.99 shows a toast and the current
            // channel stays.
            if (inputMoney < 30000) {
                CommUtils.toast("买入金额需大于30000")
                return@setOnClickListener
            }
            mPayChannel = 1
            updatePayChannel()
        }
        binding.money.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                val inputMoney = editable.toString()
                // Keeps at most two decimals. For "12.345", the dot is at 2 and the length is 6,
                // and since 6 − 2 = 4 > 3 the text becomes substring(0, 5) = "12.34". That setText
                // fires this watcher again, and the second pass passes the check. The return stops
                // the channel from being computed from the discarded text.
                val len = inputMoney.indexOf(".")
                if (len != -1) {
                    // 保留两位小数
                    if (inputMoney.length - len > 3) {
                        binding.money.setText(inputMoney.substring(0, len + 3))
                        // setText moves the cursor, so it is placed back at the end of the input.
                        binding.money.setSelection(binding.money.length())
                        return
                    }
                }
                val moneyNum = CommUtils.safeParseFloat(editable.toString())
                // Picks the channel from the amount alone: 30000 gives offline (1), 29999 gives
                // online (0).
                mPayChannel = if (moneyNum >= 30000) 1 else 0
                updatePayChannel()
            }

        })
        binding.textTradeRule.setOnClickListener {
            // Opens the trade rules page for the current fund in the in-app web screen.
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("title", "交易规则")
            intent.putExtra(
                "url",
                "https://m.trade.example/ehome/FDRouter/#/fund/TradeRule?fundCode=${mFundCode}"
            )
            startActivity(intent)
        }
        // Each tile gets half of what is left after dp2px(40) is taken from the screen width. For
        // example, 1080 px with 120 px removed gives 480 px per tile.
        val dp58 = (CommUtils.getScreenSize().x - CommUtils.dp2px(40f)) / 2
        val onlineLayoutParams = binding.layoutOnlinePay.layoutParams
        onlineLayoutParams.width = dp58
        binding.layoutOnlinePay.layoutParams = onlineLayoutParams

        val offlineLayoutParams = binding.layoutOfflinePay.layoutParams
        offlineLayoutParams.width = dp58
        binding.layoutOfflinePay.layoutParams = offlineLayoutParams

        // Both tiles get a white fill with a 0.5 divider-colored border and a corner radius of 6.
        binding.layoutOnlinePay.background = CommUtils.getRoundBg(
            Color.WHITE, getColor(R.color.divider), 0.5f, 6f
        )
        binding.layoutOfflinePay.background = CommUtils.getRoundBg(
            Color.WHITE, getColor(R.color.divider), 0.5f, 6f
        )

        // Each block below rewraps a view's current text so one size span covers all of it. The
        // text must already be set before the view is wrapped.
        var span = SpannableString(binding.productName.text.toString())
        span.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(45)),
            0,
            binding.productName.text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.productName.text = span

        span = SpannableString(binding.textBuy.text.toString())
        span.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(50)),
            0,
            binding.textBuy.text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textBuy.text = span

        span = SpannableString(binding.textPay.text.toString())
        span.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(50)),
            0,
            binding.textPay.text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textPay.text = span

        span = SpannableString(binding.textPayAccount.text.toString())
        span.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(50)),
            0,
            binding.textPayAccount.text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textPayAccount.text = span

        span = SpannableString(binding.textTradeRule.text.toString())
        span.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(42)),
            0,
            binding.textTradeRule.text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textTradeRule.text = span


        span = SpannableString(binding.money.text.toString())
        span.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(70)),
            0,
            binding.money.text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // setText on the amount field fires the TextWatcher above, which recomputes mPayChannel
        // from the initial text.
        binding.money.setText(span)

        span = SpannableString(binding.confirm.text.toString())
        span.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(50)),
            0,
            binding.confirm.text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.confirm.text = span
    }

    // 渲染线上支付或线下支付描述
    private fun renderPayChannel(title: String, desc: String, tv: TextView) {
        // The title and description are joined by a newline, and every span is split at
        // title.length. For "在线支付", 0..4 is bold at size 38, while 4..end, including the newline,
        // is normal weight at size 36.
        val content = title + "\n" + desc
        val spannable = SpannableString(content)
        spannable.setSpan(
            ForegroundColorSpan(getColor(R.color.text_main_title)),
            0, title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        spannable.setSpan(
            ForegroundColorSpan(getColor(R.color.color_9A9EBA)),
            title.length, spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        spannable.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(38)),
            0, title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        spannable.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(36)),
            title.length, spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        spannable.setSpan(
            StyleSpan(Typeface.BOLD), 0, title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        spannable.setSpan(
            StyleSpan(Typeface.NORMAL), title.length, spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        tv.text = spannable
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so cards, limits and rates are reloaded whenever the user comes
        // back to this screen.
        requestInfo()
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops pending info requests from delivering to this
        // activity.
        mRequestDisposables.clear()
        super.onDestroy()
    }

    // 更新左右支付图标
    private fun updatePayChannel() {
        // In the online branch, the limit text is replaced only when a card is chosen; otherwise
        // moneyDesc keeps its previous text. The offline warning's middle text contains "银行卡", so
        // renderDesc does not strike it through.
        if (mPayChannel == 0) {
            binding.iconOnlinePay.setImageResource(R.mipmap.icon_pay_selected)
            binding.iconOfflinePay.setImageResource(R.mipmap.icon_pay_normal)
            bankInfo?.let {
                binding.moneyDesc.text = "单笔限额${it.oneTradeLimit}，单日限额${it.oneDayLimit}"
            }
            renderRateInfo()
            binding.textInvestDesc.text = "温馨提示：银行卡余额不足将导致基金认购失败，请确保银行卡余额充足。"
        } else {
            binding.iconOnlinePay.setImageResource(R.mipmap.icon_pay_normal)
            binding.iconOfflinePay.setImageResource(R.mipmap.icon_pay_selected)
            binding.moneyDesc.text = "线下大额申购大于30000起购"
            renderDesc(
                "温馨提示：", "请确认选定银行卡",
                "，确认预约后不能使用其他银行卡，非指定卡进行打款，交易将作废",
                "", "", binding.textInvestDesc
            )
        }
    }

    override fun retryRequest() {
        // Reloads only once hasInitRequest is true.
        if (hasInitRequest) {
            requestInfo()
        }
    }

    // 渲染银行卡信息（限额描述与支付渠道有关）
    internal fun renderBankInfo() {
        // Requires bankInfo to be set; every caller assigns it first.
        bankInfo!!.let {
            val logoUrl = it.logoUrl
            if (!TextUtils.isEmpty(logoUrl)) {
                CommUtils.log("url=${logoUrl}")
                // The logo source decides the loader. Strings starting with "http" go to
                // ImageLoader, content URIs recognised by PictureMimeType.isContent are parsed
                // directly, and anything else is treated as a file path. RGB_565 decodes at two
                // bytes per pixel.
                if (logoUrl!!.startsWith("http")) {
                    ImageLoader.displayImage(logoUrl, binding.bankLogo)
                } else {
                    val uri = if (PictureMimeType.isContent(logoUrl)) {
                        Uri.parse(logoUrl)
                    } else {
                        Uri.fromFile(File(logoUrl))
                    }
                    Picasso.get().load(uri).config(Bitmap.Config.RGB_565).into(binding.bankLogo)
                }
            }
            binding.bankName.text = it.bankName + "(尾号" + it.bankCardSuffix + ")"

            // This repeats the channel-dependent limit text so the size span below is applied to
            // the final string.
            if (mPayChannel == 0) {
                binding.moneyDesc.text = "单笔限额${it.oneTradeLimit}，单日限额${it.oneDayLimit}"
            } else {
                binding.moneyDesc.text = "线下大额申购大于30000起购"
            }

            var span = SpannableString(binding.bankName.text.toString())
            span.setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(46)),
                0,
                binding.bankName.text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.bankName.text = span

            span = SpannableString(binding.moneyDesc.text.toString())
            span.setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(38)),
                0,
                binding.moneyDesc.text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.moneyDesc.text = span
        }
    }

    private fun requestInfo() {
        // Loading is shown once, then five independent requests start. Each request checks
        // connectivity on its own and, when offline, dismisses loading and shows the no-network
        // tip.
        showLoading()
        val activity: BaseActivity = this
        activity.let {
            if (!NetworkUtils.isConnected()) {
                it.dismissLoading()
                it.showNoNetworkTip()
            } else {
                getApiService().requestMyBanks(RequestParams.Builder().build())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BanksSuccess(activity, true, this), BuyRequestErrorConsumer(activity, true))
                    .also { d -> mRequestDisposables.add(d) }
            }
        }

        // Built once and reused for the minimum amount, fund data and protocol requests. The rate
        // request takes the fund code directly.
        val minTradeParam = RequestParams.Builder().apply {
            append("fundCode", mFundCode)
        }.build()
        activity.let {
            if (!NetworkUtils.isConnected()) {
                it.dismissLoading()
                it.showNoNetworkTip()
            } else {
                getApiService().requestPublicMinTradeMoney(minTradeParam)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(MinTradeMoneyConsumer(activity, true, this), BuyRequestErrorConsumer(activity, true))
                    .also { d -> mRequestDisposables.add(d) }
            }
        }

        activity.let {
            if (!NetworkUtils.isConnected()) {
                it.dismissLoading()
                it.showNoNetworkTip()
            } else {
                getApiService().requestPublicRateInfo(mFundCode)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BuyRateInfoConsumer(activity, true, this), BuyRequestErrorConsumer(activity, true))
                    .also { d -> mRequestDisposables.add(d) }
            }
        }

        activity.let {
            if (!NetworkUtils.isConnected()) {
                it.dismissLoading()
                it.showNoNetworkTip()
            } else {
                getApiService().requestPublicFundInfo(minTradeParam)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BuyPublicProductConsumer(activity, true, this), BuyRequestErrorConsumer(activity, true))
                    .also { d -> mRequestDisposables.add(d) }
            }
        }

        activity.let {
            if (!NetworkUtils.isConnected()) {
                it.dismissLoading()
                it.showNoNetworkTip()
            } else {
                getApiService().requestProtocols(minTradeParam)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BuyProtocolConsumer(activity, true, this), BuyRequestErrorConsumer(activity, true))
                    .also { d -> mRequestDisposables.add(d) }
            }
        }
    }

    /**
     * Finds the title in span, starting at startIndex, makes it red, clickable and not underlined,
     * and returns the index just past the match so the caller can chain calls. Titles over 19
     * characters are searched as their first 19 characters plus "...". If nothing is found,
     * startIndex is returned unchanged. The clickable range begins one character before the match,
     * clamped at 0. For example, a match at 5 of length 6 covers 4..11 and returns 11.
     */
    fun renderItemProtocol(
        title: String,
        span: SpannableString,
        url: String,
        startIndex: Int = 0
    ): Int {
        val name = if (title.length > 19) {
            title.substring(0, 19) + "..."
        } else {
            title
        }
        val start = span.indexOf(name, startIndex)
        if (start < 0) {
            return startIndex
        }
        if (start >= span.length) {
            return start
        }
        span.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.main_red)
                // 去掉下划线
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                // Links ending in .pdf or .PDF open through the PDF viewer page; all others load
                // the url directly.
                if (url.endsWith(".pdf") || url.endsWith(".PDF")) {
                    openWebShowFile(title, url)
                    return
                }
                val intent = Intent(this@BuyActivity, WebActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("url", url)
                startActivity(intent)
            }
        }, (start - 1).coerceAtLeast(0), start + name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return start + name.length
    }

    private fun openWebShowFile(title: String, fileUrl: String) {
        // The title and file URL are both passed through Uri.encode so they survive as query
        // parameters.
        val url =
            "https://m.trade.example/pdfjs/web/viewer.html?pdfTitle=${Uri.encode(title)}&file=${Uri.encode(fileUrl)}"
        CommUtils.log("redeemConfirm-url=${url}")
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    // 参数是否合法
    private fun checkParams(): Boolean {
        // The checks run in this order: positive amount, minimum amount, chosen card, agreed
        // protocol. The first failure returns false. For example, with a minimum of 10, an amount
        // of 5 fails the second check.
        val dealMoney = CommUtils.safeParseFloat(binding.money.text.toString())
        if (dealMoney <= 0) {
            CommUtils.toast("请输入购买金额")
            CommUtils.startShakeAnimation(binding.money)
            return false
        }
        // 购买金额低于最小购买金额时提示
        if (dealMoney < mMinTradeMoney) {
            CommUtils.toast("最小购买金额为${mMinTradeMoney}元")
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

    fun markItemBankSelected() {
        for (item in mBanks) {
            // Only cards whose moneyAccount equals the chosen card's are marked selected, and all
            // others are cleared.
            item.selected = item.moneyAccount == bankInfo!!.moneyAccount
        }
    }

    fun renderRateInfo() {
        // Local copies let the null checks smart-cast the mutable fields. For example, a
        // discountRate of 0.15 and a rate of 1.5 render as "买入费率0.15%" followed by a
        // struck-through "1.5%", because that middle text lacks "银行卡".
        val rateInfo = rateInfo
        val confirmDate = confirmDate
        if (rateInfo != null && confirmDate != null) {
            val purchaseRate = "买入费率" + rateInfo.discountRate + "%"
            val redeemRate = "${rateInfo.rate}%"
            renderDesc(
                purchaseRate, redeemRate, "（赎回费率见交易规则）\n预计", confirmDate,
                "确认份额", binding.redeemRate
            )
        }
    }

    private fun renderDesc(
        startText: String, middleText: String, factorText: String,
        endText: String, suffixText: String, tv: TextView
    ) {
        // The five parts are joined, and the colors alternate grey, red, grey, red, grey. Empty
        // parts get zero-length spans.
        val content = startText + middleText + factorText + endText + suffixText
        val span = SpannableString(content)
        span.setSpan(
            ForegroundColorSpan(getColor(R.color.color_9A9EBA)), 0,
            startText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The position advances by each part's length. For example, with the warning text,
        // startText "温馨提示：" has length 5, so the middle part spans 5 to 5 + its length.
        var position = startText.length
        span.setSpan(
            ForegroundColorSpan(getColor(R.color.main_red)), position,
            position + middleText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A middle part that mentions a bank card is a warning, not a price, so it is not struck
        // through.
        if (middleText.contains("银行卡").not()) {
            span.setSpan(
                StrikethroughSpan(), position,
                position + middleText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        position += middleText.length
        span.setSpan(
            ForegroundColorSpan(getColor(R.color.color_9A9EBA)), position,
            position + factorText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        position += factorText.length
        span.setSpan(
            ForegroundColorSpan(getColor(R.color.main_red)), position,
            position + endText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        position += endText.length
        span.setSpan(
            ForegroundColorSpan(getColor(R.color.color_9A9EBA)), position,
            position + suffixText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            AbsoluteSizeSpan(38), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv.text = span
    }

    private fun startRequest() {
        // The password dialog runs the request block only when it calls back, and the entered
        // password is required non-null by data!!.
        changeToCommitStatus()
        PasswordDialog(this) { data ->
            val params = RequestParams.Builder().apply {
                append("applyAmount", binding.money.text.toString())
                append("dealpwd", data!!)
                append("fundCode", mFundCode)
                append("moneyAccount", bankInfo!!.moneyAccount)
                append("riskConfirmFlag", 1)
                append("riskConfirmFlag", "1")
            }.build()
            showLoading()

            val activity: BaseActivity = this@BuyActivity
            // The channel chosen on screen decides both the endpoint and the result consumer:
            // online uses StartRequestResultConsumer, offline uses StartRequestSimpleConsumer.
            if (mPayChannel == 0) {
                activity.let {
                    if (!NetworkUtils.isConnected()) {
                        it.dismissLoading()
                        it.showNoNetworkTip()
                    } else {
                        getApiService().requestPublicFundBuy(params)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                StartRequestResultConsumer(activity, true, this@BuyActivity),
                                BuyRequestErrorConsumer(activity, true)
                            )
                    }
                }
            } else {
                activity.let {
                    if (!NetworkUtils.isConnected()) {
                        it.dismissLoading()
                        it.showNoNetworkTip()
                    } else {
                        getApiService().requestPublicFundOfflineBuy(params)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(StartRequestSimpleConsumer(activity, true, this@BuyActivity), BuyRequestErrorConsumer(activity, true))
                    }
                }
            }
        }.show()
    }

    @Subscribe
    fun onMessageEvent(event: AddCardEvent) {
        mAddCardNo = event.tmp
    }
}
