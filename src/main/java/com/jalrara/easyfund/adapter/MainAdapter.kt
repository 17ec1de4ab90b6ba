/*
 * Drives a four-row home-page list: a header row with search, a message badge, five shortcut menus
 * and an image carousel; a recommended-products row that switches between private and public tabs
 * and has a load-more button; an insurance card; and a row of web links. Callers push data through
 * the add, update and set methods, which store it in fields and call notify methods so the rows
 * rebind from those fields. onBindViewHolder picks the bind routine by the binding class that
 * onCreateViewHolder created. Navigation leaves the adapter as Activity intents or as
 * ChangeTabEvent and FinanceTabEvent posts on the default EventBus, with the tab event posted
 * before the sub-tab event whenever both are sent.
 */
package com.jalrara.easyfund.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.Banner
import com.jalrara.easyfund.bean.HomeAsset
import com.jalrara.easyfund.bean.HomeCategory
import com.jalrara.easyfund.bean.Launcher
import com.jalrara.easyfund.bean.MarketRecommendResult
import com.jalrara.easyfund.bean.OrderNotice
import com.jalrara.easyfund.bean.PendingItem
import com.jalrara.easyfund.bean.ProduceBean
import com.jalrara.easyfund.bean.PublicProduct
import com.jalrara.easyfund.comm.BindingViewHolder
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.databinding.ItemMainBannerBinding
import com.jalrara.easyfund.databinding.ItemMainBannerMenuBinding
import com.jalrara.easyfund.databinding.ItemMainFavBinding
import com.jalrara.easyfund.databinding.ItemMainInsuranceBinding
import com.jalrara.easyfund.databinding.ItemMainOtherBinding
import com.jalrara.easyfund.dialog.MainPosterDialog
import com.jalrara.easyfund.event.ChangeTabEvent
import com.jalrara.easyfund.event.FinanceTabEvent
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.LoginActivity
import com.jalrara.easyfund.ui.MainActivity
import com.jalrara.easyfund.ui.MessageActivity
import com.jalrara.easyfund.ui.SearchActivity
import com.jalrara.easyfund.ui.VerifyActivity
import com.jalrara.easyfund.ui.WebActivity
import com.jalrara.easyfund.utils.CommUtils
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import org.greenrobot.eventbus.EventBus

class MainAdapter(context: Context) : BaseAdapter<ProduceBean>(context) {

    /**
     * These four auth values are only stored here; initProductList hands them to each new
     * MainPageProductAdapter, so a change takes effect when the recommend row is next bound.
     */
    private var isShowText = false
    private var isShowDyText = false
    private var showText = ""
    private var showDyText = ""
    /**
     * Created on the first banner bind, then reused; later binds only hand it mBanners again.
     */
    private var mBannerAdapter: BannerImageAdapter<Banner>? = null
    private val mRecommendProducts = ArrayList<ProduceBean>()
    /**
     * A count above zero shows the badge in the header row, and any count over 99 is shown as
     * "99+".
     */
    private var mMessageCount = 0
    /**
     * The carousel adapter is built over this same list, so addBanners changes what it shows.
     */
    private val mBanners = ArrayList<Banner>()

    //Banner下的菜单
    private val mBannerMenus = ArrayList<BannerMenu>()
    private val mTags = ArrayList<HomeCategory>()
    private var homeAsset: HomeAsset? = null
    private var mPending: PendingItem? = null
    private val mOrderNotices = ArrayList<OrderNotice>()

    init {
        mBannerMenus.add(BannerMenu("自选", R.mipmap.icon_self_fav))
        mBannerMenus.add(BannerMenu("私募", R.mipmap.icon_main_private_product))
        mBannerMenus.add(BannerMenu("保险", R.mipmap.icon_insurance))
        mBannerMenus.add(BannerMenu("信托", R.mipmap.icon_me_trust))
        mBannerMenus.add(BannerMenu("公募", R.mipmap.icon_public_fund))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        // The four layouts are chosen by view type: 0 is the header, 1 the recommend row, 2 the
        // insurance card and any other value the link row.
        return when (viewType) {
            0 -> BindingViewHolder(ItemMainBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            1 -> BindingViewHolder(ItemMainFavBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            2 -> BindingViewHolder(ItemMainInsuranceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> {
                BindingViewHolder(ItemMainOtherBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    override fun getItemCount(): Int {
        // The row count is fixed; the notify calls elsewhere treat position 0 as the header and
        // position 1 as the recommend row.
        return 4
    }

    override fun onBindViewHolder(viewHolder: BindingViewHolder<*>, position: Int) {
        // Dispatch goes by the binding's class rather than by position, so each holder is bound by
        // the routine matching the layout it was inflated with.
        when (viewHolder.binding) {
            is ItemMainBannerBinding -> {
                bindBannerView(viewHolder.binding as ItemMainBannerBinding)
            }
            is ItemMainFavBinding -> {
                bindRecommendProduct(viewHolder.binding as ItemMainFavBinding)
            }
            is ItemMainInsuranceBinding -> {
                bindInsuranceView(viewHolder.binding as ItemMainInsuranceBinding)
            }
            is ItemMainOtherBinding -> {
                showOtherView(viewHolder.binding as ItemMainOtherBinding)
            }
        }
    }

    /**
     * mPageSize and mCurrentPage set a five-item window over the private list in
     * bindRecommendProduct, separate from the ten-item paging used by the product list.
     */
    private val mPageSize: Int = 5
    private var mCurrentPage = 0
    /**
     * Keeps the selected tab across rebinds: true shows private products, false shows public ones.
     */
    private var showPrivateProduct = true
    private fun bindRecommendProduct(binding: ItemMainFavBinding) {
        // The selected tab gets the accent colour, bold text and a visible underline view, and the
        // other tab is reset. INVISIBLE keeps the unselected underline's space so the tabs do not
        // shift.
        if (showPrivateProduct) {
            binding.tagPrivate.setTextColor(ContextCompat.getColor(context, R.color.color_A4438A))
            binding.tagPrivate.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.view1.visibility = View.VISIBLE
            binding.view2.visibility = View.INVISIBLE
            binding.tagPublic.setTextColor(ContextCompat.getColor(context, R.color.color_030303))
            binding.tagPublic.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        } else {
            binding.tagPublic.setTextColor(ContextCompat.getColor(context, R.color.color_A4438A))
            binding.tagPublic.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.view2.visibility = View.VISIBLE
            binding.view1.visibility = View.INVISIBLE
            binding.tagPrivate.setTextColor(ContextCompat.getColor(context, R.color.color_030303))
            binding.tagPrivate.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        // Clicking the tab that is already selected does nothing. Otherwise the row is rebuilt,
        // which makes a new product adapter holding the first ten items of the newly chosen list.
        binding.tagPrivate.setOnClickListener {
            if (showPrivateProduct) return@setOnClickListener
            showPrivateProduct = true
            bindRecommendProduct(binding)
            // This has to run after bindRecommendProduct: initProductList always resets the button
            // to the plain load-more text, and this call switches it to the finished text when the
            // new adapter already holds the whole list.
            updateLoadMoreText(binding)
        }
        binding.tagPublic.setOnClickListener {
            if (!showPrivateProduct) return@setOnClickListener
            showPrivateProduct = false
            bindRecommendProduct(binding)
            updateLoadMoreText(binding)
        }
        // Example: on page 0 the window is 0..5. If mCurrentPage were 2 with 7 products, startIdx
        // 10 is at or past the end, so the window wraps back to 0..5. With only 3 products, endIdx
        // is then clamped to 3.
        var startIdx = mCurrentPage * mPageSize
        var endIdx = mCurrentPage * mPageSize + mPageSize
        //从头开始循环显示
        if (startIdx >= mRecommendProducts.size) {
            mCurrentPage = 0
            startIdx = 0
            endIdx = mPageSize
        }
        //滑动到最后一页的时候取不到完整数据就取剩下的，（没有更多数据了）
        if (endIdx > mRecommendProducts.size) {
            endIdx = mRecommendProducts.size
        }
        mRecommendProducts.subList(startIdx, endIdx)
        initProductList(binding)
    }

    private fun updateLoadMoreText(binding: ItemMainFavBinding) {
        val dataList = getSourceData()
        // Returns early if the list has no adapter yet. A list of 8 items against 8 shown gives
        // the finished text; 8 against 25 gives the plain load-more text.
        val adapter = binding.recyclerView.adapter ?: return
        if (adapter.itemCount >= dataList.size) {
            binding.loadMore.text = context.resources.getString(R.string.main_page_loadmore_finished)
        } else {
            binding.loadMore.text = context.resources.getString(R.string.main_page_loadmore)
        }
    }

    private fun getSourceData(): List<Any> {
        // The result holds either ProduceBean or PublicProduct items depending on the tab, which
        // is why it is typed as List<Any>.
        return if (showPrivateProduct) mRecommendProducts else mPublicRecommendProducts
    }

    private fun initProductData(): List<Any> {
        val dataList = getSourceData()
        // Caps the first page at MAIN_PAGE_PRODUCT_SIZE. With 25 items this returns items 0..10;
        // with 6 items it returns the list itself.
        return if (dataList.size > MAIN_PAGE_PRODUCT_SIZE) {
            dataList.subList(0, MAIN_PAGE_PRODUCT_SIZE)
        } else {
            dataList
        }
    }

    private val MAIN_PAGE_PRODUCT_SIZE = 10
    /**
     * Each call builds a new MainPageProductAdapter and replaces the click listener, so any
     * earlier load-more progress is dropped and the list restarts at its first page.
     */
    private fun initProductList(binding: ItemMainFavBinding) {
        binding.loadMore.text = context.resources.getString(R.string.main_page_loadmore)
        val adapter = MainPageProductAdapter(context)
        adapter.setAuthStatus(isShowText, isShowDyText, showText, showDyText)
        adapter.appendList(initProductData())
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
        // The listener reads the source list again on every click, so it follows the current tab
        // and the latest data. Example with 25 items: the first click appends items 10..20; on the
        // second, nextCount 30 is not below 25, so addToLast is given the whole list. After that
        // the finished text is shown.
        binding.loadMore.setOnClickListener {
            val dataList = getSourceData()
            if (adapter.itemCount < dataList.size) {
                val nextCount = adapter.itemCount + MAIN_PAGE_PRODUCT_SIZE
                if (dataList.size > nextCount) {
                    adapter.appendList(dataList.subList(adapter.itemCount, nextCount))
                } else {
                    adapter.addToLast(dataList)
                }
                adapter.notifyDataSetChanged()
            }
            if (adapter.itemCount >= dataList.size) {
                binding.loadMore.text = context.resources.getString(R.string.main_page_loadmore_finished)
            } else {
                binding.loadMore.text = context.resources.getString(R.string.main_page_loadmore)
            }
        }
    }

    private fun showOtherView(binding: ItemMainOtherBinding) {
        // Each of the three link cards opens WebActivity, passing the page title and address in
        // the "title" and "url" extras.
        binding.layoutCompany.setOnClickListener {
            val activity = activity
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("title", "安全保障")
            intent.putExtra("url", "https://m.app.example/fund/common-h5/#/smtApp/security?shareSign=true")
            activity.startActivity(intent)
        }
        binding.layoutSelf.setOnClickListener {
            val activity = activity
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("title", "甄选产品")
            intent.putExtra("url", "https://m.app.example/fund/common-h5/#/smtApp/selectProducts")
            activity.startActivity(intent)
        }
        binding.layoutService.setOnClickListener {
            val activity = activity
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("title", "关于介绍")
            intent.putExtra("url", "https://m.app.example/fund/common-h5/#/smtApp/aboutUs?type=1")
            activity.startActivity(intent)
        }
    }

    private fun bindInsuranceView(binding: ItemMainInsuranceBinding) {
        val color = context.getColor(R.color.color_f2f2f2)
        // Both tags get a 4-unit rounded light-grey background, and the appointment button gets a
        // 40-unit rounded accent background.
        binding.textInsuranceTag.background = CommUtils.getRoundBgLTR(color, color, 4f)
        binding.textInsuranceTag1.background = CommUtils.getRoundBgLTR(color, color, 4f)
        val c = context.getColor(R.color.color_A4438A)
        binding.insuranceAppointment.background = CommUtils.getRoundBgLTR(c, c, 40f)
        // A tap anywhere on the card posts the same events as the insurance shortcut menu.
        binding.root.setOnClickListener {
            EventBus.getDefault().post(ChangeTabEvent(1))
            EventBus.getDefault().post(FinanceTabEvent(2))
        }
    }

    private fun bindBannerView(binding: ItemMainBannerBinding) {
        val tvSearchTip = binding.tvSearchTip
        val searchTipSize = CommUtils.dp2px(12f)
        // Each label keeps its text and gets an absolute-size span covering the whole string, with
        // the size that CommUtils.getFontSize derives from 12dp in pixels.
        val searchTipText = SpannableString(tvSearchTip.text.toString())
        searchTipText.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(searchTipSize)), 0, tvSearchTip.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvSearchTip.text = searchTipText
        val tvSearchButton = binding.tvSearchButton
        val searchButtonSize = CommUtils.dp2px(12f)
        val searchButtonText = SpannableString(tvSearchButton.text.toString())
        searchButtonText.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(searchButtonSize)), 0, tvSearchButton.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvSearchButton.text = searchButtonText
        binding.layoutSearch.setOnClickListener {
            // When there is no logged-in user, search and messages send the user to LoginActivity
            // instead.
            if (App.getInstance().user == null) {
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                return@setOnClickListener
            }
            activity.startActivity(Intent(activity, SearchActivity::class.java))
        }
        binding.view.setOnClickListener {
            if (App.getInstance().user == null) {
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                return@setOnClickListener
            }
            activity.startActivity(Intent(activity, MessageActivity::class.java))
        }
        binding.iconContact.setOnClickListener {
            CommUtils.customService()
        }
        // The badge is shown only when the count is positive and a token is present; otherwise it
        // is hidden but keeps its space.
        if (mMessageCount > 0 && !CommUtils.isEmpty(App.getInstance().token)) {
            binding.messageCount.visibility = View.VISIBLE
            binding.messageCount.background = CommUtils.getRoundBg(App.getInstance().getColor(R.color.color_DD4239), App.getInstance().getColor(R.color.color_DD4239), 30f)
            val countStr = if (mMessageCount > 99) "99+" else mMessageCount.toString()
            binding.messageCount.text = countStr
        } else {
            binding.messageCount.visibility = View.INVISIBLE
        }
        val fiveSize = CommUtils.getScreenSize().x
        // Clearing first matters because this runs on every rebind of the header, such as after
        // updateMessageCount; without it the menu icons would be added again each time.
        binding.container.removeAllViews()
        val glide = (CommUtils.getScreenSize().x - CommUtils.dp2px(35f) * 5 - CommUtils.dp2px(58f)) / 4
        for (i in mBannerMenus.indices) {
            val m = mBannerMenus[i]
            val menuBinding = ItemMainBannerMenuBinding.inflate(LayoutInflater.from(context))
            menuBinding.icon.setImageResource(m.resId)
            menuBinding.text.text = m.title
            val menuText = menuBinding.text
            val menuTextSize = CommUtils.dp2px(14f)
            val menuTextSpan = SpannableString(menuText.text.toString())
            menuTextSpan.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(menuTextSize)), 0, menuText.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            menuText.text = menuTextSpan
            // A width of 0 with weight 1 splits the container's width evenly among the five menu
            // entries.
            val param = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
            param.weight = 1f
            menuBinding.root.layoutParams = param
            binding.container.addView(menuBinding.root)
            menuBinding.root.setOnClickListener {
                // Index 0 needs a logged-in user whose dealPasswordStatus is 0. A user without
                // login goes to LoginActivity, one with any other status goes to VerifyActivity,
                // and only then is tab 2 selected. The other four indexes need no login.
                when (i) {
                    //自选
                    0 -> {
                        if (App.getInstance().user == null) {
                            activity.startActivity(Intent(activity, LoginActivity::class.java))
                            return@setOnClickListener
                        }
                        if (App.getInstance().user!!.dealPasswordStatus != 0) {
                            activity.startActivity(Intent(activity, VerifyActivity::class.java))
                            return@setOnClickListener
                        }
                        EventBus.getDefault().post(ChangeTabEvent(2))
                    }
                    //私募
                    1 -> {
                        EventBus.getDefault().post(ChangeTabEvent(1))
                        EventBus.getDefault().post(FinanceTabEvent(0))
                    }
                    //保险
                    2 -> {
                        EventBus.getDefault().post(ChangeTabEvent(1))
                        EventBus.getDefault().post(FinanceTabEvent(2))
                    }
                    //信托
                    3 -> {
                        EventBus.getDefault().post(ChangeTabEvent(1))
                        EventBus.getDefault().post(FinanceTabEvent(3))
                    }
                    //公募
                    4 -> {
                        EventBus.getDefault().post(ChangeTabEvent(1))
                        EventBus.getDefault().post(FinanceTabEvent(1))
                    }
                }
            }
        }
        binding.layoutSearch.setOnClickListener {
            if (App.getInstance().user == null) {
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                return@setOnClickListener
            }
            activity.startActivity(Intent(activity, SearchActivity::class.java))
        }
        if (mBannerAdapter == null) {
            mBannerAdapter = object : BannerImageAdapter<Banner>(mBanners) {
                override fun onBindView(holder: BannerImageHolder, data: Banner, position: Int, size: Int) {
                    val url = data.imageUrl
                    ImageLoader.displayImage(url, holder.imageView)
                    holder.imageView.scaleType = ImageView.ScaleType.FIT_XY
                    holder.imageView.setOnClickListener {
                        // A banner with an empty click address does nothing when tapped; otherwise
                        // its title and address open in WebActivity.
                        if (CommUtils.isEmpty(data.clickUrl)) {
                            return@setOnClickListener
                        }
                        val context = this@MainAdapter.context
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtra("title", data.title)
                        intent.putExtra("url", data.clickUrl)
                        context.startActivity(intent)
                    }
                }
            }
            val banner = binding.banner
            // The cast requires the adapter's context to be a MainActivity; any other context
            // throws ClassCastException on the first banner bind.
            banner.addBannerLifecycleObserver(context as MainActivity)
            binding.banner.setIndicator(CircleIndicator(context))
            binding.banner.setAdapter(mBannerAdapter)
        } else {
            mBannerAdapter!!.setDatas(mBanners)
        }
    }

    fun updateMessageCount(messageCount: Int) {
        // An unchanged count is ignored, so the header is not rebound for nothing. A new count
        // rebinds position 0 with the payload 1000.
        if (messageCount == this.mMessageCount) return
        this.mMessageCount = messageCount
        notifyItemChanged(0, 1000)
    }

    fun addBanners(list: List<Banner>) {
        // An empty list is ignored, so the banners already shown stay in place.
        if (list.isEmpty()) return
        mBanners.clear()
        notifyDataSetChanged()
        mBanners.addAll(list)
        notifyDataSetChanged()
    }

    fun addRecommendProducts(list: List<ProduceBean>) {
        // Input that CommUtils.isEmpty rejects is ignored, keeping the current private list.
        if (CommUtils.isEmpty(list)) return
        mRecommendProducts.clear()
        notifyItemChanged(1)
        mRecommendProducts.addAll(list)
        notifyItemChanged(1)
    }

    private val mPublicRecommendProducts = ArrayList<PublicProduct>()
    /**
     * There is no empty check here, so an empty list clears the public tab.
     */
    fun addPublicRecommendProducts(list: List<PublicProduct>) {
        mPublicRecommendProducts.clear()
        notifyItemChanged(1)
        mPublicRecommendProducts.addAll(list)
        notifyItemChanged(1)
    }

    fun setAuthStatus(isShowText: Boolean, isShowDyText: Boolean, text: String, dyText: String) {
        this.isShowText = isShowText
        this.isShowDyText = isShowDyText
        this.showText = text
        this.showDyText = dyText
    }

    /**
     * The market's chosen public funds fill the public tab of the recommend row.
     */
    fun addMarketRecommendProducts(data: MarketRecommendResult) {
        // Only the chosenFunds part of the result is used.
        addPublicRecommendProducts(data.chosenFunds)
    }

    fun updateTotalAsset(data: HomeAsset) {
        setHomeAssets(data)
    }

    fun addPending(data: PendingItem) {
        mPending = data
        notifyDataSetChanged()
    }

    /**
     * A poster with an id (0 means none) opens over the home page; marking it read is the
     * fragment's (PosterResponseConsumer).
     */
    fun addPoster(data: Launcher) {
        // Only a launcher with a nonzero id shows a dialog, built from its image and fund detail
        // addresses.
        if (data.id != 0) {
            MainPosterDialog(activity, data.imageUrl, data.fundDetailUrl).show()
        }
    }

    /**
     * Only kept: the notice dialog needs the fragment's jump and mark-read listeners
     * (PendingListSuccessConsumer).
     */
    fun updateOrderNotice(data: List<OrderNotice>) {
        // The notices are only kept; no rebind is requested.
        mOrderNotices.clear()
        mOrderNotices.addAll(data)
    }

    fun setHomeAssets(bean: HomeAsset) {
        this.homeAsset = bean
        notifyDataSetChanged()
    }

    fun setHomeTags(beans: List<HomeCategory>) {
        // An empty list is ignored, so the tags already stored stay as they are.
        if (beans.isEmpty()) {
            return
        }
        this.mTags.clear()
        this.mTags.addAll(beans)
        notifyDataSetChanged()
    }


    fun cleanPending() {
        // Dropping the pending item and rebinding every row clears what addPending stored.
        mPending = null
        notifyDataSetChanged()
    }
}
