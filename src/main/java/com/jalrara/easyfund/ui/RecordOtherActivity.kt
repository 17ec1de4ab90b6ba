/*
 * Shows the details of one fund order, looked up by the order number passed in the launching
 * intent. initView sets up the title bar and buttons, then requestOrderDetail fetches the order on
 * a background thread and hands the result to showOrderDetail on the main thread. showOrderDetail
 * picks the rows, labels and units from the order's business code, and links the trade-type row to
 * showTip, which opens a dialog explaining that trade type. When the device is offline or the
 * request fails, a tip is shown, and its retry goes through retryRequest back into
 * requestOrderDetail.
 */
package com.jalrara.easyfund.ui

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.OrderDetail
import com.jalrara.easyfund.databinding.ActivityRecordOtherBinding
import com.jalrara.easyfund.dialog.CommonTipDialog
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.DecimalFormat

class RecordOtherActivity : BaseActivity() {

    /**
     * Created on first access and then reused for every view update below.
     */
    private val binding: ActivityRecordOtherBinding by lazy { RecordOtherBindingInflater(this)() as ActivityRecordOtherBinding }

    /**
     * The back button closes the screen and the home button goes through CommUtils.goHomePage; the
     * order request starts as soon as the views are set up.
     */
    override fun initView() {
        binding.titleLayout.title.text = "交易记录详情"
        binding.titleLayout.back.setOnClickListener { finish() }
        binding.goHome.setOnClickListener { CommUtils.goHomePage(this) }
        requestOrderDetail()
    }

    // Formats a numeric string as "###,##0.00"; falls back to "0.00" when it can't be parsed
    private fun String?.formatDecimal(): String {
        return try {
            // A null receiver makes the !! throw, and the catch turns that into "0.00" as well;
            // for example, "1234.5" formats to "1,234.50".
            DecimalFormat("###,##0.00").format(this!!.toDouble())
        } catch (e: Exception) {
            CommUtils.log("data format error.value=$this")
            e.printStackTrace()
            "0.00"
        }
    }

    /**
     * The when block sets the rows that differ by business code. The code after it styles the
     * shared rows and fills the product, account, date and order-number rows for every order. A
     * code other than 42 to 45 skips the when entirely, so the status, headline amount and
     * trade-type value are not set.
     */
    fun showOrderDetail(bean: OrderDetail) {
        binding.fundName.text = "${bean.fundName}(${bean.fundCode})"

        // One builder is reused for each row value, so each use is preceded by clear() to keep the
        // previous row's text out.
        val builder = StringBuilder()
        when (bean.businessCode) {
            "42" -> {
                // Code 42 shows the headline in yuan and fills all three of the share, amount and
                // fee rows.
                binding.status.text = "交易成功(元)"
                binding.money.text = bean.confirmAmount.formatDecimal()
                binding.tradeType
                    .setIcon(R.mipmap.icon_me_info)
                    .setValue("交易类型", "强制赎回  ") {
                        showTip(bean.businessCode)
                    }
                builder.clear()
                binding.confirmShare
                    .setValue("确认份额", builder.append(bean.confirmShare.formatDecimal()).append('份').toString(), true)
                    .setTitleViewColor(getColor(R.color.color_626262))
                    .setMenuSize(14f)
                builder.clear()
                binding.confirmMoney
                    .setValue("确认金额", builder.append(CommUtils.formatMoney(bean.confirmAmount.formatDecimal())).append('元').toString(), true)
                builder.clear()
                binding.fee
                    .setValue("手续费", builder.append(bean.charge.formatDecimal()).append('元').toString(), true)
            }
            "43" -> {
                // Dividend type "0" takes the reinvest branch, which shows shares. Any other value
                // takes the cash branch, which shows the confirmed amount and reuses the
                // confirmShare row with an amount label and a 元 unit.
                if (bean.dividendType == "0") {
                    binding.status.text = "交易成功(份)"
                    binding.tradeType
                        .setIcon(R.mipmap.icon_me_info)
                        .setValue("交易类型", "分红-红利再投  ") {
                            showTip(bean.businessCode, bean.dividendType)
                        }
                    binding.money.text = bean.confirmShare.formatDecimal()
                    builder.clear()
                    binding.confirmShare
                        .setValue("确认份额", builder.append(bean.confirmShare.formatDecimal()).append('份').toString(), true)
                } else {
                    binding.status.text = "交易成功(元)"
                    binding.tradeType
                        .setIcon(R.mipmap.icon_me_info)
                        .setValue("交易类型", "分红-现金分红  ") {
                            showTip(bean.businessCode, bean.dividendType)
                        }
                    binding.money.text = bean.confirmAmount.formatDecimal()
                    builder.clear()
                    binding.confirmShare
                        .setValue("确认金额", builder.append(bean.confirmAmount.formatDecimal()).append('元').toString(), true)
                }
                // Both dividend branches hide the separate amount row; only the fee row is filled
                // after it.
                binding.confirmMoney.visibility = View.GONE

                builder.clear()
                binding.fee
                    .setValue("手续费", builder.append(bean.charge.formatDecimal()).append('元').toString(), true)
            }
            "44" -> {
                // Codes 44 and 45 show only shares: the headline shows the confirmed shares, and
                // both the amount row and the fee row are hidden.
                binding.status.text = "交易成功(份)"
                binding.money.text = bean.confirmShare.formatDecimal()
                binding.tradeType
                    .setIcon(R.mipmap.icon_me_info)
                    .setValue("交易类型", "强行调增  ") {
                        showTip(bean.businessCode)
                    }
                builder.clear()
                binding.confirmShare
                    .setValue("确认份额", builder.append(bean.confirmShare.formatDecimal()).append('份').toString(), true)

                binding.confirmMoney.visibility = View.GONE
                binding.fee.visibility = View.GONE
            }
            "45" -> {
                binding.status.text = "交易成功(份)"
                binding.money.text = bean.confirmShare.formatDecimal()
                binding.tradeType
                    .setIcon(R.mipmap.icon_me_info)
                    .setValue("交易类型", "强行调减  ") {
                        showTip(bean.businessCode)
                    }
                builder.clear()
                binding.confirmShare
                    .setValue("确认份额", builder.append(bean.confirmShare.formatDecimal()).append('份').toString(), true)

                binding.confirmMoney.visibility = View.GONE
                binding.fee.visibility = View.GONE
            }
        }

        binding.layoutInfo.background = CommUtils.getRoundBg(-1, -1, 8f)
        // Tapping the product row opens product detail for this fund; its value text is cut at the
        // end with an ellipsis when too long.
        binding.productInfo
            .setValue("产品名称", "${bean.fundName}(${bean.fundCode})") {
                gotoProductDetail(1, bean.fundCode, bean.fundName)
            }
            .getValueTextView()!!.apply {
            ellipsize = TextUtils.TruncateAt.END
        }
        binding.productInfo
            .setTitleViewColor(getColor(R.color.color_626262))
            .setMenuSize(14f)

        binding.tradeType
            .setTitleViewColor(getColor(R.color.color_626262))
            .setMenuSize(14f)
        binding.confirmMoney
            .setTitleViewColor(getColor(R.color.color_626262))
            .setMenuSize(14f)
        binding.fee
            .setTitleViewColor(getColor(R.color.color_626262))
            .setMenuSize(14f)

        // bankCardInfo must be non-null here, otherwise the !! throws while the detail is being
        // shown.
        binding.tradeAccount
            .setValue("交易账户", "${bean.bankCardInfo!!.bankName}(尾号${bean.bankCardInfo!!.bankCardSuffix})", true)
            .setTitleViewColor(getColor(R.color.color_626262))
            .setMenuSize(14f)
        binding.confirmDate
            .setValue("确认日期", bean.orderTime, true)
            .setTitleViewColor(getColor(R.color.color_626262))
            .setMenuSize(14f)
        binding.orderNo
            .setValue("订单号", bean.orderNo, true)
            .setTitleViewColor(getColor(R.color.color_626262))
            .setMenuSize(14f)

        // Styled after the when so every branch that filled this row gets the same colors and
        // size; the 42 branch also set them earlier.
        binding.confirmShare
            .setTitleViewColor(getColor(R.color.color_626262))
            .setMenuSize(14f)
    }

    /**
     * Maps the business code, plus the dividend type for code 43, to a title and an explanation,
     * and shows them in a CommonTipDialog. With the default empty dividendType, code 43 falls to
     * the cash-dividend text, as does any value other than "0". An unknown code opens the dialog
     * with an empty title and empty content.
     */
    private fun showTip(type: String, dividendType: String = "") {
        val title: String
        val content: String
        when (type) {
            "42" -> {
                title = "强制赎回"
                content = "强制赎回指未经投资者提出赎回申请，而由管理人或基金注册登记人根据既定业务规则对投资者持有的基金份额强制进行赎回处理的行为。 强制赎回的情况可分为基金募集失败及基金清盘。"
            }
            "43" -> {
                if (dividendType == "0") {
                    title = "红利再投"
                    content = "红利再投资是现金按照除权除息后的净值转化成份额，不涉及回款金额"
                } else {
                    title = "现金分红"
                    content = "现金分红是指管理人确认权益登记结果后，发送划款指令，将私募基金分红款支付给投资者的行为。"
                }
            }
            "44" -> {
                title = "强行调增"
                content = "强行调增是基金公司强行增加用户的基金份额，对应的净值也作出相应的调整，持有者的基金市值不变，不涉及现金入账"
            }
            "45" -> {
                title = "强行调减"
                content = "强行调减是基金公司强行减少用户的基金份额，持有者的基金市值不变；\n或提取业绩报酬，持有者的基金市值减少；\n以上两种情况都不涉及现金入账"
            }

            else -> {
                title = ""
                content = ""
            }
        }
        CommonTipDialog(this, title, content).show()
    }

    @SuppressLint("CheckResult")
    private fun requestOrderDetail() {
        // The launching intent must carry an "orderNo" string extra; without it the !! throws
        // before any loading is shown.
        val params: MutableMap<String, Any> = RequestParams.Builder()
            .append("orderNo", intent.getStringExtra("orderNo")!!)
            .build()
        // Loading is shown before the connectivity check, so the offline path has to dismiss it
        // itself.
        showLoading()
        if(!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            // The call runs on a new thread, and its result is delivered on the main thread, where
            // the views are touched.
            getApiService().requestOrderDetail(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    dismissLoading()
                    // A response with null data only dismisses the loading, and nothing is filled
                    // in.
                    response.data?.let { showOrderDetail(it) }
                }, { throwable ->
                    dismissLoading()
                    // Failures dismiss the loading, print the stack trace and show the error tip,
                    // whose retry reruns this method.
                    throwable.printStackTrace()
                    showNetworkErrorTip { retryRequest() }
                })
        }
    }

    /**
     * Overrides the base retry hook. It reruns the whole request, including the loading indicator
     * and the connectivity check.
     */
    override fun retryRequest() {
        requestOrderDetail()
    }
}
