/*
 * Runs every picked image through compress in turn, then reports the same list back through the
 * listener. compress reads the image twice: once for its size, to pick a power-of-two sample size,
 * and once to decode it at that size. open chooses between a content uri and a file path for both
 * reads.
 */
package com.jalrara.easyfund.comm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCallbackListener
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import com.luck.picture.lib.engine.CompressEngine as PictureCompressEngine

/**
 * PictureSelector's compress engine: each picked image is scaled down until its longer side is at
 * most MAX_SIDE pixels and saved as a JPEG in the app's cache; the file's path becomes the media's
 * compressPath. An image that can't be read keeps no compressPath, so callers upload its path.
 */
class CompressEngine : PictureCompressEngine {

    override fun onStartCompress(
        context: Context,
        list: ArrayList<LocalMedia>,
        listener: OnCallbackListener<ArrayList<LocalMedia>>
    ) {
        // A failure is only printed; the loop goes on and that media is left as it was.
        list.forEachIndexed { index, media ->
            try {
                val file = compress(context, media.availablePath, index)
                media.compressPath = file.absolutePath
                media.isCompressed = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Called once, after every item, whether or not any of them compressed.
        listener.onCall(list)
    }

    private fun compress(context: Context, path: String, index: Int): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open(context, path).use { BitmapFactory.decodeStream(it, null, bounds) }
        // Halves until the longer side fits. A 4000x3000 image gives 4000, 2000, then 1000 at
        // sample size 4, so it decodes at about 1000x750. A failed bounds read leaves -1 in both
        // sizes and so sample size 1.
        var sampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        // A second stream is opened because the bounds pass consumed the first.
        val bitmap = open(context, path).use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IllegalArgumentException("not an image: $path")
        // The time and the index together keep names apart for images saved in the same
        // millisecond.
        val file = File(context.cacheDir, "compress_${System.currentTimeMillis()}_$index.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        // Freed once written; only the file is kept.
        bitmap.recycle()
        return file
    }

    private fun open(context: Context, path: String): InputStream =
        if (PictureMimeType.isContent(path)) {
            context.contentResolver.openInputStream(Uri.parse(path))
                ?: throw IllegalArgumentException("can't open $path")
        } else {
            FileInputStream(path)
        }

    private companion object {
        const val MAX_SIDE = 1280
        const val QUALITY = 80
    }
}
