/*
 * Shows a paged, filterable list of trade records, using the public code lists and endpoint when
 * the "type" argument is 0 and the private ones otherwise. Two filter labels open a dropdown built
 * from the matching code list. Picking an entry stores its code, cancels any running request,
 * resets paging and the adapter, and asks again for the first page. startRequest builds the query
 * from mPage and the two selected codes and is guarded by isLoadData. Its results go into
 * TradeRecordAdapter, and mPage advances. initView must run before any request, because it sets
 * mType and the lateinit mAdapter.
 */
package com.jalrara.easyfund.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.adapter.TradeRecordAdapter
import com.jalrara.easyfund.bean.Record
import com.jalrara.easyfund.comm.FragmentBindingDelegate
import com.jalrara.easyfund.comm.RecyclerViewModule
import com.jalrara.easyfund.databinding.FragmentTradeRecordBinding
import com.jalrara.easyfund.databinding.ItemConditionBinding
import com.jalrara.easyfund.event.RefreshEvent
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.ui.BaseBean
import com.jalrara.easyfund.ui.OrderDetailActivity
import com.jalrara.easyfund.ui.RecordDetailPublicActivity
import com.jalrara.easyfund.utils.CommUtils
import com.jalrara.easyfund.widget.ImageCenterSpan
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe

class TradeRecordFragment : BaseFragment(R.layout.fragment_trade_record) {
    /**
     * True while a request is in flight; startRequest returns early while it is set.
     */
    var isLoadData = false
    /**
     * Read from the arguments in initView; 0 selects the public lists and endpoint, and any other
     * value selects the private ones.
     */
    private var mType = 0
    private val binding by FragmentBindingDelegate(FragmentTradeRecordBinding::class.java)
    /**
     * The first entry of each list has an empty code, which startRequest treats as no filter by
     * leaving the parameter out.
     */
    private val mPublicTypeSortList = ArrayList<BaseBean>()
    private val mPublicOrderSortList = ArrayList<BaseBean>()
    private val mPrivateTypeSortList = ArrayList<BaseBean>()
    private val mPrivateOrderSortList = ArrayList<BaseBean>()
    /**
     * Starts empty, which equals the code of the "all" entry, so the dropdown highlights that
     * entry until something else is picked.
     */
    private var mSelectedType: String = ""
    private var mSelectedOrder: String = ""
    private var mDisposable: Disposable? = null
    lateinit var mAdapter: TradeRecordAdapter

    /**
     * A code holding commas is sent as one status string, for example "07,08" for successful
     * public orders.
     */
    init {
        mPublicTypeSortList.add(BaseBean("全部类型", ""))
        mPublicTypeSortList.add(BaseBean("认购", "20"))
        mPublicTypeSortList.add(BaseBean("申购", "22"))
        mPublicTypeSortList.add(BaseBean("赎回", "24"))
        mPublicTypeSortList.add(BaseBean("定投", "39"))
        mPublicTypeSortList.add(BaseBean("分红", "43"))

        mPublicOrderSortList.add(BaseBean("全部订单", ""))
        mPublicOrderSortList.add(BaseBean("交易成功", "07,08"))
        mPublicOrderSortList.add(BaseBean("交易失败", "04"))
        mPublicOrderSortList.add(BaseBean("撤单", "05"))
        mPublicOrderSortList.add(BaseBean("确认中", "01,02,06"))

        mPrivateTypeSortList.add(BaseBean("全部类型", ""))
        mPrivateTypeSortList.add(BaseBean("认购", "20"))
        mPrivateTypeSortList.add(BaseBean("申购", "22"))
        mPrivateTypeSortList.add(BaseBean("赎回", "24"))
        mPrivateTypeSortList.add(BaseBean("分红", "43"))
        mPrivateTypeSortList.add(BaseBean("强增", "44"))
        mPrivateTypeSortList.add(BaseBean("强减", "45"))
        mPrivateTypeSortList.add(BaseBean("强赎", "42"))

        mPrivateOrderSortList.add(BaseBean("全部订单", ""))
        mPrivateOrderSortList.add(BaseBean("交易成功", "08"))
        mPrivateOrderSortList.add(BaseBean("交易失败", "04"))
        mPrivateOrderSortList.add(BaseBean("撤单", "05"))
        mPrivateOrderSortList.add(BaseBean("确认中", "02,06"))
        mPrivateOrderSortList.add(BaseBean("交易中", "B0,B1,C0,C1,D0,D1"))
    }

    override fun initView() {
        mType = requireArguments().getInt("type", 0)
        binding.layoutChoose.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 8f)
        // Both labels start with the down arrow; it turns up while the dropdown is open.
        renderChooseSort(binding.textSortType, "全部类型", true)
        renderChooseSort(binding.textSortOrder, "全部订单", true)
        binding.textSortType.setOnClickListener {
            showChooseView(true)
            // trimEnd drops the two spaces renderChooseSort appended, so the suffix does not grow
            // on each tap.
            renderChooseSort(binding.textSortType, binding.textSortType.text.toString().trimEnd(), false)
        }

        binding.textSortOrder.setOnClickListener {
            showChooseView(false)
            renderChooseSort(binding.textSortOrder, binding.textSortOrder.text.toString().trimEnd(), false)
        }

        // The public detail page receives only the record, while the private one also gets the
        // fund code, order number, name and amount as separate extras.
        mAdapter = TradeRecordAdapter(requireActivity(), mType, block = { bean: Record ->
            if (mType == 0) {
                // Dividend records have no detail page
                if (mSelectedType == "43") return@TradeRecordAdapter
                val intent = Intent(activity!!, RecordDetailPublicActivity::class.java)
                intent.putExtra("bean", bean as Parcelable)
                startActivity(intent)
            } else {
                val intent = Intent(activity!!, OrderDetailActivity::class.java)
                intent.putExtra("bean", bean as Parcelable)
                intent.putExtra("fundCode", bean.fundCode)
                intent.putExtra("orderNo", bean.orderNo)
                intent.putExtra("fundName", bean.fundName)
                intent.putExtra("applyMoney", bean.applyAmount)
                startActivity(intent)
            }
        })

        // The callback passed to setUp requests with refresh false, which uses the current mPage
        // and appends the results.
        RecyclerViewModule(binding.recyclerView, mAdapter).setUp {
            startRequest(false)
        }

        binding.container.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10f)
        // Subscribes this fragment so that onMessageEvent receives RefreshEvent.
        registerEvent()
    }

    /**
     * Appends two spaces and places the arrow image over the last one, so one space separates
     * label and icon; "认购" becomes length 4 with the icon at index 3. The 36px size span covers
     * the whole string.
     */
    private fun renderChooseSort(textView: TextView, text: String, downIcon: Boolean = false) {
        val res = if (downIcon) R.mipmap.icon_trade_record_down else R.mipmap.icon_trade_record_up
        val styleString = SpannableStringBuilder(text.plus("  "))
        styleString.setSpan(ImageCenterSpan(requireContext(), res), styleString.length - 1, styleString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        styleString.setSpan(AbsoluteSizeSpan(36), 0, styleString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = styleString
    }

    /**
     * typeSore true builds the type filter and false builds the order filter. The container is
     * cleared first, so each tap rebuilds the rows instead of adding to them.
     */
    private fun showChooseView(typeSore: Boolean) {
        binding.container.removeAllViews()
        val list = ArrayList<BaseBean>()
        if (typeSore) {
            list.addAll(if (mType == 0) mPublicTypeSortList else mPrivateTypeSortList)
        } else {
            list.addAll(if (mType == 0) mPublicOrderSortList else mPrivateOrderSortList)
        }

        list.forEach { bean: BaseBean ->
            val itemBinding = ItemConditionBinding.inflate(layoutInflater)
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommUtils.dp2px(42f))
            itemBinding.textView.text = bean.name
            val textView = itemBinding.textView
            val sizedText = SpannableString(textView.text.toString())
            sizedText.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(42)), 0, textView.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = sizedText
            // The row whose code matches the current selection for this dropdown is drawn in red.
            if (typeSore && mSelectedType == bean.code) {
                itemBinding.textView.setTextColor(getColor(R.color.main_red))
            }
            if (!typeSore && mSelectedOrder == bean.code) {
                itemBinding.textView.setTextColor(getColor(R.color.main_red))
            }
            binding.container.addView(itemBinding.root, layoutParams)
            // A tap stores the code, shows the name with the down arrow, and hides the dropdown.
            itemBinding.root.setOnClickListener {
                if (typeSore) {
                    mSelectedType = bean.code
                    renderChooseSort(binding.textSortType, bean.name, true)
                } else {
                    mSelectedOrder = bean.code
                    renderChooseSort(binding.textSortOrder, bean.name, true)
                }
                binding.container.visibility = View.GONE
                // The old request is disposed before the flag is cleared, so its response cannot
                // append to the reset adapter, and the new request is not dropped by the
                // isLoadData guard.
                mDisposable?.dispose()
                isLoadData = false
                mPage = 1
                mAdapter.reset()
                startRequest(false)
            }
        }

        binding.container.visibility = View.VISIBLE
    }

    /**
     * With refresh true, this sends pageNum 1 and prepends the results without touching mPage.
     * With false, it sends mPage and appends.
     */
    override fun startRequest(refresh: Boolean) {
        val params = RequestParams.Builder().apply {
            if (refresh) append("pageNum", 1) else append("pageNum", mPage)
            append("pageSize", 20)
            if (mSelectedType.isNotEmpty()) append("businessCode", mSelectedType)
            if (mSelectedOrder.isNotEmpty()) append("status", mSelectedOrder)
        }.build()
        // The empty view is hidden before the guard, so it is hidden even when the call is
        // dropped.
        binding.layoutEmpty.visibility = View.GONE
        // Only one request runs at a time. The flag is cleared by closeResource(), by a
        // successful non-null page, when offline, or when a filter change cancels the request, so
        // any other call made while a request is in flight is dropped rather than queued.
        if (isLoadData) return
        isLoadData = true
        // The loading indicator appears only when nothing is listed yet, so paging in more rows
        // does not cover the list.
        if (mAdapter.itemCount == 0) showLoading()
        if (mType == 0) {
            // When offline, the flag is cleared at once, so a later call can try again.
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
                isLoadData = false
            } else {
                mDisposable = apiService.requestPublicTradeRecord(params)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        CommUtils.log(JSON.toJSONString(response))
                        try {
                            // closeResource clears isLoadData on every response, including a
                            // null-data or failed one.
                            closeResource()
                            if (response.isSuccess()) {
                                if (response.data == null) {
                                    if (mAdapter.itemCount == 0) showEmptyView()
                                } else {
                                    val list = response.data!!
                                    isLoadData = false
                                    // e.g. mPage 1 and 20 rows returned gives pageNum 2 next time.
                                    // An empty page leaves mPage as it is, so the next call asks
                                    // for the same page.
                                    if (!refresh && list.isNotEmpty()) mPage += 1
                                    if (refresh) mAdapter.addToFirst(list) else mAdapter.addToLast(list)
                                    if (mAdapter.itemCount == 0) showEmptyView()
                                }
                            } else if (!resolveFailResponse(response.code, response.msg)) {
                                CommUtils.toast(response.msg)
                            }
                        } catch (e: Exception) {
                            // Any exception while handling the response is printed and swallowed,
                            // so the subscription does not reach its error callback.
                            e.printStackTrace()
                        }
                    }, { throwable ->
                        throwable.printStackTrace()
                        // A failed request still clears the flag through closeResource, so the
                        // list can request again.
                        closeResource()
                    })
            }
        } else {
            if (!NetworkUtils.isConnected()) {
                dismissLoading()
                showNoNetworkTip()
                isLoadData = false
            } else {
                // Same flow as the public branch, but against the private-record endpoint.
                mDisposable = apiService.requestPrivateTradeRecord(params)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        CommUtils.log(JSON.toJSONString(response))
                        try {
                            closeResource()
                            if (response.isSuccess()) {
                                if (response.data == null) {
                                    if (mAdapter.itemCount == 0) showEmptyView()
                                } else {
                                    val list = response.data!!
                                    isLoadData = false
                                    if (!refresh && list.isNotEmpty()) mPage += 1
                                    if (refresh) mAdapter.addToFirst(list) else mAdapter.addToLast(list)
                                    if (mAdapter.itemCount == 0) showEmptyView()
                                }
                            } else if (!resolveFailResponse(response.code, response.msg)) {
                                CommUtils.toast(response.msg)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, { throwable ->
                        throwable.printStackTrace()
                        closeResource()
                    })
            }
        }
    }

    @Subscribe
    fun onMessageEvent(refreshEvent: RefreshEvent) {
        // Only action 0 reloads from page 1. No request is disposed here, so if one is in flight,
        // isLoadData makes this startRequest return early.
        if (refreshEvent.action == 0) {
            mPage = 1
            mAdapter.reset()
            startRequest(false)
        }
    }

    /**
     * Shows the layout that the next startRequest hides again.
     */
    override fun showEmptyView() {
        binding.layoutEmpty.visibility = View.VISIBLE
    }

    /**
     * Clears the in-flight flag after the base cleanup, which every response and error path
     * depends on.
     */
    override fun closeResource() {
        super.closeResource()
        isLoadData = false
    }
}
