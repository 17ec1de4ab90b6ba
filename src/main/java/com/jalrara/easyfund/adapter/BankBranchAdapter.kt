/*
 * Shows bank branch results as single-text rows and hands the tapped branch to the listener. The
 * constructor copies the given list into the base adapter's beans, and BaseAdapter passes each
 * row's bean to bindItem.
 */
package com.jalrara.easyfund.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalrara.easyfund.bean.BankBranchResultBean
import com.jalrara.easyfund.comm.BindingViewHolder
import com.jalrara.easyfund.databinding.ItemBankBranchBinding
import com.jalrara.easyfund.listener.OnResultListener

class BankBranchAdapter(
    context: Context, list: List<BankBranchResultBean>,private val listener: OnResultListener<BankBranchResultBean>
) : BaseAdapter<BankBranchResultBean>(context) {
    init {
        beans.addAll(list)
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemBankBranchBinding> {
        /**创建子布局 */
        return BindingViewHolder(
            ItemBankBranchBinding::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            ).invoke(
                null,LayoutInflater.from(parent.context),
                parent,
                false
            ) as ItemBankBranchBinding)
    }
    override fun bindItem(holder: BindingViewHolder<*>, bean: BankBranchResultBean) {
        val binding = holder.binding as ItemBankBranchBinding
        binding.textView.text = bean.bankNameAddr
        binding.root.setOnClickListener {
            listener.onResult(bean)
        }
    }
}
