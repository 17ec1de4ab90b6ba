package com.jalrara.easyfund.start

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalrara.easyfund.net.NetService
import com.jalrara.easyfund.stub.server.FundServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Runs the app as Android would under Robolectric: the activity the manifest marks MAIN/LAUNCHER is
 * started, the main looper runs while the app waits on the stand-in fund server, and each activity
 * the app starts is started in turn.
 */
class StartFlow {
    var current: Activity
        private set

    init {
        System.setProperty(NetService.BASE_URL_PROPERTY, FundServer.start())
        val app = RuntimeEnvironment.getApplication()
        // Android creates the manifest's content providers when the process starts (Picasso's
        // takes its context there); Robolectric leaves that to the test.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        current = start(launch)
    }

    /** Lets the app run for [millis], its clock keeping pace (its requests go to the server meanwhile). */
    fun run(millis: Long = 1500) {
        repeat((millis / STEP).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP))
            follow()
            Thread.sleep(STEP)
        }
    }

    /** Runs until an activity of [name] is current, or [seconds] have passed. */
    fun until(name: String, seconds: Int = 10): Boolean {
        repeat(seconds * 1000 / STEP.toInt()) {
            if (current.javaClass.simpleName == name) return true
            run(STEP)
        }
        return current.javaClass.simpleName == name
    }

    /** The dialog on top of the current screen, if one is showing. */
    fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** The texts a user sees on the screen reached (not those of pages scrolled off it), the dialog's last. */
    fun texts(): List<String> {
        val texts = mutableListOf<String>()
        collect(current.window.decorView, texts)
        dialog()?.window?.decorView?.let { collect(it, texts) }
        return texts
    }

    /** Saves a picture of the screen reached, with its dialog over it. */
    fun savePng(file: File) {
        val root = current.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialog()?.window?.decorView?.let { view ->
            canvas.drawColor(Color.argb(0x99, 0, 0, 0))
            if (view.width == 0) {
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(bitmap.width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(bitmap.height, View.MeasureSpec.AT_MOST)
                )
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }
            canvas.save()
            canvas.translate((bitmap.width - view.width) / 2f, (bitmap.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private companion object {
        const val STEP = 20L
    }

    private fun follow() {
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return
        if (next.component?.packageName == RuntimeEnvironment.getApplication().packageName) {
            current = start(next)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(Rect())) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
