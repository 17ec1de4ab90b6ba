/*
 * Handles the public-product response by saving its fund type, then chaining a request for the
 * trade confirm date. That request runs on a new thread and is observed on the main thread. Its
 * success formats either the T+2 or the T+1 date as MM-dd into confirmDate and then calls
 * renderRateInfo. Its errors go to BuyRequestErrorConsumer. Without a network connection, loading
 * is dismissed and the no-network tip is shown instead. Failures of either response follow the
 * same rule: resolveFailResponse first, then a toast unless the code is 601.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.bean.PublicProduct
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

class BuyPublicProductConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val buyActivity: BuyActivity
) : Consumer<Response<PublicProduct>> {
    override fun accept(t: Response<PublicProduct>) {
        CommUtils.log(JSON.toJSONString(t))
        activity.closeResource()
        if (t.isSuccess) {
            if (t.data != null) {
                // mFundType must be set before the chained request, because that request's success
                // handler reads it to choose the date.
                buyActivity.mFundType = t.data!!.fundTypeCode
                // Inside run, unqualified calls such as closeResource, resolveFailResponse,
                // dismissLoading and showNoNetworkTip() resolve against buyActivity. The this
                // passed to the error consumer is also buyActivity.
                buyActivity.run {
                    if (NetworkUtils.isConnected()) {
                        buyActivity.apiService
                            .requestPublicTradeConfirmDate()
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ t ->
                                CommUtils.log(JSON.toJSONString(t))
                                closeResource()
                                if (t.isSuccess) {
                                    if (t.data != null) {
                                        val tradeConfirmDate = t.data
                                        // The format uses the default locale and time zone, so the
                                        // shown day depends on the device zone.
                                        val simpleDateFormat = SimpleDateFormat("MM-dd")
                                        tradeConfirmDate?.let {
                                            // The dates are in seconds and are multiplied by 1000
                                            // to get milliseconds. Fund type 1110 uses t2date and
                                            // all others use t1date. For example, a t1date of
                                            // 86400 becomes 86,400,000 ms, which formats as 01-02
                                            // in UTC.
                                            buyActivity.confirmDate =
                                                if (buyActivity.mFundType == 1110) simpleDateFormat.format(
                                                    Date(it.t2date * 1000L)
                                                ) else simpleDateFormat.format(
                                                    Date(it.t1date * 1000L)
                                                )
                                        }
                                        // Reached only when the confirm-date data is non-null.
                                        buyActivity.renderRateInfo()
                                    }
                                } else {
                                    // This call always passes true, not the consumer's
                                    // showNoNetworkTip flag.
                                    if (!resolveFailResponse(
                                            t.code,
                                            t.msg,
                                            true
                                        )
                                    ) {
                                        if (t.code == 601) {
                                            try {
                                                JSONObject(t.data.toString()).optString("mobile")
                                            } catch (e: Exception) {
                                            }
                                        } else {
                                            CommUtils.toast(t.msg)
                                        }
                                    }
                                }
                            }, BuyRequestErrorConsumer(this, true))
                    } else {
                        // Without a connection, the confirm-date request is never sent, so
                        // renderRateInfo is not called from here.
                        dismissLoading()
                        showNoNetworkTip()
                    }
                }
            }
        } else {
            // This is the failure path for the product response itself.
            if (!activity.resolveFailResponse(t.code, t.msg, showNoNetworkTip)) {
                if (t.code == 601) {
                    try {
                        JSONObject(t.data.toString()).optString("mobile")
                    } catch (e: Exception) {
                    }
                } else {
                    CommUtils.toast(t.msg)
                }
            }
        }
    }
}
