// Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which no registry serves: up to three linked
// wheels, each filled from the choice in the one before it.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

public class LinkageWheelLayout extends LinearLayout {
    private final Wheel first;
    private final Wheel second;
    private final Wheel third;
    private LinkageProvider provider;

    public LinkageWheelLayout(Context context) {
        super(context);
        first = new Wheel(context);
        second = new Wheel(context);
        third = new Wheel(context);
        for (Wheel wheel : new Wheel[]{first, second, third}) {
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        first.setOnValueChangedListener((picker, oldValue, newValue) -> fillSecond(0));
        second.setOnValueChangedListener((picker, oldValue, newValue) -> fillThird(0));
    }

    public void setData(LinkageProvider provider) {
        this.provider = provider;
        first.setVisibility(provider.firstLevelVisible() ? VISIBLE : GONE);
        third.setVisibility(provider.thirdLevelVisible() ? VISIBLE : GONE);
        first.setItems(provider.provideFirstData(), provider.findFirstIndex(null));
        fillSecond(provider.findSecondIndex(first.getValue(), null));
    }

    private void fillSecond(int index) {
        second.setItems(provider.linkageSecondData(first.getValue()), index);
        fillThird(provider.findThirdIndex(first.getValue(), second.getValue(), null));
    }

    private void fillThird(int index) {
        third.setItems(provider.linkageThirdData(first.getValue(), second.getValue()), index);
    }

    /** Android's NumberPicker always shows three rows, so the count is not applied. */
    public void setVisibleItemCount(int count) {
    }

    /** The text size of the wheels, in pixels. */
    public void setTextSize(float size) {
        first.setTextSize(size);
        second.setTextSize(size);
        third.setTextSize(size);
    }

    public Object getFirstItem() {
        return first.getVisibility() == VISIBLE ? first.getItem() : null;
    }

    public Object getSecondItem() {
        return second.getItem();
    }

    public Object getThirdItem() {
        return third.getVisibility() == VISIBLE ? third.getItem() : null;
    }
}
