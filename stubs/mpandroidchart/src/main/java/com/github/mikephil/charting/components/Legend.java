// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: the legend, drawn under
// the chart as a colour mark and the label of each data set.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
