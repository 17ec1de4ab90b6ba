/*
 * Shows a bottom sheet listing bank branches. Picking one passes it to callback and closes the
 * sheet. Reaching the list's end calls loadMoreCallback, and the caller appends the new page
 * through addData.
 */
package com.jalrara.easyfund.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import com.jalrara.easyfund.adapter.BankBranchAdapter
import com.jalrara.easyfund.bean.BankBranchResultBean
import com.jalrara.easyfund.comm.RecyclerViewModule
import com.jalrara.easyfund.databinding.DialogBankBranchBinding
import com.jalrara.easyfund.listener.OnResultListener
import com.jalrara.easyfund.utils.CommUtils

class BranchDialog(context: Context, private val beans: List<BankBranchResultBean>, private val callback: (BankBranchResultBean) -> Unit, private val loadMoreCallback: () -> Unit ) : BaseDialog(context) {

    // 通过反射加载布局并设为内容视图
    private val binding: DialogBankBranchBinding by lazy {
        // The first access to binding, inside initView, inflates the layout and sets it as
        // content, so this happens after BaseDialog has removed the title.
        val inflated = DialogBankBranchBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogBankBranchBinding
        setContentView(inflated.root)
        inflated
    }

    private var mAdapter: BankBranchAdapter? = null
    override fun initView() {
        window!!.setGravity(Gravity.BOTTOM)

        val view = window!!.decorView
        view.setPadding(0, 0, 0, 0)
        val wl = window!!.attributes
        // Width is screen width less 24dp; height is screen height divided by 1.7, so a height of
        // 1920 px gives 1129 px after toInt.
        wl.width = CommUtils.getScreenSize().x - CommUtils.dp2px(24f)
        wl.height = (CommUtils.getScreenSize().y / 1.7).toInt()
        wl.horizontalMargin = 0F
        wl.verticalMargin = 0.02f
        window!!.attributes = wl

        binding.close.setOnClickListener {
            dismiss()
        }

        // The adapter is built once from the initial beans; addData grows it afterwards.
        if (mAdapter == null) {
            mAdapter = BankBranchAdapter(activity, beans, object : OnResultListener<BankBranchResultBean> {
                override fun onResult(data: BankBranchResultBean) {
                    callback.invoke(data)
                    dismiss()
                }
            })
        }
        // The lambda forwards each load-more request from the list to loadMoreCallback.
        RecyclerViewModule(binding.recyclerView, mAdapter!!).setUp(false) { loadMoreCallback.invoke() }

        binding.cancel.setOnClickListener {
            dismiss()
        }

        binding.root.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 10f)
    }

    /**
     * Requires initView to have run first, since mAdapter is null until then and the !! would
     * throw.
     */
    fun addData(list: List<BankBranchResultBean>) {
        mAdapter!!.addToLast(list)
        mAdapter!!.notifyDataSetChanged()
    }
}
