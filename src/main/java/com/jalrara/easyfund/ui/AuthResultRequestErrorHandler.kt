/*
 * Acts as an RxJava error consumer for a BaseActivity's requests. HTTP 500 and 502 go straight to
 * resolveFailResponse. Other HTTP errors have their JSON error body parsed for code and msg,
 * reported to Umeng with the user's traceId, and passed to resolveFailResponse, whose Boolean
 * result tells whether it handled the error. Non-HTTP errors are only reported and logged. Unless
 * an error was handled, a retryable network-error tip may follow, and closeResource runs in every
 * case.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.functions.Consumer

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.HttpException

import java.net.HttpURLConnection

class AuthResultRequestErrorHandler(
    private var activity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        var custom = false;

        val user = App.instance.user_2
        // Uses the label 未登录 when no user is stored, so the report still names the caller before
        // login.
        val traceId: String? = if (user == null) "未登录" else user.traceId;
        try {
            if (it is HttpException) {
                val httpCode: Int = (it as HttpException).code();
                custom = true;
                // Server errors are reported without reading the error body
                if ((HttpURLConnection.HTTP_INTERNAL_ERROR == httpCode ||
                        HttpURLConnection.HTTP_BAD_GATEWAY == httpCode)
                ) {
                    activity.resolveFailResponse(httpCode, "", showNoNetworkTip);
                } else {
                    val errorBody: ResponseBody? = it.response()?.errorBody();
                    if (errorBody != null) {
                        val errorMessage = errorBody.string();
                        val jsonData = JSONObject(errorMessage)
                        // A missing or non-numeric code makes parseInt throw; the catch below then
                        // sets custom to false, so the generic tip path is taken.
                        val code = Integer.parseInt(jsonData.optString("code"));
                        val msg = jsonData.optString("msg");
                        MobclickAgent.reportError(App.instance,
                            "用户traceId=" + traceId + ", errorMessage=" + errorMessage
                        );
                        custom = activity.resolveFailResponse(code, msg, showNoNetworkTip);
                    } else {
                        custom = false;
                    }
                }
            } else {
                MobclickAgent.reportError(App.instance,
                    "用户traceId=" + traceId + ", errorMessage=" + it.message
                );
                CommUtils.log("未判断的异常=" + it.message);
                custom = false;
            }

        } catch (e: Exception) {
            custom = false;
            e.printStackTrace();
        }

        // A true custom means resolveFailResponse handled the error; hasCommitRequest also
        // suppresses the retry tip.
        if (!custom && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip(RetryRequestAction(activity));
        }

        it.printStackTrace();
        activity.closeResource();
        CommUtils.log("error=" + it.message);
    }

}
