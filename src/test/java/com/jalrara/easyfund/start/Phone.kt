/*
 * What a phone gives the app beyond it, for the flows that pick photos: the photo library (the tester's
 * photos), the system's permission dialog (allowed), and the user's scrolling and the display's drawing.
 */
package com.jalrara.easyfund.start

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/**
 * The phone's photo library (the system's media store, which Robolectric doesn't have): the photos the
 * tester puts on the phone, listed to the apps that query it and opened by their content URIs.
 */
class PhotoLibrary : ContentProvider() {
    private val photos = mutableListOf<File>()

    override fun onCreate() = true

    /** Takes a photo of the text (as a camera would), keeps it in the library and returns its file. */
    fun takePhoto(text: String): File {
        val bitmap = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(0xE8, 0xEE, 0xF4))
        canvas.drawText(text, 40f, 270f, Paint().apply { textSize = 40f; color = Color.BLACK })
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "DCIM/photo_${photos.size + 1}.jpg")
        file.parentFile!!.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        photos.add(file)
        return file
    }

    /** Every photo, newest first, with the columns asked for (a count column counts them). */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)
        val cursor = MatrixCursor(columns)
        val id = uri.lastPathSegment?.toLongOrNull()
        photos.withIndex().reversed().filter { id == null || id == it.index + 1L }.forEach { (index, file) ->
            cursor.addRow(columns.map { column -> value(column, index + 1L, file) })
        }
        return cursor
    }

    private fun value(column: String, id: Long, file: File): Any? = when (column.lowercase()) {
        "_id" -> id
        "_data" -> file.absolutePath
        "mime_type" -> "image/jpeg"
        "width" -> 856
        "height" -> 540
        "_size" -> file.length()
        "duration", "orientation" -> 0
        "bucket_id" -> 1L
        "bucket_display_name" -> "Camera"
        "_display_name", "title" -> file.name
        "date_added", "date_modified", "datetaken" -> file.lastModified() / 1000
        "relative_path" -> "DCIM/"
        else -> if (column.contains("count", ignoreCase = true)) photos.size else null
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val id = uri.lastPathSegment!!.toInt()
        return ParcelFileDescriptor.open(photos[id - 1], ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getType(uri: Uri) = "image/jpeg"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    companion object {
        private var library: PhotoLibrary? = null

        /** The library of the phone the app runs on (each test's app has its own), made at the first use. */
        val phone: PhotoLibrary
            get() {
                val app = RuntimeEnvironment.getApplication()
                return library?.takeIf { it.context === app } ?: Robolectric.buildContentProvider(PhotoLibrary::class.java)
                    .create(ProviderInfo().apply { authority = MediaStore.AUTHORITY }).get().also { library = it }
            }
    }
}

/**
 * As the user allows what the screen asks for in the system's permission dialog: the screen's last request,
 * and the requests its fragments made through its result registry alongside (the system answers each).
 */
fun StartFlow.allow() {
    val activity = current
    val request = shadowOf(activity).lastRequestedPermission ?: error("${activity.javaClass.simpleName} asked no permission")
    val permissions = request.requestedPermissions
    val granted = IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED }
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
    activity.onRequestPermissionsResult(request.requestCode, permissions, granted)
    val registry = (activity as ComponentActivity).activityResultRegistry
    fun field(name: String) = ActivityResultRegistry::class.java.getDeclaredField(name).apply { isAccessible = true }.get(registry)
    @Suppress("UNCHECKED_CAST") val launched = (field("mLaunchedKeys") as List<String>).filter { it.startsWith("FragmentManager:RequestPermissions") }
    @Suppress("UNCHECKED_CAST") val codes = field("mKeyToRc") as Map<String, Int>
    for (key in launched) {
        registry.dispatchResult(codes[key]!!, Activity.RESULT_OK, Intent()
            .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
            .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, granted))
    }
    run(500)
}

/**
 * Takes a photo of the text, then, as a user does, taps the screen's photo cell of the id, allows the
 * photos (asked the first time), picks the photo in the gallery that opens and taps 完成; back on the screen.
 */
fun StartFlow.pickPhoto(cell: Int, text: String) {
    PhotoLibrary.phone.takePhoto(text)
    val screen = current.javaClass.simpleName
    click(cell)
    if (dialog() != null && texts().contains("去授权")) {
        click("去授权")
        allow()
        click(cell)
    }
    pickInGallery(screen)
}

/** In the gallery the screen opened, as a user does: allows the photos (asked the first time), picks the newest, taps 完成. */
fun StartFlow.pickInGallery(screen: String) {
    check(until("PictureSelectorSupporterActivity", 5)) { "no gallery" }
    run(1000)
    if (shadowOf(current).lastRequestedPermission != null) allow()
    run(1000)
    click(com.luck.picture.lib.R.id.btnCheck)
    click(com.luck.picture.lib.R.id.ps_complete_select, 1000)
    check(until(screen)) { "the gallery did not return to $screen" }
    run(1500)
}

/** As the user scrolls the screen until the view of the id (or the view showing exactly the text) is on it. */
fun StartFlow.scrollTo(id: Int) = scrollTo { it.id == id }

fun StartFlow.scrollTo(text: String) = scrollTo { it is TextView && it.text.toString() == text }

private fun StartFlow.scrollTo(test: (View) -> Boolean) {
    fun find(view: View): View? = if (view.visibility != View.VISIBLE) null else if (test(view)) view
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    val view = find(current.window.decorView) ?: error("nothing to scroll to on ${current.javaClass.simpleName}")
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    run(300)
}

/**
 * Lets the app run while the screen is drawn, frame by frame, as a display does: what moves only as it is
 * drawn (a pager sliding to the tab tapped) gets where it goes.
 */
fun StartFlow.drawFor(millis: Long) {
    val root = current.window.decorView
    val canvas = Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
    repeat((millis / 20).toInt()) {
        root.draw(canvas)
        run(20)
    }
}
