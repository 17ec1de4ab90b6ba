package com.jalrara.easyfund.comm

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Saves the bitmap as a JPEG in the shared pictures album, in relativePath (under the album root)
 * or else in Pictures, and returns its uri. It shows nothing and throws when the image can't be
 * written, so it may run off the main thread and the caller tells the user; that is what sets it
 * apart from SaveImageHelper.saveImageToGallery.
 */
fun Bitmap.saveToAlbum(context: Context, fileName: String, relativePath: String?): Uri {
    val directory = relativePath ?: Environment.DIRECTORY_PICTURES
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val resolver = context.contentResolver
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.Images.Media.RELATIVE_PATH, directory)
        // Hidden from other apps until the image is written.
        values.put(MediaStore.Images.Media.IS_PENDING, 1)
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("the album refused $fileName")
        val output = resolver.openOutputStream(uri) ?: throw IOException("can't write $uri")
        if (!output.use { compress(Bitmap.CompressFormat.JPEG, 100, it) }) {
            resolver.delete(uri, null, null)
            throw IOException("can't write $uri")
        }
        values.clear()
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        resolver.update(uri, values, null, null)
        return uri
    }
    val folder = Environment.getExternalStoragePublicDirectory(directory)
    folder.mkdirs()
    val file = File(folder, fileName)
    if (!FileOutputStream(file).use { compress(Bitmap.CompressFormat.JPEG, 100, it) }) {
        file.delete()
        throw IOException("can't write $file")
    }
    val uri = Uri.fromFile(file)
    context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
    return uri
}
