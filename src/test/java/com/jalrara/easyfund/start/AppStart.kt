package com.jalrara.easyfund.start

import android.view.View
import com.jalrara.easyfund.R
import com.jalrara.easyfund.stub.server.FundServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): the app under Robolectric with the stand-in fund server. It prints the texts of
 * each screen reached and saves a PNG of it under target/start/. With -Dstart.agree=true it taps the
 * consent dialog's agree button as a user would, and the flow goes on to the splash and the guide.
 * A launcher, not a test of the suite (pom.xml leaves it out of `mvn test`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private var shots = 0

    @Test
    fun start() {
        val flow = StartFlow()
        flow.run()
        show(flow, "consent")
        if (System.getProperty("start.agree") == "true") {
            flow.dialog()!!.findViewById<View>(R.id.confirm)!!.performClick()
            flow.run(1200)
            show(flow, "splash")
            flow.until("GuideActivity")
            show(flow, "guide")
        }
        FundServer.stop()
    }

    private fun show(flow: StartFlow, name: String) {
        val file = File("target/start/${++shots}-$name.png")
        flow.savePng(file)
        println("== ${flow.current.javaClass.simpleName}${flow.dialog()?.let { " + " + it.javaClass.simpleName } ?: ""} ($file)")
        flow.texts().forEach { println("   $it") }
    }
}
