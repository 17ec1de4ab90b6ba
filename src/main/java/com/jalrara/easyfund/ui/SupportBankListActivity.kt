/*
 * Shows the supported banks in a vertical list, filled by one request that retryRequest makes both
 * on first display and on each retry. When offline, retryRequest ends the loading and shows the
 * no-network tip without calling the API. Otherwise it fetches on a new thread and handles the
 * result on the main thread. On success it turns each bank into a row for BankAdapter and collects
 * the banks' remarks into the tip text. A failed response goes to resolveFailResponse, and a
 * thrown error goes to ErrorConsumerA.
 */
package com.jalrara.easyfund.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.adapter.BankAdapter
import com.jalrara.easyfund.bean.BankInfo
import com.jalrara.easyfund.databinding.ActivitySupportBankBinding
import com.jalrara.easyfund.listener.OnResultListener
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The banks whose cards can be bound, each with its trade limits; opened from AddCardActivity and
 * VerifyActivity.
 */
class SupportBankListActivity : BaseActivity() {

    /**
     * setContentView runs inside the lazy initializer, so the layout is attached the first time
     * binding is touched, which is in initView.
     */
    private val binding: ActivitySupportBankBinding by lazy {
        ActivitySupportBankBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun initView() {
        binding.titleLayout.title.text = "支持银行"
        binding.titleLayout.back.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The first load goes through the same path as a retry, including the offline check.
        retryRequest()
    }

    override fun retryRequest() {
        showLoading()
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        apiService.requestSupportBank()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                CommUtils.log(JSON.toJSONString(it))
                // Loading is closed before the result is checked, so it ends on success and on
                // failure alike.
                closeResource()
                if (it.isSuccess) {
                    // Null data is treated as an empty list, which gives an empty list and an
                    // empty tip text.
                    val banks = it.data ?: emptyList()
                    // The rows are drawn as card rows without the add-card row; a bank's code picks
                    // its colours as it does for a bound card.
                    val rows = banks.map { bank ->
                        BankInfo(bankName = bank.bankBasicInfo.bankName, channelId = bank.channel,
                            logo = bank.bankBasicInfo.bankCode, logoUrl = bank.bankBasicInfo.logoUrl,
                            bankLogo = bank.bankBasicInfo.bankLogo, oneDayLimit = bank.oneDayLimit,
                            oneTradeLimit = bank.oneTradeLimit)
                    }
                    binding.recyclerView.adapter = BankAdapter(this, rows.toMutableList(), false,
                        object : OnResultListener<BankInfo> {
                            // onResult is empty, so any result the adapter reports is dropped.
                            override fun onResult(data: BankInfo) {}
                        })
                    // Blank remarks are dropped and repeats are kept once, in first-seen order:
                    // remarks "A", "", "A", "B" give the text "A\nB".
                    binding.tip.text = banks.map { bank -> bank.remark }.filter { remark -> remark.isNotEmpty() }
                        .distinct().joinToString("\n")
                } else if (!resolveFailResponse(it.code, it.msg, true)) {
                    // The toast shows only when resolveFailResponse reports the failure as not
                    // handled.
                    CommUtils.toast(it.msg)
                }
            }, ErrorConsumerA<Any>(this, true))
    }
}
