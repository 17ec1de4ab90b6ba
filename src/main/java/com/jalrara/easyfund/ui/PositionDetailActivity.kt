/*
 * Shows one fund holding in detail and sends the user on to redeem, buy, fixed-investment, income,
 * trade-record and dividend screens. mType comes from the launching intent and picks one of two
 * layouts: 0 gives three equal bottom buttons and hides the nav history section, and any other
 * value gives two buttons, the open-date tip and the nav header cells. initView reads the holding
 * bean and wires every click handler, then onResume and retryRequest call executeRequest, whose Rx
 * results go to consumer objects built by the factory methods at the end. The click handlers read
 * shared state (mProductInfo, booking, mHoldAsset) that those requests fill, and they check it
 * before acting.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.Booking
import com.jalrara.easyfund.bean.HoldAsset
import com.jalrara.easyfund.bean.NavBean
import com.jalrara.easyfund.bean.NavTrend
import com.jalrara.easyfund.bean.PeHolder
import com.jalrara.easyfund.bean.ProductSimpleInfo
import com.jalrara.easyfund.comm.inflate
import com.jalrara.easyfund.databinding.ActivityPositionDetailBinding
import com.jalrara.easyfund.databinding.ItemHistoryNavBinding
import com.jalrara.easyfund.dialog.CommonDialog
import com.jalrara.easyfund.dialog.TipOpenDateDialog
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.math.absoluteValue

class PositionDetailActivity : BaseActivity() {

    val binding: ActivityPositionDetailBinding by inflate<ActivityPositionDetailBinding>()

    /**
     * Mode flag read from the intent extra "type" in initView, defaulting to 0; it is also
     * forwarded unchanged to the redeem, income-detail and trade-record screens.
     */
    var mType = 0

    /**
     * Set in initView from the required "bean" extra; executeRequest, requestProductInfo and most
     * click handlers read it, so initView has to run before any of them.
     */
    lateinit var mBean: PeHolder
    /**
     * Lateinit and never assigned in this class body; the type-0 redeem and income-detail handlers
     * test isInitialized first, because a tap can come before it has a value.
     */
    lateinit var mHoldAsset: HoldAsset


    /**
     * Runs on every return to the foreground, so the holding, booking and product data reload
     * after the user comes back from a redeem, buy or dividend screen.
     */
    override fun onResume() {
        super.onResume()
        executeRequest()
    }

    /**
     * Null until product info arrives; the buy, fixed-investment and add-investment handlers treat
     * null as "still loading" and start a request instead of going on.
     */
    var mProductInfo: ProductSimpleInfo? = null

    /**
     * Null until booking data arrives; the type-1 redeem handler reads availShare from it and only
     * shows a toast while it is null.
     */
    var booking : Booking? = null

    /**
     * Passes the current mode and the whole holding bean to RedeemActivity, so the redeem screen
     * gets the same type flag this screen was opened with.
     */
    fun gotoRedeem() {
        val intent = Intent(this, RedeemActivity::class.java)
        intent.putExtra("type", mType)
        intent.putExtra("bean", mBean)
        startActivity(intent)
    }

    private fun gotoInvestorInfo() {
        val intent = Intent(this, InvestorInfoActivity::class.java)
        startActivity(intent)
    }

    /**
     * Builds a notice about invalid identity data that has two callbacks: one opens
     * InvestorInfoActivity, and the other is the caller's action wrapped by
     * showVerifyNoticeClickAction. The caller chooses the confirm label, for example the "redeem
     * first" text used by both redeem handlers.
     */
    private fun showVerifyNotice(confirmText : String,confirmClickAction : () ->Unit) {
        val commonDialog = CommonDialog(this)
        commonDialog.config(
            "提示", resources.getString(R.string.id_invalid_notice_content),
            confirmText,
            resources.getString(R.string.btn_update),
            { gotoInvestorInfo() },showVerifyNoticeClickAction(confirmClickAction)
        )
        commonDialog.show()
    }

    /**
     * Uses the same notice text as showVerifyNotice, but it is given only the callback that opens
     * investor info, so from this dialog the trade has no way to continue.
     */
    private fun showForceVerifyNotice() {
        val commonDialog = CommonDialog(this)
        commonDialog.config(
            "提示", resources.getString(R.string.id_invalid_notice_content),
            resources.getString(R.string.btn_update),
            resources.getString(R.string.btn_cancel), { gotoInvestorInfo() }
        )
        commonDialog.show()
    }

    /**
     * Sets up the whole screen once: title, backgrounds, font sizes, then one of two button
     * layouts chosen by mType, and last the handlers shared by both modes. It only reads intent
     * data and wires listeners; every network call starts later from onResume.
     */
    override fun initView() {
        mType = intent.getIntExtra("type", 0)
        binding.titleLayout.title.text = "持仓详情"
        // The title is set first and then read back, so the size span covers exactly that text;
        // the same read-wrap-reassign pattern is repeated below for each label that keeps its
        // layout text.
        binding.titleLayout.title.text = SpannableString(binding.titleLayout.title.text.toString()).apply {
            setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.titleLayout.back.setOnClickListener {
            finish()
        }
        binding.root.setBackground(
            CommUtils.getRoundBg(
                getColor(R.color.color_FFF9F2),
                getColor(R.color.default_bg),
                0f
            )
        )
        // The !! makes a missing "bean" extra throw at once rather than at the first later use of
        // mBean.
        mBean = intent.getParcelableExtra("bean")!!
        // Names longer than 12 characters are cut to their first 12 and then "..." is added; a
        // 15-character name, for example, shows as 12 characters plus the three dots.
        binding.productName.text = if (mBean.fundName.length > 12) mBean.fundName.substring(
            0,
            12
        ) + "..." else mBean.fundName
        binding.productCode.text = mBean.fundCode
        binding.viewProduct.setOnClickListener {
            gotoProductDetail(mType, mBean.fundCode, mBean.fundName)
        }
        binding.layoutInfo.setBackground(CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10f))
        binding.layoutCategory.setBackground(CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10f))
        binding.indicator.setBackground(
            CommUtils.getRoundBg(
                getColor(R.color.text_main_title),
                getColor(R.color.text_main_title),
                20f
            )
        )
        binding.layoutNav.setBackground(CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10f))
        binding.layoutTrade.setBackground(CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10f))
        binding.layoutDividend.setBackground(CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10f))
        // Each of these blocks keeps the text that is already in the view and applies one absolute
        // size from CommUtils.getFontSize over its full length. The size value differs per label
        // (42, 38, 45, 70, 48, 46).
        binding.viewProduct.text = SpannableString(binding.viewProduct.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(42)),
                0,
                binding.viewProduct.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.productCode.text = SpannableString(binding.productCode.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(38)),
                0,
                binding.productCode.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.productName.text = SpannableString(binding.productName.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(45)),
                0,
                binding.productName.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.holdMoney.text = SpannableString(binding.holdMoney.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(70)),
                0,
                binding.holdMoney.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.latestIncome.text = SpannableString(binding.latestIncome.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(38)),
                0,
                binding.latestIncome.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.totalIncome.text = SpannableString(binding.totalIncome.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(38)),
                0,
                binding.totalIncome.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.textFundTrade.text = SpannableString(binding.textFundTrade.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(48)),
                0,
                binding.textFundTrade.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.textTip.text = SpannableString(binding.textTip.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(45)),
                0,
                binding.textTip.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.textHistoryNav.text = SpannableString(binding.textHistoryNav.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(46)),
                0,
                binding.textHistoryNav.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.textDividend.text = SpannableString(binding.textDividend.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(45)),
                0,
                binding.textDividend.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.text.text = SpannableString(binding.text.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(48)),
                0,
                binding.text.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.text1.text = SpannableString(binding.text1.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(48)),
                0,
                binding.text1.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.text2.text = SpannableString(binding.text2.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(48)),
                0,
                binding.text2.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Mode 0 shows the auto-plan row and three buttons (redeem, fixed investment, add
        // investment), hides the nav history, and renames the trade section header; every other
        // mode takes the else branch.
        if (mType == 0) {
            binding.layoutAutoPlan.visibility = View.VISIBLE
            binding.textFundTrade.text = "累计收益"
            binding.textHistoryNav.visibility = View.GONE
            binding.layoutNav.visibility = View.GONE
            binding.layoutTip.visibility = View.GONE
            // Three equal widths with no gap except the middle button's 1dp side margins; on a
            // 1080-pixel-wide screen each button gets 360 pixels.
            val screenWith = CommUtils.getScreenSize().x / 3
            binding.text.text = "赎回"
            binding.text.setBackgroundColor(getColor(R.color.color_535AB4))
            binding.text1.text = "定投"
            binding.text1.setBackgroundResource(R.drawable.selector_pub_detail_btn_bg)
            binding.text2.text = "追加投资"
            binding.text2.setBackgroundResource(R.drawable.selector_pub_detail_btn_bg)
            // The cast to RelativeLayout.LayoutParams is needed to reach the margin fields, and it
            // throws if the buttons are ever put in a different parent layout.
            var layoutParams = binding.text.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = screenWith
            layoutParams.leftMargin = 0
            layoutParams.bottomMargin = 0
            binding.text.layoutParams = layoutParams
            layoutParams = binding.text1.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = screenWith
            layoutParams.leftMargin = CommUtils.dp2px(1f)
            layoutParams.rightMargin = CommUtils.dp2px(1f)
            layoutParams.bottomMargin = 0
            binding.text1.layoutParams = layoutParams
            layoutParams = binding.text2.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = screenWith
            layoutParams.rightMargin = 0
            layoutParams.leftMargin = 0
            layoutParams.bottomMargin = 0
            binding.text2.layoutParams = layoutParams
            binding.text.setOnClickListener {
                // 持仓数据未返回前不处理
                if (!::mHoldAsset.isInitialized) return@setOnClickListener
                // In this mode the redeem status comes from the loaded hold asset, not from the
                // intent bean; the string "0" blocks redemption with a toast.
                if (mHoldAsset.redeemStatus == "0") {
                    CommUtils.toast("该基金暂停交易，不能赎回")
                    return@setOnClickListener
                }
                // The user object is dereferenced with !!, so every handler here assumes a user is
                // logged in; invalid identity sends the user to the verify notice instead of
                // RedeemActivity.
                if (!App.getInstance().user!!.identityValid()) {
                    showVerifyNotice("先赎回",initView3ClickAction())
                    return@setOnClickListener
                }
                gotoRedeem()
            }
            // Opens the fixed-investment list web page for this fund, with the fund code appended
            // to the query string.
            binding.layoutAutoPlan.setOnClickListener {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("title", "我的定投")
                intent.putExtra("url", "https://m.company.example/ehome/FDRouter/#/fixedInvestList?fundCode=" + mBean.fundCode)
                startActivity(intent)
            }
            // Checks run in a fixed order, and the first failing one shows its dialog or toast and
            // stops: a C1 risk level, an expired risk test (status 1 or 2), missing product info,
            // a product risk above the user's, and invalid identity. Only a tap that passes all of
            // them opens the fixed-investment web page.
            binding.text1.setOnClickListener {
                if (App.getInstance().user!!.riskLevelCode == 1) {
                    val commonDialog = CommonDialog(this)
                    commonDialog.config(
                        "温馨提示", "您当前的风险承受能力为C1保守型，请重新进行风险测评。", "重新测评",
                        "取消", initView5Action3()
                    )
                    commonDialog.show()
                    return@setOnClickListener
                }
                if (App.getInstance().user!!.riskStatus == 1 || App.getInstance().user!!.riskStatus == 2) {
                    val commonDialog = CommonDialog(this)
                    commonDialog.config(
                        content = "您的风险测评已过期，请先重新测评", confirmText = "去测评",
                        block = initView5Action4()
                    )
                    commonDialog.show()
                    return@setOnClickListener
                }
                // The tap that starts the product-info load is not replayed; once mProductInfo is
                // filled the user has to tap again to go on.
                if (mProductInfo == null) {
                    showLoading()
                    CommUtils.toast("正在获取产品信息")
                    requestProductInfo()
                    return@setOnClickListener
                }
                // The product level is a string parsed as a float and compared with the user's
                // integer level; product "4" against user level 3, for example, opens the
                // confirm-or-retest dialog.
                if (CommUtils.safeParseFloat(mProductInfo!!.riskLevelCode) > App.getInstance().user!!.riskLevelCode) {
                    val commonDialog = CommonDialog(this)
                    commonDialog.config(
                        content = "您的风险等级低于产品风险等级，请确认是否继续交易?",
                        confirmText = "确认交易", cancelText = "重新测评",
                        block = initView5Action1(), cancelBlock = initView5Action2()
                    )
                    commonDialog.show()
                    return@setOnClickListener
                }
                if (!App.getInstance().user!!.identityValid()) {
                    showForceVerifyNotice()
                    return@setOnClickListener
                }
                // The fund name is used as the page title, and both code and name are appended to
                // the URL query.
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("title", mBean.fundName)
                intent.putExtra(
                    "url",
                    "https://m.company.example/ehome/FDRouter/#/fund/fundFixedInvest?fundCode=" + mBean.fundCode + "&fundName=" + mBean.fundName
                )
                startActivity(intent)
            }
            // Unlike the fixed-investment button, identity is checked first here.
            binding.text2.setOnClickListener {
                if (!App.getInstance().user!!.identityValid()) {
                    showForceVerifyNotice()
                    return@setOnClickListener
                }
                if (App.getInstance().user!!.riskLevelCode == 1) {
                    val commonDialog = CommonDialog(this)
                    commonDialog.config(
                        "温馨提示", "您当前的风险承受能力为C1保守型，请重新进行风险测评。", "重新测评",
                        "取消", initView6Action3()
                    )
                    commonDialog.show()
                    return@setOnClickListener
                }
                // Expired risk status (1 or 2) is checked before the product-info check, so an
                // expired user never triggers a product-info load from this button.
                if (App.getInstance().user!!.riskStatus == 1 || App.getInstance().user!!.riskStatus == 2) {
                    val commonDialog = CommonDialog(this)
                    commonDialog.config(
                        content = "您的风险测评已过期，请先重新测评", confirmText = "去测评",
                        block = initView6Action4()
                    )
                    commonDialog.show()
                    return@setOnClickListener
                }
                // The tap is dropped while product info loads, as on the fixed-investment button.
                if (mProductInfo == null) {
                    showLoading()
                    CommUtils.toast("正在获取产品信息")
                    requestProductInfo()
                    return@setOnClickListener
                }
                // If this check passes, no identity check is left, because this button ran it
                // first; the tap then opens BuyActivity with only the fund code and name.
                if (CommUtils.safeParseFloat(mProductInfo!!.riskLevelCode) > App.getInstance().user!!.riskLevelCode) {
                    val commonDialog = CommonDialog(this)
                    commonDialog.config(
                        content = "您的风险等级低于产品风险等级，请确认是否继续交易?",
                        confirmText = "确认交易", cancelText = "重新测评",
                        block = initView6Action1(), cancelBlock = initView6Action2()
                    )
                    commonDialog.show()
                    return@setOnClickListener
                }
                val intent = Intent(this, BuyActivity::class.java)
                intent.putExtra("fundCode", mBean.fundCode)
                intent.putExtra("fundName", mBean.fundName)
                startActivity(intent)
            }
        } else {
            // Any mode other than 0: the trade header is renamed, the four nav header cells get
            // quarter widths, and redeem plus add investment share the bottom row.
            binding.textFundTrade.text = "基金走势"
            binding.textNav.let {
                resetNavItemView(it)
            }
            binding.textNavDate.let {
                resetNavItemView(it)
            }
            binding.textMarketValue.let {
                resetNavItemView(it)
            }
            binding.textHoldShare.let {
                resetNavItemView(it)
            }
            binding.text.text = "赎回"
            binding.text1.text = "追加投资"
            // Two buttons share the width left after 48dp; at density 3 on a 1080-pixel screen
            // that is (1080 - 144) / 2 = 468 pixels each.
            val screenWith = (CommUtils.getScreenSize().x - CommUtils.dp2px(48f)) / 2
            var params = binding.text.layoutParams
            params.width = screenWith
            binding.text.layoutParams = params
            params = binding.text1.layoutParams
            params.width = screenWith
            binding.text1.layoutParams = params
            binding.layoutTip.setOnClickListener {
                val tipOpenDateDialog = TipOpenDateDialog(this)
                tipOpenDateDialog.show()
            }
            binding.text.setBackground(
                CommUtils.getRoundBgLTR(
                    getColor(R.color.color_535AB4),
                    getColor(R.color.color_9B5999),
                    30f
                )
            )
            // In this mode redemption needs booking data, a positive available share, an open
            // redeem status on the intent bean, and valid identity, checked in that order.
            binding.text.setOnClickListener {
                if (booking == null) {
                    CommUtils.toast("数据获取失败")
                    return@setOnClickListener
                }
                // Shares of 0.01 or less count as nothing to redeem; "0.01" itself is rejected,
                // and "0.02" passes on to the next check.
                if (CommUtils.safeParseFloat(booking!!.availShare) <= 0.01f) {
                    CommUtils.toast("可赎回份额为0")
                    return@setOnClickListener
                }
                // Here the redeem status comes from the intent bean (mBean), while mode 0 reads it
                // from mHoldAsset.
                if (mBean.redeemStatus == "0") {
                    CommUtils.toast("非开放日，不可赎回")
                    return@setOnClickListener
                }
                if (!App.getInstance().user!!.identityValid()) {
                    showVerifyNotice("先赎回",initView8Action1())
                    return@setOnClickListener
                }
                gotoRedeem()
            }
            // Adds investment to this holding. Unlike the mode-0 buttons, missing product info
            // reruns the whole executeRequest (position, booking and product info together) and
            // not only requestProductInfo.
            binding.text1.setOnClickListener {
                if (mProductInfo == null) {
                    CommUtils.toast("产品信息获取中")
                    executeRequest()
                    return@setOnClickListener
                }
                // A signable flag of "0" means online signing is not offered for this product; an
                // empty nearest open date means no open day is available for adding.
                if (mProductInfo?.signableFlag == "0") {
                    CommUtils.toast("该产品仅支持线下签约")
                    return@setOnClickListener
                }
                if (CommUtils.isEmpty(mProductInfo!!.nearestOpenDate)) {
                    CommUtils.toast("非开放日，不可追加")
                    return@setOnClickListener
                }
                if (!App.getInstance().user!!.identityValid()) {
                    showForceVerifyNotice()
                    return@setOnClickListener
                }
                // The user is read once here because the checks below read many of its fields.
                val user = App.getInstance().user!!
                // Channel product type "1" is checked against the separate daYe risk status and
                // level; every other type uses the general risk status and level, where only
                // status 1 counts as expired here.
                if (mProductInfo!!.channelProductType == "1") {
                    if (user.daYeRiskStatus == 1) {
                        val commonDialog = CommonDialog(this)
                        commonDialog.config(
                            content = "您的信托类风险测评已过期，请重新测评，交易时须确保您的风险等级与产品风险等级相匹配。",
                            confirmText = "去测评",
                            block = initView9Action1()
                        )
                        commonDialog.show()
                        return@setOnClickListener
                    }
                    // The product risk code is parsed with toInt here, so an integer string is
                    // expected; a daYe level of 2 against product "3", for example, shows the
                    // retest dialog naming level R3.
                    if (user.daYeRiskLevelCode < mProductInfo!!.riskLevelCode.toInt()) {
                        val commonDialog = CommonDialog(this)
                        commonDialog.config(
                            content = "您的信托类风险测评承受能力为${user.daYeRiskLevelPrefix}${user.daYeRiskLevel}，当前产品风险等级为R${mProductInfo!!.riskLevelCode}，请重新进行风险测评可查看。",
                            confirmText = "去测评",
                            block = initView9Action2()
                        )
                        commonDialog.show()
                        return@setOnClickListener
                    }
                } else {
                    if (user.riskStatus == 1) {
                        val commonDialog = CommonDialog(this)
                        commonDialog.config(
                            content = "您的风险测评已过期，请先重新测评",
                            confirmText = "去测评",
                            block = initView9Action3()
                        )
                        commonDialog.show()
                        return@setOnClickListener
                    }
                    if (user.riskLevelCode < mProductInfo!!.riskLevelCode.toInt()) {
                        val commonDialog = CommonDialog(this)
                        commonDialog.config(
                            content = "您的风险等级低于产品风险等级，请先重新测评",
                            confirmText = "去测评",
                            block = initView9Action4()
                        )
                        commonDialog.show()
                        return@setOnClickListener
                    }
                }
                // The order of these branches decides which message wins. For example, with
                // fundType 1 and results professional 1, privateEquity -2, assetManagement 0: the
                // first two branches fail on nonzero values, the third needs fundType 2, the next
                // two need all three results equal, the sixth needs fundType 2, and the seventh
                // matches on privateEquity -2 and shows the expired dialog.
                if (user.professionalResult == 0 && user.privateEquityResult == 0 && user.assetManagementResult == 0) {
                    CommUtils.toast("专业合格投资者认证正在审核中")
                    return@setOnClickListener
                } else if (mProductInfo!!.fundType == 1 && user.privateEquityResult == 0) {
                    CommUtils.toast("私募合格投资者认证正在审核中")
                    return@setOnClickListener
                } else if (mProductInfo!!.fundType == 2 && user.assetManagementResult == 0) {
                    CommUtils.toast("资管合格投资者认证正在审核中")
                    return@setOnClickListener
                } else if (user.professionalResult == 2 && user.privateEquityResult == 2 && user.assetManagementResult == 2) {
                    val commonDialog = CommonDialog(this)
                    commonDialog.config(
                        content = "您的合格投资者认证未通过，请先重新完成合格投资者认证",
                        confirmText = "去认证",
                        block = initView9Action5()
                    )
                    commonDialog.show()
                    return@setOnClickListener
                } else if (user.professionalResult == -2 && user.privateEquityResult == -2 && user.assetManagementResult == -2) {
                    val commonDialog = CommonDialog(this)
                    commonDialog.config(
                        content = "您的合格投资者认证已过期，请先重新完成合格投资者认证",
                        confirmText = "去认证",
                        block = initView9Action6()
                    )
                    commonDialog.show()
                    return@setOnClickListener
                } else if (mProductInfo!!.fundType == 2 && (user.assetManagementResult == -2 || user.assetManagementResult == 2)) {
                    val commonDialog = CommonDialog(this)
                    commonDialog.config(
                        content = if (user.assetManagementResult == -2) "您的合格投资者认证已过期，请先重新完成合格投资者认证" else "您的合格投资者认证未通过，请先重新完成合格投资者认证",
                        confirmText = "去认证",
                        block = initView9Action7()
                    )
                    commonDialog.show()
                    return@setOnClickListener
                } else if (mProductInfo!!.fundType == 1 && (user.privateEquityResult == -2 || user.privateEquityResult == 2)) {
                    val commonDialog = CommonDialog(this)
                    commonDialog.config(
                        content = if (user.privateEquityResult == -2) "您的合格投资者认证已过期，请先重新完成合格投资者认证" else "您的合格投资者认证未通过，请先重新完成合格投资者认证",
                        confirmText = "去认证",
                        block = initView9Action8()
                    )
                    commonDialog.show()
                    return@setOnClickListener
                }
                // Reached only when every check above passes; the add flag and the product's
                // channel type go with the fund code to AppointmentBuyActivity.
                val intent = Intent(this, AppointmentBuyActivity::class.java)
                intent.putExtra("fundCode", mBean.fundCode)
                intent.putExtra("isAdd", true)
                intent.putExtra("productType", mProductInfo!!.channelProductType)
                startActivity(intent)
            }
        }
        // Shared by both modes. Mode 0 takes income figures from the loaded hold asset, and every
        // other mode takes them from the intent bean, so each branch waits for a different source.
        binding.layoutIncomeDetail.setOnClickListener {
            // 数据未返回前不处理
            if (mType == 0 && !::mHoldAsset.isInitialized) {
                return@setOnClickListener
            }
            // This test applies when mType is exactly 1; other nonzero modes skip both guards and
            // go straight to the else branch.
            if (mType == 1 && !::mBean.isInitialized) {
                return@setOnClickListener
            }
            if (mType == 0) {
                val intent = Intent(this, IncomeDetailActivity::class.java)
                intent.putExtra("type", mType)
                intent.putExtra("action", 1)
                intent.putExtra(
                    "fundCode", mBean.fundCode
                )
                intent.putExtra(
                    "tradeAccount", mBean.tradeAcco
                )
                intent.putExtra(
                    "latestIncome", mHoldAsset.latestIncome
                )
                intent.putExtra(
                    "holdIncome", mHoldAsset.holdingIncome
                )
                intent.putExtra(
                    "totalIncome", mHoldAsset.accuIncome
                )
                startActivity(intent)
            } else {
                val intent = Intent(this, IncomeDetailActivity::class.java)
                intent.putExtra("type", mType)
                intent.putExtra("action", 1)
                intent.putExtra(
                    "fundCode", mBean.fundCode
                )
                intent.putExtra(
                    "tradeAccount", mBean.tradeAcco
                )
                intent.putExtra(
                    "latestIncome", mBean.latestIncome
                )
                intent.putExtra(
                    "holdIncome", mBean.holdingIncome
                )
                intent.putExtra(
                    "totalIncome", mBean.accuIncome
                )
                startActivity(intent)
            }
        }
        // Opens the single-fund trade record screen with the fund code and the current mode.
        binding.layoutTradeRecord.setOnClickListener {
            val intent = Intent(this, TradeRecordSingleActivity::class.java)
            intent.putExtra("fundCode", mBean.fundCode)
            intent.putExtra("type", mType)
            startActivity(intent)
        }
        // An empty no-data text keeps the chart blank until renderCharView either draws data or
        // sets the "no data" message.
        binding.chart.setNoDataText("")
        binding.chart.invalidate()
    }

    /**
     * Writes a two-line label: the title at scaled size 46 and the rest at 34. Its colours come
     * from the view's enabled state, white and light grey when enabled, two greys when disabled,
     * so setEnabled has to be called before this.
     */
    fun renderText(title: String, desc: String, textView: TextView) {
        val spannableString = SpannableString(title + "\n" + desc)
        spannableString.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(46)),
            0,
            title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The second span starts at title.length, so it also covers the newline between title and
        // desc.
        spannableString.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(34)),
            title.length,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (textView.isEnabled) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.WHITE),
                0,
                title.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(getColor(R.color.color_C2C5DD)),
                title.length,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            spannableString.setSpan(
                ForegroundColorSpan(getColor(R.color.color_626262)),
                0,
                title.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(getColor(R.color.color_A7A7A7)),
                title.length,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = spannableString
    }

    /**
     * Same two-line layout as renderText, but the sizes start from dp values (14dp and 10dp)
     * passed through getFontSize, and the grey colours are fixed whatever the enabled state.
     */
    fun renderText2(title: String, desc: String, textView: TextView) {
        val spannableString = SpannableString(title + "\n" + desc)
        spannableString.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(CommUtils.dp2px(14f))),
            0,
            title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(CommUtils.dp2px(10f))),
            title.length,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(getColor(R.color.color_626262)),
            0,
            title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(getColor(R.color.color_A7A7A7)),
            title.length,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
    }

    /**
     * Shows a signed amount over its label and sets the view to half of the screen width minus
     * 24dp; at density 3 on a 1080-pixel screen that is (1080 - 72) / 2 = 504 pixels.
     */
    fun renderCommText(value: String, text: String, textView: TextView) {
        val screenWidth = (CommUtils.getScreenSize().x - CommUtils.dp2px(24f)) / 2
        val spannableString = SpannableString(value + "\n" + text)
        // These sizes are raw pixel values given straight to AbsoluteSizeSpan, not run through
        // CommUtils.getFontSize like the other labels.
        spannableString.setSpan(
            AbsoluteSizeSpan(45),
            0,
            value.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(38),
            value.length,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Only a leading minus counts as negative: "-1.23" is green, while "0.00" and "+1.23" take
        // the red colour.
        if (value.startsWith("-")) {
            spannableString.setSpan(
                ForegroundColorSpan(getColor(R.color.green)),
                0,
                value.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            spannableString.setSpan(
                ForegroundColorSpan(getColor(R.color.color_DD4239)),
                0,
                value.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        spannableString.setSpan(
            ForegroundColorSpan(getColor(R.color.color_535AB4)),
            value.length,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.NORMAL),
            value.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val layoutParams = textView.layoutParams
        layoutParams.width = screenWidth
        textView.layoutParams = layoutParams
        textView.text = spannableString
    }

    /**
     * Sets a view to a quarter of the screen width minus 24dp and resizes its current text with
     * scaled size 38; on a 1080-pixel screen at density 3 that is (1080 - 72) / 4 = 252 pixels.
     * Both the header cells and each history row use it.
     */
    private fun resetNavItemView(textView: TextView) {
        val width = (CommUtils.getScreenSize().x - CommUtils.dp2px(24f)) / 4
        val layoutParams = textView.layoutParams
        layoutParams.width = width
        textView.layoutParams = layoutParams
        textView.text = SpannableString(textView.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(38)),
                0,
                textView.text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Draws one line point per NavTrend, with the list index as x and income as y. Dates become x
     * labels through IndexAxisValueFormatter, so label i is navDates[i], and an empty list only
     * shows the no-data text.
     */
    fun renderCharView(beans: List<NavTrend>) {
        if (beans.isEmpty()) {
            binding.chart.setNoDataText("暂无数据")
            binding.chart.invalidate()
            return
        }
        val legend = binding.chart.legend
        legend.isEnabled = false
        val entries: MutableList<Entry> = mutableListOf()
        val navDates: MutableList<String> = mutableListOf()
        // Starting sentinels of ±1e8 are replaced by the first point, so incomes beyond that range
        // in either direction would not be tracked.
        var max = -1e8f
        var min = 1e8f
        beans.forEachIndexed { index, bean ->
            entries.add(Entry(index.toFloat(), bean.income))
            max = max.coerceAtLeast(bean.income)
            min = min.coerceAtMost(bean.income)
            navDates.add(bean.navDate)
        }
        val dataSet = LineDataSet(entries, "").apply {
            lineWidth = 2f
            color = this@PositionDetailActivity.getColor(R.color.red_end)
            setDrawCircles(false)
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            setDrawValues(false)
        }
        binding.chart.description.isEnabled = false
        val xAxis = binding.chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f
        // With one point, three labels are forced and no axis maximum is set. With n ≥ 2 points
        // the maximum is n, one past the last index; five points at x = 0 to 4 give an axis of 0
        // to 5.
        if (beans.size < 2) {
            xAxis.setLabelCount(3, true)
        } else {
            xAxis.setLabelCount(4, true)
            xAxis.axisMaximum = beans.size.toFloat()
        }
        xAxis.axisMinimum = 0f
        xAxis.setDrawGridLines(false)
        xAxis.labelRotationAngle = 0f
        xAxis.valueFormatter = IndexAxisValueFormatter(navDates)
        val leftAxis = binding.chart.axisLeft
        val rightAxis = binding.chart.axisRight
        rightAxis.isEnabled = false
        leftAxis.setDrawGridLines(false)
        // The range is padded by a tenth of each end. Incomes 2 to 10 give an axis of 1.8 to 11,
        // and incomes -5 to -1 give -5.5 to -0.9, since -1 - (-1/10) = -0.9.
        if (max > 0) {
            leftAxis.axisMinimum = min - min.absoluteValue / 10
            leftAxis.axisMaximum = max + max / 10
        } else {
            leftAxis.axisMinimum = min - min.absoluteValue / 10
            leftAxis.axisMaximum = max - max / 10
        }
        // Ten steps across the padded range; for 1.8 to 11 the granularity is 0.92. A range of
        // zero, such as all incomes 0, gives a granularity of 0.
        leftAxis.granularity = (leftAxis.axisMaximum - leftAxis.axisMinimum) / 10
        val dataSets: MutableList<ILineDataSet> = ArrayList()
        dataSets.add(dataSet)
        binding.chart.setScaleEnabled(false)
        binding.chart.isHighlightPerDragEnabled = false
        val data = LineData(dataSets)
        binding.chart.data = data
        binding.chart.invalidate()
    }

    /**
     * Created on the first showModifyDialog call and reused after that; each show swaps in a
     * freshly inflated content view.
     */
    var mBottomSheetDialog: BottomSheetDialog? = null

    /**
     * Mode 1 starts the position-detail and booking requests, and every other mode starts the
     * nav-trend, product-info and position-detail requests. Each request runs on a new thread and
     * is observed on the main thread, so the consumers can touch views. Each one also has its own
     * connectivity check, so offline each check shows the tip again.
     */
    private fun executeRequest() {
        if (mType == 1) {
            val param = RequestParams.Builder().apply {
                append("fundCode", mBean.fundCode)
                append("tradeAcco", mBean.tradeAcco)
                append("platform", "app")
            }.build()
            showLoading()
            // Both mode-1 requests use the same param map (fund code, trade account, platform
            // "app"), and the position consumer is also given that map.
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                apiService.requestPosDetail(param)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(executeRequestConsumer1(param), executeRequestConsumer2())
            }
            showLoading()
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                apiService.requestBooking(param)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(executeRequestConsumer3(), executeRequestConsumer4())
            }
        } else {
            val params = RequestParams.Builder().apply {
                append("fundCode", mBean.fundCode)
                append("tradeAcco", mBean.tradeAcco)
                append("platform", "app")
            }.build()
            showLoading()
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                apiService.requestPublicNavTrend(params)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(executeRequestConsumer5(), executeRequestConsumer6())
            }
            // requestProductInfo does not call showLoading itself; the showLoading calls around it
            // in this branch cover it.
            requestProductInfo()
            showLoading()
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                apiService.requestPublicPositionDetail(params)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(executeRequestConsumer7(), executeRequestConsumer8())
            }
        }
    }

    /**
     * Joins a description and an amount with no separator: the description gets descColor, and the
     * amount is green when it starts with "-" and main_red otherwise.
     */
    fun renderMoney(desc: String, money: String, descColor: Int, textView: TextView) {
        val spannableString = SpannableString(desc + money)
        spannableString.setSpan(
            ForegroundColorSpan(descColor),
            0,
            desc.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (money.startsWith("-")) {
            spannableString.setSpan(
                ForegroundColorSpan(getColor(R.color.green)),
                desc.length,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            spannableString.setSpan(
                ForegroundColorSpan(getColor(R.color.main_red)),
                desc.length,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = spannableString
    }

    /**
     * Public entry point that shows loading, then sends the caller's params to the same endpoint
     * as requestProductInfo but with a different consumer pair.
     */
    fun requestPeProductInfo(params: Map<String, Any>) {
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            apiService.requestPeProductInfo(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestPeProductInfoConsumer1(), requestPeProductInfoConsumer2())
        }
    }

    /**
     * Fetches product info for this holding and leaves showing the loading state to the caller;
     * the two mode-0 buy handlers call showLoading just before it.
     */
    private fun requestProductInfo() {
        val params = RequestParams.Builder().apply {
            append("fundCode", mBean.fundCode)
            append("tradeAcco", mBean.tradeAcco)
            append("platform", "app")
        }.build()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            apiService.requestPeProductInfo(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    requestProductInfoConsumer1(), requestProductInfoConsumer2()
                )
        }
    }

    /**
     * Picks the investor service page by investorLevel: "1" and "3" use the ordinary title with
     * different query types, "2" the professional one, and any other value opens nothing.
     */
    fun gotoInvestorDetail() {
        when (App.getInstance().user!!.investorLevel) {
            "1" -> {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("title", "普通合格投资者服务")
                intent.putExtra(
                    "url",
                    "https://m.company.example/fund/web/fundRouter/eligibleInvestorsResults"
                )
                startActivity(intent)
            }

            "2" -> {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("title", "专业合格投资者服务")
                intent.putExtra(
                    "url",
                    "https://m.company.example/fund/web/fundRouter/eligibleInvestorsResults?type=professional"
                )
                startActivity(intent)
            }

            "3" -> {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("title", "普通合格投资者服务")
                intent.putExtra(
                    "url",
                    "https://m.company.example/fund/web/fundRouter/eligibleInvestorsResults?type=assetsData"
                )
                startActivity(intent)
            }
        }
    }

    /**
     * Sets the dividend label and tap behaviour. For example, type "2" with modify status "1"
     * shows the reinvest label with the in-modification prefix, hides the arrow icon and turns
     * taps into a toast. Every call replaces the previous click listener.
     */
    fun showDividendView(dividendType : String,dividendModifyStatus : String) {
        binding.dividend.text = if (dividendType == "1") if (dividendModifyStatus == "1") "(修改中)现金分红" else "现金分红"
        else if (dividendModifyStatus == "1") "(修改中)红利再投" else "红利再投"
        binding.dividend.text = SpannableString(binding.dividend.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(42)),
                0,
                binding.dividend.text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The icon's width and right margin are set to 0 as well as hiding it, so the label can
        // use that space; INVISIBLE alone would still keep the gap.
        if (dividendModifyStatus == "1") {
            binding.iconMore.visibility = View.INVISIBLE
            val params = binding.iconMore.layoutParams as RelativeLayout.LayoutParams
            params.width = 0
            params.rightMargin = 0
            binding.iconMore.layoutParams = params
        }
        binding.layoutDividend.setOnClickListener {
            if (dividendModifyStatus == "1") {
                CommUtils.toast("修改中")
                return@setOnClickListener
            }
            if (!::mBean.isInitialized) {
                return@setOnClickListener
            }
            val intent = Intent(this, UpdateDividendActivity::class.java)
            intent.putExtra("type", dividendType)
            intent.putExtra("fundCode", mBean.fundCode)
            intent.putExtra("tradeAcco", mBean.tradeAcco)
            startActivity(intent)
        }
    }

    /**
     * Rebuilds the nav history list from scratch: old rows are removed, then one 32dp-high row per
     * NavBean is inflated and added in list order.
     */
    fun showNavView(items: List<NavBean>) {
        binding.container.removeAllViews()
        for (bean in items) {
            // The local binding hides the activity's field, so the container is reached through
            // this.binding below.
            val binding: ItemHistoryNavBinding = ItemHistoryNavBinding.inflate(layoutInflater)
            val height: Int = CommUtils.dp2px(32f)
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            binding.root.layoutParams = layoutParams
            // yyyyMMdd -> yy.MM.dd
            binding.textNavDate.text =
                StringBuilder(bean.navDate.substring(2)).insert(2, ".")
                    .let { it.insert(it.length - 2, ".") }.toString()
            // For the date above, eight characters "abcdefgh" become "cdefgh", then "cd.efgh",
            // then "cd.ef.gh"; navDate needs at least four characters or the substring or insert
            // throws.
            binding.textNav.text = bean.nav
            binding.textHoldShare.text = bean.holdShare
            binding.textMarketValue.text = bean.mktValue
            resetNavItemView(binding.textNavDate)
            resetNavItemView(binding.textNav)
            resetNavItemView(binding.textHoldShare)
            resetNavItemView(binding.textMarketValue)
            this.binding.container.addView(binding.root)
        }
    }

    /**
     * Reruns the same requests as onResume for the current mode.
     */
    override fun retryRequest() {
        executeRequest()
    }

    /**
     * Sends fund code, trade account and the bean's dividend type as separate arguments rather
     * than a param map; it shows no loading of its own.
     */
    fun getModifyStatus() {
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            apiService.requestModifyStatus(mBean.fundCode,mBean.tradeAcco,mBean.dividendType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getModifyStatusConsumer1(), getModifyStatusConsumer2())
        }
    }

    /**
     * Shows the dividend-resolution bottom sheet, which quotes the current dividend label and
     * offers to close it or change the dividend type. Every way it closes runs the dismiss
     * listener, so changeModifyStatus is sent on each close, including just before
     * UpdateDividendActivity opens.
     */
    fun showModifyDialog() {
        mBottomSheetDialog ?: run {
            mBottomSheetDialog = BottomSheetDialog(this, R.style.RoundedBottomSheetDialog)
        }
        // Because the sheet is reused, the dismiss listener and content view are set again on each
        // call, which replaces the earlier ones.
        mBottomSheetDialog?.let { sheet ->
            // 加载新的 Bottom Sheet layout
            val view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_resolve, null)
            // 获取控件并设置逻辑
            val ivClose = view.findViewById<View>(R.id.iv_close)!!
            val tvKnow = view.findViewById<View>(R.id.tv_know)!!
            val tvUpdate = view.findViewById<View>(R.id.tv_update)!!
            val tvCurrentData = view.findViewById<TextView>(R.id.tv_current_data)!!

            // 更新内容文本
            tvCurrentData.text = "当前分红方式:${binding.dividend.text}"

            // 设置关闭按钮的点击事件
            ivClose.setOnClickListener {
                sheet.dismiss()
            }

            // 设置 tv_know 按钮的点击事件
            tvKnow.setOnClickListener {
                sheet.dismiss()
            }

            // 设置“修改分红方式”按钮的点击事件
            tvUpdate.setOnClickListener {
                sheet.dismiss()
                val intent = Intent(this,UpdateDividendActivity::class.java)
                intent.putExtra("type",mBean.dividendType)
                intent.putExtra("fundCode", mBean.fundCode)
                intent.putExtra(
                    "tradeAcco", mBean.tradeAcco
                )
                startActivity(intent)
            }

            // 对话框关闭时上报修改状态
            sheet.setOnDismissListener {
                changeModifyStatus()
            }
            sheet.setContentView(view)
            sheet.show()
        }
    }

    /**
     * Reports the modify status with fund code, trade account and dividend type, without the
     * platform entry that the other param maps include.
     */
    private fun changeModifyStatus() {
        val params = RequestParams.Builder().apply {
            append("fundCode", mBean.fundCode)
            append("tradeAcco", mBean.tradeAcco)
            append("dividendType", mBean.dividendType)
        }.build()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            apiService.updateModifyStatus(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(changeModifyStatusConsumer1(), changeModifyStatusConsumer2())
        }
    }

    /**
     * Each factory below builds a new object on every call, so no dialog action or Rx consumer is
     * shared between dialogs or subscriptions.
     */
    private fun showVerifyNoticeClickAction(confirmClickAction: () -> Unit) = VerifyNoticeConfirmAction(confirmClickAction)
    private fun initView3ClickAction() = InitView3Action(this)
    // In both risk checks the first action confirms the trade and goes on (fixed investment page,
    // buy page); the other three open the risk evaluation.
    private fun initView5Action1() = InitView5Action4(this)
    private fun initView5Action2() = InitView5Action2(this)
    private fun initView5Action3() = InitView5Action3(this)
    private fun initView5Action4() = InitView5Action1(this)
    private fun initView6Action1() = InitView6Action4(this)
    private fun initView6Action2() = InitView6Action2(this)
    private fun initView6Action3() = InitView6Action3(this)
    private fun initView6Action4() = InitView6Action1(this)
    private fun initView8Action1() = InitView8Action1(this)
    private fun initView9Action1() = InitView9Action1(this)
    private fun initView9Action2() = InitView9Action2(this)
    private fun initView9Action3() = InitView9Action3(this)
    private fun initView9Action4() = InitView9Action4(this)
    private fun initView9Action5() = InitView9Action5(this)
    private fun initView9Action6() = InitView9Action6(this)
    private fun initView9Action7() = InitView9Action7(this)
    private fun initView9Action8() = InitView9Action8(this)
    /**
     * Success and error consumers come in pairs per request: 1 and 2 position detail, 3 and 4
     * booking, 5 and 6 nav trend, 7 and 8 public position detail; each is given this activity.
     */
    private fun executeRequestConsumer1(params: Map<String, Any>) = PositionDetailActivityExecuteRequestConsumer(this, true, this, params)
    private fun executeRequestConsumer2() = PositionDetailErrorConsumer<Any>(this, true)
    private fun executeRequestConsumer3() = BookingConsumer(this, true, this)
    private fun executeRequestConsumer4() = PositionDetailErrorConsumer<Any>(this, true)
    private fun executeRequestConsumer5() = NavTrendConsumer(this, true, this)
    private fun executeRequestConsumer6() = PositionDetailErrorConsumer<Any>(this, true)
    private fun executeRequestConsumer7() = PositionDetailHoldAssetConsumer(this, true, this)
    private fun executeRequestConsumer8() = PositionDetailErrorConsumer<Any>(this, true)
    /**
     * These two pairs serve the same product-info endpoint but use different consumer classes, one
     * for requestPeProductInfo and one for requestProductInfo.
     */
    private fun requestPeProductInfoConsumer1() = PeProductInfoSuccessConsumer(this, true, this)
    private fun requestPeProductInfoConsumer2() = PeProductInfoErrorConsumer<Any>(this, true)
    private fun requestProductInfoConsumer1() = ProductInfoSuccessConsumer(this, true, this)
    private fun requestProductInfoConsumer2() = ProductInfoErrorConsumer<Any>(this, true)
    /**
     * Consumer pair for getModifyStatus; the success consumer is given the activity twice, like
     * the other success consumers.
     */
    private fun getModifyStatusConsumer1() = PositionDetailModifyStatusConsumer(this, true, this)
    private fun getModifyStatusConsumer2() = ModifyStatusErrorConsumer<Any>(this, true)
    /**
     * Consumer pair for changeModifyStatus; unlike the other success consumers, neither receives
     * the activity a second time.
     */
    private fun changeModifyStatusConsumer1() = PositionDetailActivityChangeModifyStatusConsumer(this, true)
    private fun changeModifyStatusConsumer2() = PositionDetailActivityChangeModifyStatusErrorConsumer(this, true)
}
