package com.jalrara.easyfund.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import com.jalrara.easyfund.R
import com.jalrara.easyfund.start.StartFlow

/** The seed's opened user logs in and opens the Me tab's 公募 (0) or 私募 (1) holdings card. */
internal fun StartFlow.openHoldings(type: Int) {
    toMain()
    login("13800138000")
    click("我的", 300)
    frames(800)
    val card = if (type == 0) R.id.public_hold else R.id.private_hold
    // The cards sit below the fold of the Me tab: the user scrolls down to them.
    current.findViewById<View>(card)!!.let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
    run(300)
    click(card)
    check(until("PositionActivity")) { "no holdings screen" }
    run(1500)
}

/** From the holdings screen, opens the holding of the fund name and waits for its detail. */
internal fun StartFlow.openHolding(fundName: String) {
    click(fundName)
    check(until("PositionDetailActivity")) { "no holding detail" }
    run(2000)
}

/** Taps the six digits of the trade password on the keypad that is showing. */
internal fun StartFlow.payWith(password: String) {
    password.forEach { click(it.toString(), 100) }
    run(1500)
}

/**
 * Lets the app run while the screen draws frames, as a device does: the main pager slides to a tapped tab
 * only as it is drawn.
 */
internal fun StartFlow.frames(millis: Long) {
    repeat((millis / 50).toInt()) {
        val root = current.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        run(50)
    }
}
