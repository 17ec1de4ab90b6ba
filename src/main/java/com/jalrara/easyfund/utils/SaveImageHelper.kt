/*
 * Saves images into the device's public Pictures collection and shows a toast with the outcome.
 * saveImageBase64 rejects empty input with a toast, strips a PNG data-URL prefix, decodes the
 * Base64 text to a Bitmap and hands it to saveImageToGallery, which writes it as a JPEG at quality
 * 100. On Android Q and later the image goes through MediaStore as a pending entry that is
 * published only after the write succeeds. Below Q it is written as a plain file, and the media
 * scanner is asked to index it. Exceptions are caught and printed, never passed to the caller.
 */
package com.jalrara.easyfund.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.widget.Toast
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

object SaveImageHelper {
    //Base64保存图片到本地
    fun saveImageBase64(context: Context, base64: String?, fileName: String?) {

        if (TextUtils.isEmpty(base64)) {
            Toast.makeText(context, "图片不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            //解码
            val bitmapArray: ByteArray = Base64.decode(base64?.replace("data:image/png;base64,", ""), Base64.DEFAULT)
            // If the bytes are not an image, decodeByteArray returns null and the non-null Bitmap
            // type makes this line throw, which the catch below absorbs.
            val bitmap: Bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size);

            saveImageToGallery(context,bitmap,fileName)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }



    /**
     * 根据Bitmap图片创建本地图库图片
     */
    fun saveImageToGallery(
        context: Context,
        bitmap: Bitmap,
        fileName: String?
    ) {
        try {
            val insertUri: Uri?
            val outputStream: OutputStream?
            //适配Android Q
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // IS_PENDING hides the new row from other apps until the update after the write
                // clears it.
                values.put(MediaStore.Images.Media.IS_PENDING, true)
                insertUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                outputStream = context.contentResolver.openOutputStream(insertUri!!)
            } else {
                //适配Android Q以下
                val imageDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .toString()
                // The .jpg suffix is added only on this path; on Q and later fileName goes into
                // DISPLAY_NAME exactly as given.
                val file = File(imageDir, "$fileName.jpg")
                outputStream = FileOutputStream(file)
                insertUri = Uri.fromFile(file)
            }
            try {
                outputStream!!.use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                    it.flush()
                }
            } catch (e: Exception) {
                // On Q and later a failed write deletes the pending row so no empty entry is left;
                // the rethrow then reaches the outer catch and its failure toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    context.contentResolver.delete(insertUri!!, null, null)
                }
                throw e
            }
            //刷新系统相册
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.IS_PENDING, false)
                context.contentResolver.update(insertUri!!, values, null, null)
            } else {
                // Below Q the file is not yet known to MediaStore, so this broadcast asks the
                // system to scan and index it.
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insertUri))
            }
            Toast.makeText(context, "保存图片成功", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(context, "保存图片失败", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }
}
