/*
 * Builds a holdings screen for either public or private funds, chosen by the "type" intent extra
 * that initView reads into mType. initView sets titles and click handlers, then calls
 * requestHoldData. requestHoldData fires RxJava requests on a new thread, keeps their
 * subscriptions in mDisposables and delivers results on the main thread to consumer objects built
 * with this activity. renderView fills the summary header, then calls renderPublicProductView or
 * renderPeProductView to build one row per holding. Both use small helpers that turn an amount and
 * a label into a sized, colored SpannableString. onDestroy clears the subscriptions so no callback
 * reaches the views after the activity is gone.
 */
package com.jalrara.easyfund.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.HoldAsset
import com.jalrara.easyfund.bean.PeHolder
import com.jalrara.easyfund.databinding.ActivityPositionBinding
import com.jalrara.easyfund.databinding.ItemPeHoldBinding
import com.jalrara.easyfund.databinding.ItemPublicHoldBinding
import com.jalrara.easyfund.dialog.IncomeRateDialog
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.text.DecimalFormat

/**
 * Screen shell where mType picks which of two layouts renderView fills; the trade record, income
 * detail and position detail intents pass it on as the "type" extra.
 */
class PositionActivity : BaseActivity() {

    // 0: public funds, otherwise private funds
    private var mType = 0

    /**
     * Holds each subscription that requestHoldData creates, until onDestroy clears them.
     */
    private val mDisposables = CompositeDisposable()

    /**
     * Nothing in this class assigns this field; it is internal so other code in the module can set
     * it. The income-detail click handler stays blocked with a toast while it is null.
     */
    internal var mHoldeAsset: HoldAsset? = null

    /**
     * Created lazily on first access, which happens in initView, so the views are inflated once
     * per activity.
     */
    private val binding: ActivityPositionBinding by lazy {
        InflatePositionBinding(this)() as ActivityPositionBinding
    }

    /**
     * Read each time the question icon is clicked, so a value assigned after renderView still
     * reaches the dialog.
     */
    var mTradeDate = ""

    /**
     * Fills the header and the holdings list from one HoldAsset. The branch on mType lays out
     * three income columns for public funds or two for private funds. The shared tail then sets
     * the in-confirmation banner, the question icon and the final font sizes. It writes to views,
     * so it must run on the main thread.
     */
    fun renderView(bean: HoldAsset) {

        // Any amount that does not parse as a number is logged and shown as 0.00. For example
        // "1234567.8" renders as "¥ 1,234,567.80", through the pattern's grouping and two forced
        // decimals.
        binding.totalTradeMoney.text = "\u00A5 " + try {
            DecimalFormat("###,##0.00").format(bean.totalAssets.toDouble())
        } catch (e: Exception) {
            CommUtils.log("data format error.value=" + bean.totalAssets)
            e.printStackTrace()
            "0.00"
        }

        // mType 0 is the public layout; any other value, not only 1, takes the private branch.
        if (mType == 0) {

            //-----------------------------公募持仓---------------------------------
            //定投协议数量
            if (bean.fixedAgreementNumber > 0) {
                // When the count is 0 or less, the label keeps whatever text the layout gives it.
                binding.textAutoPlan.text = "我的定投(${bean.fixedAgreementNumber})"
            }

            //在途
            val width = CommUtils.getScreenSize().x / 3
            // Collects the pending-buy and pending-redeem phrases; it stays empty when neither
            // applies, which hides the view below.
            var comingText = ""
            if (CommUtils.safeParseFloat(bean.buyingAssets) > 0) {
                comingText = "买入待确认" + try {
                    DecimalFormat("###,##0.00").format(bean.buyingAssets.toDouble())
                } catch (e: Exception) {
                    CommUtils.log("data format error.value=" + bean.buyingAssets)
                    e.printStackTrace()
                    "0.00"
                } + "元"
            }
            // A comma separator is added only when the buy phrase is already there, so a lone
            // redeem phrase starts with the count, e.g. "2笔卖出待确认".
            if (bean.redeemCount > 0) {
                comingText += if (comingText.isEmpty()) {
                    "${bean.redeemCount}笔卖出待确认"
                } else {
                    "，${bean.redeemCount}笔卖出待确认"
                }
            }
            // Flag 1 grows the tip banner to its shown height; nothing in this method shrinks it
            // again.
            if (bean.portfolioHoldingFlag == 1) {
                showTipView()
            }
            // An empty phrase hides the view with INVISIBLE, which keeps its space in the layout.
            if (comingText.isEmpty()) {
                binding.textTotalTrading.visibility = View.INVISIBLE
            } else {
                // The span offsets below come from searching comingText for marker characters, so
                // they depend on the exact wording built above. Example with both parts: in
                // "买入待确认1,200.00元，2笔卖出待确认" the first "认" is at 4 and "元" at 13. That gives size 36
                // to the text before "认", 42 to the amount from 5 to 12, and 36 to "元".
                val spannableString = SpannableString(comingText)
                // Same test that built the buy phrase, so these spans are set only when "认" and
                // "元" are present in the text.
                if (CommUtils.safeParseFloat(bean.buyingAssets) > 0) {
                    spannableString.setSpan(
                        AbsoluteSizeSpan(CommUtils.getFontSize(36)),
                        0,
                        comingText.indexOf("认"),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        AbsoluteSizeSpan(CommUtils.getFontSize(42)),
                        comingText.indexOf("认") + 1,
                        comingText.indexOf("元"),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        AbsoluteSizeSpan(CommUtils.getFontSize(36)),
                        comingText.indexOf("元"),
                        comingText.indexOf("元") + 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                // With no buy phrase, indexOf("元") is -1, so this 42 span starts at 0; for
                // "2笔卖出待确认" it covers just the count "2". With both parts present it spans 14 to
                // 16 and covers "，2".
                if (bean.redeemCount > 0) {
                    spannableString.setSpan(
                        AbsoluteSizeSpan(CommUtils.getFontSize(42)),
                        comingText.indexOf("元") + 1,
                        comingText.indexOf("笔"),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // Everything after "笔", from "卖出" to the end, goes back to 36.
                    spannableString.setSpan(
                        AbsoluteSizeSpan(CommUtils.getFontSize(36)),
                        comingText.indexOf("笔") + 1,
                        comingText.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                binding.textTotalTrading.text = spannableString
            }

            // This branch runs only for mType 0, so the size here is always 40. AbsoluteSizeSpan
            // with a plain int takes pixels, so 34 and 40 are raw pixel sizes and are not scaled
            // through CommUtils.getFontSize like the other sizes.
            val latestIncomeSize = if (mType == 0) 40 else 60

            val latestIncome = "最新收益(元)\n" + try {
                DecimalFormat("###,##0.00").format(bean.latestIncome.toDouble())
            } catch (e: Exception) {
                CommUtils.log("data format error.value=" + bean.latestIncome)
                e.printStackTrace()
                "0.00"
            }
            // the label "最新收益(元)" is 7 characters long
            val latestIncomeStr = SpannableString(latestIncome)
            latestIncomeStr.setSpan(
                AbsoluteSizeSpan(34),
                0,
                7,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Starting at 7 also covers the "\n", so the line break takes the amount's size and
            // bold style.
            latestIncomeStr.setSpan(
                AbsoluteSizeSpan(latestIncomeSize),
                7,
                latestIncomeStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            latestIncomeStr.setSpan(
                StyleSpan(Typeface.NORMAL),
                0,
                7,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            latestIncomeStr.setSpan(
                StyleSpan(Typeface.BOLD),
                7,
                latestIncomeStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.text1.text = latestIncomeStr

            // Here only the first column's container gets the third-of-screen width; showCommText
            // sets the width on text2 and text3 directly.
            val layoutParams1 = binding.layoutText1.layoutParams
            layoutParams1.width = width
            binding.layoutText1.layoutParams = layoutParams1

            // Same label-then-amount layout as text1 above, but the label length comes from the
            // string passed in, not a fixed 7.
            showCommText(
                "持有收益(元)",
                bean.holdingIncome,
                width,
                binding.text2
            )
            showCommText(
                "累计收益(元)",
                bean.accuIncome,
                width,
                binding.text3
            )

            binding.textTotalTrading.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 50f)

            // Rows are built last in the branch, after the header columns are set.
            renderPublicProductView(bean.list)
        } else {
            // Private columns get their bold only from this view-wide typeface, because
            // showCommText adds bold and normal style spans only for mType 0.
            binding.text1.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.text2.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.text3.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

            //-----------------------------私募持仓---------------------------------
            val width = CommUtils.getScreenSize().x / 2
            // Two columns of half the screen width. text3 is not written in this branch, so it
            // keeps its layout content.
            showCommText(
                "累计收益(元)",
                bean.accuIncome,
                width,
                binding.text1
            )

            showCommText(
                "最新收益(元)",
                bean.latestIncome,
                width,
                binding.text2
            )

            renderPeProductView(bean.list)

            val layoutParams1 = binding.layoutText1.layoutParams
            layoutParams1.width = width
            binding.layoutText1.layoutParams = layoutParams1


            // Only flag 1 shows the redeem-confirmation icon and attaches its click handler;
            // otherwise the icon keeps its layout visibility.
            if (bean.tradeConfirmFileFlag == 1) {
                binding.iconRedeemConfirm.visibility = View.VISIBLE
                binding.iconRedeemConfirm.setOnClickListener {
                    startActivity(Intent(this, RedeemConfirmFileActivity::class.java))
                }
            }
        }

        //顶部"您有x笔交易在确认中"
        if (bean.confirmingCount > 0) {
            // When the count is 0 or less, the whole banner row is hidden rather than showing a
            // zero count.
            binding.textComing.text = "您有${bean.confirmingCount}笔交易在确认中"
        } else {
            binding.layoutComingOrder.visibility = View.GONE
        }
        // Replaces the listener initView put on the same view; both open the trade records with
        // mType.
        binding.layoutComingOrder.setOnClickListener {
            val intent = Intent(this, TradeRecordActivity::class.java)
            intent.putExtra("type", mType)
            startActivity(intent)
        }
        // The dialog is built at click time from this bean and the current mTradeDate, with the
        // same 0.00 fallback for a latestIncome that does not parse.
        binding.iconQuestion.setOnClickListener {
            IncomeRateDialog(
                this,
                "最新收益(元)",
                try {
                    DecimalFormat("###,##0.00").format(bean.latestIncome.toDouble())
                } catch (e: Exception) {
                    CommUtils.log("data format error.value=" + bean.latestIncome)
                    e.printStackTrace()
                    "0.00"
                },
                "最新收益将在交易日的次日凌晨05:00后更新，具体以基金公司数据为准。",
                false,
                mTradeDate
            ).show()
        }

        // Re-wraps the banner text so one absolute size covers all of it; this runs even when the
        // banner row was hidden above. Reading the text back through toString drops any spans it
        // had before.
        var textSize = CommUtils.getFontSize(38)
        val spannableString = SpannableString(binding.textComing.text.toString())
        spannableString.setSpan(
            AbsoluteSizeSpan(textSize),
            0,
            binding.textComing.text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textComing.text = spannableString

        // totalTradeMoney was set as a plain String at the top, so this wraps the whole "¥ amount"
        // at size 90, after both branches have run.
        textSize = CommUtils.getFontSize(90)
        val spannableString1 = SpannableString(binding.totalTradeMoney.text.toString())
        spannableString1.setSpan(
            AbsoluteSizeSpan(textSize),
            0,
            binding.totalTradeMoney.text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.totalTradeMoney.text = spannableString1
    }

    /**
     * Sets the tip's height to CommUtils.dp2px(35f); only called when portfolioHoldingFlag is 1.
     */
    private fun showTipView() {
        val layoutParams = binding.tip.layoutParams
        layoutParams.height = CommUtils.dp2px(35f)
        binding.tip.layoutParams = layoutParams
    }

    /**
     * Writes "label\namount" into textView, then sets the view's width. The label is 34 and the
     * amount 40 for public or 60 for private, all raw pixel sizes. Example: "持有收益(元)" (7 chars)
     * with money "-5.5" gives "持有收益(元)\n-5.50", with a label span 0..7 and an amount span from 7
     * to the end.
     */
    private fun showCommText(text: String, money: String, width: Int, textView: TextView) {
        val latestIncomeSize = if (mType == 0) 40 else 60
        val latestIncome = "$text\n" + try {
            DecimalFormat("###,##0.00").format(money.toDouble())
        } catch (e: Exception) {
            CommUtils.log("data format error.value=" + money)
            e.printStackTrace()
            "0.00"
        }
        val latestIncomeStr = SpannableString(latestIncome)
        latestIncomeStr.setSpan(
            AbsoluteSizeSpan(34),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        latestIncomeStr.setSpan(
            AbsoluteSizeSpan(latestIncomeSize),
            text.length,
            latestIncomeStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Weight spans are added only for public funds; private columns get bold from the typeface
        // renderView sets on the view.
        if (mType == 0) {
            latestIncomeStr.setSpan(
                StyleSpan(Typeface.NORMAL),
                0,
                text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            latestIncomeStr.setSpan(
                StyleSpan(Typeface.BOLD),
                text.length,
                latestIncomeStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = latestIncomeStr

        val layoutParams = textView.layoutParams
        layoutParams.width = width
        textView.layoutParams = layoutParams
    }

    /**
     * Builds one public-fund row per holder into binding.container, replacing any rows already
     * there. An empty list shows the empty layout and returns before the container is touched.
     */
    private fun renderPublicProductView(beans: List<PeHolder>) {
        if (beans.isEmpty()) {
            binding.layoutEmpty.visibility = View.VISIBLE
            return
        }

        // Clearing first means a repeat render replaces the rows instead of appending a second
        // set.
        binding.container.removeAllViews()
        binding.container.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10f)
        for ((index, bean) in beans.withIndex()) {
            val itemView = ItemPublicHoldBinding.inflate(layoutInflater)
            // Names shorter than 15 characters are shown whole. Longer names keep their first 15
            // characters plus "...", so a 20-character name shows as 18 characters. A name of
            // exactly 15 characters still gets the ellipsis.
            itemView.productName.text = if (bean.fundName.length < 15) {
                bean.fundName
            } else {
                bean.fundName.subSequence(0, 15).toString() + "..."
            }
            itemView.productCode.text = bean.fundCode
            val holdMoney = try {
                DecimalFormat("###,##0.00").format(bean.totalAssets.toDouble())
            } catch (e: Exception) {
                CommUtils.log("data format error.value=" + bean.totalAssets)
                e.printStackTrace()
                "0.00"
            }
            // Amount first, label on the next line. The "金额" amount keeps the default color,
            // because renderPublicMoney colors by sign only for the two income labels.
            renderPublicMoney(holdMoney, "金额", itemView.holdMoney)


            val holdLatestIncome = try {
                DecimalFormat("###,##0.00").format(bean.latestIncome.toDouble())
            } catch (e: Exception) {
                CommUtils.log("data format error.value=" + bean.latestIncome)
                e.printStackTrace()
                "0.00"
            }
            renderPublicMoney(holdLatestIncome, "最新收益", itemView.holdLatestIncome)


            // Inside apply, this is the try expression's result, the formatted string.
            try {
                DecimalFormat("###,##0.00").format(bean.holdingIncome.toDouble())
            } catch (e: Exception) {
                CommUtils.log("data format error.value=" + bean.holdingIncome)
                e.printStackTrace()
                "0.00"
            }.apply {
                renderPublicMoney(this, "持有收益", itemView.holdIncome)
            }




            // Rows with no plan hide the plan area with GONE, so it takes no space.
            if (bean.fixedAgreementNumber > 0) {
                itemView.autoPlanDot.background =
                    CommUtils.getRoundBg(
                        getColor(R.color.color_A29AA0),
                        getColor(R.color.color_A29AA0),
                        10f
                    )
                itemView.textAutoPlan.text = "已设置${bean.fixedAgreementNumber}个定投计划"
            } else {
                itemView.layoutAutoPlan.visibility = View.GONE
            }

            // Each text is read back and wrapped in one AbsoluteSizeSpan from
            // CommUtils.getFontSize: 42 for the name, 38 for the code and 50 for the dot's layout
            // text.
            var textSize = CommUtils.getFontSize(42)
            val spannableString = SpannableString(itemView.productName.text.toString())
            spannableString.setSpan(
                AbsoluteSizeSpan(textSize),
                0,
                itemView.productName.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            itemView.productName.text = spannableString

            val spannableString1 = SpannableString(itemView.productCode.text.toString())
            spannableString1.setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(38)),
                0,
                itemView.productCode.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            itemView.productCode.text = spannableString1

            val spannableString2 = SpannableString(itemView.dot.text.toString())
            spannableString2.setSpan(
                AbsoluteSizeSpan(CommUtils.getFontSize(50)),
                0,
                itemView.dot.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            itemView.dot.text = spannableString2


            // The holder itself goes into the intent as an extra, which the putExtra overloads
            // allow only because PeHolder is Serializable or Parcelable. mType is read when the
            // row is clicked.
            itemView.root.setOnClickListener {
                val intent = Intent(this, PositionDetailActivity::class.java)
                intent.putExtra("bean", bean)
                intent.putExtra("type", mType)
                startActivity(intent)
            }

            binding.container.addView(itemView.root)

            // The last row's divider is made INVISIBLE, not GONE, so the row keeps the divider's
            // space but draws no line.
            if (index == beans.size - 1) {
                itemView.divider.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Builds one private-fund row per holder. Unlike the public rows, names are not shortened,
     * each row gets its own white rounded background, and dividers are left alone. An empty list
     * shows the empty layout and returns.
     */
    private fun renderPeProductView(beans: List<PeHolder>) {
        if (beans.isEmpty()) {
            binding.layoutEmpty.visibility = View.VISIBLE
            return
        }

        binding.container.removeAllViews()
        for (bean in beans) {
            val itemView = ItemPeHoldBinding.inflate(layoutInflater)
            itemView.productName.text = bean.fundName
            val holdMoney = try {
                DecimalFormat("###,##0.00").format(bean.totalAssets.toDouble())
            } catch (e: Exception) {
                CommUtils.log("data format error.value=" + bean.totalAssets)
                e.printStackTrace()
                "0.00"
            }
            // The color argument is replaced inside renderHoldDetail, because this label has no
            // "净值"; the amount is colored by its sign instead.
            renderHoldDetail(holdMoney, "持有金额(元)", itemView.holdAsset, true,  getColor(R.color.color_C79967))

            // Net value uses four decimals with no grouping, e.g. 1.23456 becomes "1.2346"; a
            // value that does not parse falls back to "0.0000".
            val holdNav = try {
                String.format("%.4f", bean.nav.toDouble())
            } catch (e: Exception) {
                CommUtils.log("data format error.value=" + bean.nav)
                e.printStackTrace()
                "0.0000"
            }
            // Passing moneyColor by name keeps resetWidth at its default true, so all four detail
            // cells are resized. This is the only call whose label contains "净值", so its color is
            // kept as given.
            renderHoldDetail(holdNav, "最新净值(${bean.navDate})", itemView.navValue, moneyColor =  getColor(R.color.color_010101))

            val holdLatestIncome = try {
                DecimalFormat("###,##0.00").format(bean.latestIncome.toDouble())
            } catch (e: Exception) {
                CommUtils.log("data format error.value=" + bean.latestIncome)
                e.printStackTrace()
                "0.00"
            }
            renderHoldDetail(holdLatestIncome, "最新收益(元)", itemView.income,moneyColor =  getColor(R.color.color_010101))

            val holdIncome = try {
                DecimalFormat("###,##0.00").format(bean.accuIncome.toDouble())
            } catch (e: Exception) {
                CommUtils.log("data format error.value=" + bean.accuIncome)
                e.printStackTrace()
                "0.00"
            }
            renderHoldDetail(holdIncome, "累计收益(元)", itemView.totalIncome, moneyColor =  getColor(R.color.color_010101))

            // Growth rates are formatted like amounts and then get a "%" suffix, so zero becomes
            // "0.00%", one of the strings renderCommonIncome treats as neutral.
            val fundSelfRate = "${try {
                DecimalFormat("###,##0.00").format(bean.navGrowthByHolding.toDouble())
            } catch (e: Exception) {
                CommUtils.log("data format error.value=" + bean.navGrowthByHolding)
                e.printStackTrace()
                "0.00"
            }}%"
            // The two trailing spaces are part of the label, so they fall inside the label's color
            // span.
            renderCommonIncome(fundSelfRate, "本基金  ", itemView.fundSelf)
            val fundOtherRate = "${try {
                DecimalFormat("###,##0.00").format(bean.hs300GrowthByHolding.toDouble())
            } catch (e: Exception) {
                CommUtils.log("data format error.value=" + bean.hs300GrowthByHolding)
                e.printStackTrace()
                "0.00"
            }}%"
            renderCommonIncome(fundOtherRate, "沪深300  ", itemView.fundOther)

            //--------------------颜色兼容适配-------------------------
            val fundSelfColor = getColor(R.color.text_tab_selected)
            // Colors are read from resources and handed to CommUtils.getRoundBg as backgrounds for
            // the two dots, the growth box and the row itself.
            val fundOtherColor = getColor(R.color.main_red)
            val layoutHoldIncreaseColor = getColor(R.color.color_FFF7F7)
            itemView.dotSelf.background = CommUtils.getRoundBg(fundSelfColor, fundSelfColor, 30f)
            itemView.dotOther.background = CommUtils.getRoundBg(fundOtherColor, fundOtherColor, 30f)
            itemView.layoutHoldIncrease.background = CommUtils.getRoundBg(
                layoutHoldIncreaseColor,
                layoutHoldIncreaseColor,
                2f
            )
            itemView.root.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 2f)


            var textSize = CommUtils.getFontSize(45)
            val spannableString = SpannableString(itemView.productName.text.toString())
            spannableString.setSpan(
                AbsoluteSizeSpan(textSize),
                0,
                itemView.productName.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            itemView.productName.text = spannableString
            itemView.productName.typeface = Typeface.defaultFromStyle(Typeface.BOLD) //粗体



            // Same click behavior as the public rows: the holder and mType go to
            // PositionDetailActivity.
            itemView.root.setOnClickListener {
                val intent = Intent(this, PositionDetailActivity::class.java)
                intent.putExtra("bean", bean)
                intent.putExtra("type", mType)
                startActivity(intent)
            }
            binding.container.addView(itemView.root)
        }
    }

    /**
     * Writes "amount\nlabel" into textView. The amount is bold at getFontSize(45) and colored by
     * sign; the line break and label are at getFontSize(32) in color_6A1E30. When resetWidth is
     * true, the width becomes half of the screen width minus CommUtils.dp2px(56f). For example, a
     * 1080-pixel screen where that call returns 168 gives 456 pixels.
     */
    private fun renderHoldDetail(
        money: String,
        text: String,
        textView: TextView,
        resetWidth: Boolean = true,
        moneyColor: Int = 0
    ) {
        if (resetWidth) {
            val width = (CommUtils.getScreenSize().x - CommUtils.dp2px(56f)) / 2
            val layoutParams = textView.layoutParams
            layoutParams.width = width
            textView.layoutParams = layoutParams
        }

        val holdMoney = "$money\n$text"
        val spannableString = SpannableString(holdMoney)
        // only net values keep the given color, other amounts are colored by their sign
        var color = moneyColor
        // The sign check reads the formatted string. "-12.30" is green; exactly "0", "0.00" or
        // "0.00%" is color_010101; anything else, such as "12.30", is color_DD4239.
        if (!text.contains("净值")) {
            if (money.startsWith("-")) {
                color = getColor(R.color.green)
            } else if ("0" == money || "0.00" == money || "0.00%" == money) {
                color = getColor(R.color.color_010101)
            } else {
                color = getColor(R.color.color_DD4239)
            }
        }

        spannableString.setSpan(
            ForegroundColorSpan(color),
            0,
            money.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            money.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_6A1E30)),
            money.length,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val textSize = CommUtils.getFontSize(45)
        spannableString.setSpan(
            AbsoluteSizeSpan(textSize),
            0,
            money.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(32)),
            money.length,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
    }

    /**
     * Writes "label + amount" on one line, with one getFontSize(30) size over the whole text. The
     * label is color_330327 and the amount is colored by sign. A non-zero moneyColor would
     * override the sign color, but the calls in this class pass none, so the sign color applies.
     */
    private fun renderCommonIncome(money: String, text: String, textView: TextView, moneyColor: Int = 0) {

        val holdMoney = "$text$money"
        val spannableString = SpannableString(holdMoney)
        spannableString.setSpan(
            ForegroundColorSpan(getColor(R.color.color_330327)),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Same sign rule as renderHoldDetail: "-1.20%" is green, "0.00%" is color_010101 and
        // "3.40%" is color_DD4239.
        var color = 0
        if (money.startsWith("-")) {
            color = getColor(R.color.green)
        } else if ("0" == money || "0.00" == money || "0.00%" == money) {
            color = getColor(R.color.color_010101)
        } else {
            color = getColor(R.color.color_DD4239)
        }


        spannableString.setSpan(
            ForegroundColorSpan(
                moneyColor.takeIf { it != 0 } ?: color
            ),
            text.length,
            holdMoney.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val textSize = CommUtils.getFontSize(30)
        spannableString.setSpan(
            AbsoluteSizeSpan(textSize),
            0,
            holdMoney.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
    }

    /**
     * Writes "amount\nlabel" for the public rows, using raw pixel sizes 42 and 36, a bold amount
     * and a normal-weight label in color_9A9EBA.
     */
    private fun renderPublicMoney(money: String, text: String, textView: TextView) {
        val holdMoney = "$money\n$text"
        val spannableString = SpannableString(holdMoney)

        spannableString.setSpan(
            AbsoluteSizeSpan(42),
            0,
            money.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(36),
            money.length,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            money.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.NORMAL),
            money.length,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Only the two income labels are sign-colored; for "金额" the amount keeps the TextView's
        // own text color.
        if (text == "持有收益" || text =="最新收益") {
            val color = if (money.startsWith("-")) {
                getColor(R.color.green)
            } else if ("0" == money || "0.00" == money || "0.00%" == money) {
                getColor(R.color.color_010101)
            } else {
                getColor(R.color.color_DD4239)
            }

            spannableString.setSpan(
                ForegroundColorSpan(
                    color
                ),
                0,
                money.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        spannableString.setSpan(
            ForegroundColorSpan(
                getColor(
                    R.color.color_9A9EBA
                )
            ),
            money.length,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
    }


    @SuppressLint("CheckResult")
    private fun requestHoldData() {
        // The public path starts two independent requests, the holdings and the trade date, each
        // behind its own loading call and network check. The private path starts only the holdings
        // request and returns early when offline.
        if (mType == 0) {
            showLoading()
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                // Network work runs on a new thread. Results are observed on the main thread
                // because renderView touches views.
                getApiService().requestPublicHold(RequestParams.Builder().build())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(HoldAssetResponseConsumer(this, true, this), HoldAssetErrorConsumer<Throwable>(this, true))
                    .let { mDisposables.add(it) }
            }


            //获取当前基金对应的大A的交易日：
            showLoading()
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
            } else {
                getApiService().requestTradeDate().subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TradeDateResponseConsumer(this, true, this), HoldAssetErrorConsumer2<Throwable>(this, true))
                    .let { mDisposables.add(it) }
            }
        } else {
            showLoading()
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
                return
            }
            getApiService().requestPrivateHold(RequestParams.Builder().build())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HoldAssetResponseConsumer2(this, true, this), HoldAssetErrorConsumer3<Throwable>(this, true))
                .let { mDisposables.add(it) }
        }
    }


    override fun initView() {
        // Read before anything else in initView, since the titles, listeners and request choice
        // all depend on it.
        mType = intent.getIntExtra("type", 0)
        if (mType == 0) {
            binding.titleLayout.title.text = "公募持仓"
            binding.bg.setImageResource(R.mipmap.icon_pos_public_bg)
            binding.layoutAutoPlan.setOnClickListener {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("title", "我的定投")
                intent.putExtra("url", "https://m.fundapp.example/ehome/AppRouter/#/fixedInvestList")
                startActivity(intent)
            }
            // Only the public layout relabels this header; the private layout keeps the layout
            // file's text. Both are resized below.
            binding.textTotalTradeMoney.text = "总金额"
        } else {
            binding.titleLayout.title.text = "私募持仓"
            binding.layoutAutoPlan.visibility = View.GONE
        }
        binding.titleLayout.title.setTextColor(Color.WHITE)
        binding.titleLayout.back.setImageResource(R.mipmap.icon_back_white)
        binding.titleLayout.back.setOnClickListener { finish() }

        // Reading the text back through toString and wrapping it again gives the label one size
        // from CommUtils.getFontSize(40).
        val textSize = CommUtils.getFontSize(40)
        val spannableString = SpannableString(binding.textTotalTradeMoney.text.toString())
        spannableString.setSpan(
            AbsoluteSizeSpan(textSize),
            0,
            binding.textTotalTradeMoney.text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textTotalTradeMoney.text = spannableString

        binding.layoutCategory.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10f)

        // Results are observed on the main thread, which is busy running initView, so the handlers
        // set below are attached before any response is handled.
        requestHoldData()

        binding.tip.setOnClickListener {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("title", "致组合持有人的一封信")
            intent.putExtra("url", "https://m.fundapp.example/fund/web/fundRouter/banner")
            startActivity(intent)
        }

        binding.layoutIncomeDetail.setOnClickListener {
            // Blocks navigation with a toast until mHoldeAsset is set; the !! reads below rely on
            // this check, made just before on the same thread.
            if (mHoldeAsset == null) {
                CommUtils.toast("正在获取数据")
                return@setOnClickListener
            }
            val intent = Intent(this, IncomeDetailActivity::class.java)
            intent.putExtra("type", mType)
            intent.putExtra("fundCode", "")
            intent.putExtra("tradeAccount", "")
            intent.putExtra("latestIncome", mHoldeAsset!!.latestIncome)
            intent.putExtra("holdIncome", mHoldeAsset!!.holdingIncome)
            intent.putExtra("totalIncome", mHoldeAsset!!.accuIncome)
            startActivity(intent)
        }

        binding.layoutIncomeDetail.setOnClickListener {

            if (mHoldeAsset == null) {
                CommUtils.toast("正在获取数据")
                return@setOnClickListener
            }
            val intent = Intent(this, IncomeDetailActivity::class.java)
            intent.putExtra("type", mType)
            intent.putExtra("fundCode", "")
            intent.putExtra("tradeAccount", "")
            intent.putExtra("latestIncome", mHoldeAsset!!.latestIncome)
            intent.putExtra("holdIncome", mHoldeAsset!!.holdingIncome)
            intent.putExtra("totalIncome", mHoldeAsset!!.accuIncome)
            startActivity(intent)
        }

        binding.layoutTradeRecord.setOnClickListener {
            val intent = Intent(this, TradeRecordActivity::class.java)
            intent.putExtra("type", mType)
            startActivity(intent)
        }

        binding.layoutTradeRecord.setOnClickListener {
            val intent = Intent(this, TradeRecordActivity::class.java)
            intent.putExtra("type", mType)
            startActivity(intent)
        }

        binding.layoutComingOrder.setOnClickListener {

            val intent = Intent(this, TradeRecordActivity::class.java)
            intent.putExtra("type", mType)
            startActivity(intent)
        }

        binding.goHome.setOnClickListener {
            CommUtils.goHomePage(this)
        }
    }

    /**
     * Re-runs requestHoldData for the current mType; the new subscriptions join the ones already
     * in mDisposables.
     */
    override fun retryRequest() {
        requestHoldData()
    }

    /**
     * clear() disposes every held subscription but leaves the container usable. Doing it before
     * super.onDestroy keeps pending results from reaching the destroyed views.
     */
    override fun onDestroy() {
        mDisposables.clear()
        super.onDestroy()
    }
}
