/*
 * Handles the server's reply to a buy request made from BuyActivity. Success with data opens
 * OnlineBuyResultActivity with the returned BuyResult and finishes the buy screen. On failure
 * resolveFailResponse gets the first chance; if it declines, code 601 reads a mobile value from
 * the data and opens the result screen with it, while other codes show a toast and, except for
 * 201, open the result screen with a locally built BuyResult and the failure message.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.BuyResult
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

//启动请求  返回值解析模板
class StartRequestResultConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val buyActivity: BuyActivity
) : Consumer<Response<BuyResult>> {

    override fun accept(response: Response<BuyResult>) {
        CommUtils.log(JSON.toJSONString(response))
        // Resources are closed before branching, so each outcome below, including success with
        // null data, has them released.
        activity.closeResource()
        if (response.isSuccess) {
            if (response.data != null) {
                val bean = response.data!!
                val intent = Intent(buyActivity, OnlineBuyResultActivity::class.java)
                intent.putExtra("bean", bean)
                buyActivity.startActivity(intent)
                buyActivity.finish()
            }
        } else {
            if (!activity.resolveFailResponse(
                    response.code,
                    response.msg,
                    showNoNetworkTip
                )
            ) {
                if (response.code == 601) {
                    try {
                        // data is rendered with toString and re-parsed as JSON; a parse failure is
                        // swallowed and the user stays on the buy screen.
                        val r = response.data.toString()
                        val mobile = JSONObject(r).optString("mobile")
                        if (response.code != 201) {
                            // Built locally from the amount typed in the money field and the
                            // activity's fund code and name; the remaining fields are blank, zero
                            // or null.
                            val bean = BuyResult(
                                buyActivity.binding.money.getText().toString(),
                                "", "", buyActivity.mFundCode, buyActivity.mFundName,
                                0, "", "", 0, null, null, null
                            )
                            val intent =
                                Intent(buyActivity, OnlineBuyResultActivity::class.java)
                            intent.putExtra("bean", bean)
                            intent.putExtra("code", response.code)
                            intent.putExtra("msg", mobile)
                            intent.putExtra("moneyAccount", buyActivity.bankInfo!!.moneyAccount)
                            buyActivity.startActivity(intent)
                            buyActivity.finish()
                        }
                    } catch (e: Exception) {
                        // 解析失败时忽略
                    }
                } else {
                    CommUtils.toast(response.msg)
                    // A 201 code leaves the user on the buy screen after the toast.
                    if (response.code != 201) {
                        val bean = BuyResult(
                            buyActivity.binding.money.getText().toString(), "",
                            "", buyActivity.mFundCode, buyActivity.mFundName, 0,
                            "", "", 0, null, null, null
                        )
                        val intent = Intent(buyActivity, OnlineBuyResultActivity::class.java)
                        intent.putExtra("bean", bean)
                        intent.putExtra("code", response.code)
                        intent.putExtra("msg", response.msg)
                        intent.putExtra("moneyAccount", buyActivity.bankInfo!!.moneyAccount)
                        buyActivity.startActivity(intent)
                        buyActivity.finish()
                    }
                }
            }
        }
    }

}
