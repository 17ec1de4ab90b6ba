/*
 * Handles a failed RxJava share-info request for a BaseActivity. accept calls resolveError, which
 * hands known server failures to the activity's resolveFailResponse. If the result is false, or
 * resolveError threw, and nothing has been committed, accept offers a retry tip that calls
 * retryRequest. The Throwable is then logged and closeResource runs.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class ShareInfoErrorConsumer<T: Any>(private val activity: BaseActivity, private val showNoNetworkTip: Boolean): Consumer<Throwable> {
    override fun accept(t: Throwable) {
        val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
        // Errors raised while reading or parsing the error body are caught here and count the same
        // as an unresolved failure.
        val resolveResult = try { resolveError(t, traceId); } catch (e: Exception) { e.printStackTrace(); false }
        if(!resolveResult && !activity.hasCommitRequest) activity.showNetworkErrorTip { activity.retryRequest() }
        t.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=${t.message}")
    }

    @Throws(Exception::class)
    private fun resolveError(t: Throwable, traceId: String?): Boolean {
        if(t is HttpException) {
            // A 500 or 502 is reported with an empty message and is always treated as handled.
            if(t.code()==500 || t.code()==502) {
                activity.resolveFailResponse(t.code(), "", showNoNetworkTip)
                return true
            }
            if(t.response()?.errorBody()!=null) {
                val errorBody = t.response()!!.errorBody()!!
                val errorMessage = errorBody.string()
                val errJsonObj = JSONObject(errorMessage)
                // The body must be JSON with a numeric "code" field. Otherwise parseInt throws,
                // and the retry tip may appear.
                val code = Integer.parseInt(errJsonObj.optString("code"))
                val msg = errJsonObj.optString("msg")
                MobclickAgent.reportError(App.instance,"用户traceId=$traceId, errorMessage=$errorMessage")
                return activity.resolveFailResponse(code, msg, showNoNetworkTip)
            }
            return false
        } else {
            MobclickAgent.reportError(App.instance,"用户traceId=$traceId, errorMessage=${t.message}")
            CommUtils.log("未判断的异常=${t.message}")
            return false
        }
    }
}
