/*
 * Builds the favourites screen from the two fund lists in a FavResultEvent. Money funds go into
 * currencyContainer and other funds into currencyNoContainer, with each row inflated from
 * ItemFavFundBinding and given a coloured rate and a two-line value/date label. Pulling to refresh
 * posts RefreshFavDataEvent on EventBus, and the next FavResultEvent rebuilds both containers and
 * ends the refresh. When both lists are null or empty, through that event or a FavEmptyEvent,
 * showEmptyView hides the content and turns refresh off until a non-empty result arrives.
 */
package com.jalrara.easyfund.ui.fragment

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.jalrara.easyfund.R
import com.jalrara.easyfund.comm.FragmentBindingDelegate
import com.jalrara.easyfund.databinding.FragmentFavPublicBinding
import com.jalrara.easyfund.databinding.ItemFavFundBinding
import com.jalrara.easyfund.event.FavEmptyEvent
import com.jalrara.easyfund.event.FavResultEvent
import com.jalrara.easyfund.event.RefreshFavDataEvent
import com.jalrara.easyfund.utils.CommUtils
import com.scwang.smart.refresh.header.ClassicsHeader

import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FavPublicFragment : BaseFragment(R.layout.fragment_fav_public) {

    private val binding by FragmentBindingDelegate(FragmentFavPublicBinding::class.java)

    override fun initView() {
        registerEvent()
    }

    /**
     * The body is empty, so this fragment makes no request itself; its lists come in through the
     * FavResultEvent handler.
     */
    override fun startRequest(refresh: Boolean) {
    }

    /**
     * No thread mode is given, so EventBus runs this on the posting thread. FavResultEvent must
     * therefore be posted from the main thread, since every step touches views.
     */
    @Subscribe
    fun onMessageEvent(evt: FavResultEvent) {
        // This runs first, so a refresh started from the listener set below ends on every result,
        // empty or not.
        binding.refreshLayout.finishRefresh()
        if (evt.bean.cartMoneyFundList != null && evt.bean.cartMoneyFundList.isNotEmpty()) {
            binding.refreshLayout.setEnableRefresh(true)
            binding.llContent.visibility = View.VISIBLE
            binding.emptyView.root.visibility = View.GONE
            binding.layoutCurrency.visibility = View.VISIBLE
            // Clearing before the loop stops rows from an earlier result from piling up, since
            // each event rebuilds the whole list.
            binding.currencyContainer.removeAllViews()
            evt.bean.cartMoneyFundList.forEach {
                val champigyItem = ItemFavFundBinding.inflate(layoutInflater)
                champigyItem.fundCode.text = it.productCode
                champigyItem.fundName.text = it.productName

                val tvGr = champigyItem.textDayRate
                // The colour comes from the formatted text: a leading minus gives green, an exact
                // "0.00" or "0.00%" gives the neutral colour, and anything else gives the red one.
                val nr = CommUtils.formatNav(it.dailyProfit)
                try {
                    if (nr.startsWith("-")) {
                        tvGr.setTextColor(tvGr.context.getColor(R.color.green))
                    } else if ("0.00" == nr || "0.00%" == nr) {
                        tvGr.setTextColor(tvGr.context.getColor(R.color.color_010101))
                    } else {
                        tvGr.setTextColor(tvGr.context.getColor(R.color.color_DD4239))
                    }
                    tvGr.text = "$nr"
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Keeps the characters from index 5 up to the first space. If endDate has no
                // space, indexOf returns -1 and subSequence throws outside any try block.
                val curDate: CharSequence = it.endDate.subSequence(5, it.endDate.indexOf(" "))
                val nav = StringBuilder().append(
                    try {
                        // With the default locale's symbols, 1234.5 becomes "1,234.50" and 0.5
                        // becomes "0.50". A yield that cannot be parsed falls back to "0.00", so
                        // the label reads "0.00%".
                        val df = DecimalFormat("###,##0.00")
                        df.format(it.yield.toDouble())
                    } catch (e: Exception) {
                        CommUtils.log("data format error.value=${it.yield}")
                        e.printStackTrace()
                        "0.00"
                    }
                ).append('%').toString()
                // The label is the value, a newline and the date. The spans split at nav.length,
                // so the value gets the dark colour and the 16dp-based size, while the newline and
                // date get the grey colour and the 10dp-based size.
                val longNav = SpannableString(nav + "\n" + curDate)
                longNav.setSpan(
                    ForegroundColorSpan(getColor(R.color.color_010101)),
                    0, nav.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                longNav.setSpan(
                    ForegroundColorSpan(getColor(R.color.color_A29AA0)),
                    nav.length, longNav.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                longNav.setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(CommUtils.dp2px(16f))),
                    0, nav.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                longNav.setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(CommUtils.dp2px(10f))),
                    nav.length, longNav.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                champigyItem.textNav.text = longNav
                // The lambda's own parameter is the clicked view, so it still refers to the fund
                // from forEach.
                champigyItem.root.setOnClickListener { _ ->
                    gotoProductDetail(0, it.productCode, it.productName)
                }

                // The font is loaded again for every row. Any exception while loading or applying
                // it leaves the row with its default typeface.
                try {
                    val fontFace =
                        Typeface.createFromAsset(activity?.assets, "fonts/D-DIN-PRO-600-SemiBold.otf")
                    champigyItem.textNav.typeface = fontFace
                    champigyItem.textDayRate.typeface = fontFace
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val rl_param = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                binding.currencyContainer.addView(champigyItem.root, rl_param)
            }
        } else {
            // Each section is hidden on its own, so a result with only normal funds shows just the
            // lower section.
            binding.layoutCurrency.visibility = View.GONE
        }

        if (evt.bean.cartNormalFundList != null && evt.bean.cartNormalFundList.isNotEmpty()) {
            binding.refreshLayout.setEnableRefresh(true)
            binding.llContent.visibility = View.VISIBLE
            binding.emptyView.root.visibility = View.GONE
            binding.layoutNoCurrency.visibility = View.VISIBLE
            binding.currencyNoContainer.removeAllViews()
            evt.bean.cartNormalFundList.forEach {
                val fundItem = ItemFavFundBinding.inflate(layoutInflater)
                fundItem.fundCode.text = it.productCode
                fundItem.fundName.text = it.productName

                val tvGr = fundItem.textDayRate
                // In this section the rate cell shows yield with the same pattern, and the % is
                // added after the colour check. The value cell uses formatNav on unitNv.
                val nr = try {
                    val df = DecimalFormat("###,##0.00")
                    df.format(it.yield.toDouble())
                } catch (e: Exception) {
                    CommUtils.log("data format error.value=${it.yield}")
                    e.printStackTrace()
                    "0.00"
                }
                try {
                    if (nr.startsWith("-")) {
                        tvGr.setTextColor(tvGr.context.getColor(R.color.green))
                    } else if ("0.00" == nr || "0.00%" == nr) {
                        tvGr.setTextColor(tvGr.context.getColor(R.color.color_010101))
                    } else {
                        tvGr.setTextColor(tvGr.context.getColor(R.color.color_DD4239))
                    }
                    tvGr.text = "$nr%"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val curDate: CharSequence = it.endDate.subSequence(5, it.endDate.indexOf(" "))
                val nav = CommUtils.formatNav(it.unitNv)
                val longNav = SpannableString(nav + "\n" + curDate)
                longNav.setSpan(
                    ForegroundColorSpan(getColor(R.color.color_010101)),
                    0, nav.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                longNav.setSpan(
                    ForegroundColorSpan(getColor(R.color.color_A29AA0)),
                    nav.length, longNav.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                longNav.setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(CommUtils.dp2px(16f))),
                    0, nav.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                longNav.setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(CommUtils.dp2px(10f))),
                    nav.length, longNav.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                fundItem.textNav.text = longNav
                fundItem.root.setOnClickListener { _ ->
                    gotoProductDetail(0, it.productCode, it.productName)
                }

                try {
                    val fontFace =
                        Typeface.createFromAsset(activity?.assets, "fonts/D-DIN-PRO-600-SemiBold.otf")
                    fundItem.textNav.typeface = fontFace
                    fundItem.textDayRate.typeface = fontFace
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val rl_param = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                binding.currencyNoContainer.addView(fundItem.root, rl_param)
            }
        } else {
            binding.layoutNoCurrency.visibility = View.GONE
        }

        // This applies only when both lists are null or empty. If either list has rows, the
        // branches above have already turned refresh on and shown llContent.
        if (evt.bean.cartMoneyFundList.isNullOrEmpty() && evt.bean.cartNormalFundList.isNullOrEmpty()) {
            showEmptyView()
        }
        // The header and both listeners are set again on every result and replace the previous
        // ones.
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(binding.refreshLayout.context))
        // This is a static field, so the pattern applies to every ClassicsHeader instance.
        ClassicsHeader.REFRESH_HEADER_UPDATE = "上次更新 MM-dd HH:mm"
        binding.refreshLayout.setEnableLoadMore(false)//加载更多
        // Pulling down only posts RefreshFavDataEvent. The list changes when a later
        // FavResultEvent or FavEmptyEvent arrives.
        binding.refreshLayout.setOnRefreshListener {
            EventBus.getDefault().post(RefreshFavDataEvent())
        }
        // Since showLoadMore is a local false, the load-more listener only calls finishLoadMore.
        val showLoadMore = false
        binding.refreshLayout.setOnLoadMoreListener {
            if (showLoadMore) {
                EventBus.getDefault().post(RefreshFavDataEvent())
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    /**
     * An explicit empty signal leads to the same empty state as a result whose two lists are both
     * empty.
     */
    @Subscribe
    fun onMessageEvent(evt: FavEmptyEvent) {
        showEmptyView()
    }

    /**
     * super runs first. Then refresh is turned off and the content area is swapped for emptyView,
     * so only a non-empty FavResultEvent turns refresh back on.
     */
    override fun showEmptyView() {
        super.showEmptyView()
        binding.refreshLayout.setEnableRefresh(false)
        binding.llContent.visibility = View.GONE
        binding.emptyView.root.visibility = View.VISIBLE
    }
}
