/*
 * Lists purchase or redemption confirmation documents and opens each one in a web-based PDF
 * viewer. initView reads the "type" argument and reshapes the shared layout, and startRequest
 * calls requestFiles. That request's response consumer calls showViews with the returned file
 * list, and its error consumer handles failures. The fileType sent to the server and the viewer
 * title both derive from mType.
 */
package com.jalrara.easyfund.ui.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.RedeemConfirmFile
import com.jalrara.easyfund.comm.FragmentBindingDelegate
import com.jalrara.easyfund.databinding.FragmentFavPeBinding
import com.jalrara.easyfund.databinding.ItemRedeemConfirmBinding
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.ui.WebActivity
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class RedeemConfirmFragment : BaseFragment(R.layout.fragment_fav_pe) {
    private val binding : FragmentFavPeBinding by FragmentBindingDelegate(FragmentFavPeBinding::class.java)
    /**
     * 0 selects the purchase title; any other value selects the redemption title.
     */
    private var mType = 0
    private var mTitle = "申购确认函"

    override fun initView() {
        mType = requireArguments().getInt("type", 0)
        mTitle = if (mType == 0) "申购确认函" else "赎回确认函"
        binding.fundName.visibility = View.GONE
        binding.textNav.visibility = View.GONE
        val params = binding.root.layoutParams
        // The root view's height is fixed at 100dp.
        params.height = CommUtils.dp2px(100f)
        binding.root.layoutParams = params
        binding.root.setBackgroundColor(getColor(R.color.default_bg))

        val params2 = binding.scrollView.layoutParams as RelativeLayout.LayoutParams
        params2.topMargin = 0
        binding.scrollView.layoutParams = params2
    }

    override fun startRequest(refresh: Boolean) {
        requestFiles()
    }

    fun showViews(beans: List<RedeemConfirmFile>) {
        // Rows from an earlier call are cleared first so a refresh doesn't duplicate entries.
        binding.container.removeAllViews()

        // An empty list leaves the container empty and shows the empty layout instead.
        if (CommUtils.isEmpty(beans)) {
            binding.layoutEmpty.visibility = View.VISIBLE
            return
        } else {
            binding.layoutEmpty.visibility = View.GONE
        }

        beans.forEach { bean ->
            val v = ItemRedeemConfirmBinding.inflate(layoutInflater)
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommUtils.dp2px(40f))
            v.title.text = bean.fileName
            binding.container.addView(v.root, params)

            v.root.setOnClickListener {
                // The file URL is percent-encoded so its own query characters stay inside the file
                // parameter, while the title is inserted without encoding.
                val url = "https://m.docs.example/pdfjs/web/viewer.html?pdfTitle=$mTitle&file=${Uri.encode(bean.fileUrl)}"
                CommUtils.log("redeemConfirm-url=$url")
                val intent = Intent(activity!!, WebActivity::class.java)
                intent.apply {
                    putExtra("title", mTitle)
                    putExtra("url", url)
                }
                startActivity(intent)
            }
        }
    }

    private fun requestFiles() {
        showLoading()
        // The server's file types start at 1: type 0 requests fileType 1, and type 1 requests
        // fileType 2.
        val fileType = mType + 1
        CommUtils.log("fileType=$fileType")
        val params = RequestParams.Builder().apply { 
            append("fileType", fileType)
        }.build()

        // With no connection, the loading indicator shown above is dismissed and no request is
        // made.
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
            return
        }
        // Work runs on a new thread and results are delivered on the main thread, where both
        // consumers update views.
        getApiService()
            .requestRedeemConfirmFiles(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RedeemConfirmResponseConsumer(this, this), RedeemConfirmErrorConsumer(this))
    }
}
