/*
 * Shows a bottom-anchored, full-width sheet that offers three actions for one image URL: saving it
 * through CommUtils, or sharing it to WeChat chat or WeChat Moments through the Umeng ShareAction
 * API. initView sets up the window, reads the lazily inflated binding and attaches a click
 * listener to each action row. The URL given to the constructor is the only data the sheet uses.
 */
package com.jalrara.easyfund.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.jalrara.easyfund.databinding.DialogShareBinding
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

class ShareDialog(context: Context, private val imageUrl:String) : BaseDialog(context) {
    /**
     * Reading binding the first time inflates the layout and installs it as the dialog content, so
     * the first read in initView is what attaches the views.
     */
    private val binding by lazy {
        DialogShareBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun initView() {
        // Bottom gravity, zero decor padding, MATCH_PARENT width and zero horizontal margin
        // together make the sheet span the screen edge to edge along the bottom.
        window!!.setGravity(Gravity.BOTTOM)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val attr = window!!.attributes
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.horizontalMargin = 0f
        window!!.attributes = attr
        binding.cancel.setOnClickListener { this.dismiss() }
        binding.layoutDownload.setOnClickListener {
            CommUtils.saveImages(imageUrl)
        }
        // This media object is built once per initView and reused on every WeChat click, with a
        // thumbnail made from the same URL.
        val umImage = UMImage(activity, imageUrl)
        umImage.setThumb(UMImage(activity, imageUrl))
        binding.layoutWechat.setOnClickListener {
            ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(umImage)
                .setCallback(object : UMShareListener{
                    override fun onStart(p0: SHARE_MEDIA?) {
                    }

                    // Only a successful share closes the sheet; errors and cancels leave it open
                    // so the user can pick again.
                    override fun onResult(p0: SHARE_MEDIA) {
                        dismiss()
                    }

                    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                    }

                    override fun onCancel(p0: SHARE_MEDIA?) {
                    }


                })
                .share()
        }
        binding.layoutWechatCircle.setOnClickListener {
            // Unlike the WeChat branch, each Moments click builds a new UMImage and sets no
            // thumbnail.
            ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(UMImage(activity, imageUrl))
                .setCallback(object : UMShareListener{
                    override fun onStart(p0: SHARE_MEDIA?) {
                    }

                    override fun onResult(p0: SHARE_MEDIA) {
                        dismiss()
                    }

                    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                    }

                    override fun onCancel(p0: SHARE_MEDIA?) {
                    }


                })
                .share()
        }

    }

}
