/*
 * Builds and fills the home screen list: initView sets up the RecyclerView with a spacing
 * decoration, a MainAdapter and pull-to-refresh, then startRequest starts up to eight API calls
 * (banner, pending list, order notices, total asset, recommended products, poster, message count,
 * market recommendations). Each call runs on a new thread, delivers on the main thread, and is
 * held in one shared CompositeDisposable. Success handlers end the refresh state and pass the
 * payload into mAdapter. Failures go to resolveFailResponse or a toast, and stream errors show a
 * network-error tip whose retry reruns the whole batch. initView must run before startRequest,
 * because startRequest reads the lateinit mAdapter.
 */
package com.jalrara.easyfund.ui.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.adapter.MainAdapter
import com.jalrara.easyfund.adapter.MainPendingAdapter
import com.jalrara.easyfund.bean.Banner
import com.jalrara.easyfund.bean.HomeAsset
import com.jalrara.easyfund.bean.Launcher
import com.jalrara.easyfund.bean.MarketRecommendResult
import com.jalrara.easyfund.bean.OrderNotice
import com.jalrara.easyfund.bean.PeListResult
import com.jalrara.easyfund.bean.PendingItem
import com.jalrara.easyfund.comm.FragmentBindingDelegate
import com.jalrara.easyfund.databinding.MainFragmentBinding
import com.jalrara.easyfund.dialog.OrderNoticeDialog
import com.jalrara.easyfund.event.LogoutEvent
import com.jalrara.easyfund.event.MarkReadedEvent
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils
import com.jalrara.easyfund.widget.CustomLinearLayoutManager
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe

/**
 * Home fragment whose list content comes from several independent requests; the responses can
 * arrive in any order, and each one updates its own part of mAdapter.
 */
class MainFragment : BaseFragment(R.layout.main_fragment) {
    /**
     * Lazy, so the dp-to-px conversion runs on first use inside getItemOffsets, when a
     * Context-backed conversion is available, rather than at construction.
     */
    private val margin: Int by lazy {
        CommUtils.dp2px(14f)
    }

    /**
     * Delegated binding for main_fragment; it is read by the request handlers, so callbacks must
     * not outlive the view, which is why disposables are cleared in onDestroyView.
     */
    internal val binding: MainFragmentBinding by FragmentBindingDelegate(MainFragmentBinding::class.java)
    internal lateinit var mAdapter: MainAdapter
    /**
     * Only ever reset in the LogoutEvent handler in the code shown here, and null-checked there
     * before use.
     */
    internal var mPendingAdapter: MainPendingAdapter? = null

    /**
     * Last pending payload received; it is set by the pending success handler and cleared on
     * logout.
     */
    internal var mPending: PendingItem? = null
    internal var mOrderNoticeDialog: OrderNoticeDialog? = null

    /**
     * Shared by every request except the poster-read call, so that one clear() cancels their
     * pending callbacks together.
     */
    private val disposables = CompositeDisposable()

    /**
     * clear() rather than dispose() keeps the container reusable, so requests added after the view
     * is recreated are not disposed immediately; clearing before super stops callbacks reaching a
     * destroyed binding.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Order matters: the adapter must exist before the cached recommendation is applied, and the
     * refresh listener calls startRequest, which needs mAdapter.
     */
    override fun initView() {
        
        // 设置RecyclerView
        
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Offsets depend only on adapter position, so they stay fixed even while items are
            // added asynchronously; super leaves the rect at zero, so positions other than 1 and 3
            // get no spacing.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                // Only the item at adapter position 1 gets a top gap of 14dp; every other item,
                // including position 0, gets top = 0.
                if (pos == 1) {
                    outRect.top = margin
                } else {
                    outRect.top = 0
                }
                // When App.instance.user_2 is null, position 3 gets a 64dp bottom gap, otherwise
                // 0; other positions keep the zero bottom from super.
                if (pos == 3) {
                    if (App.instance.user_2 == null) {
                        outRect.bottom = CommUtils.dp2px(64f)
                    } else {
                        outRect.bottom = 0
                    }
                }
            }
        })
        // Layout manager is set after the decoration; both must be in place before the adapter
        // delivers items.
        binding.recyclerView.layoutManager = CustomLinearLayoutManager(requireActivity())
        mAdapter = MainAdapter(requireActivity())
        binding.recyclerView.adapter = mAdapter
        
                
        // Recommendation data cached on App is applied straight away, so the list is not empty
        // before the first request returns.
        val response = App.instance.mainRecommendProduct
        if (response != null) {
            // The adapter receives the negated flags, so a true authenticationIs is passed as
            // false; the same inversion is used in RecommendProductSuccessConsumer.
            mAdapter.setAuthStatus(!response.authenticationIs, !response.daYeAuthenticationIs, response.authorityDescribe, response.daYeAuthorityDescribe)
            mAdapter.addRecommendProducts(response.peProductInListVOS)
            // Nulling the cache makes it a one-shot hand-off, so a recreated view does not apply
            // stale recommendations again.
            App.instance.mainRecommendProduct = null
        }
        
        val refreshLayout = binding.refreshLayout
        refreshLayout.setRefreshHeader(ClassicsHeader(refreshLayout.context))
        // This is a static field of ClassicsHeader, so it sets the last-update label pattern for
        // every header instance, not only this one.
        ClassicsHeader.REFRESH_HEADER_UPDATE = "上次更新 MM-dd HH:mm"
        // Load more is disabled, so the footer listener below normally never fires; the refresh
        // listener starts the full request batch.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener(OnRefreshListener {
            startRequest(true)
        })
        // Load more is not offered here, so the listener only closes the footer
        val showLoadMore = false
        // Since showLoadMore is a fixed false, this branch always finishes the footer and returns,
        // and startRequest(false) is never reached.
        refreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            
            if (!showLoadMore) {
                refreshLayout.finishLoadMore()
                return@OnLoadMoreListener
            }
            startRequest(false)
        })
        
        // Registration happens last, after mAdapter exists, because both event handlers below
        // touch the adapter.
        registerEvent()
    }

    /**
     * The refresh flag does not change what is requested: pull-to-refresh and retry both send the
     * same batch.
     */
    override fun startRequest(refresh: Boolean) {
        // Adapter size is used as a rough 'still empty' test: with four items or fewer, the
        // blocking loading UI is shown, and with more, the refresh header alone signals progress.
        if (mAdapter.getItemCount() <= 4) {
            showLoading()
        }
        // All calls start together with no dependencies between them; each handler ends the
        // refresh state on its own, so the first response to arrive finishes the pull-to-refresh
        // header.
        requestBanner()
        requestPendingList()
        requestTotalAsset()
        requestRecommendProduct()
        requestPoster()
        requestMessageCount()
        requestMarketRecommendProduct()
    }


    /**
     * Market recommendations are requested whether or not App.instance.user_2 is set.
     */
    private fun requestMarketRecommendProduct() {
        // This is the only offline branch here that also calls closeResource, so a pull-to-refresh
        // started offline has its header finished by this call.
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            closeResource()
            showNoNetworkTip()
        } else {
            
            // The Observable is built by apiService from the base fragment; subscribing on a new
            // thread and observing on the main thread lets the consumers touch views directly.
            disposables.add(apiService
                    .requestMarketRecommendProduct()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RequestMarketRecommendProductSuccessConsumer(this, this), RequestMarketRecommendProductErrorConsumer(this)))
        }
    }
    
    /**
     * Shared success pattern: log the response as JSON, end the refresh or loading state, hand
     * non-null data to the adapter; otherwise let resolveFailResponse handle the code, and if it
     * returns false toast msg; a successful response with null data is silently ignored.
     */
    private class MarketRecommendSuccessConsumer internal constructor(private val fragment: BaseFragment, private val main: MainFragment) : Consumer<Response<MarketRecommendResult>> {

        override fun accept(response: Response<MarketRecommendResult>) {
            
            CommUtils.log(JSON.toJSONString(response))
            try {
                // closeResource is inside the try, so an exception there is only printed and the
                // adapter update is skipped, rather than the error reaching RxJava as an error on
                // the stream.
                fragment.closeResource()
                
                if (response.isSuccess()) {
                    val data = response.data
                    if (data != null) {
                        main.mAdapter.addMarketRecommendProducts(data)
                    }
                    return
                }
                // A true return means the base class has fully handled this failure code, so the
                // generic toast is skipped.
                if (fragment.resolveFailResponse(response.code, response.msg)) {
                    return
                }
                CommUtils.toast(response.msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    private class MarketRecommendErrorConsumer internal constructor(private val fragment: BaseFragment) : Consumer<Throwable> {

        /**
         * closeResource is wrapped so that an exception there cannot skip the network tip. The retry
         * action reruns the full startRequest batch, not just this request.
         */
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            try {
                fragment.closeResource()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            throwable.printStackTrace()
            fragment.showNetworkErrorTip(RetryRequestAction(fragment))
        }
    }
    
    
    /** 首页海报 */

    private fun requestPoster() {
        // The poster is only requested when App.instance.user_2 is set; otherwise nothing is shown
        // or reset for it.
        if (App.instance.user_2 == null) {
            return
        }
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            disposables.add(apiService
                    .requestPoster()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PosterResponseConsumer(this, this), com.jalrara.easyfund.ui.fragment.PosterErrorConsumer(this)))
        }
    }

    /**
     * Reports the poster with this id as read; the id is sent as mainProductDesignId.
     */
    internal fun requestPosterRead(id: Int) {
        val params = RequestParams.Builder()
            .append("mainProductDesignId", id)
            .build()
        
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            // This subscription is not added to disposables, so clearing them in onDestroyView
            // does not cancel it.
            apiService
                    .requestPosterReaded(params)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PosterReadResponseConsumer(this), com.jalrara.easyfund.ui.fragment.PosterReadErrorConsumer(this))
        }
    }
    
    /**
     * Hands the Launcher payload to the adapter as the poster, following the success pattern
     * described for the market recommendation consumer.
     */
    private class PosterSuccessConsumer internal constructor(private val fragment: BaseFragment, private val main: MainFragment) : Consumer<Response<Launcher>> {

        override fun accept(response: Response<Launcher>) {
            CommUtils.log(JSON.toJSONString(response))
            try {
                fragment.closeResource()

                if (response.isSuccess()) {
                    val data = response.data
                    if (data != null) {
                        main.mAdapter.addPoster(data)
                    }
                    return
                }
                if (fragment.resolveFailResponse(response.code, response.msg)) {
                    return
                }
                CommUtils.toast(response.msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * Same recovery as the other error consumers: any error from the poster request leads to the
     * full retry tip, not a poster-only retry.
     */
    private class PosterErrorConsumer internal constructor(private val fragment: BaseFragment) : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            try {
                fragment.closeResource()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            throwable.printStackTrace()
            fragment.showNetworkErrorTip(RetryRequestAction(fragment))
        }
    }
    
    /**
     * A success needs no follow-up, so the string payload is not read; only the failure path gives
     * feedback.
     */
    private class PosterReadSuccessConsumer internal constructor(private val fragment: BaseFragment) : Consumer<Response<String>> {

        override fun accept(response: Response<String>) {
            CommUtils.log(JSON.toJSONString(response))
            try {
                fragment.closeResource()

                if (response.isSuccess()) {
                    return
                }
                if (fragment.resolveFailResponse(response.code, response.msg)) {
                    return
                }
                CommUtils.toast(response.msg)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * Errors from marking a poster read also show the network-error tip, whose retry reruns the
     * home batch rather than the read call.
     */
    private class PosterReadErrorConsumer internal constructor(private val fragment: BaseFragment) : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            try {
                fragment.closeResource()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            throwable.printStackTrace()
            fragment.showNetworkErrorTip(RetryRequestAction(fragment))
        }
    }
    
    
    /** 推荐产品 */

    private fun requestRecommendProduct() {
        
        // Fixed query values are sent on every call; the request has no user-dependent parameters.
        val params = RequestParams.Builder()
            .append("platform", "app")
            .append("channelNo", "101")
            .append("entryPath", "2")
            .build()
        
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            disposables.add(apiService
                    .requestRecommendProducts(params)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RecommendProductResponseConsumer(this, this), MainFragmentRequestRecommendProductErrorConsumer<Throwable>(this)))
        }
    }
    
    /**
     * Applies both the auth flags and the product list from one response, keeping them consistent
     * with the cached hand-off in initView.
     */
    private class RecommendProductSuccessConsumer internal constructor(private val fragment: BaseFragment, private val main: MainFragment) : Consumer<Response<PeListResult>> {

        override fun accept(response: Response<PeListResult>) {
            
            CommUtils.log(JSON.toJSONString(response))
            
            try {
                fragment.closeResource()
                
                if (response.isSuccess()) {
                    val data = response.data
                    if (data != null) {
                        // Both flags are negated before being passed in, for example
                        // authenticationIs = false arrives as true; the description strings are
                        // passed unchanged.
                        main.mAdapter.setAuthStatus(!data.authenticationIs, !data.daYeAuthenticationIs, data.authorityDescribe, data.daYeAuthorityDescribe)
                        main.mAdapter.addRecommendProducts(data.peProductInListVOS)
                    }
                    return
                }
                if (fragment.resolveFailResponse(response.code, response.msg)) {
                    return
                }
                CommUtils.toast(response.msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * Stream errors from the recommendation request clear the refresh state and offer the batch
     * retry.
     */
    private class RecommendProductErrorConsumer internal constructor(private val fragment: BaseFragment) : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            try {
                fragment.closeResource()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            throwable.printStackTrace()
            fragment.showNetworkErrorTip(RetryRequestAction(fragment))
        }
    }
    
    
    /**
     * Banners are requested for every user, logged in or not.
     */
    private fun requestBanner() {
        // The type value is sent as a single comma-separated string, not as a list parameter.
        val params = RequestParams.Builder()
            .append("type", "8,9,10")
            .append("bannerRange", "5")
            .build()
        
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            disposables.add(apiService
                    .requestBannerNew(params)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<Response<List<Banner>>> {
                        // Anonymous consumer with the same steps as the named success classes, but
                        // it calls the fragment's own closeResource, so this fragment's override
                        // runs directly.
                        override fun accept(response: Response<List<Banner>>) {
                            
                            CommUtils.log(JSON.toJSONString(response))
                            try {
                                closeResource()
                                if (response.isSuccess()) {
                                    // getData() is read twice; the non-null assertion relies on
                                    // the second read returning the same value as the check.
                                    if (response.getData() != null) {
                                        mAdapter.addBanners(response.getData()!!)
                                    }
                                } else {
                                    if (resolveFailResponse(response.code, response.msg)) {
                                        return
                                    }
                                    CommUtils.toast(response.msg)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }, RequestBannerErrorConsumer(this)))
        }
    }

    /**
     * Error path for banners; closeResource failures are swallowed so the retry tip is always
     * shown.
     */
    private class BannerErrorConsumer internal constructor(private val fragment: BaseFragment) : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            try {
                fragment.closeResource()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            throwable.printStackTrace()
            fragment.showNetworkErrorTip(RetryRequestAction(fragment))
        }
    }

    /**
     * Fetches two things for the pending area, the pending item and the order notices, each as its
     * own request with its own network check.
     */
    private fun requestPendingList() {
        // With no user_2, the pending view is hidden and neither request is sent, so this area
        // shows no stale data after logout.
        if (App.instance.user_2 == null) {
            binding.pending.setVisibility(View.GONE)
            return
        }
        
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            disposables.add(apiService
                    .requestPendingList(RequestParams.Builder().build())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RequestPendingListSuccessConsumer(this, this), com.jalrara.easyfund.ui.fragment.PendingListErrorConsumer<Throwable>(this)))
        }
        
        // The second check repeats the connectivity test, so offline both branches run and
        // showNoNetworkTip is called twice in one pass.
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            disposables.add(apiService
                    .requestPeOrderNotice(RequestParams.Builder().build())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(com.jalrara.easyfund.ui.fragment.PendingListSuccessConsumer(this, this), PendingListErrorConsumer2<Throwable>(this)))
        }
    }

    /**
     * Stores the pending item on the fragment before adding it to the adapter, so mPending and the
     * displayed item match.
     */
    private class PendingListSuccessConsumer internal constructor(private val fragment: BaseFragment, private val main: MainFragment) : Consumer<Response<PendingItem>> {

        override fun accept(response: Response<PendingItem>) {
            CommUtils.log(JSON.toJSONString(response))
            try {
                fragment.closeResource()

                if (response.isSuccess()) {
                    val data = response.data
                    if (data != null) {
                        // Kept on the fragment so later code can read the pending item without
                        // asking the adapter; the logout handler resets it to null.
                        main.mPending = data
                        main.mAdapter.addPending(data)
                    }
                    return
                }
                if (fragment.resolveFailResponse(response.code, response.msg)) {
                    return
                }
                CommUtils.toast(response.msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Error path for the pending-list call; it shows the same batch retry tip as every other
     * request.
     */
    private class PendingListErrorConsumer internal constructor(private val fragment: BaseFragment) : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            try {
                fragment.closeResource()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            throwable.printStackTrace()
            fragment.showNetworkErrorTip(RetryRequestAction(fragment))
        }
    }

    /**
     * Passes the order-notice list to the adapter as a full update; an empty list is still passed
     * through, and only null is skipped.
     */
    private class PeOrderNoticeSuccessConsumer internal constructor(private val fragment: BaseFragment, private val main: MainFragment) : Consumer<Response<List<OrderNotice>>> {

        override fun accept(response: Response<List<OrderNotice>>) {
            CommUtils.log(JSON.toJSONString(response))
            try {
                fragment.closeResource()

                if (response.isSuccess()) {
                    val data = response.data
                    if (data != null) {
                        main.mAdapter.updateOrderNotice(data)
                    }
                    return
                }
                if (fragment.resolveFailResponse(response.code, response.msg)) {
                    return
                }
                CommUtils.toast(response.msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Error consumer for order notices, with the same swallow-then-tip sequence as the others.
     */
    private class PeOrderNoticeErrorConsumer internal constructor(private val fragment: BaseFragment) : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            try {
                fragment.closeResource()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            throwable.printStackTrace()
            fragment.showNetworkErrorTip(RetryRequestAction(fragment))
        }
    }

    /**
     * Total asset is only requested when App.instance.user_2 is set; otherwise the adapter keeps
     * whatever total it already holds.
     */
    private fun requestTotalAsset() {
        if (App.instance.user_2 == null) {
            return
        }
        
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            disposables.add(apiService
                    .requestHomeTotalAsset()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(MainFragmentRequestTotalAssetSuccessConsumer(this, this), MainFragmentRequestTotalAssetErrorConsumer<Throwable>(this)))
        }
    }

    /**
     * Passes the HomeAsset payload to the adapter; a null payload leaves the previous total in
     * place.
     */
    private class TotalAssetSuccessConsumer internal constructor(private val fragment: BaseFragment, private val main: MainFragment) : Consumer<Response<HomeAsset>> {

        override fun accept(response: Response<HomeAsset>) {
            CommUtils.log(JSON.toJSONString(response))
            try {
                fragment.closeResource()

                if (response.isSuccess()) {
                    val data = response.data
                    if (data != null) {
                        main.mAdapter.updateTotalAsset(data)
                    }
                    return
                }
                if (fragment.resolveFailResponse(response.code, response.msg)) {
                    return
                }
                CommUtils.toast(response.msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Error consumer for the total-asset call, shaped like the others.
     */
    private class TotalAssetErrorConsumer internal constructor(private val fragment: BaseFragment) : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            try {
                fragment.closeResource()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            throwable.printStackTrace()
            fragment.showNetworkErrorTip(RetryRequestAction(fragment))
        }
    }

    /**
     * Also run on its own by the MarkReadedEvent handler, in which case the loading and refresh
     * handling of startRequest is skipped.
     */
    private fun requestMessageCount() {
        // Gated on the token rather than on user_2: with no token, the badge count is forced to 0
        // and no request is made.
        if (CommUtils.isEmpty(App.instance.token)) {
            mAdapter.updateMessageCount(0)
            return
        }
        
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            disposables.add(apiService
                    .requestMessageCount()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RequestMessageCountSuccessConsumer(this, this), RequestMessageCountErrorConsumer(this)))
        }
    }

    /**
     * Response<Int> carries the unread count; a null count leaves the badge unchanged.
     */
    private class MessageCountSuccessConsumer internal constructor(private val fragment: BaseFragment, private val main: MainFragment) : Consumer<Response<Int>> {

        override fun accept(response: Response<Int>) {
            CommUtils.log(JSON.toJSONString(response))
            try {
                fragment.closeResource()

                if (response.isSuccess()) {
                    val data = response.data
                    if (data != null) {
                        main.mAdapter.updateMessageCount(data)
                    }
                    return
                }
                if (fragment.resolveFailResponse(response.code, response.msg)) {
                    return
                }
                CommUtils.toast(response.msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Error consumer for the message count; even when it was triggered by MarkReadedEvent, its
     * retry reruns the full home batch.
     */
    private class MessageCountErrorConsumer internal constructor(private val fragment: BaseFragment) : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            try {
                fragment.closeResource()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            throwable.printStackTrace()
            fragment.showNetworkErrorTip(RetryRequestAction(fragment))
        }
    }

    /**
     * Resets the user-specific parts of the screen locally without sending any request; banners
     * and recommendations stay as they are.
     */
    @Subscribe
    fun onMessageEvent(event: LogoutEvent) {
        
        mAdapter.cleanPending()
        mAdapter.updateMessageCount(0)
        mPending = null
        // The pending adapter is only reset if it has been created; passing null is how its data
        // is cleared.
        if (mPendingAdapter != null) {
            mPendingAdapter!!.setDatas(null)
        }
        binding.pending.setVisibility(View.GONE)
    }

    /**
     * Only the badge is refreshed; other sections are not reloaded when items are marked read.
     */
    @Subscribe
    fun onMessageEvent(event: MarkReadedEvent) {
        
        requestMessageCount() // 重新读取消息数量
    }

    /**
     * Extends the base cleanup so that every response handler also stops both refresh-layout
     * indicators.
     */
    override fun closeResource() {
        super.closeResource()
        binding.refreshLayout.finishRefresh()
        // Load-more is finished as successful so the footer resets, even though load-more is
        // disabled here.
        binding.refreshLayout.finishLoadMore(true)
    }

    /**
     * Called by the RetryRequestAction that every error tip holds; it reruns the whole batch with
     * refresh set to false.
     */
    override fun retryRequest() {
        startRequest(false)
    }
}
