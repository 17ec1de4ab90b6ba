/*
 * Runs a fund search screen. On start it loads the user's search history and the hot keywords, and
 * a search can then come from the search button, the keyboard's search key, a history tag or a hot
 * keyword. search() fires two parallel requests, one for private (pe) products and one for public
 * products. bindPeProduct and bindPublicData each clear and refill their own container, and mCount
 * lets the empty view appear only once both sides came back empty. Each result row has a favourite
 * icon that goes through requestFavProduct or requestCancelFavProduct. Keyword hits in product
 * names are coloured by renderSelectedText, which reads the live text of the keyword box.
 */
package com.jalrara.easyfund.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.HotSearchResult
import com.jalrara.easyfund.bean.ProduceBean
import com.jalrara.easyfund.bean.ProductStrategy
import com.jalrara.easyfund.bean.SearchPublicProduct
import com.jalrara.easyfund.databinding.ActivitySearchBinding
import com.jalrara.easyfund.databinding.ItemHotBinding
import com.jalrara.easyfund.listener.OnResultListener
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.DecimalFormat

class SearchActivity : BaseActivity() {

	// number of search replies (private and public) that found nothing; both => 2, the empty view
	internal var mCount: Int = 0
	/**
	 * The layout is inflated and set as the content view on first access, so the first use of
	 * binding in initView is what puts the screen up.
	 */
	internal val binding by lazy {
		ActivitySearchBinding.inflate(layoutInflater).apply { setContentView(root) }
	}
	/**
	 * Cleared by every search(). The public error handler hands this list to bindPublicData, so a
	 * failed public request renders as an empty list.
	 */
	private var mPublicBeans = mutableListOf<SearchPublicProduct>()
	private var mPeBeans = mutableListOf<ProduceBean>()
    /**
     * Kept most-recent-first with no duplicates and at most 10 entries by search(). Whether it is
     * empty decides if clearing the keyword brings the history panel back.
     */
    internal val mCacheHistory = mutableListOf<String>()

	override fun initView() {
		binding.back.setOnClickListener { finish() }
        // The button wipes old results and resets the page to 1 before searching. The keyboard
        // action calls search() directly, without this reset.
        binding.search.setOnClickListener {
            binding.textPe.visibility = View.GONE
            binding.textPublic.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
            binding.viewMorePublic.visibility = View.GONE
            binding.viewMorePe.visibility = View.GONE
            binding.publicContainer.removeAllViews()
            binding.peContainer.removeAllViews()
			mPage = 1
            search()
        }

        binding.keyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // An empty box restores the hot panel, and the history panel when entries are cached,
            // and drops all results. Any text only reveals the clear button.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    if (mCacheHistory.isNotEmpty())
                        binding.layoutHistory.visibility = View.VISIBLE
                    binding.clearKw.visibility = View.GONE
                    binding.layoutHot.visibility = View.VISIBLE
                    binding.textPe.visibility = View.GONE
                    binding.textPublic.visibility = View.GONE
                    binding.emptyView.visibility = View.GONE
                    binding.viewMorePublic.visibility = View.GONE
                    binding.viewMorePe.visibility = View.GONE
                    binding.publicContainer.removeAllViews()
                    binding.peContainer.removeAllViews()
                } else {
                    binding.clearKw.visibility = View.VISIBLE
                }
            }
        })
        // Returns false for every action, so the editor's default handling still runs after
        // search() starts.
        binding.keyword.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
					search()
				}
            }
            return@setOnEditorActionListener false
        }
		binding.clear.setOnClickListener { requestCleanHistory() }
        // setText("") also fires afterTextChanged's empty branch, which repeats most of these
        // resets and also hides the view-more buttons.
        binding.clearKw.setOnClickListener {
            if (mCacheHistory.isNotEmpty()) {
                binding.layoutHistory.visibility = View.VISIBLE
            }
            binding.layoutHot.visibility = View.VISIBLE
            binding.textPe.visibility = View.GONE
            binding.textPublic.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
            binding.clearKw.visibility = View.GONE
            binding.keyword.setText("")
            binding.publicContainer.removeAllViews()
            binding.peContainer.removeAllViews()
        }
        // The history and hot panels get white rounded backgrounds, and the keyword box gets a
        // grey pill-shaped one with a radius of 50.
        binding.layoutHistory.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 1f, 8f)
        binding.layoutHot.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 1f, 8f)
        val color = getColor(R.color.color_ECEBEB)
        binding.layoutKeyword.background = CommUtils.getRoundBg(color, color, 50f)
        requestBaseData()
	}

	override fun retryRequest() {
		requestBaseData()
	}

	/**
	 * Sends the history and hot-search requests independently, each with its own connectivity
	 * check and consumers. retryRequest reruns both.
	 */
	@SuppressLint("CheckResult")
	private fun requestBaseData() {
		if (!NetworkUtils.isConnected()) {
			dismissLoading()
			showNoNetworkTip()
		} else {
			apiService.requestSearchHistory().subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
                .subscribe(RequestBaseDataSuccessConsumer(this, true, this, this), RequestBaseDataErrorConsumer(this, true))
		}

		if (!NetworkUtils.isConnected()) {
			dismissLoading()
			showNoNetworkTip()
		} else {
            apiService.requestHotSearch(RequestParams.Builder().build())
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
                .subscribe(RequestHotSearchSuccessConsumer(this, true, this, this), RequestBaseDataRetryErrorConsumer(this, true))
		}
	}

	/**
	 * Each history string becomes a ProductStrategy whose id is its position. Tapping a tag copies
	 * the first selected item's name into the box and searches for it. An empty list hides the
	 * whole panel.
	 */
	fun renderHistory(beans: List<String>) {
        binding.tags.removeAllViews()
        if (beans.isNotEmpty()) {
            binding.layoutHistory.visibility = View.VISIBLE
            val list = mutableListOf<ProductStrategy>()
            beans.forEachIndexed { index, bean ->
                list.add(ProductStrategy(index, bean, false))
            }
            binding.tags.setDataSource(list, emptyList(), true)
            binding.tags.setListener(object : OnResultListener<List<ProductStrategy>> {
				override fun onResult(data: List<ProductStrategy>) {
					if (data.isNotEmpty()) {
						val value = data[0]
						binding.keyword.setText(value.name)
						search()
					}
				}
			})
        } else {
            binding.layoutHistory.visibility = View.GONE
        }
	}

	/**
	 * Builds one row per index of the longer keyword list, with the public keyword on the left and
	 * the private one on the right. For example, 5 public and 3 private keywords give 5 rows, and
	 * rows 3 and 4 fill only the public cell. The size checks keep clicks on an unfilled cell from
	 * doing anything. Only row 0 shows the icons.
	 */
	fun renderHotView(bean: HotSearchResult) {
        binding.layoutHot.visibility = View.VISIBLE
        renderHotParams(binding.textFund)
        renderHotParams(binding.peFund)
        var keyWords = if (bean.puKeyWords.size > bean.peKeyWords.size) {
            bean.puKeyWords
        } else {
            bean.peKeyWords
        }
        keyWords.forEachIndexed { index, _ ->
            var item = ItemHotBinding.inflate(layoutInflater)
            val layoutParams =
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommUtils.dp2px(46f))
            if (bean.puKeyWords.size > index) {
                item.textFund.text = bean.puKeyWords[index]
                if (index == 0) {
                    item.fundIcon.visibility = View.VISIBLE
                }
            }
            if (bean.peKeyWords.size > index) {
                item.peFund.text = bean.peKeyWords[index]
                if (index == 0) {
                    item.peIcon.visibility = View.VISIBLE
                }
            }
            binding.hotContainer.addView(item.root, layoutParams)
            item.textFund.setOnClickListener {
                if (bean.puKeyWords.size > index) {
                    binding.keyword.setText(bean.puKeyWords[index])
                    search()
                }
            }
            item.peFund.setOnClickListener {
                if (bean.peKeyWords.size > index) {
                    binding.keyword.setText(bean.peKeyWords[index])
                    search()
                }
            }
        }

	}

    /**
     * Each hot column is half of the screen width minus 64dp. For example, a 1080px screen where
     * 64dp converts to 192px gives (1080 - 192) / 2 = 444px.
     */
    private fun renderHotParams(view: View) {
        var width = (CommUtils.getScreenSize().x - CommUtils.dp2px(64f)) / 2
        val layoutParams = view.layoutParams
        layoutParams.width = width
        view.layoutParams = layoutParams
    }

	/**
	 * Rebuilds the public container from scratch. With no results it hides the header and shows
	 * the empty view only if mCount has already reached 2. Otherwise it adds one 68dp row per
	 * product.
	 */
	fun bindPublicData(beans: MutableList<SearchPublicProduct>) {
        binding.publicContainer.removeAllViews()
        if (beans.isEmpty()) {
            binding.textPublic.visibility = View.GONE
            if (mCount == 2) {
                binding.emptyView.visibility = View.VISIBLE
            }
        } else {
            val list = mutableListOf<SearchPublicProduct>()
            list.addAll(beans)

            binding.textPublic.visibility = View.VISIBLE
            list.forEach { bean ->
                val view = layoutInflater.inflate(R.layout.item_search_public, null)
                view.layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommUtils.dp2px(68f))
                binding.publicContainer.addView(view)
                // The item_search_public layout must contain all five ids, because the !! makes
                // any missing view throw.
                val iconFav = view.findViewById<ImageView>(R.id.icon_fav)!!
                val productName = view.findViewById<TextView>(R.id.product_name)!!
                val fundName = view.findViewById<TextView>(R.id.fund_code)!!
                val yieldValue = view.findViewById<TextView>(R.id.yield_rate)!!
                val yieldName = view.findViewById<TextView>(R.id.text_yield)!!
                if (bean.inCart) {
                    iconFav.setImageResource(R.mipmap.icon_detail_fav_selected)
                } else {
                    iconFav.setImageResource(R.mipmap.icon_detail_fav_normal)
                }
                iconFav.setOnClickListener {
                    if (bean.inCart) {
                        requestCancelFavProduct(
                            bean.fundCode,
                            bean.fundTypeCode
                        ) {
                            iconFav.setImageResource(R.mipmap.icon_detail_fav_normal)
                            bean.inCart = false
                        }
                    } else {
                        requestFavProduct(
                            bean.fundCode,
                            bean.fundTypeCode
                        ) {
                            iconFav.setImageResource(R.mipmap.icon_detail_fav_selected)
                            bean.inCart = true
                        }
                    }
                    // The flag and the icon change only in the request's success callback.
                }
                if (bean.inCart) {
                    iconFav.setImageResource(R.mipmap.icon_detail_fav_selected)
                }
                view.setOnClickListener {
                    // The first argument selects the product kind: 0 here for public products, 1
                    // for private ones in bindPeProduct.
                    gotoProductDetail(0, bean.fundCode, bean.fundName)
                }
                renderSelectedText(bean.fundName, productName)
                // The fund code and the type name are separated by four spaces.
                fundName.text = "${bean.fundCode}    ${bean.fundTypeName}"
                val value = bean.yield
                // Formats the yield with grouping and two decimals. "1234.5" becomes "+1,234.50%"
                // in red and "-0.3" becomes "-0.30%" in green. A value that does not parse is
                // logged and falls back to "0.00", which ends up as "+0.00%" in near-black.
                var yieldText = try {
                    DecimalFormat("###,##0.00").format(value.toDouble())
                } catch (e: Exception) {
                    CommUtils.log("data format error.value=$value")
                    e.printStackTrace()
                    "0.00"
                }
                // Non-negative values get an explicit "+" so the sign is always visible. A leading
                // "-" then selects green, zero selects near-black, and anything else selects red.
                if (!yieldText.startsWith("-")) {
                    yieldText = "+$yieldText"
                }
                try {
                    if (yieldText.startsWith("-")) {
                        yieldValue.setTextColor(yieldValue.context.getColor(R.color.green))
                    } else if (("0.00" == yieldText) || ("0.00%" == yieldText) || ("+0.00" == yieldText)) {
                        yieldValue.setTextColor(yieldValue.context.getColor(R.color.color_010101))
                    } else {
                        yieldValue.setTextColor(yieldValue.context.getColor(R.color.color_DD4239))
                    }
                    yieldValue.text = "$yieldText%"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                yieldName.text = bean.yieldName
            }
        }
	}

	/**
	 * Mirrors bindPublicData for private products: clear, then either the empty-state rules or one
	 * 68dp item_search_private row per bean. These rows show no yield.
	 */
	internal fun bindPeProduct(beans: List<ProduceBean>, showAll: Boolean = false) {
        binding.peContainer.removeAllViews()
		var list = mutableListOf<ProduceBean>()
		if (beans.isEmpty()) {
            binding.textPe.visibility = View.GONE
			if (mCount == 2) {
                binding.emptyView.visibility = View.VISIBLE
			}
		} else {
			list.addAll(beans)

            binding.textPe.visibility = View.VISIBLE
			list.forEach { bean ->
				var view = layoutInflater.inflate(R.layout.item_search_private, null)
				view.layoutParams =
					LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommUtils.dp2px(68f))
                binding.peContainer.addView(view)
				val productName = view.findViewById<TextView>(R.id.product_name)!!
				val companyName = view.findViewById<TextView>(R.id.company)!!
				val iconFav = view.findViewById<ImageView>(R.id.icon_fav)!!
				if (bean.inCart) {
					iconFav.setImageResource(R.mipmap.icon_detail_fav_selected)
				} else {
					iconFav.setImageResource(R.mipmap.icon_detail_fav_normal)
				}
				renderSelectedText(bean.peProductName, productName)
				// Joins the manager names with commas and then drops the trailing comma. For
				// example, ["A", "B"] gives "A,B", and an empty list leaves the string empty.
				var manager = ""
				if (bean.peManagerBriefInfos.isNotEmpty()) {
					bean.peManagerBriefInfos.forEach {
						manager += "${it.managerName},"
					}
					manager = manager.subSequence(0, manager.length - 1).toString()
				}
				// The fixed label is followed directly by the joined names, then a space and the
				// bean's own managerName.
				companyName.text = "基金经理${manager} ${bean.managerName}"
				iconFav.setOnClickListener {
					if (bean.inCart) {
						requestCancelFavProduct(
							bean.peProductCode,
							bean.productType
						) {
							iconFav.setImageResource(R.mipmap.icon_detail_fav_normal)
							bean.inCart = false
						}
					} else {
						requestFavProduct(
							bean.peProductCode,
							bean.productType
						) {
							iconFav.setImageResource(R.mipmap.icon_detail_fav_selected)
							bean.inCart = true
						}
					}
					// As with the public list, the flag and the icon change only on success.
				}
				view.setOnClickListener { gotoProductDetail(1, bean.peProductCode, bean.peProductName) }
			}
		}
	}

	@SuppressLint("CheckResult")
	private fun requestFavProduct(fundCode: String, fundTypeCode: Int, callback: () -> Unit) {
		if (App.instance.user_2 == null) {
			startActivity(Intent(this, LoginActivity::class.java))
			return
		}
		if (App.instance.user_2!!.dealPasswordStatus != 0) {
			startActivity(Intent(this, VerifyActivity::class.java))
            return
        }
		val builder = RequestParams.Builder()
		builder.append("fundCode", fundCode)
		builder.append("fundTypeCode", fundTypeCode)
		val params = builder.build()
        showLoading()
		if (!NetworkUtils.isConnected()) {
			dismissLoading()
			showNoNetworkTip()
		} else {
            apiService.requestFavProduct(params).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FavProductResponseConsumer(this, true, callback), FavProductErrorConsumer(this, true))
		}
	}

	@SuppressLint("CheckResult")
	private fun requestCancelFavProduct(fundCode: String, fundTypeCode: Int, callback: () -> Unit) {
        if (App.instance.user_2!!.dealPasswordStatus != 0) {
            startActivity(Intent(this, VerifyActivity::class.java))
            return
        }
		showLoading()
		val builder = RequestParams.Builder()
		builder.append("fundCode", fundCode)
		builder.append("fundTypeCode", fundTypeCode)
		val params = builder.build()
		if (!NetworkUtils.isConnected()) {
			dismissLoading()
			showNoNetworkTip()
		} else {
            apiService.requestCancelFavProduct(params).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RequestCancelFavSuccessConsumer(this, true, callback), RequestCancelFavErrorConsumer(this, true))
		}
    }

    @SuppressLint("CheckResult")
    private fun search() {
        var keyword = binding.keyword.text.toString().trim()
        if (CommUtils.isEmpty(keyword)) {
            CommUtils.toast("请输入搜索关键字")
            return
		}
		if (App.instance.user_2?.dealPasswordStatus == 0) {
			mCacheHistory.remove(keyword)
			mCacheHistory.add(0, keyword)
			if (mCacheHistory.size > 10) {
				mCacheHistory.removeLast()
			}
			renderHistory(mCacheHistory)
		}
        mPublicBeans.clear()
        mPeBeans.clear()

        // The trimmed keyword is never longer than the box's text, so this selection index is
        // always in range.
        binding.keyword.setSelection(keyword.length)
        // Reset before both requests so that only this search's replies count toward the value 2
        // that shows the empty view.
        mCount = 0
        showLoading()
		binding.layoutHistory.visibility = View.GONE
		binding.layoutHot.visibility = View.GONE
		binding.emptyView.visibility = View.GONE
		binding.viewMorePe.visibility = View.GONE
		binding.viewMorePublic.visibility = View.GONE
		// region 搜索私募
		val peBuilder = RequestParams.Builder()
		peBuilder.append("platform", "app")
		peBuilder.append("entryPath", "2")
		peBuilder.append("pageNum", 1)
		peBuilder.append("pageSize", 500)
		peBuilder.append("searchValue", keyword)
        val peParams = peBuilder.build()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
		} else {
            this.apiService.requestPeProduct(peParams).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchResponseConsumer(this, true, this), SearchErrorConsumer(this, true))
        }
		// endregion
		// region 搜索公募
		val publicBuilder = RequestParams.Builder()
		publicBuilder.append("platform", "app")
		publicBuilder.append("pageNum", 1)
		publicBuilder.append("pageSize", 500)
		publicBuilder.append("keywords", keyword)
		val publicParams = publicBuilder.build()
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
		} else {
			apiService.requestPublicSearch(publicParams).subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
                .subscribe(PublicProductResponseConsumer(this, true, this), {
					dismissLoading()
					it.printStackTrace()
					mCount++
					bindPublicData(mPublicBeans)
				})
		}
		// endregion
	}

	/**
	 * Marks every match of the current keyword in red and the text between matches in near-black.
	 * The search restarts at the end of each hit, so matches do not overlap. For example,
	 * "ABCAB" with "AB" gives hits at 0 and 3, with black 0..0, red 0..2, black 2..3 and red 3..5.
	 */
	private fun renderSelectedText(title: String, textView: TextView) {
		var keyword = binding.keyword.text.toString().trim()
		val indexList = mutableListOf<Int>()
		// An empty keyword is skipped because indexOf("") returns 0 and start + 0 would never
		// advance, looping forever.
		var start = if (keyword.isEmpty()) -1 else title.indexOf(keyword)
		while (start != -1) {
			indexList.add(start)
			start = title.indexOf(keyword, start + keyword.length)
		}
		if (indexList.isEmpty()) {
			textView.text = title
		} else {
			var builder = SpannableString(title)
			var end = 0
			indexList.forEach { index ->
				builder.setSpan(
					ForegroundColorSpan(getColor(R.color.color_010101)),
					end,
					index,
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE
				)
				builder.setSpan(
					ForegroundColorSpan(getColor(R.color.color_DD4239)),
					index,
					index + keyword.length,
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE
				)
				end = index + keyword.length
			}
			// Text after the last hit gets no span and keeps the view's default colour.
			textView.text = builder
		}
	}

	@SuppressLint("CheckResult")
	private fun requestCleanHistory() {
        showLoading()
		if (!NetworkUtils.isConnected()) {
			dismissLoading()
			showNoNetworkTip()
		} else {
            this.apiService.requestCleanHistory().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CleanHistoryResponseConsumer(this, true, this), CleanHistoryErrorConsumer(this, true))
        }
	}
}
