/*
 * Base screen for the app's activities: it sets up the window and portrait orientation, runs the
 * initView, initData and registerEvent hooks in that order during onCreate, and joins the global
 * EventBus so other screens can close it. It owns one loading dialog and four tip dialogs. Each
 * dialog has a show counter, so nested show and dismiss calls close it only when the last caller
 * is done. resolveFailResponse maps server failure codes to dialogs, logout or navigation, and the
 * helpers at the end build web detail intents from the current user's identity state. onDestroy
 * dismisses every dialog and unregisters from EventBus.
 */
package com.jalrara.easyfund.ui

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.dialog.CommonDialog
import com.jalrara.easyfund.dialog.CommonServiceTipDialog
import com.jalrara.easyfund.event.FinishPageEvent
import com.jalrara.easyfund.event.LogoutEvent
import com.jalrara.easyfund.listener.OnCloseResourceListener
import com.jalrara.easyfund.net.IAPI
import com.jalrara.easyfund.net.NetService
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseActivity : FragmentActivity(), OnCloseResourceListener {
    var hasCommitRequest = true
    protected var hasInitRequest = true
    /**
     * When true, a FinishPageEvent of type 0 closes this screen; a subclass sets it false to stay
     * open.
     */
    protected var isEventBusFinish = true
    /**
     * Sets hasInitRequest to false and hasCommitRequest to true together, so the two flags change
     * in one step.
     */
    fun changeToCommitStatus() {
        this.hasInitRequest = false
        this.hasCommitRequest = true


    }

    fun showFailView(failImageId: Int, tip: String?, retryText: String, backGroundColor:Int) {

    }

    open fun showEmptyView() {

    }

    open fun retryRequest(){}

    fun showDefaultFailView() {}


    /**
     * The JVM getter is renamed so it does not clash with the explicit getApiService() below,
     * which would otherwise compile to the same JVM signature; the service is fetched from
     * NetService on first access and then reused.
     */
    @get:JvmName("apiService")
    val apiService: IAPI by lazy {
        NetService.instance.api
    }

    fun getApiService(): IAPI = apiService


    /**
     * The window flags and orientation are applied before super.onCreate; the subclass hooks then
     * run in a fixed order, so initData can rely on views made in initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        setScreenOrientation()
        super.onCreate(savedInstanceState)
        initView()
        initData()
        registerEvent()

    }

    /**
     * Locks the page to portrait; subclasses may override.
     */
    open fun setScreenOrientation() {
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }


    open fun initView() {}


    var mPage: Int = 1



    open fun initData() {}



    /**
     * Loading dialog and tip dialogs, each with a show counter.
     */
    private var mLoadingDialog: Dialog? = null
    /**
     * Counts showLoading calls not yet matched by dismissLoading; the dialog closes only when this
     * falls back to 0.
     */
    private var mLoadingShowCount = 0

    private var mNoNetworkDialog: CommonServiceTipDialog? = null
    private var mNoNetworkShowCount = 0

    private var mServiceErrorDialog: CommonServiceTipDialog? = null
    open var mServiceErrorShowCount = 0

    private var mServiceDownDialog: CommonServiceTipDialog? = null
    private var mServiceDownShowCount = 0

    private var mNetworkErrorDialog: CommonServiceTipDialog? = null
    private var mNetworkErrorShowCount = 0


    /**
     * Every call bumps the counter, but only the first creates and shows a 90dp square dialog. For
     * example, show, show, dismiss leaves the count at 1 and the dialog open, and a second dismiss
     * closes it.
     */
    fun showLoading() {
        mLoadingShowCount++
        CommUtils.log("showLoading\uff0c\u5f53\u524dmLoadingShowCount=$mLoadingShowCount")
        if (mLoadingDialog != null) {
            return
        }
        val sideMargin = CommUtils.dp2px(90f)
        val customDialog = Dialog(this,R.style.NormalWarnDialog)
        val params = FrameLayout.LayoutParams(sideMargin, sideMargin)
        customDialog.setCancelable(true)
        val loadingView = View.inflate(this, R.layout.loading_layout , null)
        val drawable = CommUtils.getRoundBg(getColor(R.color.color_DCDDE1), getColor(R.color.color_DCDDE1), 8f)
        loadingView.background = drawable
        loadingView.layoutParams = params
        customDialog.setContentView(loadingView)

        // A Dialog built with an activity context has a window at this point, so the non-null
        // assertion holds.
        val dialogWindow: Window = customDialog.window!!

        val lp: WindowManager.LayoutParams = dialogWindow.attributes

        lp.width = sideMargin
        lp.height = sideMargin
        dialogWindow.attributes = lp
        mLoadingDialog = customDialog
        // A back-press cancel resets the counter and drops the reference, so later dismissLoading
        // calls are harmless and the next showLoading builds a fresh dialog. The identity check
        // keeps a newer dialog's reference from being cleared.
        customDialog.setOnCancelListener {
            mLoadingShowCount = 0
            if (mLoadingDialog === customDialog) mLoadingDialog = null
        }
        // Any dismissal zeroes the counter; clearing the reference is left to dismissLoading,
        // onDestroy and the cancel listener.
        customDialog.setOnDismissListener {
            mLoadingShowCount = 0
        }
        customDialog.show()
    }

    /**
     * Decrements the counter, never going below 0, and dismisses only when it reaches 0.
     */
    open fun dismissLoading() {
        if (mLoadingShowCount > 0) {
            mLoadingShowCount--
        }
        if (mLoadingShowCount < 0) {
            mLoadingShowCount = 0
        }
        CommUtils.log("dismissLoading\uff0c\u5f53\u524dmLoadingShowCount=$mLoadingShowCount")
        if (mLoadingDialog != null && mLoadingShowCount == 0) {
            mLoadingDialog?.dismiss()
            mLoadingDialog = null
        }
    }

    /**
     * Follows the same counter pattern as the loading dialog. Here the dismiss listener clears
     * both the count and the reference, so after the user closes the tip, the next call shows a
     * new one.
     */
    fun showNoNetworkTip() {
        mNoNetworkShowCount++
        CommUtils.log("show no network dialog\uff0c\u5f53\u524dmNoNetworkShowCount=$mNoNetworkShowCount")
        if (mNoNetworkDialog != null) {
            return
        }
        val dialog =
            CommonServiceTipDialog(this).config(
                R.mipmap.icon_service_no_network,
                "\u54ce\u5440\uff0c\u4f3c\u4e4e\u7f51\u7edc\u6709\u70b9\u95ee\u9898",
                "\u522b\u62c5\u5fc3\uff01\u5148\u68c0\u67e5\u4e00\u4e0b\u60a8\u7684\u7f51\u7edc\u8fde\u63a5\u72b6\u6001\u5427"
            )
        mNoNetworkDialog = dialog
        dialog.setOnDismissListener {
            mNoNetworkShowCount = 0
            mNoNetworkDialog = null
        }
        mNoNetworkDialog?.show()
    }

    fun getServiceErrorShowCount() = mServiceErrorShowCount

    /**
     * The tip closes only once every showNoNetworkTip call has been matched.
     */
    open fun dismissNoNetworkTip() {
        if (mNoNetworkShowCount > 0) {
            mNoNetworkShowCount--
        }
        CommUtils.log("dismissNoNetworkDialog\uff0c\u5f53\u524dmNoNetworkShowCount=$mNoNetworkShowCount")
        if (mNoNetworkDialog != null && mNoNetworkShowCount == 0) {
            mNoNetworkDialog?.dismiss()
            mNoNetworkDialog = null
        }
    }

    /**Shows the "service unavailable" tip (code 500).*/
    private fun showServiceErrorTip() {
        mServiceErrorShowCount++
        CommUtils.log("show no network dialog\uff0c\u5f53\u524dmServiceErrorShowCount=$mServiceErrorShowCount")
        if (mServiceErrorDialog != null) {
            return
        }
        val dialog =
            CommonServiceTipDialog(this).config(
                R.mipmap.icon_service_error,
                "\u670d\u52a1\u4e0d\u53ef\u7528",
                "\u6b63\u5728\u7d27\u6025\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002"
            )
        mServiceErrorDialog = dialog
        dialog.setOnDismissListener {
            mServiceErrorShowCount = 0
            mServiceErrorDialog = null
        }
        mServiceErrorDialog?.show()
    }

    /**Shows the "server network error" tip with a customer service button (code 502).*/
    fun showServiceDownTip(activity: BaseActivity) {
        mServiceDownShowCount++
        CommUtils.log("show no network dialog\uff0c\u5f53\u524dmServiceDownShowCount=$mServiceDownShowCount")
        if (mServiceDownDialog != null) {
            return
        }
        val dialog =
            CommonServiceTipDialog(activity).config(
                R.mipmap.icon_service_error, "\u670d\u52a1\u5668\u7f51\u7edc\u5f02\u5e38", "\u8bf7\u8054\u7cfb\u5ba2\u6237\u670d\u52a1\u56e2\u961f\u4ee5\u83b7\u53d6\u66f4\u591a\u5e2e\u52a9", "\u8054\u7cfb\u5ba2\u670d"
            ) {
                CommUtils.customService()
            }
        mServiceDownDialog = dialog
        dialog.setOnDismissListener {
            mServiceDownShowCount = 0
            mServiceDownDialog = null
        }
        mServiceDownDialog?.show()
    }

    /**Shows the network error tip; the button runs the retry block.*/
    fun showNetworkErrorTip(startRetryBlock: () -> Unit) {
        mNetworkErrorShowCount++
        CommUtils.log("show no network dialog\uff0c\u5f53\u524dmNetworkErrorShowCount=$mNetworkErrorShowCount")
        if (mNetworkErrorDialog != null) {
            return
        }
        val dialog =
            CommonServiceTipDialog(this).config(
                R.mipmap.icon_service_no_network,
                "\u4f3c\u4e4e\u7f51\u7edc\u6709\u70b9\u95ee\u9898\uff0c\u8bf7\u91cd\u8bd5",
                null,
                "\u8bf7\u91cd\u8bd5"
            ) {
                startRetryBlock()
            }
        mNetworkErrorDialog = dialog
        dialog.setOnDismissListener {
            mNetworkErrorShowCount = 0
            mNetworkErrorDialog = null
        }
        mNetworkErrorDialog?.show()
    }

    /**
     * Requests the user info again; the retry offered by UserInfoErrorConsumer's network tip.
     */
    fun venterInitUserInfo(showNoNetworkTip: Boolean) {
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        apiService.requestUserInfo()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserInfoSuccessConsumer(this, showNoNetworkTip), UserInfoErrorConsumer(this, showNoNetworkTip))
    }

    /**
     * This only affects the dialog that is open now; a dialog created later by showLoading is
     * cancelable again.
     */
    open fun setLoadingCancelable(cancelable: Boolean) {
        mLoadingDialog?.setCancelable(cancelable)
    }

    /**
     * Releases one loading level, matching a single showLoading.
     */
    override fun closeResource() {
        dismissLoading()
    }

    /**
     * Handles common failure codes; returns true when the failure was handled here.
     */
    fun resolveFailResponse(code: Int, msg: String?, redirectToCustomService:Boolean=true): Boolean {
        var alertMsg = msg
        if (alertMsg.isNullOrEmpty()) {
            alertMsg = "\u5f02\u5e38\u9519\u8bef\u4fe1\u606f"
        }
        if (code == 9991) {
            val dialog = CommonDialog(this)
            dialog.config(null, alertMsg, "\u8054\u7cfb\u5ba2\u670d", null) {
                CommUtils.customService()
            }.show()
            return true
        }

        // Token invalid: clear the login state and open the login page once
        if (code == 4001) {
            // Login state is cleared both in memory and in the cache, so a restart does not
            // restore the rejected token.
            App.instance.token = ""
            App.instance.user = null
            Cache.delete("token")
            Cache.delete("user")
            val event = LogoutEvent(0)
            EventBus.getDefault().post(event)
            MobclickAgent.onProfileSignOff()
            // The shared hasStartLogin flag makes several concurrent 4001 responses open the login
            // page only once.
            if (!App.instance.hasStartLogin) {
                App.instance.hasStartLogin = true
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
            }

            return true
        }

        if (code == 4100) {
            val dialog = CommonDialog(this)
            dialog.config(null, alertMsg, "\u8054\u7cfb\u5ba2\u670d", null) {
                CommUtils.customService()
            }.show()
            return true
        }

        // Code 202 sends the user to the password recovery screen and reports the failure as
        // handled.
        if (code == 202) {
            val intent = Intent(this, ForgetPwdActivity::class.java)
            startActivity(intent)
            return true
        }

        CommUtils.log("class name=${this::class.java.name}")

        if (code == 500) {
            showServiceErrorTip()
            return true
        }


        // 502: outside the launcher page, offer customer service if requested
        if (code == 502) {
            // This uses the runtime subclass name, so any activity whose class name contains that
            // text is treated as the launcher.
            val className = this::class.java.name
            if (!className.contains("LauncherActivity")) {
                if (redirectToCustomService) {
                    showServiceDownTip(this)

                    return true
                }
            }
        }

        return false
    }



    /**
     * Opens the product detail page.
     *
     * @param type 0 opens the fund detail; otherwise the high-money detail, which needs a logged-in user
     */
    fun gotoProductDetail(type: Int, fundCode: String, fundName: String) {
        if (type == 0) {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra(
                "url",
                StringBuilder().append("https://m.fundapp.example/ehome/FDRouter/#/fund/")
                    .append("fundDetail?fundCode=").append(fundCode).append("&isUpdateID=")
                    .append(App.instance.user_2?.let { !it.identityValid() } ?: false).toString()
            )
            intent.putExtra("title", fundName)
            startActivity(intent)
            return
        }
        // Detail types other than 0 need a logged-in user, so without user_2 the login page opens
        // instead.
        if (App.instance.user_2 == null) {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            return
        }

        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra(
            "url",
          StringBuilder().append("https://m.fundapp.example/fund/web/fundRouter/").append("highMoneyDetail?productCode=").append(fundCode).append("&isUpdateID=")
                    .append(App.instance.user_2?.let { !it.identityValid() } ?: false).toString()
        )
        intent.putExtra("title", fundName)
        startActivity(intent)
    }


    /**
     * Opens the high-money product detail page requested from H5.
     */
    fun gotoProductDetailFromH5(fundCode: String, mark: String) {

        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra(
            "url",
           StringBuilder().append("https://m.fundapp.example/fund/web/fundRouter/").append("highMoneyDetail?productCode=").append(fundCode).append("&isUpdateID=")
                    .append(App.instance.user_2?.let { !it.identityValid() } ?: false).append("&mark=").append(mark).toString()
        )
        intent.putExtra("title", "")
        startActivity(intent)
    }





    override fun onDestroy() {
        // The loading and tip dialogs are dismissed here, before super.onDestroy, so they do not
        // outlive the window they belong to.
        if (mLoadingDialog != null) {
            mLoadingDialog?.dismiss()
            mLoadingDialog = null
        }
        mNoNetworkDialog?.dismiss()
        mServiceErrorDialog?.dismiss()
        mServiceDownDialog?.dismiss()
        mNetworkErrorDialog?.dismiss()
        // This pairs with registerEvent from onCreate; the guard avoids unregistering a subscriber
        // that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * The guard matters because EventBus throws if the same subscriber is registered twice.
     */
    fun registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Type 1 always finishes the screen, type 0 finishes it only while isEventBusFinish is true,
     * and other types are ignored. With the default thread mode, this handler runs on the posting
     * thread.
     */
    @Subscribe
    fun onMessageEvent(event: FinishPageEvent) {
        if (event.type == 1) {
            finish()
            return
        }
        if (event.type == 0 && isEventBusFinish) {
            finish()
        }
    }

}
