package com.jalrara.easyfund.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.adapter.BaseAdapter
import com.jalrara.easyfund.bean.BankDetail
import com.jalrara.easyfund.comm.BindingViewHolder
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.comm.inflate
import com.jalrara.easyfund.databinding.ActivitySupportBankBinding
import com.jalrara.easyfund.databinding.ItemChooseBankBinding
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 支持银行列表: the banks a card can be bound from, each with its single-trade and daily limits.
 * Opened from the bank-card steps of AddCardActivity and VerifyActivity.
 */
class SupportBankListActivity : BaseActivity() {

    private val binding by inflate<ActivitySupportBankBinding>()
    private lateinit var adapter: SupportBankAdapter

    override fun initView() {
        binding.titleLayout.title.text = "支持银行"
        binding.titleLayout.back.setOnClickListener { finish() }
        adapter = SupportBankAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        requestSupportBank()
    }

    override fun retryRequest() {
        requestSupportBank()
    }

    private fun requestSupportBank() {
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
                closeResource()
                if (it.isSuccess) {
                    adapter.reset()
                    adapter.appendList(it.data)
                } else if (!resolveFailResponse(it.code, it.msg, true)) {
                    CommUtils.toast(it.msg)
                }
            }, StartRequestErrorConsumer<Any>(this, true))
    }

    private class SupportBankAdapter(context: Context) : BaseAdapter<BankDetail>(context) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BindingViewHolder(ItemChooseBankBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun bindItem(holder: BindingViewHolder<*>, bean: BankDetail) {
            val binding = holder.binding as ItemChooseBankBinding
            val logo = bean.bankBasicInfo.logoUrl
            if (logo.startsWith("http")) {
                ImageLoader.displayImage(logo, binding.logo)
            }
            // As on the card list: the unit follows the single-trade limit, already in 万 or not.
            val unit = if (bean.oneTradeLimit.endsWith("万")) "" else "万"
            binding.bankDesc.text = "${bean.bankBasicInfo.bankName}\n" +
                    "单笔限额${CommUtils.formatMoneyLimit(bean.oneTradeLimit)}${unit}，" +
                    "单日限额${CommUtils.formatMoneyLimit(bean.oneDayLimit)}${unit}"
        }
    }
}
