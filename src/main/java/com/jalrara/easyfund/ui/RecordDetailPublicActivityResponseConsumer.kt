/*
 * Applies a record-detail response to RecordDetailPublicActivity. On success with data it stores
 * the record as mBean and renders base info, then shows, hides or fills each detail row from the
 * record's fields. On failure it lets resolveFailResponse act first and otherwise shows a toast
 * with the message. Rows are set in sequence, so later checks such as the failed-status block
 * override visibility set earlier.
 */
package com.jalrara.easyfund.ui

import android.graphics.Color
import android.view.View
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.Record
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import java.text.DecimalFormat
import org.json.JSONObject

class RecordDetailPublicActivityResponseConsumer(
    private val executeRequestActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val recordDetailActivity: RecordDetailPublicActivity
) :
    Consumer<Response<Record>> {

    @Throws(Throwable::class)
    override fun accept(response: Response<Record>) {
        CommUtils.log(JSON.toJSONString(response))
        // Called before any branch, so it runs on success, on failure and when data is null.
        executeRequestActivity.closeResource()
        if (response.isSuccess()) {
            //请求成功
            //数据解析
            if (response.data != null) {
                val record = response.data!!
                // mBean is assigned before renderBaseInfo runs and before the pay-code check below
                // reads it.
                recordDetailActivity.changeToCommitStatus()
                recordDetailActivity.mBean = record
                recordDetailActivity.renderBaseInfo()
                recordDetailActivity.binding.titleLayout.other.setVisibility(View.VISIBLE)
                // Only repealStatus "1" turns the title button into a red 撤销 button that opens the
                // confirmation dialog; any other value makes it INVISIBLE, which keeps its space
                // in the title bar.
                if ("1" == record.repealStatus) {
                    recordDetailActivity.binding.titleLayout.other.setVisibility(View.VISIBLE)
                        recordDetailActivity.binding.titleLayout.other.setText("撤销")
                        recordDetailActivity.binding.titleLayout.other.setTextColor(recordDetailActivity.getColor(R.color.main_red))
                        recordDetailActivity.binding.titleLayout.other.setOnClickListener(
                            RecordDetailPublicActivityCancelClickListener(recordDetailActivity)
                        )
                } else {
                    recordDetailActivity.binding.titleLayout.other.setVisibility(View.INVISIBLE)
                }
                //解析资金流向
                if (record.expectDate != null) {
                    recordDetailActivity.binding.layoutFlow.setVisibility(View.VISIBLE)
                    //赎回
                    if ( "24" == record.businessCode) {
                            recordDetailActivity.binding.textConfirmShare.setText("预计" + record.expectDate?.confirmDate + " 卖出金额确认")
                            recordDetailActivity.binding.textViewIncome.setText("预计" + record.expectDate?.accountDate + " 23:59分前 卖出金额到账(尾号"+record.bankCardSuffix+")银行卡")
                            recordDetailActivity.binding.redeemInfo.setText("卖出价格按照" + record.expectDate?.transactionDate + "净值计算")
                    } else {
                            recordDetailActivity.binding.textConfirmShare.setText("预计" + record.expectDate?.confirmDate + " 确认份额，开始计算收益")
                            recordDetailActivity.binding.textViewIncome.setText("预计" + record.expectDate?.incomeDate + " 开始查看收益")
                    }

                    recordDetailActivity.binding.layoutFlow.setBackground(CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10f))
                } else {
                    recordDetailActivity.binding.layoutFlow.setVisibility(View.GONE)
                }
                // Because mBean is this record, both checks read the same pay code: a blank value
                // or the literal "null" hides the row; e.g. " " trims to empty and hides it.
                if (record.payCode.trim().isNotEmpty() && "null" != recordDetailActivity.mBean.payCode
                ) {
                    recordDetailActivity.binding.layoutPayCode.setValue(
                        "付款码",
                        recordDetailActivity.mBean.payCode,
                        false,
                        RecordDetailPublicActivityPayCodeAction(record, recordDetailActivity)
                    )
                } else {
                    recordDetailActivity.binding.layoutPayCode.setVisibility(View.GONE)
                }
                // Code "24" labels the status in shares (份) and the card as the payout account;
                // other codes use yuan (元) and call the card the payment method.
                if ( "24" == record.businessCode) {
                        recordDetailActivity.binding.status.text = record.statusName + "(份)"
                        recordDetailActivity.binding.layoutPayType.setValue(
                                "到账方式",
                                record.bankName + "(" + record.bankCardSuffix + ")", true
                            )
                } else {
                        recordDetailActivity.binding.layoutPayType.setValue(
                            "付款方式",
                            record.bankName + "(" + record.bankCardSuffix + ")", true
                        )
                        recordDetailActivity.binding.status.text = record.statusName + "(元)"
                }
                // Amounts that CommUtils.isEmpty rejects hide their row; the rest go through
                // formatAmount, so 1234.5 shows as 1,234.50元.
                if (!CommUtils.isEmpty(record.confirmAmount)) {
                    recordDetailActivity.binding.layoutConfirmMoney.setValue(
                        "确认金额",
                        formatAmount(record.confirmAmount) + "元", true
                    )
                } else {
                    recordDetailActivity.binding.layoutConfirmMoney.setVisibility(View.GONE)
                }
                if (!CommUtils.isEmpty(record.charge)) {
                    recordDetailActivity.binding.layoutFee.setValue(
                        "手续费",
                        formatAmount(record.charge) + "元", true
                    )
                } else {
                    recordDetailActivity.binding.layoutFee.setVisibility(View.GONE)
                }
                // This row is shown whenever confirmShare is present, and an unparsable
                // confirmShare renders as "0.00".
                if (!CommUtils.isEmpty(record.confirmShare)) {
                    recordDetailActivity.binding.layoutConfirmShare.setValue(
                        "确认份额",
                        formatAmount(record.confirmShare) + "份", true
                    )
                } else {
                    recordDetailActivity.binding.layoutConfirmShare.setVisibility(View.GONE)
                }
                // Status "04" shows the failure reason only when errorMsg is non-empty, and it
                // hides the fee row even if the fee was filled above, along with the applied
                // amount row.
                if ("04" == record.status) {
                    if (!CommUtils.isEmpty(record.errorMsg)) {
                        recordDetailActivity.binding.failReason.setVisibility(View.VISIBLE)
                        recordDetailActivity.binding.failReason.text = "失败原因：" + record.errorMsg
                    }
                    recordDetailActivity.binding.layoutFee.setVisibility(View.GONE)
                    recordDetailActivity.binding.layoutApplyMoney.setVisibility(View.GONE)
                }
                // resignFlag "1" only relabels the buy button; no click behavior is set here.
                if ("1" ==  record.resignFlag) {
                        recordDetailActivity.binding.buy.setText("重新绑定银行卡")
                }
            }
        } else {
            // If resolveFailResponse reports the code as handled, nothing else runs; otherwise
            // code 601 skips the toast and every other code shows msg.
            if (executeRequestActivity.resolveFailResponse(
                    response.code,
                    response.msg,
                    showNoNetworkTip
                )
            ) {
                return
            }
            if (response.code == 601) {
                try {
                    JSONObject(response.data.toString()).optString("mobile")
                } catch (e: java.lang.Exception) {
                }
            } else {
                CommUtils.toast(response.msg)
            }
        }
    }

    // Formats an amount with thousands separators, falling back to "0.00" on bad input
    private fun formatAmount(value: String?): String {
        return try {
            DecimalFormat("###,##0.00").format(value!!.toDouble())
        } catch (e: Exception) {
            CommUtils.log("data format error.value=" + value)
            e.printStackTrace()
            "0.00"
        }
    }
}
