/*
 * Shows the favourited private-fund list as a fixed header of column titles above rows whose
 * columns scroll sideways together. Data comes in through EventBus: FavResultEvent fills the
 * adapter or shows the empty view, FavEmptyEvent shows the empty view, and SortEvent reorders the
 * list the adapter already holds. Pull-to-refresh only posts RefreshFavDataEvent and waits for one
 * of those events to come back. Horizontal offsets stay in step both ways: the adapter calls
 * scrollTo to move the header, and header scrolling moves every row that the adapter keeps in
 * recyclerViewHolder.
 */
package com.jalrara.easyfund.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrara.easyfund.R
import com.jalrara.easyfund.adapter.StockAdapter
import com.jalrara.easyfund.adapter.TabAdapter
import com.jalrara.easyfund.bean.FavItem
import com.jalrara.easyfund.comm.FragmentBindingDelegate
import com.jalrara.easyfund.databinding.FragmentFavPrivateBinding
import com.jalrara.easyfund.event.FavEmptyEvent
import com.jalrara.easyfund.event.FavResultEvent
import com.jalrara.easyfund.event.RefreshFavDataEvent
import com.jalrara.easyfund.event.SortEvent
import com.jalrara.easyfund.ui.view.CustomizeScrollView
import com.scwang.smart.refresh.header.ClassicsHeader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * @describe：自选-基金-私募
 */
class OptionalPrivateFragment : BaseFragment(R.layout.fragment_fav_private), StockAdapter.OnTabScrollViewListener {

    /**
     * Created lazily by FragmentBindingDelegate, so the views can only be touched once the
     * fragment's view exists.
     */
    private val binding: FragmentFavPrivateBinding by FragmentBindingDelegate(FragmentFavPrivateBinding::class.java)
    /**
     * Column titles for the header strip, in display order; they are handed to TabAdapter once in
     * initView.
     */
    private val values = arrayOf("打款截止日", "最新净值", "净值变动", "近1月", "近6月", "近1年", "成立以来")
    private var mTabAdapter: TabAdapter? = null
    private var mStockAdapter: StockAdapter? = null

    override fun initView() {
        registerEvent()
        binding.headRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mTabAdapter = TabAdapter(activity)
        binding.headRecyclerView.isNestedScrollingEnabled = false
        binding.headRecyclerView.adapter = mTabAdapter
        mTabAdapter?.setTabData(values.toList())

        binding.contentRecyclerView.layoutManager = LinearLayoutManager(activity)
        mStockAdapter = StockAdapter(activity)
        binding.contentRecyclerView.adapter = mStockAdapter
        mStockAdapter?.setOnTabScrollViewListener(this)
        // Clicking a row opens the product detail with type 1 plus the row's code and name.
        mStockAdapter?.setOnItemClickListener { code, name -> gotoProductDetail(1, code, name) }

        initListener()

        binding.refreshLayout.apply {
            // A fixed false, so the load-more listener below never posts and only ends the load at
            // once.
            val showLoadMore = false
            //设置 Header 为 经典 样式
            setRefreshHeader(ClassicsHeader(context))
            // Sets a static field of ClassicsHeader, so it changes the last-update label for every
            // ClassicsHeader in the app, not just this one.
            ClassicsHeader.REFRESH_HEADER_UPDATE = "上次更新 MM-dd HH:mm"
            setEnableLoadMore(false)
            //刷新数据 -- 自选数据
            setOnRefreshListener {
                EventBus.getDefault().post(RefreshFavDataEvent())
            }
            //加载数据 -- 取消加载更多功能
            setOnLoadMoreListener {
                if (showLoadMore) EventBus.getDefault().post(RefreshFavDataEvent()) else finishLoadMore()
            }
        }
    }

    /** 自选_基金_私募页面--数据结果回调 */
    @Subscribe
    fun onMessageEvent(event: FavResultEvent) {
        binding.refreshLayout.finishRefresh()
        // A null list and an empty list both lead to the empty view.
        if (null != event.bean.cartPeProductList && event.bean.cartPeProductList.size > 0) {
            binding.headLayout.visibility = View.VISIBLE
            binding.line.visibility = View.VISIBLE
            binding.contentRecyclerView.visibility = View.VISIBLE
            binding.emptyView.root.visibility = View.GONE
            mStockAdapter?.favItemList = event.bean.cartPeProductList
            if (event.isRefresh) {
                //更新数据后重置滚动条位置
                mStockAdapter?.initChildScroll(0)
            }
        } else {
            showEmptyView()
        }
    }

    /**
     * Hides the header, divider and list as well as showing the empty layout, so a later
     * FavResultEvent with items has to make them visible again.
     */
    override fun showEmptyView() {
        super.showEmptyView()
        binding.headLayout.visibility = View.GONE
        binding.line.visibility = View.GONE
        binding.contentRecyclerView.visibility = View.GONE
        binding.emptyView.root.visibility = View.VISIBLE
    }

    /** 自选_基金页面 -- 排序 */
    @Subscribe
    fun onMessageEvent(event: SortEvent) {
        // Sorts a copy of the adapter's current list; it does not refetch data.
        var temp = mStockAdapter?.favItemList
        var tempNull: List<FavItem>? = null
        var tempNot: List<FavItem>? = null
        val finalList: List<FavItem>
        // 当前排序列对应的原始值
        val sortField: (FavItem) -> String? = { bean ->
            when (event.cNo) {
                // cNo 1 through 6 pick a column's raw text; any other value falls back to unitNv.
                1 -> bean.unitNv
                2 -> bean.dailyGrowthRate
                3 -> bean.rrInSingleMonth
                4 -> bean.rrInSixMonth
                5 -> bean.rrInSingleYear
                6 -> bean.rrInTotal
                else -> bean.unitNv
            }
        }
        if (!event.isSort) {//升序
            // Rows whose raw value is null, empty or "--" are kept out of the sort and added at
            // the end in their original order, in both directions.
            tempNull = temp?.filter { bean -> (sortField(bean) ?: "").isEmpty() || sortField(bean) == "--" }
            tempNot = temp?.filter { bean -> (sortField(bean) ?: "").isNotEmpty() && sortField(bean) != "--" }
            finalList = tempNot?.sortedWith(Comparator { o1, o2 ->
                val unitNvFloat1 = when (event.cNo) {
                    1 -> o1.unitNvFloat
                    2 -> o1.dailyGrowthRateFloat
                    3 -> o1.rrInSingleMonthFloat
                    4 -> o1.rrInSixMonthFloat
                    5 -> o1.rrInSingleYearFloat
                    6 -> o1.rrInTotalFloat
                    else -> o1.unitNvFloat
                }
                val unitNvFloat2 = when (event.cNo) {
                    1 -> o2.unitNvFloat
                    2 -> o2.dailyGrowthRateFloat
                    3 -> o2.rrInSingleMonthFloat
                    4 -> o2.rrInSixMonthFloat
                    5 -> o2.rrInSingleYearFloat
                    6 -> o2.rrInTotalFloat
                    else -> o2.unitNvFloat
                }
                // Compares the parsed numeric fields; the raw strings are used only to decide
                // which rows are placeholders.
                compareValues(unitNvFloat1, unitNvFloat2)
            })!!
        } else {
            tempNull = temp?.filter { bean -> (sortField(bean) ?: "").isEmpty() || sortField(bean) == "--" }
            tempNot = temp?.filter { bean -> (sortField(bean) ?: "").isNotEmpty() && sortField(bean) != "--" }
            // Descending order uses the same field choice; Kotlin's sorts are stable, so equal
            // values keep their prior order.
            finalList = tempNot?.sortedByDescending {
                when (event.cNo) {
                    1 -> it.unitNvFloat
                    2 -> it.dailyGrowthRateFloat
                    3 -> it.rrInSingleMonthFloat
                    4 -> it.rrInSixMonthFloat
                    5 -> it.rrInSingleYearFloat
                    6 -> it.rrInTotalFloat
                    else -> it.unitNvFloat
                }
            }!!
        }
        // Example, ascending on raw values "1.2", "--", "0.8", "": the sorted part is 0.8, 1.2 and
        // then "--", "" follow, giving 0.8, 1.2, "--", "".
        if (tempNull != null) {
            temp = finalList.toMutableList()
            temp.addAll(tempNull)
        } else {
            temp = finalList
        }
        mStockAdapter?.favItemList = temp
        // Jumps back to the first row so the reordered list is shown from the top.
        binding.contentRecyclerView.scrollToPosition(0)
        //重置滚动条位置
        mStockAdapter?.initChildScroll(-1)
    }

    /** 自选_基金页面 -- 数据为空 */
    @Subscribe
    fun onMessageEvent(event: FavEmptyEvent) {
        showEmptyView()
        binding.refreshLayout.finishRefresh()
    }

    /**
     * Left empty: loading is started by posting RefreshFavDataEvent, not here.
     */
    override fun startRequest(refresh: Boolean) {

    }

    // 同步控制横向滚动视图，滚动到指定位置
    override fun scrollTo(l: Int, t: Int) {
        // Called by the adapter when a row scrolls, so the header follows; the vertical offset is
        // always forced to 0.
        binding.headScrollView.scrollTo(l, 0)
    }

    private fun initListener() {
        // 设置滚动监听，同步控制横向滚动视图
        binding.headScrollView.setViewListener(object : CustomizeScrollView.OnScrollViewListener {
            override fun onScroll(scrollX: Int, scrollY: Int, oldX: Int, oldY: Int) {
                // Moves every row the adapter keeps to the header's x offset, so all columns stay
                // lined up.
                mStockAdapter?.recyclerViewHolder?.forEach {
                    it.mStockScrollView.scrollTo(scrollX, 0)
                }
            }
        })
        // 设置滚动监听，同步控制横向滚动视图
        binding.contentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Rows bound during vertical scrolling may sit at a stale offset, so each scroll
                // event snaps every kept row back to the adapter's offestX.
                mStockAdapter?.recyclerViewHolder?.forEach { holder ->
                    mStockAdapter?.let { adapter ->
                        holder.mStockScrollView.scrollTo(adapter.offestX, 0)
                    }
                }
            }
        })
    }
}
