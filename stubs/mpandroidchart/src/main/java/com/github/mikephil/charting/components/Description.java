// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: the chart's description
// (the app only switches it off; it has no text here, so nothing is drawn for it).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
