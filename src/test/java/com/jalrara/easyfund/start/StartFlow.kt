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
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.jalrara.easyfund.R
import com.jalrara.easyfund.net.NetService
import com.jalrara.easyfund.stub.server.FundServer
import com.jalrara.easyfund.stub.ttd.TtdOpenServer
import com.jalrara.easyfund.stub.zenmeto.ZenmetoServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Runs the app as Android would under Robolectric: the activity the manifest marks MAIN/LAUNCHER is
 * started, the main looper runs while the app waits on the stand-in fund server, and each activity
 * the app starts is started in turn.
 */
class StartFlow {
    private class Screen(val intent: Intent, val controller: ActivityController<out Activity>)

    /** The screens started, the current one last; a finished one is popped and the one below resumes. */
    private val stack = ArrayDeque<Screen>()

    val current: Activity
        get() = stack.last().controller.get()

    init {
        // The screens an earlier test left open go, as with its process: their fragments leave the app's
        // event bus, which outlives the test, and stop answering this run's events.
        running?.stack?.asReversed()?.forEach { it.controller.pause().stop().destroy() }
        running = this
        // The native graphics runtime looks up its NIO buffer classes once, on the thread that first hands it a
        // buffer; a background thread of the app (picked photos are decoded there) can't find them, so this
        // thread hands it one first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4))
        // Each run starts from the seed: a server left by an earlier run goes with its state.
        FundServer.stop()
        // Robolectric starts each test's clock from zero again, but the main thread and the libraries' statics
        // outlive the test (the animation clock's last reading, the gallery's double-tap guard). As on a phone,
        // whose clock never goes back, each run's clock goes on from where the last one stopped.
        ShadowSystemClock.advanceBy(Duration.ofMillis(maxOf(0L, clockAtStop - SystemClock.uptimeMillis())))
        System.setProperty(NetService.BASE_URL_PROPERTY, FundServer.start())
        System.setProperty("ttd.open.url", TtdOpenServer.start())
        System.setProperty("zenmeto.url", ZenmetoServer.start())
        val app = RuntimeEnvironment.getApplication()
        // Android creates the manifest's content providers when the process starts (Picasso's
        // takes its context there); Robolectric leaves that to the test.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(launch)
    }

    /** Agrees to the privacy consent, pages through the guide and enters the main screen. */
    fun toMain() {
        run()
        dialog()!!.findViewById<View>(R.id.confirm)!!.performClick()
        until("GuideActivity")
        current.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 2
        run(300)
        click(R.id.enter)
        check(until("MainActivity")) { "no main screen" }
        run(2000)
    }

    /**
     * From the main screen's login bar, logs in by SMS as a user does: the mobile, 获取验证码, the code
     * the phone receives, the agreement ticked, 登录; then back on the main screen.
     */
    fun login(mobile: String) {
        click(R.id.login)
        check(until("LoginActivity")) { "no login screen" }
        type(R.id.phone, mobile)
        click(R.id.obtain_code)
        run(1000)
        type(R.id.code, FundServer.lastSms(mobile)!!)
        click(R.id.status_selected)
        click(R.id.login)
        check(until("MainActivity")) { "login did not return to the main screen" }
        run(1500)
    }

    /** Taps the visible view of the id on the screen (or its dialog) and lets the app run. */
    fun click(id: Int, millis: Long = 500) {
        val view = view(id) ?: error("no visible view ${current.resources.getResourceEntryName(id)} on ${current.javaClass.simpleName}")
        view.performClick()
        run(millis)
    }

    /** Taps the visible view showing exactly the text (or its nearest clickable parent) and lets the app run. */
    fun click(text: String, millis: Long = 500) {
        val shows = { it: View -> it is TextView && it.text.toString() == text }
        // One scrolled off the screen is scrolled to first, as a user would.
        find(roots(), test = shows) ?: find(roots(), false, shows)?.let {
            it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true)
            run(300)
        }
        var view: View? = find(roots(), test = shows) ?: error("no visible \"$text\" on ${current.javaClass.simpleName}")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        run(millis)
    }

    /** Types the text into the visible field of the id. */
    fun type(id: Int, text: String) {
        (view(id) as TextView).text = text
        run(100)
    }

    /** The visible view of the id, on the dialog first, then on the screen. */
    fun view(id: Int): View? = find(roots()) { it.id == id }

    private fun roots(): List<View> = listOfNotNull(dialog()?.window?.decorView, current.window.decorView)

    private fun find(roots: List<View>, onScreen: Boolean = true, test: (View) -> Boolean): View? {
        fun walk(view: View): View? {
            if (view.visibility != View.VISIBLE) return null
            if (test(view) && (!onScreen || view.getGlobalVisibleRect(Rect()))) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))?.let { return it }
            return null
        }
        return roots.firstNotNullOfOrNull { walk(it) }
    }

    /** Lets the app run for [millis], its clock keeping pace (its requests go to the server meanwhile). */
    fun run(millis: Long = 1500) {
        repeat((millis / STEP).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP))
            follow()
            Thread.sleep(STEP)
        }
        clockAtStop = SystemClock.uptimeMillis()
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

        /** The app's clock when the last run stopped. */
        var clockAtStop = 0L

        /** The flow of the test running, whose screens the next test's flow closes. */
        var running: StartFlow? = null
    }

    private fun follow() {
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        if (next != null && next.component?.packageName == RuntimeEnvironment.getApplication().packageName) {
            stack.lastOrNull()?.controller?.pause()
            start(next)
        }
        // A finished screen goes; the one below it gets its result, if it asked for one, and resumes.
        while (stack.size > 1 && current.isFinishing) {
            val done = stack.removeLast()
            val result = shadowOf(done.controller.get())
            try {
                shadowOf(current).receiveResult(done.intent, result.resultCode, result.resultIntent)
            } catch (notForResult: RuntimeException) {
            }
            stack.last().controller.restart().start().resume()
            done.controller.pause().stop().destroy()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        stack.addLast(Screen(intent, Robolectric.buildActivity(type, intent).setup()))
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(Rect())) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
