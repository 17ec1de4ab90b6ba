/*
 * Lets the user redeem fund shares in one of two modes, set by the "type" intent extra: 0 for the
 * public-fund flow, any other value for the second flow, for the holding passed as the "bean"
 * extra. initView sets up titles, text sizes and listeners, then calls requestRedeemInfo, which
 * hands this activity to its response consumers. Pressing confirm runs the private requestRedeem,
 * which checks the typed share count against redeemInfo and, in mode 0, itemBank. It then asks for
 * a password, and the dialog callback calls the public requestRedeem(share, pwd), which posts to
 * an endpoint chosen by the mode.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.ItemBankAvailable
import com.jalrara.easyfund.bean.PeHolder
import com.jalrara.easyfund.bean.RedeemInfo
import com.jalrara.easyfund.databinding.ActivityRedeemBinding
import com.jalrara.easyfund.dialog.CommonDialog
import com.jalrara.easyfund.dialog.CommonTipDialog
import com.jalrara.easyfund.dialog.PasswordDialog
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.math.BigDecimal

class RedeemActivity : BaseActivity() {

    /**
     * Read from the "type" extra with a default of 0. Most branches test for 0, but the redeem-all
     * button tests for 1.
     */
    private var mType = 0
    /**
     * Read from the "bean" extra, where the !! throws if it is absent; its fundCode and tradeAcco
     * are sent with every request.
     */
    lateinit var mBean: PeHolder
    /**
     * Read with !! by the mode-0 checks and by the redeem-all fallback branch, so it must be set
     * before those run; its availShare is the upper bound in mode 0.
     */
    var itemBank: ItemBankAvailable? = null
    /**
     * While null, both the redeem-all button and confirm start a new info request instead of going
     * on.
     */
    var redeemInfo: RedeemInfo? = null
    /**
     * Inflated on first access, so the first use of binding in initView creates the views.
     */
    val binding by lazy {
        RedeemBindingInflater(this)() as ActivityRedeemBinding
    }

    override fun initView() {
        super.initView()
        mType = intent.getIntExtra("type", 0)
        mBean = intent.getParcelableExtra("bean")!!
        // The title text is chosen by mode and then resized by the span that follows.
        if (mType == 0) {
            binding.titleLayout.title.text = "赎回"
        } else {
            binding.titleLayout.title.text = "预约赎回"
        }
        binding.titleLayout.run {
            val spannable = SpannableString(title.text.toString())
            spannable.setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(50)),
                0,
                title.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            title.text = spannable
            back.setOnClickListener { finish() }
        }
        // Mode 0 shows "name(code)" and hides the question icon; other modes show only the name
        // and keep the icon, whose click opens the partial-redemption tip dialog.
        if (mType == 0) {
            binding.productName.text = "${mBean.fundName}(${mBean.fundCode})"
            binding.iconQuestion.visibility = View.GONE
        } else {
            binding.productName.text = mBean.fundName
        }
        binding.redeemAll.background =
            CommUtils.getRoundBg(
                Color.WHITE,
                this.getColor(R.color.color_DA6B85),
                0.5f,
                30f
            )
        // Fills the amount with the whole available share and puts the cursor at the end; if the
        // info has not loaded yet, it shows a toast and requests it again.
        binding.redeemAll.setOnClickListener {
            if (redeemInfo == null) {
                CommUtils.toast("正在获取可赎回信息")
                requestRedeemInfo()
            } else {
                // Only type 1 reads useableShare; type 0 and any type other than 1 read
                // itemBank.availShare.
                if (mType == 1) {
                    binding.money.setText(redeemInfo!!.useableShare)
                    binding.money.setSelection(binding.money.length())
                } else {
                    binding.money.setText(itemBank!!.availShare.toString())
                    binding.money.setSelection(binding.money.length())
                }
            }
        }
        binding.confirm.setOnClickListener {
            requestRedeem()
        }
        // Both this text and the more icon open the same rule page; the mode picks which link is
        // opened, and the two links pass the fund code under different parameter names.
        binding.textTradeRule.setOnClickListener {
            startActivity(Intent(this, WebActivity::class.java).apply {
                putExtra("title", "交易规则")
                if (mType == 0) {
                    putExtra(
                        "url",
                        "https://m.fund-portal.example/ehome/FDRouter/#/fund/TradeRule?fundCode=${mBean.fundCode}"
                    )
                } else {
                    putExtra(
                        "url",
                        "https://m.fund-portal.example/fund/web/fundRouter/TradeRuler?productCode=${mBean.fundCode}"
                    )
                }
            })
        }
        binding.iconMore.setOnClickListener {
            startActivity(Intent(this, WebActivity::class.java).apply {
                putExtra("title", "交易规则")
                if (mType == 0) {
                    putExtra(
                        "url",
                        "https://m.fund-portal.example/ehome/FDRouter/#/fund/TradeRule?fundCode=${mBean.fundCode}"
                    )
                } else {
                    putExtra(
                        "url",
                        "https://m.fund-portal.example/fund/web/fundRouter/TradeRuler?productCode=${mBean.fundCode}"
                    )
                }
            })
        }
        binding.money.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Keeps at most two digits after the decimal point. For "12.345", index is 2 and 6 - 2
            // = 4 > 3, so the text becomes "12.34". setText runs this watcher again, but then 5 -
            // 2 = 3, so it stops.
            override fun afterTextChanged(editable: Editable) {
                val text = editable.toString()
                val index = text.indexOf(".")
                if (index != -1 && text.length - index > 3) {
                    binding.money.setText(text.substring(0, index + 3))
                    binding.money.setSelection(binding.money.length())
                }
            }
        })
        binding.iconQuestion.setOnClickListener {
            CommonTipDialog(
                this,
                "部分赎回份额限制",
                "私募基金部分赎回需满足最低持仓限制(市值低于100万)，超过份额必须全部赎回。"
            ).show()
        }
        // Each size span covers only the text present at this moment, so text set later is not
        // covered by it.
        binding.productName.run {
            val spannable = SpannableString(text.toString())
            spannable.setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(45)),
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = spannable
        }
        binding.textReceive.run {
            val spannable = SpannableString(text.toString())
            spannable.setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(50)),
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = spannable
        }
        binding.textTradeRule.run {
            val spannable = SpannableString(text.toString())
            spannable.setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(42)),
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = spannable
        }
        binding.redeemAll.run {
            val spannable = SpannableString(text.toString())
            spannable.setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(42)),
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = spannable
        }

        // The amount field is an edit field, so the span is applied with setText rather than by
        // assigning text.
        binding.money.run {
            val spannable = SpannableString(this.text.toString())
            spannable.setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(70)),
                0,
                this.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            this.setText(spannable)
        }
        binding.confirm.run {
            val spannable = SpannableString(this.text.toString())
            spannable.setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(50)),
                0,
                this.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            this.text = spannable
        }
        // Runs last, so every view and listener is ready before a response can arrive.
        requestRedeemInfo()
    }

    /**
     * Checks run in a fixed order: info loaded, mode-0 balance above zero, a leading dot, a
     * positive amount, then the limits for the mode.
     */
    private fun requestRedeem() {
        if (redeemInfo == null) {
            CommUtils.toast("正在获取可赎回信息")
            requestRedeemInfo()
            return
        }
        // In mode 0 a card whose available share is zero or less stops here, before the typed
        // amount is read.
        if (mType == 0 && itemBank!!.availShare.toFloat() <= 0f) {
            CommUtils.toast("该银行卡暂无可赎回份额")
            return
        } else {
            val amount = binding.money.text.toString()

            // An amount such as ".5" is refused here, before it is parsed.
            if (amount.startsWith(".")) {
                CommUtils.toast("请输入有效的赎回份额")
                return
            }
            // An empty field counts as 0, so it gets the "enter a share" toast and the shake.
            val bigDecimal = if (CommUtils.isEmpty(amount)) {
                BigDecimal(0)
            } else {
                BigDecimal(amount)
            }
            if (bigDecimal <= BigDecimal(0)) {
                CommUtils.toast("请输入赎回份额")
                CommUtils.startShakeAnimation(binding.money)
            } else {
                if (mType == 0) {
                    // Mode 0 has both bounds. With a minimum of 100 and 500 available, 50 gives
                    // the minimum toast, 600 gives the maximum toast and 200 opens the password
                    // dialog.
                    if (bigDecimal < redeemInfo!!.minRedeemShare) {
                        CommUtils.toast("最少赎回份额不低于${redeemInfo!!.minRedeemShare}份")
                    } else {
                        if (bigDecimal > itemBank!!.availShare) {
                            CommUtils.toast("最多赎回份额不超过${itemBank!!.availShare}份")
                        } else {
                            // The callback reads the field text again instead of reusing
                            // bigDecimal, and the !! assumes the dialog passes a non-null
                            // password.
                            PasswordDialog(this) {
                                run {
                                    requestRedeem(binding.money.text.toString(), it!!)
                                }
                            }.show()
                        }
                    }
                } else {
                    // The other mode checks only the upper bound, against useableShare parsed with
                    // safeParseBigDecimal. A confirmation dialog configured by
                    // RedeemConfirmDialogBinder comes before the password dialog.
                    if (bigDecimal > CommUtils.safeParseBigDecimal(redeemInfo!!.useableShare)) {
                        CommUtils.toast("最多赎回份额不超过${redeemInfo!!.useableShare}份")
                    } else {
                        CommonDialog(this).config(null, "", null, null) {
                            PasswordDialog(this) {
                                requestRedeem(binding.money.text.toString(), it!!)
                            }.show()
                        }
                            .config(RedeemConfirmDialogBinder(bigDecimal, this)).show()
                    }
                }
            }
        }
    }

    /**
     * A success opens the result screen; a failure shows the server's message and the user stays
     * here.
     */
    fun requestRedeem(share: String, pwd: String) {
        // Loading is shown first; each branch dismisses it itself when there is no network.
        showLoading()
        // The mode-0 request sends the share under "applyShare".
        val map = RequestParams.Builder().apply {
            append("applyShare", share)
            append("dealpwd", pwd)
            append("fundCode", mBean.fundCode)
            append("tradeAcco", mBean.tradeAcco)
        }.build()
        if (mType == 0) {
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                // The request runs on a new thread and results come back on the main thread; the
                // success consumer is also given the share string.
                apiService.requestPublicRedeem(map).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RedeemRequestConsumer(this, true, this, share), RedeemRequestErrorConsumer<Throwable>(this, true))
            }
        } else {
            // The second mode sends the same value under "amount" instead of "applyShare".
            val map = RequestParams.Builder().apply {
                append("amount", share)
                append("dealpwd", pwd)
                append("fundCode", mBean.fundCode)
                append("tradeAcco", mBean.tradeAcco)
            }.build()
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                apiService.requestPeRedeem(map).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RedeemResultConsumer(this, true, this), RedeemResultErrorConsumer<Throwable>(this, true))
            }
        }
    }

    /**
     * Both modes send the same fund code and trade account and differ only in endpoint and
     * consumers.
     */
    private fun requestRedeemInfo() {
        val map = RequestParams.Builder().apply {
            append("fundCode", mBean.fundCode)
            append("tradeAcco", mBean.tradeAcco)
        }.build()
        showLoading()
        // With no network it dismisses the loading view and shows the no-network tip, so
        // redeemInfo stays as it was.
        if (mType == 0) {
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                apiService.requestRedeemInfo(map).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(RedeemInfoConsumer(this, true, this), RedeemErrorConsumer(this, true))
            }
        } else {
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                apiService.requestPeRedeemInfo(map).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(RedeemResponseConsumer(this, true, this), RedeemErrorConsumer2(this, true))
            }
        }
    }

    /**
     * Joins five strings and colors them grey, red, grey, red, grey. With firstText "A" and
     * navDate "12-01", the first red span covers offsets 1 to 6.
     */
    fun renderDesc(
        firstText: String,
        navDate: String,
        secondText: String,
        receiveDate: String,
        lastText: String,
        textView: TextView
    ) {
        val str = firstText + navDate + secondText + receiveDate + lastText
        val spannable = SpannableString(str)
        spannable.setSpan(
            ForegroundColorSpan(
                getColor(R.color.color_A7A7A7)
            ), 0, firstText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(
                getColor(R.color.color_DD4239)
            ),
            firstText.length,
            (firstText.length + navDate.length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(
                getColor(R.color.color_A7A7A7)
            ),
            (firstText.length + navDate.length),
            (firstText.length + navDate.length + secondText.length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(
                getColor(R.color.color_DD4239)
            ),
            (firstText.length + navDate.length + secondText.length),
            (firstText.length + navDate.length + secondText.length + receiveDate.length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(
                getColor(R.color.color_A7A7A7)
            ),
            (firstText.length + navDate.length + secondText.length + receiveDate.length),
            (firstText.length + navDate.length + secondText.length + receiveDate.length + lastText.length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The size 38 is passed directly, not through CommUtils.getFontSize as the other spans
        // are.
        spannable.setSpan(
            AbsoluteSizeSpan(38),
            0,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable

    }

    /**
     * A retry repeats only the info request, never a redemption.
     */
    override fun retryRequest() {
        requestRedeemInfo()
    }
}
