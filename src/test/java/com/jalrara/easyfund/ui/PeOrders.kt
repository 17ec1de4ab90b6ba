package com.jalrara.easyfund.ui

import android.graphics.Rect
import android.view.View
import com.jalrara.easyfund.comm.JavaScriptObject
import com.jalrara.easyfund.start.StartFlow

/**
 * The fdNative bridge of an H5 page on the main screen (the 信托 / 保险 / 路演 tabs' pages have one): a
 * test calls on it what the page's buttons would call.
 */
internal fun StartFlow.page(): JavaScriptObject = object : JavaScriptObject(current as BaseActivity) {
    override fun executeBack() {}
    override fun config(isResumeReload: Int, title: String) {}
    override fun setBackgroundColor(direction: String, startColor: Int, endColor: Int) {}
}

/** Enters the six digits on the trade-password keypad that is showing. */
internal fun StartFlow.enterTradePassword(password: String) {
    password.forEach { click(it.toString(), 100) }
    run(1500)
}

/** The opened user of the seed logs in, and the page of an order of theirs opens as the H5 pages open it. */
internal fun StartFlow.openOrder(fundCode: String, orderNo: String) {
    toMain()
    login("13800138000")
    page().gotoOrderDetailPage("1", fundCode, orderNo)
    run(500)
    check(until("OrderDetailActivity")) { "no order page" }
    run(1500)
}

/** Scrolls the screen to the view of the id, as the user does to reach a row further down. */
internal fun StartFlow.scrollTo(id: Int) {
    val view = current.findViewById<View>(id)!!
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    run(200)
}
