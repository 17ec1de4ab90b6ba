/*
 * Shows a full-screen black dialog for paging through image URLs or local paths, starting at
 * currentUrl. index is the shared position: the previous and next buttons and horizontal flings
 * change it, then call showImage. showImage clamps index into range, hides the arrow at either end
 * and loads that image. Taps outside the photo and single taps close the dialog, and double taps
 * zoom the PhotoView.
 */
package com.jalrara.easyfund.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import com.jalrara.easyfund.R
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.databinding.DialogImageViewBinding
import com.jalrara.easyfund.utils.CommUtils
import com.github.chrisbanes.photoview.OnSingleFlingListener
import com.luck.picture.lib.config.PictureMimeType
import com.squareup.picasso.Picasso
import java.io.File

class ImageViewDialog(
    context: Context,
    private val urls: List<String>,
    private val currentUrl: String
) :
    Dialog(context, R.style.ImageViewDialog) {

    private val binding by lazy {
        val root = DialogImageViewBinding.inflate(layoutInflater)
        setContentView(root.root)
        return@lazy root
    }
    /**
     * The position in urls. Callers may push it out of range until showImage clamps it.
     */
    private var index = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = window
        if (window != null) {
            // The feature is requested before binding is first touched in showImage, because that
            // first access sets the content view, and features must be requested before content is
            // added.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // indexOf gives -1 when currentUrl is absent, which showImage clamps to 0, so the first
        // image shows.
        index = urls.indexOf(currentUrl)
        showImage()

        binding.close.setOnClickListener {
            this.dismiss()
        }

        binding.previous.setOnClickListener {
            index--
            showImage()
        }
        binding.next.setOnClickListener {
            index++
            showImage()
        }

        binding.photoView.setOnSingleFlingListener(object : OnSingleFlingListener {
            override fun onFling(
                e1: MotionEvent,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                //向右滑动显示上一张
                val upPage = e1.x - e2.x < 0
                // Direction comes only from the horizontal difference: a start x of 100 and an end
                // x of 300 gives -200, so the previous image shows; an equal x counts as next.
                if (upPage) {
                    index -= 1
                } else {
                    index += 1
                }
                showImage()
                return true
            }
        })

        binding.photoView.setOnOutsidePhotoTapListener {
            dismiss()
        }

        binding.photoView.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                dismiss()
                return false
            }

            override fun onDoubleTap(event: MotionEvent): Boolean {
                try {
                    val scale = binding.photoView.scale
                    val x = event.x
                    val y = event.y
                    // Below medium scale, the zoom goes to medium around the tap point; from
                    // medium upward, both remaining branches reset to minimum scale. An
                    // out-of-bounds exception is swallowed, and the tap still counts as handled.
                    if (scale < binding.photoView.mediumScale) {
                        binding.photoView.setScale(
                            binding.photoView.mediumScale, x, y, true
                        )
                    } else if (scale >= binding.photoView.mediumScale && scale < binding.photoView.maximumScale) {
                        binding.photoView.setScale(
                            binding.photoView.minimumScale, x, y, true
                        )
                    } else {
                        binding.photoView.setScale(
                            binding.photoView.minimumScale, x, y, true
                        )
                    }
                } catch (e: ArrayIndexOutOfBoundsException) {
                    //ignore
                }
                return true
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return false
            }

        })
    }

    private fun showImage() {
        // Clamping here lets callers step past either end; for example, index 5 in a three-item
        // list becomes 2.
        if (index < 0) {
            index = 0
        }
        if (index >= urls.size) {
            index = urls.size - 1
        }

        // With a single image both arrows hide, since index is both 0 and the last position;
        // INVISIBLE keeps their layout space.
        if (index == 0) {
            binding.previous.visibility = View.INVISIBLE
        } else {
            binding.previous.visibility = View.VISIBLE
        }
        if (index == urls.size - 1) {
            binding.next.visibility = View.INVISIBLE
        } else {
            binding.next.visibility = View.VISIBLE
        }

        val thumbnailImg: ImageView = binding.photoView
        val url = urls[index]
        // An empty entry loads nothing, so the previous image stays in the view.
        if (!TextUtils.isEmpty(url)) {
            CommUtils.log("url=$url")
            // Other strings go to Picasso, as a content Uri when PictureMimeType.isContent says so
            // and otherwise as a file path. RGB_565 drops alpha and uses two bytes per pixel
            // instead of four.
            if (url.startsWith("http")) {
                ImageLoader.displayImage(url, thumbnailImg)
            } else {
                Picasso.get()
                    .load(
                        if (PictureMimeType.isContent(url)) Uri.parse(url) else Uri.fromFile(
                            File(url)
                        )
                    )
                    .config(Bitmap.Config.RGB_565)
                    .into(thumbnailImg)
            }
        }
    }
}
