/*
 * Shows the trade records of one fund in a paged list. The launching intent supplies a fund code
 * and a type: type 0 sends requests and item taps to the public record API and detail screen, and
 * any other value sends them to the private ones. initView must run first, because it reads the
 * extras and creates the adapter that startRequest passes to executeRequest.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import com.jalrara.easyfund.adapter.TradeRecordAdapter
import com.jalrara.easyfund.comm.RecyclerViewModule
import com.jalrara.easyfund.comm.executeRequest
import com.jalrara.easyfund.databinding.ActivityTradeRecordSingleBinding
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils

/**
 * 单基金交易记录
 */
class TradeRecordSingleActivity : BaseActivity() {
    private var mType: Int = 0
    private lateinit var mFundCode: String

    /**
     * Inflating lazily also installs the layout, so the first use of binding in initView is what
     * sets the content view.
     */
    private val binding by lazy {
        ActivityTradeRecordSingleBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    private lateinit var mAdapter: TradeRecordAdapter

    private fun startRequest(isRefresh: Boolean) {
        val param = RequestParams.Builder().apply {
            // A refresh always asks for page 1; otherwise the current mPage is sent.
            append("pageNum", if (isRefresh) 1 else mPage) //查询交易记录页码
            append("pageSize", 20) //查询交易记录每页记录数
            append("fundCode", mFundCode) //基金代码
        }.build()
        // 无网络时提示，列表为空时显示加载中，然后在子线程请求、主线程回调
        if (mType == 0) {
            executeRequest({ apiService.requestPublicTradeRecord(param) }, mAdapter, isRefresh)
        } else {
            executeRequest({ apiService.requestPrivateTradeRecord(param) }, mAdapter, isRefresh)
        }
    }

    override fun initView() {
        mType = intent.getIntExtra("type", 0)
        // Throws a NullPointerException if the intent carries no fundCode extra.
        mFundCode = intent.getStringExtra("fundCode")!!
        binding.titleLayout.title.text = "交易记录"
        binding.titleLayout.title.also { textView ->
            val sp = SpannableString(textView.text.toString()).apply {// 字体大小
                val size = CommUtils.getFontSize(50)
                setSpan(
                    AbsoluteSizeSpan(size),
                    0,
                    textView.text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            textView.text = sp
        }
        binding.titleLayout.back.setOnClickListener { finish() }

        // The lambda receives the tapped record; private records also pass several of its fields
        // as separate extras next to the whole bean.
        mAdapter = TradeRecordAdapter(this, mType, 1) {
            if (mType == 0) {
                startActivity(Intent(this, RecordDetailPublicActivity::class.java).apply {
                    putExtra("bean", it)
                })
            } else {
                startActivity(Intent(this, OrderDetailActivity::class.java).apply {
                    putExtra("bean", it)
                    putExtra("fundCode", it.fundCode)
                    putExtra("orderNo", it.orderNo)
                    putExtra("fundName", it.fundName)
                    putExtra("applyMoney", it.applyAmount)
                })
            }
        }
        // The setUp callback sends a non-refresh request, so it loads whatever page mPage holds.
        RecyclerViewModule(binding.recyclerView, mAdapter).setUp {
            startRequest(false)
        }

        startRequest(false)
    }

    override fun showEmptyView() {
        binding.layoutEmpty.visibility = View.VISIBLE
    }
}
