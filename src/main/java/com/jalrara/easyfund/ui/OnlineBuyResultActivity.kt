/*
 * Shows the outcome of a fund purchase or redemption, built from Intent extras: a BuyResult parcel
 * under "bean", an optional error text under "msg", an "isRedeem" flag and an integer "code".
 * initView chooses the success or failure wording, formats the amount, builds a two-line styled
 * fund name, then wires the two buttons. Code 707 ties the failure layout to the finish button,
 * which then opens ResignCardActivity and forwards the "moneyAccount" extra. The view-account
 * button opens PositionActivity with type 0 and closes this screen.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.BuyResult
import com.jalrara.easyfund.databinding.ActivityOnlineBuyResultBinding
import com.jalrara.easyfund.utils.CommUtils

import java.text.DecimalFormat

class OnlineBuyResultActivity : BaseActivity() {
    /**
     * The lazy block inflates the layout and calls setContentView on first access, so the first
     * use of binding in initView is what puts the content on screen.
     */
    private val binding: ActivityOnlineBuyResultBinding by lazy { ActivityOnlineBuyResultBinding.inflate(layoutInflater).apply { setContentView(root) } }
    /**
     * Stays -1 when the extra is absent; it is read here and again inside the finish click
     * listener.
     */
    private var code: Int = -1

    override fun initView() {
        code = intent.getIntExtra("code", -1)
        binding.titleLayout.title.text = "买入结果详情"
        val title = binding.titleLayout.title
        val titleSpan: SpannableString = SpannableString(title.text.toString())
        // The size span covers the whole title, from index 0 to its length.
        titleSpan.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, title.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        title.text=titleSpan

        binding.titleLayout.back.setOnClickListener { finish() }
        // The !! throws if no "bean" extra was passed, so every caller must supply a BuyResult.
        val buyResult = intent.getParcelableExtra<BuyResult>("bean")!!
        val isRedeem = intent.getBooleanExtra("isRedeem", false)
        val errMsg = intent.getStringExtra("msg")
        // Success versus failure depends only on whether "msg" is empty, not on code; isRedeem
        // only changes wording in the success branch, so the failure branch shows purchase wording
        // for redemptions too.
        if (CommUtils.isEmpty(errMsg)) {
            // 成功页面
            if (isRedeem) {
                binding.payStatus.text = "赎回成功"
                binding.applyStatus.text = "赎回成功"
                binding.iconFlow.visibility = View.INVISIBLE
                binding.textMoney.text = "卖出(份)"
                binding.titleLayout.title.text="卖出结果详情"
            } else {
                binding.payStatus.text = "支付成功"
                binding.applyStatus.text = "申购成功"
                // A successful purchase needs a non-null expectDate, otherwise the !! throws.
                binding.textConfirmShare.text = "预计${buyResult.expectDate!!.confirmDate} 15:00前确认份额"
                binding.textViewIncome.text = "预计${buyResult.expectDate!!.incomeDate} 开始查看收益"
            }
        } else {
            // 失败页面
            binding.iconResult.setImageResource(R.mipmap.icon_online_fail)
            binding.payStatus.text = "支付失败"
            binding.applyStatus.text = "申购失败"
            binding.applyStatus.setTextColor(getColor(R.color.main_red))
            binding.iconFlow.visibility = View.INVISIBLE
            binding.iconApplyResult.setImageResource(R.mipmap.icon_public_error)
            binding.errorMsg.text = "失败原因：$errMsg"
            binding.errorMsg.visibility = View.VISIBLE
            // This relabels the button; the matching action is chosen in the finish click listener
            // below.
            if (code == 707) binding.finish.text = "重新绑定银行卡"
        }
        // Redemptions show shares with "0.00", purchases use "###,##0.00", so applyAmount
        // "12345.6" becomes "12,345.60元". A non-numeric amount is logged and shown as "0.00"
        // instead of throwing.
        if(isRedeem)
        {
            binding.applyMoney.text = "${try { DecimalFormat("0.00").format(buyResult.applyAmount.toDouble()) } catch (e: Exception) { CommUtils.log("data format error.value=${buyResult.applyAmount}");e.printStackTrace();"0.00" }}份";
            // 申请份额
            binding.applyMoneyInfo.text = try { DecimalFormat("0.00").format(buyResult.applyAmount.toDouble()) } catch (e: Exception) { CommUtils.log("data format error.value=${buyResult.applyAmount}");e.printStackTrace();"0.00" }
        }
        else
        {
            binding.applyMoney.text = "${try { DecimalFormat("###,##0.00").format(buyResult.applyAmount.toDouble()) } catch (e: Exception) { CommUtils.log("data format error.value=${buyResult.applyAmount}");e.printStackTrace();"0.00" }}元";
            // 申请金额
            binding.applyMoneyInfo.text = try { DecimalFormat("###,##0.00").format(buyResult.applyAmount.toDouble()) } catch (e: Exception) { CommUtils.log("data format error.value=${buyResult.applyAmount}");e.printStackTrace();"0.00" }
        }

        var fundNameShow = buyResult.fundName!!//基金名称只显示10个汉字，后接“...”
        // The check is >= 10, so a name of exactly 10 characters also gets "..." appended.
        if (buyResult.fundName!!.length >= 10)
            fundNameShow = buyResult.fundName!!.substring(0, 10) + "..."

        // All spans split at fundNameShow.length: the name gets the title color, bold and size 38,
        // while the newline and fund code get gray, normal weight and size 32.
        val nameSpan: SpannableString = SpannableString(fundNameShow + "\n" + buyResult.fundCode)
        nameSpan.setSpan(ForegroundColorSpan(getColor(R.color.text_main_title)), 0, fundNameShow.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        nameSpan.setSpan(ForegroundColorSpan(getColor(R.color.color_9A9EBA)), fundNameShow.length, nameSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        nameSpan.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(38)), 0, fundNameShow.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        nameSpan.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(32)), fundNameShow.length, nameSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        nameSpan.setSpan(StyleSpan(Typeface.BOLD), 0, fundNameShow.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        nameSpan.setSpan(StyleSpan(Typeface.NORMAL), fundNameShow.length, nameSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.fundName.text = nameSpan
        binding.errorMsg.background = CommUtils.getRoundBg(getColor(R.color.color_FEEDE5), getColor(R.color.color_FEEDE5), 4f)
        binding.finish.background = CommUtils.getRoundBg(Color.WHITE, getColor(R.color.color_6E7ABA), 0.5f, 8f)
        binding.viewAccount.background = CommUtils.getRoundBgLTR(getColor(R.color.color_FFA600), getColor(R.color.color_FF5800), 30f)
        binding.finish.setOnClickListener {
            // For code 707 the card re-binding screen is started first; finish runs in every case.
            if (code == 707) {
                //重新绑定银行卡
                val intent = Intent(this, ResignCardActivity::class.java)
                intent.putExtra("moneyAccount", getIntent().getStringExtra("moneyAccount"))
                startActivity(intent)
            }
            finish()
        }
        binding.viewAccount.setOnClickListener {
            // Type 0 is passed to PositionActivity, and finishing here keeps this result screen
            // off the back stack.
            val intent = Intent(this, PositionActivity::class.java)
            intent.putExtra("type", 0)
            startActivity(intent)
            finish()
        }
    }
}
