/*
 * The first use of the lazy binding sets the content view, and initView prepares the title bar and
 * list layout. Each onResume reloads the cards through retryRequest. The request runs on a new
 * thread, its reply is handled on the main thread, and the result replaces the list adapter.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.adapter.BankAdapter
import com.jalrara.easyfund.bean.BankInfo
import com.jalrara.easyfund.databinding.ActivityMyBankBinding
import com.jalrara.easyfund.listener.OnResultListener
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The user's bound bank cards, opened from the Me page. A card opens BankDetailActivity, and the
 * last row opens AddCardActivity.
 */
class BankBindedActivity : BaseActivity() {

    /**
     * The first access inflates the layout and calls setContentView, so using binding, as initView
     * does, also puts the layout on screen.
     */
    private val binding: ActivityMyBankBinding by lazy {
        ActivityMyBankBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun initView() {
        binding.titleLayout.title.text = "我的银行卡"
        binding.titleLayout.back.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Loads on every return, so a card added or unbound on the next screen shows here.
     */
    override fun onResume() {
        super.onResume()
        retryRequest()
    }

    override fun retryRequest() {
        showLoading()
        // When offline, the loading indicator is dismissed at once and the no-network tip is shown
        // in place of the request.
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        apiService.requestMyBanks(RequestParams.Builder().build())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                CommUtils.log(JSON.toJSONString(it))
                closeResource()
                if (it.isSuccess) {
                    // A null data list counts as empty, so the screen shows no cards instead of
                    // failing.
                    val banks = (it.data ?: emptyList()).toMutableList()
                    // Each load sets a new adapter, replacing the old list wholesale. A tapped
                    // card goes to the next screen as the extra bean.
                    binding.recyclerView.adapter = BankAdapter(this, banks, true,
                        object : OnResultListener<BankInfo> {
                            override fun onResult(data: BankInfo) {
                                startActivity(Intent(this@BankBindedActivity, BankDetailActivity::class.java)
                                    .putExtra("bean", data))
                            }
                        })
                } else if (!resolveFailResponse(it.code, it.msg, true)) {
                    // Only failures that resolveFailResponse does not handle show the server
                    // message as a toast.
                    CommUtils.toast(it.msg)
                }
            }, ErrorConsumerA<Any>(this, true))
    }
}
