/*
 * Presents a full-width bottom sheet that shares either a web link or a Base64-encoded image to
 * WeChat chat or Moments through the Umeng share SDK. It can also pass the image to
 * CommUtils.saveImages. Calling setShareImage before initView switches it from link mode to image
 * mode. initView decodes the image, picks a UMWeb or UMImage payload and wires each tile. The
 * overridden dismiss recycles the decoded bitmap, so the share paths call super.dismiss instead.
 */
package com.jalrara.easyfund.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalrara.easyfund.R
import com.jalrara.easyfund.databinding.DialogDetailShareBinding
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class ShareDetailDialog(
    context: Context,
    private val title: String = "", private val desc: String = "", private val url: String = ""
) : BaseDialog(context) {

    private var bitmap: Bitmap? = null

    // Inflates the view binding and makes its root the dialog's content view
    private val binding: DialogDetailShareBinding by lazy {
        val binding = DialogDetailShareBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogDetailShareBinding
        setContentView(binding.root)
        binding
    }

    private var base64Image = ""
    private var showDownloadIcon = ""

    private var itemCount = 2

    /**
     * Returns this for chaining. It only takes effect if called before initView, which reads
     * base64Image once to pick the mode and decode the bitmap.
     */
    fun setShareImage(base64Image: String, showDownloadIcon: String = ""): ShareDetailDialog {
        this.base64Image = base64Image
        this.showDownloadIcon = showDownloadIcon
        itemCount = 3
        return this
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Pins the window to the bottom edge at full width with no decor padding, then sets the
        // root to the screen width.
        window!!.run {
            setGravity(Gravity.BOTTOM)
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                horizontalMargin = 0f
            }
        }
        binding.root.layoutParams = binding.root.layoutParams.apply { width = CommUtils.getScreenSize().x }
        if (CommUtils.isEmpty(base64Image)) {
            binding.layoutDownload.visibility = View.GONE
        }
        // Decoding runs in both modes. Any exception shows an error toast, closes the dialog and
        // returns before any click listener is set.
        try {
            val decode = Base64.decode(base64Image, Base64.DEFAULT)
            bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
        } catch (e: Exception) {
            e.printStackTrace()
            CommUtils.toast("分享异常，请重试")
            dismiss()
            return
        }
        // The payload type follows the same isEmpty(base64Image) test that the casts in the click
        // listeners use. The two must stay in step or the casts fail.
        val shareContent: Any?
        if (CommUtils.isEmpty(base64Image)) {
            shareContent = UMWeb(url)
            shareContent.title = title
            shareContent.description = desc
            shareContent.setThumb(UMImage(context, R.mipmap.app_launcher))
        } else {
            shareContent = UMImage(context, bitmap)
        }
        binding.layoutWechat.setOnClickListener {
            (ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .run { if (CommUtils.isEmpty(base64Image)) withMedia(shareContent as UMWeb) else withMedia(shareContent as UMImage) }
                .setCallback(object : UMShareListener {
                    override fun onStart(p0: SHARE_MEDIA?) {
                    }

                    override fun onResult(p0: SHARE_MEDIA) {
                        dismiss()
                    }

                    override fun onCancel(p0: SHARE_MEDIA?) {
                    }

                    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                    }
                }))
                .share()
            // super.dismiss closes the dialog without the override's bitmap recycle. The bitmap is
            // recycled only if onResult later calls the overridden dismiss.
            super.dismiss()
        }
        binding.layoutWechatCircle.setOnClickListener {
            (ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .run { if (CommUtils.isEmpty(base64Image)) withMedia(shareContent as UMWeb) else withMedia(shareContent as UMImage) }
                .setCallback(object : UMShareListener {
                    override fun onStart(p0: SHARE_MEDIA?) {
                    }

                    override fun onResult(p0: SHARE_MEDIA) {
                        dismiss()
                    }

                    override fun onCancel(p0: SHARE_MEDIA?) {
                    }

                    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                    }
                }))
                .share()
            // As with the chat tile, this closes the dialog without recycling the bitmap yet.
            super.dismiss()
        }
        binding.layoutDownload.setOnClickListener {
            // The file is named with the current time in milliseconds. The dialog closes only when
            // the callback reports success.
            CommUtils.saveImages(bitmap!!, System.currentTimeMillis().toString()) {
                if (it) {
                    dismiss()
                }
            }
        }


        binding.cancel.setOnClickListener { dismiss() }
    }

    /**
     * Closes first, then recycles the bitmap if there is one. The isRecycled check keeps a
     * repeated dismiss from recycling it twice.
     */
    override fun dismiss() {
        super.dismiss()
        bitmap?.run { if (!isRecycled) try {
            recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        } }
    }
}
