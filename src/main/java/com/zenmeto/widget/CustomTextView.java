/*
 * Draws a bold, left-aligned block of text straight onto the Canvas, wrapping it one character at
 * a time and cutting it off with an ellipsis when it runs past the line limit. onMeasure keeps the
 * width the parent gives and derives the text width from it. It also sets a fixed height that fits
 * exactly maxLines lines, whatever the text is. onDraw depends on those measured values. On each
 * redraw with non-null text, it ends by telling a registered listener whether the text was cut.
 */
package com.zenmeto.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.zenmeto.R;
import com.zenmeto.util.DPUtil;

public class CustomTextView extends View {
    public static final int TEXT_TYPE_NORMAL = 1; // 普通文字
    public static final int TEXT_TYPE_FOCUED = 2; // 聚焦文字
    private String contentNormalColor = "#737373";
    private String contentFocuedColor = "#333333";

    private int viewWidth = 0;
    private int viewHeight = 0;

    private int currentTextType = TEXT_TYPE_NORMAL;

    private Paint contentPaint;

    /**
     * 控件内边距
     */
    private int mPaddingLeft;
    private int mPaddingRight;
    private int mPaddingTop;
    private int mPaddingBottom;

    /**
     * 文字颜色
     */
    private String textColor = "#444444";

    /**
     * 文字大小
     */
    private int textSize = 60;

    /**
     * 文字内容
     */
    private String mText = "测试的文字信息";

    /**
     * 最小高度
     */
    private float minHeight = 0;

    /**
     * 最小宽度
     */
    private float minWidth = 0;

    /**
     * 最大行数
     */
    private int maxLines = 0;

    /**
     * 行间距
     */
    private float lineSpace;

    /**
     * 文字省略号
     */
    private String ellipsis = "...";

    private boolean showEllipsise;
    private boolean isFristload;

    private Paint.FontMetricsInt textFm;

    private int line;

    private int realLines;

    /**
     * 单行文字高度
     */
    private int signleLineHeight;

    /**
     * 文字宽度
     */
    private int textWidth;

    private OnTextListener listener;


    public void setListener(OnTextListener listener) {
        this.listener = listener;
    }

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initAttr must run before init, because init builds the Paint from the textSize and
        // textColor that initAttr reads from XML.
        initAttr(context, attrs);
        init();
    }

    private void init() {
        contentPaint = new Paint();
        contentPaint.setTextSize(textSize);
        contentPaint.setAntiAlias(true);
        contentPaint.setStrokeWidth(2);
        contentPaint.setColor(Color.parseColor(textColor));
        contentPaint.setTextAlign(Paint.Align.LEFT);
        contentPaint.setTypeface(Typeface.DEFAULT_BOLD);

        textFm = contentPaint.getFontMetricsInt();

        // Font metric top is negative and bottom is positive, so the absolute difference is the
        // full line height. For example, top -50 and bottom 13 give 63 pixels. Both measuring and
        // drawing step lines by this value.
        signleLineHeight = Math.abs(textFm.top - textFm.bottom);
    }

    /**
     * 初始化XML参数
     *
     * @param context
     * @param attrs
     */
    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTextView);

        mPaddingLeft = typedArray.getDimensionPixelSize(R.styleable.MyTextView_mx_paddingLeft, 0);
        mPaddingRight = typedArray.getDimensionPixelSize(R.styleable.MyTextView_mx_paddingRight, 0);
        mPaddingTop = typedArray.getDimensionPixelSize(R.styleable.MyTextView_mx_paddingTop, 0);
        mPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.MyTextView_mx_paddingBottom, 0);

        // Null when the attribute is absent; drawText then returns without drawing anything or
        // calling the listener.
        mText = typedArray.getString(R.styleable.MyTextView_mx_text);
        // Stored as a string because init passes it to Color.parseColor, so it must be a color
        // string that parseColor accepts. A missing attribute falls back to #444444.
        textColor = typedArray.getString(R.styleable.MyTextView_mx_textColor);

        if (textColor == null) {
            textColor = "#444444";
        }

        textSize = typedArray.getDimensionPixelSize(R.styleable.MyTextView_mx_textSize, DPUtil.sp2px(context, 16));

        // Read as a plain integer and added to baselines as pixels with no density scaling; the
        // default is 20.
        lineSpace = typedArray.getInteger(R.styleable.MyTextView_mx_lineSpacing, 20);

        // Replaces the field's initial 0 with a default of 3. It sets both the measured height and
        // the line on which truncation happens.
        maxLines = typedArray.getInteger(R.styleable.MyTextView_mx_maxLine, 3);

        typedArray.recycle();
    }

    public void setText(String text) {
        mText = text;
        // Only redraws: the measured height depends on maxLines, not on the text, so the height
        // stays the same.
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        viewWidth = getMeasuredWidth();
        // textWidth is the wrap limit drawText tests against, so correct wrapping needs a measure
        // pass first.
        textWidth = viewWidth - mPaddingLeft - mPaddingRight;

        viewHeight = (int) getViewHeight();

        setMeasuredDimension(viewWidth, viewHeight);
    }

    private float getViewHeight() {
        // With 3 lines of height 63, lineSpace 20 and top and bottom padding of 10 each, the
        // height is 189 + 40 + 20 = 249. onMeasure truncates the result to an int.
        return maxLines * signleLineHeight + lineSpace * (maxLines - 1) + mPaddingBottom + mPaddingTop;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        drawText(canvas);
    }

    private void drawText(Canvas canvas) {
        if (mText == null)
            return;

        char[] textChars = mText.toCharArray();

        float textX = 0;
        textX += mPaddingLeft;

        float textY = 0;
        textY += mPaddingTop;
        textY += signleLineHeight / 2;
        // Both halves use integer division. With top -50 and bottom 13, the height is 63, so this
        // gives 31 + 31 - 13 = 49. The first baseline then sits 49 pixels below the top padding,
        // so the glyph tops start near the padding edge.
        textY += (textFm.bottom - textFm.top) / 2 - textFm.bottom;

        float currentLineWidth = 0;
        int currentLineIndex = 0;
        StringBuilder builder = new StringBuilder();
        int textCharLength = textChars.length;

        // Each character is measured on its own and wrapping ignores word boundaries, so summed
        // widths can differ slightly from the drawn line's width.
        for (int i = 0; i < textCharLength; i++) {
            String text = textChars[i] + "";
            float textLength = contentPaint.measureText(text);
            currentLineWidth += textLength;
            // The first character that no longer fits either breaks the line or, on the last
            // allowed line, triggers truncation. That overflowing character is not drawn on the
            // current line.
            if (currentLineWidth <= textWidth) {
                builder.append(textChars[i]);
            } else {
                if (currentLineIndex < maxLines) {
                    if (currentLineIndex == maxLines - 1) {
                        // 最后一行放不下时截掉末尾几个字，腾出省略号的位置
                        builder.delete(Math.max(0, builder.length() - (ellipsis.length() + 3)), builder.length());
                        // ellipsis.length() + 3 = 6 trailing characters were removed just before
                        // this. A 10-character line keeps 4 and becomes "abcd...", and a line of 6
                        // or fewer shows only the ellipsis.
                        builder.append(ellipsis);

                        canvas.drawText(builder.toString(), textX, textY, contentPaint);
                        if (listener != null) {
                            listener.onEllipsis(true);
                        }
                        // Returning skips the rest of the text and the trailing-line code, so
                        // onEllipsis(false) is not sent as well.
                        return;
                    } else {
                        canvas.drawText(builder.toString(), textX, textY, contentPaint);
                        // The next baseline is one line height plus lineSpace lower, the same step
                        // getViewHeight counts.
                        textY += signleLineHeight + lineSpace;
                        currentLineIndex++;
                        currentLineWidth = 0;

                        builder = new StringBuilder();
                        // The overflowing character starts the new line, and its width seeds the
                        // new running total.
                        builder.append(textChars[i]);
                        currentLineWidth += textLength;
                    }
                } else {
                    // Reached only when maxLines is 0 or less. Otherwise the last-line branch
                    // returns before currentLineIndex can reach maxLines.
                    break;
                }
            }
        }
        String lastStr = builder.toString();

        // Text that never overflowed is drawn as the final line; the index check skips it when
        // maxLines is 0 or less.
        if (lastStr.length() > 0) {
            if (currentLineIndex < maxLines) {
                canvas.drawText(lastStr, textX, textY, contentPaint);
            }
        }

        if (listener != null) {
            listener.onEllipsis(false);
        }

    }

    /**
     * Called once per onDraw when text is set: true after the last line was cut and given an
     * ellipsis, false otherwise.
     */
    public interface OnTextListener {
        /**
         * @param isShow 是否显示省略号
         */
        void onEllipsis(boolean isShow);
    }
}
