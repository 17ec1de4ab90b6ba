/*
 * Builds the settings screen: a title with an enlarged font, a back button, and rows that open web
 * pages, the dialer, the about screen and the password screen. The security and logout rows are
 * hidden when App.instance.user_2 is null. Logout first sends a request to remove the push id,
 * then clears the token and user from memory and Cache, posts a LogoutEvent, signs off analytics
 * and closes the screen. The request's success and error callbacks both run on the main thread and
 * call closeResource; failures go through resolveFailResponse before any retry tip.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.databinding.ActivitySettingBinding
import com.jalrara.easyfund.event.LogoutEvent
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.HttpException

class SettingActivity : BaseActivity() {

    /**
     * Accessing the binding the first time inflates the layout and sets it as the content view, so
     * the first use in initView is what attaches the UI.
     */
    private val binding by lazy {
        ActivitySettingBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun initView() {
        binding.titleLayout.title.text = "设置"
        val titleText = binding.titleLayout.title
        // The span covers the whole title, from 0 to the text length, so for a two-character title
        // it covers indices 0 to 2.
        val title = SpannableString(titleText.text.toString())
        val absoluteSize = AbsoluteSizeSpan(CommUtils.getFontSize(50))
        title.setSpan(absoluteSize, 0, titleText.text.length,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        titleText.text=title
        binding.titleLayout.back.setOnClickListener { finish() }

        binding.aboutUs.setValue("关于我们","") {
            val intent = Intent(this@SettingActivity,WebActivity::class.java)
            intent.putExtra("title","关于我们")
            intent.putExtra("url","https://m.company.example/fund/common-h5/#/smtApp/aboutUs?type=0")
            startActivity(intent)
        }

        binding.consumerService.setValue("客户服务","400-0000000") {
            val intent3 = Intent(Intent.ACTION_DIAL,  Uri.parse("tel:" + "400-0000000"))
            intent3.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
            startActivity(intent3)
        }

        binding.aboutApp.setValue("关于App","") {
            val intent = Intent(this@SettingActivity,AboutAppActivity::class.java)
            startActivity(intent)
        }
        binding.privateProtocol.setValue("隐私政策","") {
            val intent = Intent(this@SettingActivity,WebActivity::class.java)
            intent.putExtra("title","隐私政策")
            intent.putExtra("url","https://m.company.example/fund/common-h5/#/agreement/privacyAgreement")
            startActivity(intent)
        }
        binding.serviceProtocol.setValue("服务协议","") {
            val intent = Intent(this@SettingActivity,WebActivity::class.java)
            intent.putExtra("title","服务协议")
            intent.putExtra("url","https://m.company.example/fund/common-h5/#/agreement/serviceAgreement")
            startActivity(intent)
        }

        binding.updatePwd.setValue("安全中心", "") {
            val intent = Intent(this@SettingActivity, UpdatePasswordActivity::class.java)
            startActivity(intent)
        }

        // With no user_2, neither the security row nor the logout button can be reached, so both
        // actions require that value.
        if (App.instance.user_2 == null) {
            binding.updatePwd.visibility = View.GONE
            binding.logout.visibility = View.GONE
        }

        // requestRemoveCid reads App.instance.code while building its params, which happens before
        // the token, user and cached login keys are cleared below. The network response arrives
        // later, after this screen has finished.
        binding.logout.setOnClickListener {
            requestRemoveCid()
            App.instance.token = ""
            App.instance.user = null
            Cache.delete("token")
            Cache.delete("user")
            Cache.delete("hasLogin")
            Cache.delete("channelNo")
            CommUtils.log("SettingActivity,token=" + App.instance.token+",App="+App.instance)
            EventBus.getDefault().post(LogoutEvent(0))
            MobclickAgent.onProfileSignOff()
            finish()
        }
        changeToCommitStatus()
    }

    private fun requestRemoveCid() {
        // The `!!` throws if App.instance.code is null. The params are built before the
        // connectivity check, so that exception is raised even when offline.
        val params = RequestParams.Builder().apply { append("token", App.instance.code!!) }.build()
        // Offline, no request is sent and the no-network tip is shown instead.
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        getApiService().requestRemovePushId(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                CommUtils.log(JSON.toJSONString(response))
                // Resources are released before the response is inspected, whatever its outcome.
                closeResource()
                // Error handling here runs only when the response failed and resolveFailResponse
                // returns false, meaning it did not handle the code itself.
                if (!response.isSuccess && !resolveFailResponse(response.code, response.msg, true)) {
                    if (response.code == 601) {
                        try {
                            JSONObject(response.data.toString()).optString("mobile")
                        } catch (e: Exception) {
                        }
                    } else {
                        CommUtils.toast(response.msg)
                    }
                }
            }, { throwable ->
                // true when the failure was already handled and no retry tip is needed
                val handled = try {
                    // The analytics reports below carry this traceId, or a not-logged-in label
                    // when there is no user_2.
                    val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
                    if (throwable is HttpException) {
                        // Status 500 and 502 are passed to resolveFailResponse with an empty
                        // message and always count as handled.
                        if (throwable.code() == 500 || throwable.code() == 502) {
                            resolveFailResponse(throwable.code(), "", true)
                            true
                        } else if (throwable.response()?.errorBody() != null) {
                            val errorBody = throwable.response()!!.errorBody()!!.string()
                            val jsonObject = JSONObject(errorBody)
                            // For a body such as {"code":"401","msg":"x"}, code becomes 401. If
                            // "code" is missing, optString returns an empty string, toInt throws,
                            // and the catch below sets handled to false.
                            val code = jsonObject.optString("code").toInt()
                            val msg = jsonObject.optString("msg")
                            MobclickAgent.reportError(App.instance, "用户traceId=" + traceId + ", errorMessage=" + errorBody)
                            resolveFailResponse(code, msg, true)
                        } else {
                            false
                        }
                    } else {
                        MobclickAgent.reportError(App.instance, "用户traceId=" + traceId + ", errorMessage=" + throwable.message)
                        CommUtils.log("未判断的异常=" + throwable.message)
                        false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                // The retry tip appears only when nothing handled the failure and hasCommitRequest
                // is false. Retrying goes through retryRequest.
                if (!handled && !hasCommitRequest) {
                    showNetworkErrorTip { retryRequest() }
                }
                throwable.printStackTrace()
                // Resources are released on the error path too, after any tip has been shown.
                closeResource()
                CommUtils.log("error=" + throwable.message)
            })
    }

}
