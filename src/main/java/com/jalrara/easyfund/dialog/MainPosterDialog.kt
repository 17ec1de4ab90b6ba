/*
 * Shows a full-width poster image inside a centred window with a close button. The window size is
 * set from the screen width before the image loads. The image is loaded over HTTP through
 * ImageLoader, or locally through Picasso from a content URI or a file path. Tapping the poster
 * opens WebActivity with clickUrl, then dismisses the dialog 1.5 seconds later. An empty clickUrl
 * makes the tap do nothing.
 */
package com.jalrara.easyfund.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.databinding.DialogMainPosterBinding
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.WebActivity
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.config.PictureMimeType
import com.squareup.picasso.Picasso
import java.io.File

class MainPosterDialog(
    context: Context,
    private val imageUrl: String,
    private val clickUrl: String
) : BaseDialog(context) {


    private val binding by lazy {
        DialogMainPosterBinding.inflate(layoutInflater).apply { setContentView(this.root) }
    }

    override fun initView() {
        // Height comes from width divided by 0.642. For example, a 1080px screen with 24dp equal
        // to 72px gives mw 1008 and mh 1570.
        val mw = CommUtils.getScreenSize().x - CommUtils.dp2px(24f)//得到宽度
        val mh = (mw / 0.642f).toInt()
        window!!.setGravity(Gravity.CENTER)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        // Uses the same width calculation as mw.
        lp.width = CommUtils.getScreenSize().x - CommUtils.dp2px(24f)
        lp.height = mh
        lp.horizontalMargin = 0f
        window!!.attributes = lp

        binding.close.setOnClickListener {
            dismiss()
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            CommUtils.log("url="+imageUrl)
            // A prefix check on "http" also matches https URLs.
            if (imageUrl.startsWith("http")) {
                ImageLoader.displayImage(imageUrl, binding.poster)
            } else {
                // RGB_565 stores each pixel in two bytes instead of ARGB_8888's four, but drops
                // alpha.
                Picasso.get()
                    .load(
                        if (PictureMimeType.isContent(imageUrl)) Uri.parse(imageUrl
                        ) else Uri.fromFile(File(imageUrl))
                    )
                    .config(Bitmap.Config.RGB_565)
                    .into(binding.poster)
            }
        }
        binding.poster.setOnClickListener {
            if (CommUtils.isEmpty(clickUrl))
                return@setOnClickListener
            activity.run {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("title", "")
                intent.putExtra("url", clickUrl)
                startActivity(intent)
            }
            // The delay lets WebActivity start before the dialog goes away.
            App.instance.handler.postDelayed({
                dismiss()
            }, 1500)
        }
        binding.root.background = CommUtils.getRoundBg(0, 0, 15f)
        // A touch outside the dialog does not close it, so the close button is the visible way
        // out.
        setCanceledOnTouchOutside(false)
    }

}
