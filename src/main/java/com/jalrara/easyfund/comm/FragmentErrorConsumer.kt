/*
 * The fragment version of the activity error handling; it closes the BaseFragment's resources
 * before deciding whether the error was handled. HTTP 500 and 502 go to resolveFailResponse with
 * an empty message and count as handled. Other HTTP errors have their JSON body parsed for code
 * and msg, reported with the traceId and passed to resolveFailResponse, whose result decides. Any
 * other throwable is reported and counts as unhandled. An unhandled error shows the fragment's
 * network error tip, wired to retryRequest, and then onError runs.
 */
package com.jalrara.easyfund.comm

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.fragment.BaseFragment
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

import retrofit2.HttpException

class FragmentErrorConsumer<T> constructor(private val fragment: BaseFragment, private val onError: () -> Unit) :
    Consumer<Throwable> {
    override fun accept(t: Throwable) {
        fragment.closeResource()
        val flag = fragment.run {
            try {
                // A fixed placeholder string replaces the traceId when no user is stored.
                var trace: String = if (App.instance.user_2 == null) {
                    "未登录"
                } else {
                    App.instance.user_2!!.traceId
                }
                val any: Any = t
                if (any is HttpException) {
                    if (any.code() == 500 || any.code() == 502) {
                        resolveFailResponse(if (any.code() == 500) 500 else 502, "")
                        return@run true
                    } else if (any.response() != null && any.response()!!.errorBody() != null) {
                        var errorMessage = any.response()!!.errorBody()!!.string()
                        val jsonObject = JSONObject(errorMessage)
                        // A missing or non-numeric code makes toInt throw; the catch then leaves
                        // flag false, so the tip is shown.
                        val errorCode = jsonObject.optString("code").toInt()
                        val message = jsonObject.optString("msg")
                        MobclickAgent.reportError(
                            App.instance,
                            "用户traceId=$trace, errorMessage=$errorMessage"
                        )
                        return@run resolveFailResponse(errorCode, message)
                    }
                } else {
                    MobclickAgent.reportError(
                        App.instance, "用户traceId=$trace, errorMessage=${t.message}"
                    )
                    CommUtils.log("未判断的异常=${t.message}")
                    return@run false
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // Reached when an HttpException has no error body, or after a caught exception.
            return@run false
        }
        // Unlike the activity version, there is no hasCommitRequest check, so every unhandled
        // error shows the tip.
        if (!flag) {
            fragment.showNetworkErrorTip(startRetryBlock = {
                fragment.retryRequest()
            })
        }
        CommUtils.log("error=${t.message}")
        onError.invoke()
    }
}
