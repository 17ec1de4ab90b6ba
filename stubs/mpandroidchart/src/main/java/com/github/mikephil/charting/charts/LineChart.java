// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a view that draws its
// LineData as lines scaled to the axes' range, with axis lines, labels, grid lines and legend. It neither zooms nor
// highlights on touch; those flags are only kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;

public class LineChart extends View {
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private LineData data;
    private String noDataText = "No chart data available.";
    private boolean scaleEnabled = true;
    private boolean highlightPerDragEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    /**
     * Unlike the library, whose setData also recalculates the axis ranges and offsets, this only
     * stores the data; onDraw takes the ranges from it on every draw.
     */
    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /** The text shown while there is no data; empty shows nothing. */
    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean highlightPerDragEnabled) {
        this.highlightPerDragEnabled = highlightPerDragEnabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        float textSize = 10 * dp;
        float pad = 6 * dp;
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        if (data == null || data.getEntryCount() == 0) {
            if (noDataText != null && !noDataText.isEmpty()) {
                paint.setColor(Color.GRAY);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        // Ranges come straight from the data with no space added, while the library pads each y
        // axis by its top and bottom spacing (10% each by default).
        float[] range = data.getRange();
        float xMin = xAxis.isAxisMinimumSet() ? xAxis.getAxisMinimum() : range[0];
        float xMax = xAxis.isAxisMaximumSet() ? xAxis.getAxisMaximum() : range[1];
        // Both y axes use the left axis's range, so a minimum or maximum set on the right axis is
        // ignored; in the library each axis keeps its own range.
        float yMin = axisLeft.isAxisMinimumSet() ? axisLeft.getAxisMinimum() : range[2];
        float yMax = axisLeft.isAxisMaximumSet() ? axisLeft.getAxisMaximum() : range[3];
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        if (yMax <= yMin) {
            yMin -= 1;
            yMax += 1;
        }
        // Any position but BOTTOM draws the axis and its labels at the top, where the library also
        // handles both-sided and inside positions.
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float left = pad + (axisLeft.isEnabled() ? labelWidth(axisLeft, yMin, yMax) + pad : 0);
        float right = getWidth() - pad - (axisRight.isEnabled() ? labelWidth(axisRight, yMin, yMax) + pad : 0);
        float top = pad + (xAxis.isEnabled() && !xBottom ? textSize + pad : 0);
        float bottom = getHeight() - pad - (xAxis.isEnabled() && xBottom ? textSize + pad : 0)
                - (legend.isEnabled() ? textSize + pad : 0);
        if (right <= left || bottom <= top) {
            return;
        }
        float scaleX = (right - left) / (xMax - xMin);
        float scaleY = (bottom - top) / (yMax - yMin);

        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(dp);
        if (xAxis.isEnabled()) {
            float axisY = xBottom ? bottom : top;
            canvas.drawLine(left, axisY, right, axisY, paint);
            paint.setTextAlign(Paint.Align.CENTER);
            for (float value : xAxis.getLabelValues(xMin, xMax)) {
                float x = left + (value - xMin) * scaleX;
                if (xAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(x, top, x, bottom, paint);
                }
                float y = xBottom ? bottom + pad + textSize : top - pad;
                canvas.save();
                canvas.rotate(xAxis.getLabelRotationAngle(), x, y);
                canvas.drawText(xAxis.getLabel(value), x, y, paint);
                canvas.restore();
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            boolean onLeft = axis == axisLeft;
            float axisX = onLeft ? left : right;
            canvas.drawLine(axisX, top, axisX, bottom, paint);
            paint.setTextAlign(onLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (float value : axis.getLabelValues(yMin, yMax)) {
                float y = bottom - (value - yMin) * scaleY;
                if (axis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(left, y, right, y, paint);
                }
                canvas.drawText(axis.getLabel(value), onLeft ? left - pad : right + pad, y + textSize / 3, paint);
            }
        }

        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        paint.setTextAlign(Paint.Align.CENTER);
        for (ILineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            path.reset();
            float lastX = 0;
            float lastY = 0;
            for (int i = 0; i < entries.size(); i++) {
                float x = left + (entries.get(i).getX() - xMin) * scaleX;
                float y = bottom - (entries.get(i).getY() - yMin) * scaleY;
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float middle = lastX + (x - lastX) / 2;
                    path.cubicTo(middle, lastY, middle, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                lastX = x;
                lastY = y;
            }
            paint.setColor(set.getColor());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * dp);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry entry : entries) {
                float x = left + (entry.getX() - xMin) * scaleX;
                float y = bottom - (entry.getY() - yMin) * scaleY;
                if (set.isDrawCirclesEnabled()) {
                    canvas.drawCircle(x, y, 3 * dp, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(ValueFormatter.format(entry.getY()), x, y - pad, paint);
                }
            }
        }
        canvas.restore();

        if (legend.isEnabled()) {
            float x = left;
            float y = getHeight() - pad;
            paint.setTextAlign(Paint.Align.LEFT);
            for (ILineDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - textSize * 0.8f, x + textSize * 0.8f, y, paint);
                x += textSize + pad / 2;
                paint.setColor(Color.DKGRAY);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, y, paint);
                x += paint.measureText(label) + pad * 2;
            }
        }
    }

    private float labelWidth(AxisBase axis, float min, float max) {
        float width = 0;
        for (float value : axis.getLabelValues(min, max)) {
            width = Math.max(width, paint.measureText(axis.getLabel(value)));
        }
        return width;
    }
}
