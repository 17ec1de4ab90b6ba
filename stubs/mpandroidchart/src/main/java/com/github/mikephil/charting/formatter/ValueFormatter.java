// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: turns an axis value
// into its label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import java.text.DecimalFormat;

public abstract class ValueFormatter {
    public String getAxisLabel(float value, AxisBase axis) {
        return format(value);
    }

    /** The number with up to two decimals. */
    public static String format(float value) {
        return new DecimalFormat("0.##").format(value);
    }
}
