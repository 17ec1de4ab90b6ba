/*
 * Shows an upgrade prompt built from an UpgradeInfo. The version description is rendered as HTML,
 * and the buttons either dismiss or open the download URL through a browser chooser. When
 * forceUpdate is set, the cancel button is hidden, confirm is widened and touching outside no
 * longer cancels. As in the other dialogs, the lazy binding sets the content view on its first
 * read in initView.
 */
package com.jalrara.easyfund.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.UpgradeInfo
import com.jalrara.easyfund.databinding.DialogUpgradeBinding
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils

class UpgradeDialog(context: Context, private val upgradeInfo: UpgradeInfo) : BaseDialog(context) {

    private val binding: DialogUpgradeBinding by lazy {
        val inflate =
            DialogUpgradeBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as DialogUpgradeBinding
        setContentView(inflate.root)
        inflate
    }

    override fun initView() {
        setCanceledOnTouchOutside(!upgradeInfo.forceUpdate)
        binding.close.setOnClickListener { this.dismiss() }
        // Plain newlines are swapped for <br> so Html.fromHtml keeps line breaks; "a\nb" becomes
        // "a<br>b". This rewrites the field on upgradeInfo itself.
        upgradeInfo.versionDescription = upgradeInfo.versionDescription.replace("\n", "<br>")
        binding.content.text = Html.fromHtml(upgradeInfo.versionDescription)
        //强制更新
        if (upgradeInfo.forceUpdate) {
            binding.cancel.visibility = View.GONE
            val layoutParams = binding.confirm.layoutParams
            // With cancel gone, confirm gets a fixed 160dp width converted to pixels.
            layoutParams.width = CommUtils.dp2px(160f)
            binding.confirm.layoutParams = layoutParams
        } else {
            val bgColor = App.instance.getColor(R.color.color_F2F2F2)
            binding.cancel.background = CommUtils.getRoundBg(bgColor, bgColor, 50f)
        }
        binding.cancel.setOnClickListener { this.dismiss() }
        binding.confirm.setOnClickListener {
            // An empty url calls CommUtils.mark() instead of opening anything.
            if (CommUtils.isEmpty(upgradeInfo.url)) {
                CommUtils.mark()
            } else {
                val intent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(upgradeInfo.url)
                }
                // resolveActivity checks that some app can handle ACTION_VIEW for the URI before
                // the chooser is shown. Otherwise a toast says no browser was found.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(Intent.createChooser(intent, "请选择浏览器"))
                } else {
                    CommUtils.toast("未找到系统浏览器，无法完成更新")
                }
            }
        }
        binding.root.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 15f)
    }
}
