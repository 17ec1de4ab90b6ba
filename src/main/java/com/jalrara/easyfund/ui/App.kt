/*
 * Application singleton that restores the saved token and user, tracks the foreground activity and
 * runs two self-rescheduling checks on the main handler. One check polls the service status and
 * can show a one-time outage tip on the current BaseActivity. The other samples network speed once
 * a minute and warns about slow networks. Hawk and Utils are initialised before the cached token
 * and user are read. Third-party SDK setup lives in initConfig, which onCreate does not call.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import com.blankj.utilcode.util.Utils
import com.zenmeto.MXZenmeToBase
import com.jalrara.easyfund.bean.PeListResult
import com.jalrara.easyfund.bean.User
import com.jalrara.easyfund.net.NetService
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils
import com.orhanobut.hawk.Hawk
import com.tencent.smtt.sdk.QbSdk
import com.mitator.qarecordlib.IQARecordInitListener
import com.mitator.qarecordlib.TtdQARecordSDK
import com.mitator.signstandardsdk.Base
import com.mitator.signstandardsdk.TtdSignEngine
import com.mitator.signstandardsdk.http.bean.FileInfo
import com.mitator.signstandardsdk.http.bean.ResultInfo
import com.mitator.signstandardsdk.ui.listener.CallBackListener
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class App : Application() {

    /**
     * Created with the Application on the main thread, so both polling loops run their callbacks
     * on the main looper.
     */
    var handler = Handler()

    var code: String = ""
    /**
     * Recent speed samples with the newest at index 0, capped at 15 entries and written only by
     * checkNetworkSpeed.
     */
    val mSpeedList: MutableList<Int> = mutableListOf()

    /**
     * Read-only view of user, used by error handlers to build the analytics trace id.
     */
    val user_2: User?
        get() = user

    companion object {
        /**
         * Java callers see the getter as instance(), next to getInstance(); reading either before
         * onCreate throws because the property is lateinit.
         */
        @get:JvmName("instance")
        lateinit var instance: App

        fun getInstance(): App = instance
    }

    var token: String? = null
    var user: User? = null
    /**
     * True from a LoginActivity's start until its stop.
     */
    var hasStartLogin = false
    /**
     * Nothing in this class resets it, so the outage tip appears at most once per process.
     */
    var hasShowServiceErrorTip = false

    var mainRecommendProduct: PeListResult? = null
    var currentActivity: Activity? = null
    private var currentActivityName: String = ""
    var isStartMainActivity = false
    var hasNeedSavePrivate = false
    /**
     * Epoch millis of the last slow-network toast; 0 lets the first qualifying average warn at
     * once.
     */
    var lastShowWeakNetworkTipTime: Long = 0

    override fun onCreate() {
        super.onCreate()
        CommUtils.log("token= create new App instance")
        instance = this
        Hawk.init(instance).build()
        Utils.init(instance)
        token = Cache.get("token", "")
        user = Cache.get<User?>("user", null)
        registerLifecycle()
        // Both checks first run 10 seconds after launch and then schedule their own next run.
        handler.postDelayed({ checkServiceInfo() }, 10 * 1000)
        handler.postDelayed({ checkNetworkSpeed() }, 10 * 1000)
    }

    private fun initX5() {
        QbSdk.initX5Environment(instance, object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(arg0: Boolean) {
                //x5內核初始化完成的回调
            }

            override fun onCoreInitFinished() {
            }
        })
    }

    /**
     * If a user was restored, analytics sign-in uses their traceId before the SDKs start;
     * UMConfigure.preInit runs before the full init in initUmeng.
     */
    fun initConfig() {
        this.user?.let {
            MobclickAgent.onProfileSignIn(it.traceId)
        }
        CommUtils.log("开始初始化相关配置")
        MXZenmeToBase.init(instance, null)
        Base.initialize(instance)
        TtdQARecordSDK.getInstance().initSDK(
            instance,
            "YOUR_TTD_APP_KEY",
            false,
            object : IQARecordInitListener {
                override fun onError(errCode: Int, msg: String?) {
                    // Shows the recording SDK's error code and message to the user.
                    CommUtils.toast("妥妥递SDK初始化失败。$errCode -> $msg")
                }

                override fun onSuccess() {
                }
            })

        Base.initialize(instance)
        val listener = object : CallBackListener {
            override fun onBack() {
            }

            override fun onError(code: Int, msg: String?) {
            }

            override fun onSignBatchSuccess(
                batchId: String?,
                fileId: String?,
                vararg contractIds: String?
            ) {
            }

            override fun orderStatusNoMatch(orderStatus: Int, results: MutableList<ResultInfo>?) {
            }

            override fun previewEnd() {
            }

            override fun signFileSuccess(fileInfo: FileInfo?) {
            }

            override fun signSuccess(code: Int, type: Int, results: MutableList<ResultInfo>?) {
            }
        }
        TtdSignEngine.init("YOUR_TTD_APP_KEY", false, listener)
        TtdSignEngine.setSignBatchWithNeedReadAllFiles(true)
        TtdQARecordSDK.getInstance().setAnswerErrHandModel(1)
        UMConfigure.preInit(this, null, null)
        initUmeng()
    }

    //友盟初始化
    private fun initUmeng() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", null, 1, "")
        // 微信设置
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
        PlatformConfig.setWXFileProvider("com.jalrara.easyfund.fileprovider")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    /**
     * currentActivity is the last started activity and is never cleared on stop or destroy, so
     * readers must check isFinishing.
     */
    private fun registerLifecycle() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                currentActivity = activity
                currentActivityName = activity::class.java.name
                // Matches by substring of the fully qualified class name, so any class whose name
                // contains LoginActivity counts.
                if (activity::class.java.name.contains("LoginActivity")) {
                    hasStartLogin = true
                }
                if (activity::class.java.name.contains("LauncherActivity")) {
                }
            }

            override fun onActivityResumed(activity: Activity) {
                // Paired with onPause for automatic page tracking.
                MobclickAgent.onResume(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                MobclickAgent.onPause(activity)
            }

            override fun onActivityStopped(activity: Activity) {
                if (activity::class.java.name.contains("LoginActivity")) {
                    hasStartLogin = false
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        })
    }

    /**
     * The request runs on a new thread and the result is handled on the main thread. A successful
     * response, or a failure with no live activity or with the tip already shown, schedules the
     * next check 15 s later. A thrown error is only logged and schedules nothing.
     */
    private fun checkServiceInfo() {
        NetService.instance.api.requestCheckServiceInfo()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: Response<String> ->
                if (!response.isSuccess && !hasShowServiceErrorTip && currentActivity != null && !currentActivity!!.isFinishing) {
                    // Neither early return shows the tip or reschedules, so polling ends here.
                    if (currentActivity !is BaseActivity
                    ) {
                        return@subscribe
                    } else if ((currentActivity as BaseActivity).getServiceErrorShowCount() > 0) {
                        return@subscribe
                    }
                    hasShowServiceErrorTip = true
                    (currentActivity as BaseActivity).showServiceDownTip(currentActivity as BaseActivity)
                    hasShowServiceErrorTip = true
                } else {
                    handler.postDelayed({ checkServiceInfo() }, 15 * 1000)
                }
            }) { t: Throwable -> CommUtils.log("error=" + t.message) }
    }

    /**
     * Sliding window of 15 samples: when it is full, the oldest sample at the last index is
     * dropped before the new one goes in front.
     */
    private fun checkNetworkSpeed() {
        try {
            val networkSpeed = CommUtils.getNetworkSpeed()
            if (mSpeedList.size >= 15) {
                mSpeedList.removeAt(mSpeedList.size - 1)
            }
            mSpeedList.add(0, networkSpeed)
            // Needs a full window, an integer average of at most 30 and 15 minutes since the last
            // toast. Samples summing to 450 average 30 and warn; a sum of 465 averages 31 and does
            // not.
            if (mSpeedList.size == 15 && (mSpeedList.sum() / mSpeedList.size) <= 30 && System.currentTimeMillis() - lastShowWeakNetworkTipTime > 15 * 1000 * 60) {
                CommUtils.toast("网速较慢，可能页面加载较慢")
                lastShowWeakNetworkTipTime = System.currentTimeMillis()
            }
            // This call is inside the try, so an exception skips it and stops sampling.
            handler.postDelayed({ checkNetworkSpeed() }, 60 * 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun requestBindCid() {
    }
}
