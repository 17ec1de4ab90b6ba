/*
 * Builds a public-fund screen from four independent network requests. initView sets up two banners
 * with their adapters, resizes static labels through a String extension, and sets up
 * pull-to-refresh with load-more turned off. startRequest sends the four requests, each on its own
 * new thread, with results handled on the main thread by consumer objects that get this fragment.
 * showChoiceProductView and showInvestorHotView rebuild product rows from PublicProduct lists. The
 * isShowLoading flag is shared by all requests and is cleared in closeResource, which also ends
 * the refresh and load-more animations.
 */
package com.jalrara.easyfund.ui.fragment

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.adapter.HotProductAdapter
import com.jalrara.easyfund.adapter.PublicFundRecommendAdapter
import com.jalrara.easyfund.bean.PublicProduct
import com.jalrara.easyfund.bean.User
import com.jalrara.easyfund.comm.FragmentBindingDelegate
import com.jalrara.easyfund.databinding.FragmentPublicFundBinding
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.youth.banner.indicator.CircleIndicator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PublicFundFragment : BaseFragment(R.layout.fragment_public_fund) {
    internal val binding: FragmentPublicFundBinding by FragmentBindingDelegate(FragmentPublicFundBinding::class.java)
    lateinit var adapter: PublicFundRecommendAdapter
    lateinit var hotProductAdapter: HotProductAdapter
    /**
     * Every request method reads this flag before showing the loading dialog. Once closeResource
     * sets it to false, later refreshes show no dialog, only the refresh header.
     */
    private var isShowLoading = true

    /**
     * 将整段文字设置为指定字号
     */
    private fun String.getSizeFontSpan(size: Int): SpannableString {
        val spanString = SpannableString(this)
        // The span runs from 0 to the full length, so the whole string gets the one size returned
        // by CommUtils.getFontSize. An empty string gets a zero-length span.
        spanString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(size)), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanString
    }

    override fun initView() {
        //推荐产品放入banner中
        binding.recommendProduct.setIndicator(CircleIndicator(context))
        adapter = PublicFundRecommendAdapter(requireActivity())
        binding.recommendProduct.setAdapter(adapter)

        //热销产品放入banner中
        binding.hotProduct.setIndicator(CircleIndicator(context))
        hotProductAdapter = HotProductAdapter(requireActivity())
        binding.hotProduct.setAdapter(hotProductAdapter)


        // Each label's current text is read back as a plain String, so any styling it already had
        // is dropped. It is replaced by a spanned copy, with sizes from 32 to 50 in this method.
        binding.textDesc.text = binding.textDesc.text.toString().getSizeFontSpan(35)
        binding.companyText.text = binding.companyText.text.toString().getSizeFontSpan(35)
        binding.increaseText.text = binding.increaseText.text.toString().getSizeFontSpan(35)

        binding.recommendProduct.background = CommUtils.getRoundBgLTR(Color.WHITE, Color.WHITE, 8F)

        binding.textRecommendFund.text = binding.textRecommendFund.text.toString().getSizeFontSpan(50)
        binding.textPeFund.text = binding.textPeFund.text.toString().getSizeFontSpan(50)
        binding.textPeFundDesc.text = binding.textPeFundDesc.text.toString().getSizeFontSpan(35)
        binding.recommendPeFundLayout.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 8F)
        binding.hotProduct.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 8F)

        binding.textChoice.text = binding.textChoice.text.toString().getSizeFontSpan(45)
        binding.textChoiceDesc.text = binding.textChoiceDesc.text.toString().getSizeFontSpan(35)
        // One color resource is read once and shared by the three round dot backgrounds below.
        val dotColor = getColor(R.color.text_main_title)
        binding.dotChoice.background = CommUtils.getRoundBg(dotColor, dotColor, 5F)

        binding.textHot.text = binding.textHot.text.toString().getSizeFontSpan(45)
        binding.textHotDesc.text = binding.textHotDesc.text.toString().getSizeFontSpan(35)
        binding.dotHot.background = CommUtils.getRoundBg(dotColor, dotColor, 5F)

        binding.textBestSale.text = binding.textBestSale.text.toString().getSizeFontSpan(45)
        binding.textBestSaleDesc.text = binding.textBestSaleDesc.text.toString().getSizeFontSpan(35)
        binding.dotBestSale.background = CommUtils.getRoundBg(dotColor, dotColor, 5F)

        binding.textSecurityMoney.text = binding.textSecurityMoney.text.toString().getSizeFontSpan(32)
        binding.textSecurityLegal.text = binding.textSecurityLegal.text.toString().getSizeFontSpan(32)
        binding.textSecurityRisk.text = binding.textSecurityRisk.text.toString().getSizeFontSpan(32)

        binding.refreshLayout.setRefreshHeader(ClassicsHeader(binding.refreshLayout.context) as RefreshHeader)
        // REFRESH_HEADER_UPDATE is a static field on ClassicsHeader. Assigning it sets the
        // last-update format for every ClassicsHeader, not only the one created above.
        ClassicsHeader.REFRESH_HEADER_UPDATE = "上次更新 MM-dd HH:mm"
        // Load-more is disabled, so only a pull-down triggers a request here, through
        // startRequest(true).
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(OnRefreshListener { startRequest(true) })
        binding.refreshLayout.setOnLoadMoreListener(LoadMoreListener(false, binding.refreshLayout, this))
    }

    /**
     * The refresh argument is ignored, and all four requests are sent on every call. Their results
     * can arrive in any order, so each consumer must update only its own part of the screen.
     */
    override fun startRequest(refresh: Boolean) {
        requestFundStatistics()
        requestRecommendProduct()
        requestHotSaleProduct()
        requestMarketRecommendProduct()
    }

    /**
     * 公募基金统计数据
     */
    private fun requestFundStatistics() {
        if (isShowLoading) {
            showLoading()
        }
        // Connectivity is checked once, before subscribing. The request runs on a new thread and
        // its result is observed on the main thread, so the consumers can touch views directly.
        if (NetworkUtils.isConnected()) {
            apiService.requestFundStatistic()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FundStatisticsConsumer(this, this), FundStatisticsErrorConsumer(this))
        } else {
            // Offline, the dialog is dismissed at once and no subscriber runs. closeResource is
            // not called from this path, so a pending refresh header is finished here directly.
            dismissLoading()
            showNoNetworkTip()
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * 首页获取推荐产品
     */
    private fun requestRecommendProduct() {
        if (isShowLoading) {
            showLoading()
        }
        if (NetworkUtils.isConnected()) {
            apiService.requestRecommendPublicProduct()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PublicFundRecommendConsumer(this, this), PublicFundRecommendErrorConsumer(this))
        } else {
            // This offline branch does not finish the refresh header. It relies on
            // requestFundStatistics, which startRequest always calls first, to do that.
            dismissLoading()
            showNoNetworkTip()
        }
    }

    /**
     * 获取热销产品
     */
    private fun requestHotSaleProduct() {
        if (isShowLoading) {
            showLoading()
        }
        // Risk cap: with no user, or a user whose riskStatus is not 0, the cap stays 5. A user
        // with riskStatus 0 and riskLevelCode 3 sends maxRiskLevelCode=3.
        val user: User? = App.instance.user_2
        var maxRiskLevelCode = 5
        user?.let{
            maxRiskLevelCode=if(user.riskStatus==0) user.riskLevelCode else 5
        }
        // Apart from the risk cap, the parameters are fixed strings, and the same params are sent
        // on every refresh.
        val builder = RequestParams.Builder()
        builder.append("maxRiskLevelCode", maxRiskLevelCode)
        builder.append("channelNo", "101")
        builder.append("platform", "app")
        builder.append("entryPath", "2")
        val params = builder.build()
        if (NetworkUtils.isConnected()) {
            apiService.requestHotSaleProduct(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HotSaleProductConsumer(this, this), HotSaleProductErrorConsumer(this))
        } else {
            dismissLoading()
            showNoNetworkTip()
        }
    }

    /**
     * 首页投研精选
     */
    private fun requestMarketRecommendProduct() {
        if (isShowLoading) {
            showLoading()
        }

        if (NetworkUtils.isConnected()) {
            apiService.requestMarketRecommendProduct()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MarketRecommendConsumer(this, this), MarketRecommendErrorConsumer(this))
        } else {
            dismissLoading()
            showNoNetworkTip()
        }
    }

    /**
     * The container is cleared first, so repeated calls replace the rows instead of adding to
     * them. An empty list leaves only the rounded white background.
     */
    fun showChoiceProductView(beans: List<PublicProduct>, container: LinearLayout) {
        container.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 8F)
        container.removeAllViews()
        beans.forEach { bean ->
            val view = LayoutInflater.from(container.context).inflate(R.layout.item_market_choose, null)
            // The !! checks throw at once if item_market_choose lacks any of these four ids.
            val yield = view.findViewById<TextView>(R.id.yield)!!
            val yieldDesc = view.findViewById<TextView>(R.id.yield_desc)!!
            val productName = view.findViewById<TextView>(R.id.product_name)!!
            val productType = view.findViewById<TextView>(R.id.product_type)!!
            // If bean.yield is null, the yield view keeps the text and color from the layout.
            bean.yield?.let {
                val termVal = it.termVal
                try {
                    // Color choice by text: a value starting with "-" is green, exactly "0.00" or
                    // "0.00%" is color_010101, and anything else is color_DD4239. For example,
                    // "3.45" is shown as "3.45%" in color_DD4239.
                    if (termVal.startsWith("-")) {
                        yield.setTextColor(yield.context.getColor(R.color.green))
                    } else if (termVal == "0.00" || termVal == "0.00%") {
                        yield.setTextColor(yield.context.getColor(R.color.color_010101))
                    } else {
                        yield.setTextColor(yield.context.getColor(R.color.color_DD4239))
                    }
                    yield.text = "$termVal%"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            // StringBuilder.append writes the text "null" when yield or termDesc is null, so the
            // label then reads null followed by 收益率.
            yieldDesc.text = StringBuilder().append(bean.yield?.termDesc).append("收益率").toString()
            productName.text = bean.fundName
            productType.text = bean.fundTypeName
            // Resizing happens after the text and color are set. The color belongs to the
            // TextView, so the new span keeps it.
            yield.text = yield.text.toString().getSizeFontSpan(50)
            yieldDesc.text = yieldDesc.text.toString().getSizeFontSpan(32)
            productName.text = productName.text.toString().getSizeFontSpan(36)
            productType.text = productType.text.toString().getSizeFontSpan(32)
            view.setOnClickListener {
                gotoProductDetail(0, bean.fundCode, bean.fundName)
            }
            container.addView(view, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    fun showInvestorHotView(beans: List<PublicProduct>) {
        binding.hotThemeProduct.removeAllViews()
        // Items alternate backgrounds by index: even indexes use color_E1A1BA to color_7483E5, and
        // odd indexes use color_B59F75 to color_D4C6A1.
        beans.forEachIndexed { index, bean ->
            val view = LayoutInflater.from(binding.hotThemeProduct.context).inflate(R.layout.item_investor_product, null)
            val title = view.findViewById<TextView>(R.id.text_main_title)!!
            val buy = view.findViewById<TextView>(R.id.buy)!!
            // The reason and the description are joined by a newline. For reason "AB" and
            // description "CDE", the text is "AB\nCDE": characters 0–2 get size 40, and 2–6, the
            // newline plus the description, get size 35.
            val spanString = SpannableString("${bean.recommendReason}\n${bean.recommendDesc}")
            spanString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(40)), 0, bean.recommendReason.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(35)), bean.recommendReason.length, spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            title.text = spanString
            buy.text = buy.text.toString().getSizeFontSpan(35)
            // Each card's width is the screen width minus dp2px(96F). If that returns 288, a
            // 1080-pixel-wide screen gives 792-pixel cards, with dp2px(12F) as the right margin
            // between them.
            val params = LinearLayout.LayoutParams(CommUtils.getScreenSize().x - CommUtils.dp2px(96F), ConstraintLayout.LayoutParams.WRAP_CONTENT)
            params.rightMargin = CommUtils.dp2px(12F)
            if (index % 2 == 0) {
                view.background = CommUtils.getRoundBgLTR(getColor(R.color.color_E1A1BA), getColor(R.color.color_7483E5), 8F)
            } else {
                view.background = CommUtils.getRoundBgLTR(getColor(R.color.color_B59F75), getColor(R.color.color_D4C6A1), 8F)
            }
            binding.hotThemeProduct.addView(view, params)
            view.setOnClickListener {
                gotoProductDetail(0, bean.fundCode, bean.fundName)
            }
        }

    }

    /**
     * Both finish calls end whichever indicator is active. Clearing isShowLoading stops every
     * later request from showing the loading dialog.
     */
    override fun closeResource() {
        super.closeResource()
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
        isShowLoading = false
    }
}
