package com.jalrara.easyfund.start

import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * Taps the main screen's tab of the text and shows its page. The pager scrolls to a page as it draws its
 * frames, which Android does on its own and Robolectric does only when asked: a frame is drawn here.
 */
fun StartFlow.tab(text: String) {
    click(text)
    val root = current.window.decorView
    root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
    run(300)
}
