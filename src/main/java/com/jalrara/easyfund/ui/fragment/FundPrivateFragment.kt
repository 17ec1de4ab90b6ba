/*
 * Shows a paged list of private products that can be filtered by strategy tags, an
 * electronic-contract flag and a yield sort order, and limited by a maximum risk level. Filter
 * state lives in mTags, chooseEleContract and yieldSort. It is changed either by the inline tag
 * bar or by a StrategyEvent from ProductStrategyActivity, and any real change goes through
 * resetRequest back to page one. startRequest turns that state plus the user's risk profile into
 * request parameters and a requestTag string. It may first show a risk dialog, which stops the
 * request until the user chooses.
 */
package com.jalrara.easyfund.ui.fragment

import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.adapter.ProductAdapter
import com.jalrara.easyfund.bean.ProductStrategy
import com.jalrara.easyfund.comm.FragmentBindingDelegate
import com.jalrara.easyfund.comm.RecyclerViewModule
import com.jalrara.easyfund.databinding.FragmentPrivateBinding
import com.jalrara.easyfund.dialog.CommonDialog
import com.jalrara.easyfund.dialog.ViewProductRiskTipDialog
import com.jalrara.easyfund.event.LoginSuccessEvent
import com.jalrara.easyfund.event.RiskLevelUpdateEvent
import com.jalrara.easyfund.event.StrategyEvent
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.ProductStrategyActivity
import com.jalrara.easyfund.ui.RiskEvaluationActivity
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe

class FundPrivateFragment : BaseFragment(R.layout.fragment_private) {

    internal val binding: FragmentPrivateBinding by FragmentBindingDelegate(
        FragmentPrivateBinding::class.java
    )
    lateinit var mAdapter: ProductAdapter
    /**
     * Shared tag list whose selected flags are changed in place by the tag bar and StrategyEvent,
     * and read by startRequest to build strategyList.
     */
    var mTags: ArrayList<ProductStrategy> = ArrayList()
    private var chooseEleContract = false
    /**
     * -1 means default order, 0 means sort by rrSinceStart, and any other value means sort by
     * yield; see the when block in startRequest.
     */
    private var yieldSort = -1
    var mRequestTag = ""

    /**
     * Sent as maxRiskLevelCode; 5 lifts the limit, a lower value caps products at the user's own
     * risk level.
     */
    private var maxRiskLevelCode: Int = 5

    /**
     * Last seen risk level of user_2, so startRequest can notice a change and restart from page
     * one.
     */
    private var mUserRiskLevel = 0

    init {
        App.instance.user_2?.let {
            mUserRiskLevel = it.riskLevelCode
        }
    }

    /**
     * Copies the activity's choices onto the local state, setting shouldRefresh only for real
     * differences, so an unchanged return does not reload the list.
     */
    @Subscribe
    public fun onMessageEvent(event: StrategyEvent) {
        var shouldRefresh = false
        if (chooseEleContract != event.chooseEleContract) {
            chooseEleContract = event.chooseEleContract
            shouldRefresh = true
        }
        if (yieldSort != event.yieldSort) {
            yieldSort = event.yieldSort
            shouldRefresh = true
        }
        for (bean in event.beans) {
            for (defaultBean in mTags) {
                if (defaultBean.name == bean.name && defaultBean.selected != bean.selected) {
                    defaultBean.selected = bean.selected
                    shouldRefresh = true
                }
            }
        }
        // Keeps the "全部" tag selected exactly when no other tag is, whatever the event carried.
        val hasOtherTag = hasChooseOtherTag()
        for (defaultBean in mTags) {
            if (defaultBean.name == "全部") {
                defaultBean.selected = !hasOtherTag
            }
        }
        updateTagView()
        if (shouldRefresh) {
            resetRequest()
        }
    }

    @Subscribe
    public fun onMessageEvent(event: LoginSuccessEvent) {
        //登录后刷新
        mPage = 1
        mAdapter.reset()
    }

    /**
     * Clears both the in-memory limit and the stored choice so the next startRequest asks the risk
     * question again.
     */
    @Subscribe
    public fun onMessageEvent(event: RiskLevelUpdateEvent) {
        maxRiskLevelCode = 5
        Cache.delete("showHighLevelProduct")
        mPage = 1
        mAdapter.reset()
    }

    override fun initView() {
        binding.iconChooseCondition.setOnClickListener {
            // Passes the current filter state so the strategy screen can start from it; results
            // come back as a StrategyEvent.
            val intent = Intent(activity!!, ProductStrategyActivity::class.java)
            intent.putExtra("defaultBeans", mTags)
            intent.putExtra("chooseEleContract", chooseEleContract)
            intent.putExtra("yieldSort", yieldSort)
            startActivity(intent)
        }

        mAdapter = ProductAdapter(requireActivity()) {}

        RecyclerViewModule(binding.recyclerView, mAdapter).setUp(false) {
            startRequest(false)
        }

        binding.refreshLayout.apply {
            setRefreshHeader(ClassicsHeader(context))
            ClassicsHeader.REFRESH_HEADER_UPDATE = "上次更新 MM-dd HH:mm"
            setRefreshFooter(ClassicsFooter(context))
            // Pull-to-refresh and load-more only request when the list already has items;
            // otherwise they just stop the spinners.
            setOnRefreshListener {
                if (mAdapter.itemCount > 0) {
                    startRequest(true)
                } else {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            }
            val showLoadMore = true
            setOnLoadMoreListener {
                if (!showLoadMore) {
                    finishLoadMore()
                } else {
                    if (mAdapter.itemCount > 0) {
                        startRequest(false)
                    } else {
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                    }
                }
            }
            binding.refreshLayout.finishLoadMore()
        }

        registerEvent()
        requestTags()
    }

    override fun retryRequest() {
        requestTags()
        startRequest(false)
    }

    /**
     * Rebuilds all request parameters from current state on each call. refresh=true asks for page
     * 1 without changing mPage.
     */
    override fun startRequest(refresh: Boolean) {
        binding.emptyView.visibility = View.GONE

        // A risk level changed elsewhere invalidates loaded pages, so paging restarts before the
        // level is used below.
        App.instance.user_2?.let {
            if (it.riskLevelCode != mUserRiskLevel) {

                mPage = 1
                mAdapter.reset()
                mUserRiskLevel = it.riskLevelCode
            }
        }

        // Users at level 1 get no request at all, only an empty view and a dialog pointing to risk
        // evaluation.
        if (App.instance.user_2 != null && App.instance.user_2!!.riskLevelCode == 1) {
            mAdapter.reset()
            closeResource()
            binding.emptyView.visibility = View.VISIBLE

            CommonDialog(requireActivity()).config(
                title = "风险提示",
                content = "您当前的风险承受能力为C1保守型，如果为您展示风险等级更高的产品，请重新进行风险测评，感谢您的配合。",
                confirmText = "去测评",
                block = {
                    startActivity(Intent(activity!!, RiskEvaluationActivity::class.java))
                }
            ).show()


        } else {

            App.instance.user_2?.let {
                if (it.riskLevelCode != 5) {
                    val riskLevelCodeSetting =
                        Cache.get("showHighLevelProduct", 0) as Int
                    // Asks once, only when no choice is stored and both dealPasswordStatus and
                    // riskStatus are 0.
                    if (riskLevelCodeSetting == 0
                        && it.dealPasswordStatus == 0
                        && it.riskStatus == 0
                    ) {
                        ViewProductRiskTipDialog(requireContext()) { showHigh ->
                            if (showHigh) {
                                Cache.put("showHighLevelProduct", 2)
                                maxRiskLevelCode = 5
                                resetRequest()

                            } else {
                                Cache.put("showHighLevelProduct", 1)
                                maxRiskLevelCode = it.riskLevelCode
                                resetRequest()
                            }
                        }.show()
                        // The request is abandoned here; the dialog callback stores the answer and
                        // calls resetRequest, which re-enters startRequest with the setting now
                        // non-zero.
                        return
                    }
                    // The stored restriction only applies while riskStatus is not 2; otherwise the
                    // limit falls back to 5.
                    if (riskLevelCodeSetting == 1 && it.riskStatus != 2) {
                        maxRiskLevelCode = it.riskLevelCode

                    } else {
                        maxRiskLevelCode = 5

                    }
                }
            }

            val builder = RequestParams.Builder()
            builder.append("platform", "app")
            builder.append("entryPath", "2")
            builder.append("channelNo", "101")
            builder.append("maxRiskLevelCode", maxRiskLevelCode)
            if (refresh) {
                builder.append("pageNum", 1)
            } else {
                builder.append("pageNum", mPage)
            }
            builder.append("pageSize", 20)

            // The tag records the filter combination. For example, ids 3 and 7 selected,
            // chooseEleContract true and yieldSort 0 give
            // "0-3-7-chooseEleContract1-orderFieldrrSinceStart".
            val strategys = ArrayList<Int>()
            var tag = "0"
            for (strategy in mTags) {
                if (strategy.selected && strategy.name != "全部") {
                    strategys.add(strategy.id)
                    tag += "-${strategy.id}"
                }
            }
            builder.append("strategyList", strategys)

            if (chooseEleContract) {
                builder.append("signableFlag", "1")
                tag += "-chooseEleContract1"
            } else {
                builder.append("signableFlag", "")
                tag += "-chooseEleContract"
            }
            // The default case sends only orderType ASC with no orderField; the other cases sort
            // descending.
            when (yieldSort) {
                //默认 全部
                -1 -> {
                    builder.append("orderType", "ASC")
                    tag += "-orderField"
                }
                0 -> {
                    builder.append("orderField", "rrSinceStart")
                    builder.append("orderType", "DESC")
                    tag += "-orderField${"rrSinceStart"}"
                }
                else -> {
                    builder.append("orderField", "yield")
                    builder.append("orderType", "DESC")
                    tag += "-orderField${"yield"}"
                }
            }
            builder.append("requestTag", tag)
            // Kept on the fragment so other code can read which filter combination was last
            // requested.
            mRequestTag = tag

            val map = builder.build()

            // The blocking loader appears only when the list is nearly empty and this is not a
            // pull-to-refresh.
            if (mAdapter.itemCount <= 1 && !refresh) {
                showLoading()
                setLoadingCancelable(false)
            }


            // Checked after the loader may have been shown, so the loader is dismissed before the
            // no-network tip.
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
                return
            }
            apiService.requestPeProduct(map)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(StartRequestSuccessConsumer(this, this, refresh), StartRequestErrorConsumer<Throwable>(this))
        }
    }

    /**
     * Rebuilds the tag bar from scratch each time, so every click re-renders all chips with their
     * current colours.
     */
    fun updateTagView() {
        binding.tagContainer.removeAllViews()
        val space = CommUtils.dp2px(8f)
        for ((index, tag) in mTags.withIndex()) {
            // Only the first five tags, indexes 0 to 4, get chips; the rest can still be chosen
            // through ProductStrategyActivity.
            if (index > 4) return
            val tagView = TextView(binding.tagContainer.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    if (index != 0) leftMargin = space
                }

                setTextColor(if (tag.selected) getColor(R.color.color_6A1E30) else getColor(R.color.color_CC010101))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                setPadding(space, 0, 0, 0)
                text = tag.name
                gravity = Gravity.CENTER
            }
            binding.tagContainer.addView(tagView)
            tagView.setOnClickListener {
                // Ignores a click that would deselect the only selected tag, so the selection
                // never becomes empty.
                if (!hasChooseOtherTag() && tag.selected) return@setOnClickListener
                tag.selected = !tag.selected

                // If no specific tag is left selected, "全部" is turned back on. Selecting "全部"
                // clears all other tags, and selecting any other tag clears "全部".
                if (!hasChooseOtherTag()) {
                    for (defaultBean in mTags) {
                        if (defaultBean.name == "全部") {
                            defaultBean.selected = true
                        }
                    }
                } else {
                    if (tag.name == "全部" && tag.selected) {
                        for (defaultBean in mTags) {
                            if (defaultBean.name != "全部") {
                                defaultBean.selected = false
                            }
                        }
                    } else {
                        for (defaultBean in mTags) {
                            if (defaultBean.name == "全部") {
                                defaultBean.selected = false
                            }
                        }
                    }
                }

                updateTagView()

                resetRequest()
            }
        }
    }

    /**
     * True if any tag other than "全部" is selected; an empty mTags gives false.
     */
    private fun hasChooseOtherTag(): Boolean {
        for (defaultBean in mTags) {
            if (defaultBean.name != "全部"
                && defaultBean.selected
            ) {
                return true;
            }
        }
        return false
    }

    /**
     * Loads the strategy tags; filling mTags is left to the success consumer.
     */
    private fun requestTags() {
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        apiService.requestProductStrategy().subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RequestTagsSuccessConsumer(this, this), RequestTagsErrorConsumer<Throwable>(this))

    }

    /**
     * Drops loaded pages and requests page 1 again, for use whenever a filter or the risk limit
     * changes.
     */
    private fun resetRequest() {
        mPage = 1
        mAdapter.reset()
        startRequest(false)
    }

    /**
     * Also stops both refresh-layout animations so no spinner is left running when a request ends
     * or is skipped.
     */
    override fun closeResource() {
        super.closeResource()
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }


}
