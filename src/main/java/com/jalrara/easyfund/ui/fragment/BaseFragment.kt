/*
 * Base class for the app's fragments. It runs initView once the view exists, issues a data request
 * on every resume, and passes loading, error-tip and failure handling to the host activity, which
 * must be a BaseActivity. Subclasses supply initView and startRequest. Event-driven subclasses
 * call registerEvent, and onDestroy unregisters them. gotoProductDetail sends a product tap either
 * straight to a web page or through login, risk-evaluation and verification screens, depending on
 * the signed-in user's state.
 */
package com.jalrara.easyfund.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jalrara.easyfund.dialog.CommonDialog
import com.jalrara.easyfund.listener.OnCloseResourceListener
import com.jalrara.easyfund.net.IAPI
import com.jalrara.easyfund.net.NetService
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.ui.LoginActivity
import com.jalrara.easyfund.ui.RiskEvaluationActivity
import com.jalrara.easyfund.ui.VerifyActivity
import com.jalrara.easyfund.ui.WebActivity
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment , OnCloseResourceListener {

    constructor(layoutId: Int) : super(layoutId)



    /**
     * JvmName renames the property's JVM getter so it does not clash with the explicit
     * getApiService() below; the lazy delegate fetches the API from NetService only on first
     * access.
     */
    @get:JvmName("apiService")
    val apiService: IAPI by lazy {
        NetService.instance.api
    }

    protected fun getApiService(): IAPI = apiService

    var mPage = 1 // default page_1 index

    /**
     * Cleared on the first onResume, but both branches issue the same non-refresh request, so the
     * flag only records that the first resume has passed.
     */
    private var hasFirstLoad = true


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    abstract fun initView()

    override fun onResume() {
        super.onResume()
        if (hasFirstLoad) {
            hasFirstLoad = false
            startRequest(false)
        } else {
            startRequest(false)
        }
    }

    abstract fun startRequest(refresh: Boolean)
    open fun showEmptyView() {
    }

    override fun closeResource() {
        dismissLoading()
    }

    fun getColor(resId: Int): Int {
        return App.instance.getColor(resId)
    }

    /**
     * These helpers do nothing while the fragment is detached (activity is null); otherwise they
     * cast the host to BaseActivity, so a host of another type throws ClassCastException.
     */
    fun showLoading() {
        if (activity != null) {
            (activity as BaseActivity).showLoading()
        }
    }

    fun showNoNetworkTip() {
        if (activity != null) {
            (activity as BaseActivity).showNoNetworkTip()
        }
    }

    fun setLoadingCancelable(cancelable: Boolean) {
        if (activity != null) {
            (activity as BaseActivity).setLoadingCancelable(cancelable)
        }
    }

    fun dismissLoading() {
        if (activity != null) {
            (activity as BaseActivity).dismissLoading()
        }
    }

    fun showNetworkErrorTip(startRetryBlock: () -> Unit) {
        if (activity != null) {
            (activity as BaseActivity).showNetworkErrorTip(startRetryBlock)
        }
    }
    /**
     * Returns whatever the host activity decides for the failure code and message.
     */
    fun resolveFailResponse(code: Int, msg: String?): Boolean {
        return (activity as BaseActivity).resolveFailResponse(code, msg)
    }

    open fun retryRequest() {
        startRequest(false)
    }

    private fun showFailView(failImageId: Int, tip: String, retryText: String) {

    }

    fun showDefaultFailView() {

    }

    /**
     * The isRegistered guard stops a second call from making EventBus throw for a subscriber that
     * is already registered.
     */
    fun registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering on destroy keeps the bus from holding and posting to a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Type 0 opens the public-fund page at once. Any other type needs, in order, a signed-in user,
     * an unexpired risk evaluation, a deal-password status of 0 (checked for type 1 only) and an
     * evaluated risk level. Example: type 1 with riskStatus 0 and dealPasswordStatus 0 reaches the
     * detail page; the same user with riskStatus 1 gets the re-evaluation dialog first, whatever
     * the password status.
     */
    fun gotoProductDetail(type: Int, fundCode: String, fundName: String){
        if (type == 0){
            /**公募*/
            val intent = Intent(activity!!, WebActivity::class.java)
            // The identityValid() result is put into the query; with no signed-in user it becomes
            // the text "null".
            intent.putExtra("url", "https://m.fundhost.example/ehome/FDRouter/#/fund/fundDetail?fundCode=${fundCode}&isUpdateID=${App.instance.user_2?.identityValid()}")
            intent.putExtra("title", fundName)
                startActivity(intent)
        }else{
            val user = App.instance.user_2
            if (user == null) {
                val intent = Intent(activity!!, LoginActivity::class.java)
                startActivity(intent)
            }else if (user.riskStatus == 1){
                // risk evaluation expired
                CommonDialog(requireActivity()).config("温馨提示", "您的风险测评已过期，请重新进行风险测评。", "去测评") {
                    val intent = Intent(activity!!, RiskEvaluationActivity::class.java)
                    startActivity(intent)
                }.show()
            }else if (type == 1 && user.dealPasswordStatus != 0){
                val intent = Intent(activity!!, VerifyActivity::class.java)
                startActivity(intent)
            }else if (user.riskStatus == 2){
                // risk level not evaluated yet
                val intent = Intent(activity!!, RiskEvaluationActivity::class.java)
                startActivity(intent)
            }else{
                val intent =
                        Intent(activity!!, WebActivity::class.java)
                intent.putExtra(
                        "url",
                        "https://m.fundhost.example/fund/web/fundRouter/highMoneyDetail?productCode=$fundCode&isUpdateID=${App.instance.user_2?.identityValid()}"
                )
                intent.putExtra("title", fundName)
                startActivity(intent)
            }
        }
    }

}
