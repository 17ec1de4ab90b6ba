/*
 * Routes an RxJava request error to the owning activity. accept first decides whether the error
 * was handled: 500/502 responses and JSON error bodies go to resolveFailResponse, and other errors
 * are reported to Umeng. Any exception thrown while deciding counts as unhandled. An unhandled
 * error shows a retry tip unless a commit request is pending. Every path then prints the stack and
 * calls closeResource.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class StartSupplementProtocolErrorConsumer<T> : Consumer<Throwable> {

    /**
     * Nullable, but the only constructor sets it, so the later !! uses rely on that.
     */
    private var baseActivity : BaseActivity?=null

    private var showNoNetworkTip: Boolean = true

    constructor(
        baseActivity: BaseActivity,
        showNoNetworkTip: Boolean
    ) {
        this.baseActivity = baseActivity
        this.showNoNetworkTip = showNoNetworkTip
    }

    override fun accept(it: Throwable) {
        val userTraceId = if (App.getInstance().user_2 == null) "未登录" else App.getInstance().user_2!!.traceId
        val handled = try {
            if (it is HttpException) {

                when {
                    it.code() == 500 || it.code() == 502 -> {
                        baseActivity!!.resolveFailResponse(it.code(), "", showNoNetworkTip)
                        true
                    }
                    // The body is read once here, so the parsed text is kept for both the report
                    // and the code lookup.
                    it.response() != null && it.response()!!.errorBody() != null -> {
                        val errorMessage = it.response()!!.errorBody()!!.string()//errorBody只能调用一次，多次调用会出现异常
                        val jsonObject = JSONObject(errorMessage)
                        // A missing or non-numeric "code" makes toInt() throw, which the catch
                        // turns into handled = false.
                        val errorCode: Int = jsonObject.optString("code").toInt()
                        val msg: String = jsonObject.optString("msg")
                        MobclickAgent.reportError(App.getInstance(),"用户traceId="+userTraceId+", errorMessage="+errorMessage)
                        // Whatever resolveFailResponse returns becomes handled.
                        baseActivity!!.resolveFailResponse(errorCode, msg, showNoNetworkTip)
                    }
                    else -> false
                }
            } else {
                MobclickAgent.reportError(App.getInstance(),"用户traceId="+userTraceId+", errorMessage="+it.message)
                CommUtils.log("未判断的异常="+it.message)
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        // A retry tip appears only when nothing above handled the error and the activity has no
        // commit request in progress.
        if (!handled && !baseActivity!!.hasCommitRequest) {
            baseActivity!!.showNetworkErrorTip(StartSupplementProtocolRetry(baseActivity!!))
        }
        it.printStackTrace()
        baseActivity!!.closeResource()
        CommUtils.log("error="+it.message)
    }
}
