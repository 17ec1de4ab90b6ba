/*
 * Text view that paints a slanted band behind its text: a parallelogram filled with a
 * left-to-right gradient. Colors are set through setGradientColor, either as ints or as strings
 * for Color.parseColor. onDraw builds the gradient on the first draw, then draws the band before
 * the normal text drawing.
 */
package com.jalrara.easyfund.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.jalrara.easyfund.utils.CommUtils

class GradientTextView : AppCompatTextView {

    private val mPaint: Paint = Paint()

    private val mPath: Path = Path()
    private var mGradient: LinearGradient? = null
    private var mFromColor = 0
    private var mToColor = 0

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun init(context: Context) {
        textSize
        mPaint.strokeWidth = CommUtils.dp2px(12f).toFloat()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL
    }

    fun setGradientColor(fromColor: Int, toColor: Int) {
        mFromColor = fromColor
        mToColor = toColor
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    fun setGradientColor(fromColor: String, toColor: String) {
        mFromColor = Color.parseColor(fromColor)
        mToColor = Color.parseColor(toColor)
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas != null) {
            canvas.save()
            val dx = measuredWidth.toFloat()
            val dy = measuredHeight.toFloat()
            mPath.reset()
            mPath.moveTo(0f, dy)
            // Each slanted edge spans height/2.4 horizontally; with a 240×48 px view the corners
            // are (0,48), (220,48), (240,0) and (20,0).
            mPath.lineTo(dx - (dy / 2.4f), dy)
            mPath.lineTo(dx, 0f)
            mPath.lineTo(dy / 2.4f, 0f)
            mPath.lineTo(0f, dy)
            // Built only once, from the colors and width at the first draw; later setGradientColor
            // calls or size changes do not alter it.
            if (mGradient == null) {
                mGradient = LinearGradient(
                    0f,
                    0f,
                    dx,
                    0f,
                    mFromColor,
                    mToColor,
                    Shader.TileMode.CLAMP
                )
                mPaint.shader = mGradient
            }
            canvas.drawPath(mPath, mPaint)
            canvas.restore()

        }
        // Called after the band is drawn so the text lands on top of it.
        super.onDraw(canvas)


    }
}
