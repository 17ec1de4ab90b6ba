/*
 * Shows the user's favourites screen: a two-tab pager of fund lists, plus a request for the
 * favourite products whose result is broadcast over EventBus instead of being handed to the pages
 * directly. initView builds the title, pager and tabs, keeps exactly one tab label highlighted,
 * and finishes by calling retryRequest. retryRequest checks connectivity, runs the request on a
 * new thread and handles the reply on the main thread. Failures that resolveFailResponse does not
 * handle end in a toast or a retry prompt, and that prompt calls retryRequest again.
 */
package com.jalrara.easyfund.ui

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.adapter.FavPageAdapter
import com.jalrara.easyfund.bean.FavBean
import com.jalrara.easyfund.databinding.ActivityTradeRecordBinding
import com.jalrara.easyfund.event.FavResultEvent
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import com.google.android.material.tabs.TabLayout
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.HttpException

class FavActivity : BaseActivity() {

    /**
     * Lazy inflation with a side effect: the first access calls setContentView, so the first use
     * in initView is what puts the layout on screen.
     */
    private val binding by lazy(fun(): ActivityTradeRecordBinding {
        return ActivityTradeRecordBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    })
    /**
     * Holds tab labels in order; each index is also the tab's tag and position. Filled in init, so
     * it is ready before initView runs.
     */
    private val mTitles = mutableListOf<String>()

    init {
        // The order sets the tab order: private funds first, public funds second.
        mTitles.add("私募基金")
        mTitles.add("公募基金")
    }

    override fun initView() {
        binding.titleLayout.title.text = "我的自选"
        val s = binding.titleLayout.title.text.toString()
        val ss = SpannableString(s)
        val absoluteSizeSpan = AbsoluteSizeSpan(CommUtils.getFontSize(50))//fontsize设置字体大小单位为px
        // The span runs from 0 to the full text length, so the whole title gets the size from
        // getFontSize(50).
        ss.setSpan(absoluteSizeSpan, 0, binding.titleLayout.title.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.titleLayout.title.text = ss
        binding.titleLayout.back.setOnClickListener {
            finish()
        }
        binding.goHome.visibility = View.GONE
        binding.viewPager.adapter = FavPageAdapter(supportFragmentManager)
        binding.tab.setupWithViewPager(binding.viewPager)
        // With two titles the limit is 2, so neither page is torn down when the other is shown.
        binding.viewPager.offscreenPageLimit = mTitles.size
        // 清空之前动态展示的tab标签
        binding.tab.removeAllTabs()
        // Labels come from mTitles, not from the tabs that setupWithViewPager made from the
        // adapter.
        for (index in mTitles.indices) {
            val tab = binding.tab.newTab()
            tab.tag = index
            tab.text = mTitles[index]
            binding.tab.addTab(tab)
        }
        // Every tab is reset to the unselected colour first, and then the chosen tab is coloured,
        // so only one label stays highlighted. Unselect and reselect do nothing.
        binding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                for (i in 0 until binding.tab.tabCount) {
                    val tabAt = binding.tab.getTabAt(i)
                    if (tabAt != null) {
                        updateTabTextSize(tabAt, false)
                    }
                }
                if (tab != null) {
                    updateTabTextSize(tab, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        // Colours are set here directly rather than left to the listener, so tab 0 starts
        // highlighted and selected.
        for (i in 0 until binding.tab.tabCount) {
            val tabAt = binding.tab.getTabAt(i)
            if (tabAt != null) {
                updateTabTextSize(tabAt, i == 0)
            }
            if (i == 0) {
                binding.tab.getTabAt(i)!!.select()
            }
        }
        retryRequest()
    }

    /**
     * Assumes the tab view's child at index 1 is its label. If there is no such child, or it is
     * not a TextView, nothing changes, and any exception is printed and swallowed.
     */
    private fun updateTabTextSize(
        tab: TabLayout.Tab?,
        isSelected: Boolean
    ) {
        if (tab == null) return
        try {
            @SuppressLint("RestrictedApi") val tabView = tab.view
            if (tabView.childCount > 1) {
                val tabTextView = tabView.getChildAt(1)
                if (tabTextView is TextView) {
                    if (isSelected) {
                        tabTextView.setTextColor(getColor(R.color.color_CDA87B))
                    } else {
                        tabTextView.setTextColor(getColor(R.color.color_010101))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun retryRequest() {
        // The loader is shown before the network check, so the offline path must dismiss it
        // itself.
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        getApiService().requestFavProducts(RequestParams.Builder().build())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({

                CommUtils.log(JSON.toJSONString(it))
                // Resources are closed before the result is inspected, on every outcome.
                closeResource()
                if (it.isSuccess) {
                    // A success with null data posts no event, so the pages receive nothing.
                    if (it.data != null) {
                        val body = it.data as FavBean
                        EventBus.getDefault().post(FavResultEvent(body, false))
                    }
                } else {
                    if (!resolveFailResponse(it.code, it.msg, true)) {
                        if (it.code == 601) {
                            try {
                                val data = JSONObject(it.data.toString())
                                data.optString("mobile")
                            } catch (e: Exception) {

                            }
                        } else {
                            // Only codes other than 601 that resolveFailResponse leaves unhandled
                            // get a toast.
                            CommUtils.toast(it.msg)
                        }
                    }
                }
            }, { throwable ->
                val contact =
                    if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
                // Yields whether the error was handled. That value alone decides the retry prompt
                // below.
                val resolved = try {
                    when (throwable) {
                        is HttpException -> {
                            // 500 and 502 count as handled whatever resolveFailResponse returns.
                            if (throwable.code() == 500 || throwable.code() == 502) {
                                resolveFailResponse(throwable.code(), "", true)
                                true
                            } else {
                                val response = throwable.response()
                                if (response != null && response.errorBody() != null) {
                                    val errorMessage = response.errorBody()!!.string()

                                    val data = JSONObject(errorMessage)
                                    // For example, a body of {"code":"401","msg":"x"} calls
                                    // resolveFailResponse(401, "x", true). A missing or
                                    // non-numeric code throws in toInt, and the catch below turns
                                    // that into false.
                                    val code = data.optString("code").toInt()
                                    val msg = data.optString("msg")
                                    MobclickAgent.reportError(App.instance, "用户traceId=$contact, errorMessage=$errorMessage")
                                    resolveFailResponse(code, msg, true)
                                } else {
                                    false
                                }
                            }
                        }
                        else -> {
                            // Any non-HTTP error is reported with the trace id and left unhandled.
                            MobclickAgent.reportError(App.instance, "用户traceId=$contact, errorMessage=${throwable.message}")
                            CommUtils.log("未判断的异常=${throwable.message}")
                            false
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                // The prompt appears only when the error is unhandled and hasCommitRequest is
                // false. Its callback runs the whole request again.
                if (!resolved && !hasCommitRequest) {
                    showNetworkErrorTip {
                        retryRequest()
                    }
                }
                throwable.printStackTrace()
                // Called in the error path as well, mirroring the success path.
                closeResource()
                CommUtils.log("error=${throwable.message}")
            })
    }
}
