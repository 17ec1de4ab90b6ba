// Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which no registry serves: one wheel of items,
// shown by their text.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.NumberPicker;
import java.util.Collections;
import java.util.List;

public class Wheel extends NumberPicker {
    private List<?> items = Collections.emptyList();

    public Wheel(Context context) {
        super(context);
        setWrapSelectorWheel(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Shows the items with the one at index selected (kept inside the list). */
    public void setItems(List<?> items, int index) {
        this.items = items;
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(Math.max(0, Math.min(index, texts.length - 1)));
    }

    /** The selected item, or null when the wheel is empty. */
    public Object getItem() {
        return items.isEmpty() ? null : items.get(getValue());
    }
}
