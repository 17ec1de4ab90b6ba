/*
 * Receives WeChat SDK callbacks and turns an auth code into an app login. handleIntent runs on
 * create and on every new intent, and dispatches to onReq or onResp. onResp passes a new auth code
 * to requestWechatLogin, which on success stores the token and chains into requestUserInfo. That
 * second call stores the user, opens MainActivity, posts login and finish events, and closes this
 * page; a 9991 reply from the first call instead forwards the code to LoginBindMobileActivity.
 * Both requests share a counted loading dialog, with each dismissLoading pairing with one
 * showLoading.
 */
package com.jalrara.easyfund.wxapi

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.R
import com.jalrara.easyfund.event.FinishPageEvent
import com.jalrara.easyfund.event.LoginSuccessEvent
import com.jalrara.easyfund.net.NetService
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.LoginBindMobileActivity
import com.jalrara.easyfund.ui.MainActivity
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.weixin.view.WXCallbackActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 微信登陆回调
 */
class WXEntryActivity : WXCallbackActivity() {

    private lateinit var mAPI: IWXAPI
    private var hasRequestUserInfo = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        try {
            val intent = intent
            mAPI.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Registration lets onMessageEvent close this page when a LoginSuccessEvent is posted,
        // including the one that requestUserInfo posts itself.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    public override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the intent being handled, so later reads see the
        // newest one.
        setIntent(intent)
        mAPI.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(baseResp: BaseResp) {
        // This finish does not return, so the type checks below still run for the same response.
        if (baseResp.errCode == -4) {
            finish()
        }
        if (baseResp.type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            val fromWeixin = (baseResp as WXLaunchMiniProgram.Resp).extMsg
        }
        // Every response that is not an auth result finishes the page.
        if (baseResp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            val accessToken = (baseResp as SendAuth.Resp).code
            if (accessToken == null) {
                finish()
            } else if (App.instance.code != accessToken) {
                Log.e("code=", "received")
                App.instance.code = accessToken
                requestWechatLogin(accessToken)
            }
        } else {
            finish()
        }
    }

    private fun requestUserInfo() {
        showLoading()
        // The request runs on a new thread and its result comes back on the main thread, where the
        // toast, dialog and activity calls are made.
        NetService.instance.api.requestUserInfo()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                dismissLoading()
                CommUtils.log(JSON.toJSONString(response))
                if (response.isSuccess) {
                    CommUtils.log(" user = 赋值WXEntryActivity")
                    App.instance.user = response.data!!
                    MobclickAgent.onProfileSignIn(response.data!!.traceId)
                    Cache.put("user", response.data!!)
                    App.instance.requestBindCid()

                    // This activity also receives LoginSuccessEvent and finishes through
                    // onMessageEvent, in addition to the finish call below.
                    startActivity(Intent(this@WXEntryActivity,MainActivity::class.java))
                    EventBus.getDefault().post(LoginSuccessEvent(0))
                    EventBus.getDefault().post(FinishPageEvent(0))
                } else {
                    CommUtils.toast(response.msg)
                }
                finish()
            }, { error ->
                dismissLoading()
                CommUtils.log("error=" + error.message)
                CommUtils.toast(error.message)
                finish()
            })
    }

    private fun requestWechatLogin(code: String) {
        showLoading()
        // The channel number is cached before the request is sent, whatever the request's outcome.
        Cache.put("channelNo", "10104")
        NetService.instance.api.requestWechatLogin(code)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                dismissLoading()
                hasRequestUserInfo = false
                CommUtils.log("code=" + response.code + ", msg=" + response.msg)
                if (response.isSuccess) {
                    Cache.put("hasLogin",true)
                    Cache.put("token",response.data!!.token)
                    App.instance.token = response.data!!.token
                    // The dismissLoading above brought the count back to zero and closed this
                    // request's dialog, so requestUserInfo builds a new one.
                    requestUserInfo()
                } else {
                    // Code 9991 forwards the same auth code to LoginBindMobileActivity in the
                    // extra named "code"; any other failure shows the server message.
                    if(response.code==9991){
                        val intent = Intent(this@WXEntryActivity,LoginBindMobileActivity::class.java)
                        intent.putExtra("code",code)
                        startActivity(intent)
                        finish()
                    }else{
                        CommUtils.toast(response.msg)
                        finish()

                    }
                }
            }, { error ->
                dismissLoading()
                CommUtils.log("error=" + error.message)
                CommUtils.toast("登录失败，请重试")
                hasRequestUserInfo = false
                finish()
            })
    }


    private var mLoadingDialog: Dialog? = null
    private var mLoadingShowCount = 0
    /**
     * The count records outstanding requests. Only the first call builds the dialog; later calls
     * only raise the count.
     */
    fun showLoading() {
        mLoadingShowCount++
        CommUtils.log("showLoading，当前mLoadingShowCount=$mLoadingShowCount")
        if (mLoadingDialog != null) {
            return
        }
        // The dialog is a fixed 80 dp square, set both on the root view and on the window
        // attributes.
        val margin = CommUtils.dp2px(80f);
        val dialog = Dialog(this, R.style.NormalWarnDialog)
        val layoutParams = FrameLayout.LayoutParams(margin, margin)
        dialog.setCancelable(true)
        val root = View.inflate(this, R.layout.loading_layout, null)
        val drawable =
            CommUtils.getRoundBg(getColor(R.color.color_DCDDE1), getColor(R.color.color_DCDDE1), 8f)
        root.background = drawable
        root.layoutParams = layoutParams
        dialog.setContentView(root)
        val window = dialog.window
        val attributes = window!!.attributes
        attributes.width = margin
        attributes.height = margin
        window.attributes = attributes
        mLoadingDialog = dialog
        // Cancelling the dialog by back press sets the count to zero.
        dialog.setOnCancelListener {
            mLoadingShowCount = 0
        }
        dialog.show()
    }

    /**
     * Decrements without going below zero and closes the dialog only when the count reaches zero,
     * so nested calls keep it on screen until the last one ends.
     */
    open fun dismissLoading() {
        if (mLoadingShowCount > 0) {
            mLoadingShowCount--
        }
        CommUtils.log("dismissLoading，当前mLoadingShowCount=$mLoadingShowCount")
        if (mLoadingDialog != null && mLoadingShowCount == 0) {
            mLoadingDialog!!.dismiss()
            mLoadingDialog = null
        }
    }

    @Subscribe
    fun onMessageEvent(event: LoginSuccessEvent) {
        finish()
    }

}
