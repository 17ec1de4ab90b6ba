/*
 * Image span that centers its bitmap on the vertical middle of the surrounding text rather than on
 * the baseline. getSize widens the line's font metrics to fit the image around that middle and
 * reports the drawable's right edge as the span width. draw moves the canvas to the same middle
 * before painting the drawable.
 */
package com.jalrara.easyfund.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.style.ImageSpan

/**
 * 竖直居中显示图标[ImageSpan]
 *
 */
class ImageCenterSpan(context: Context, resourceId: Int) :
    ImageSpan(context, BitmapFactory.decodeResource(context.resources, resourceId)) {

    /**
     * 修改[Drawable]大小
     */
    fun setImageSize(targetWidth: Int) {
        // getSize and draw both read these bounds, so set the size before the text is laid out.
        drawable.bounds = Rect(0, 0, targetWidth, targetWidth)
    }

    override fun getSize( //测量了文本的大小
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        //要显示的drawable
        val d = drawable
        val rect = d.bounds
        //用于调整文本中相对位置
        val fm = paint.fontMetrics
        val imgHeight = rect.height().toFloat()
        if (fontMetricsInt != null) {
            // Example: ascent -20, descent 6 and a 30 px image give top -22 and bottom 8, centered
            // on -7.
            fontMetricsInt.top = ((fm.ascent + fm.descent) / 2 - imgHeight / 2).toInt()
            fontMetricsInt.ascent = fontMetricsInt.top
            fontMetricsInt.bottom = (imgHeight + fontMetricsInt.ascent).toInt()
            fontMetricsInt.descent = fontMetricsInt.bottom
        }
        return rect.right
    }

    override fun draw( //真正画的，根据要显示的图片，左右间距，文本高度，画居中显示
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        //image要画到canvas上
        canvas.save()
        val fm = paint.fontMetrics
        val drawable = drawable
        val bounds = drawable.bounds
        val imgHeight = bounds.height().toFloat()
        canvas.translate(x, y + (fm.ascent + fm.descent) / 2 - imgHeight / 2)
        drawable.draw(canvas)
        canvas.restore()
    }
}
