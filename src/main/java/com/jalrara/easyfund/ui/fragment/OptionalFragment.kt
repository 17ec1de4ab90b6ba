/*
 * Shows a two-tab page of favourite products, each tab labelled in mTitles, and fetches the
 * favourite list from the API whenever the page is built, resumed, or told to refresh by an
 * EventBus event. Results are not handed to the pages directly: the fragment posts FavResultEvent
 * with the data, or FavEmptyEvent when there is nothing to show, and the ViewPager pages receive
 * these over EventBus. When App.instance.user_2 is null, the search button opens login instead,
 * and requestData posts FavEmptyEvent without calling the network.
 */
package com.jalrara.easyfund.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.adapter.OptionalPageAdapter
import com.jalrara.easyfund.comm.FragmentBindingDelegate
import com.jalrara.easyfund.databinding.FragmentOptionalBinding
import com.jalrara.easyfund.event.FavEmptyEvent
import com.jalrara.easyfund.event.FavResultEvent
import com.jalrara.easyfund.event.LoginSuccessEvent
import com.jalrara.easyfund.event.RefreshFavDataEvent
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.LoginActivity
import com.jalrara.easyfund.ui.SearchActivity
import com.jalrara.easyfund.utils.CommUtils
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import retrofit2.HttpException

/**
 * @Description: 自选
 */
class OptionalFragment : BaseFragment(R.layout.fragment_optional) {
    /**
     * The view binding comes from FragmentBindingDelegate, which is given the
     * FragmentOptionalBinding class.
     */
    private val binding: FragmentOptionalBinding by FragmentBindingDelegate(FragmentOptionalBinding::class.java)

    override fun initView() {
        requestData(false)
        registerEvent()
        // Adds the status bar height to the existing top padding, so the top bar is drawn below
        // the status bar and keeps its own spacing.
        binding.clTop.setPadding(
            binding.clTop.paddingLeft,
            ImmersionBar.getStatusBarHeight(this) + binding.clTop.paddingTop,
            binding.clTop.paddingRight, binding.clTop.paddingBottom
        )

        // The adapter is built on the activity's fragment manager. If activity is null, the
        // ViewPager gets no adapter.
        binding.viewPager.adapter = activity?.supportFragmentManager?.let {
            OptionalPageAdapter(
                it
            )
        }
        binding.tablayout.setViewPager(binding.viewPager, mTitles)

        binding.search.setOnClickListener {
            // When App.instance.user_2 is null, the click opens LoginActivity and returns, so
            // SearchActivity is skipped.
            if (App.instance.user_2 == null) {
                activity?.startActivity(
                    Intent(
                        activity, LoginActivity::class.java
                    )
                )
                return@setOnClickListener
            }
            startActivity(
                Intent(
                    activity, SearchActivity::class.java
                )
            )

        }
    }

    /**
     * 请求数据
     */
    @SuppressLint("CheckResult")
    private fun requestData(isDownRefresh: Boolean) {
        // With App.instance.user_2 null, the pages get FavEmptyEvent and no request or loading
        // indicator is started.
        if (App.instance.user_2 == null) {
            EventBus.getDefault().post(FavEmptyEvent())
            return
        }
        // isDownRefresh true is used by onResume and RefreshFavDataEvent, so those refreshes show
        // no loading dialog. It is also passed on to FavResultEvent.
        if (!isDownRefresh) {
            showLoading()
        }
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            // 将请求和处理过程放在一个单独的线程中
            getApiService().requestFavProducts(RequestParams.Builder().build())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    CommUtils.log(JSON.toJSONString(it))
                    try {
                        // closeResource runs before the result is checked, so it runs on success
                        // and on failure alike.
                        closeResource()
                        if (it.isSuccess) {
                            // A successful response with null data counts as empty: the pages get
                            // FavEmptyEvent instead of a result.
                            if (it.data == null) {
                                dismissLoading()
                                EventBus.getDefault().post(FavEmptyEvent())
                            } else {
                                dismissLoading()
                                EventBus.getDefault().post(FavResultEvent(it.data!!, isDownRefresh))
                            }
                        } else {
                            // resolveFailResponse is given the server code and message first. Only
                            // when it returns false is the message shown as a toast.
                            val resolve = resolveFailResponse(it.code, it.msg)
                            if (!resolve) {
                                CommUtils.toast(it.msg)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, {
                    closeResource()
                    // The traceId is only used in the text sent to MobclickAgent.reportError. It
                    // reads "未登录" when App.instance.user_2 is null.
                    val traceId =
                        if (App.instance.user_2 == null) "未登录" else App.instance.user_2?.traceId
                    var dealException = false
                    try {
                        when (it) {
                            is HttpException -> {
                                val code = it.code()
                                // HTTP 500 or 502 is marked as handled whatever
                                // resolveFailResponse returns, so no retry tip appears. Another
                                // status, such as 404, falls through to parsing the error body.
                                if (code == 500 || code == 502) {
                                    resolveFailResponse(code, "")
                                    dealException = true
                                } else {
                                    val response = it.response()
                                    if (response != null) {
                                        response.errorBody()?.let { error ->
                                            val errorMessage = error.string()
                                            try {
                                                val jsonObject = JSONObject(errorMessage)
                                                // The body's "code" field must parse as an integer.
                                                // If it is missing or not numeric, toInt throws
                                                // before reportError runs, and the inner catch
                                                // leaves dealException false, so the retry tip is
                                                // shown.
                                                val code1 = jsonObject.optString("code").toInt()
                                                val msg = jsonObject.optString("msg")
                                                // 上报错误信息
                                                MobclickAgent.reportError(
                                                    App.instance,
                                                    "用户traceId=${traceId}, errorMessage=${errorMessage}"
                                                )
                                                dealException = resolveFailResponse(code1, msg)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }
                                }
                            }

                            else -> {
                                MobclickAgent.reportError(
                                    App.instance,
                                    "用户traceId=${traceId}, errorMessage=${it.message}"
                                )
                                CommUtils.log("未判断的异常=${it.message}")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // dealException stays false for every failure except 500, 502, or a parsed
                    // body that resolveFailResponse accepts. In all those other cases the user
                    // gets a retry tip that calls retryRequest.
                    if (!dealException) {
                        showNetworkErrorTip { retryRequest() }
                    }
                    CommUtils.log("error=${it.message}")
                    dismissLoading()
                    // FavEmptyEvent is posted on every error path, including handled ones, so the
                    // pages always leave their loading state.
                    EventBus.getDefault().post(FavEmptyEvent())
                })
        }
    }

    /**
     * The titles go to the tab layout by position: "私募基金" labels page 0 and "公募基金" labels page 1.
     */
    val mTitles = arrayOf("私募基金", "公募基金")

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onResume() {
        super.onResume()
        // Each resume reloads the list quietly, without the loading dialog, so the list reflects
        // changes made on other screens.
        requestData(true)
    }

    override fun startRequest(refresh: Boolean) {
        // The refresh flag is ignored here; this path always shows the loading indicator.
        requestData(false)
    }

    @Subscribe
    fun onMessageEvent(event: RefreshFavDataEvent) {
        // Quiet reload requested elsewhere through EventBus.
        requestData(true)
    }

    @Subscribe
    fun onMessageEvent(event: LoginSuccessEvent) {
        // After login the first real load runs with a loading indicator, since earlier calls
        // returned early with FavEmptyEvent.
        requestData(false)
    }
}
