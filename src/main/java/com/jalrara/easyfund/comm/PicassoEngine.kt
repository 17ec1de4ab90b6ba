package com.jalrara.easyfund.comm

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import java.io.File

/**
 * PictureSelector's image engine: the picker's albums, grid and previews are loaded with Picasso.
 * Each load is tagged with its context, so the picker can pause and resume them while scrolling.
 */
class PicassoEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        load(context, url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        load(context, url).apply {
            if (maxWidth > 0 && maxHeight > 0) resize(maxWidth, maxHeight).centerInside().onlyScaleDown()
        }.into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        load(context, url).resize(THUMB_SIZE, THUMB_SIZE).centerCrop().into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        load(context, url).resize(THUMB_SIZE, THUMB_SIZE).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context) {
        Picasso.get().pauseTag(context)
    }

    override fun resumeRequests(context: Context) {
        Picasso.get().resumeTag(context)
    }

    /**
     * The picker hands web addresses, content uris and plain file paths alike.
     */
    private fun load(context: Context, url: String): RequestCreator {
        val uri = if (url.startsWith("http") || PictureMimeType.isContent(url) || url.startsWith("file:")) {
            Uri.parse(url)
        } else {
            Uri.fromFile(File(url))
        }
        return Picasso.get().load(uri).tag(context)
    }

    companion object {
        private const val THUMB_SIZE = 200

        fun createPicassoEngine(): PicassoEngine = PicassoEngine()
    }
}
