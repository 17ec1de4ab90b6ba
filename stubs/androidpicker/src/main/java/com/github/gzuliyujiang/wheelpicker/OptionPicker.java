// Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which no registry serves: a dialog with one
// wheel of options.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.Wheel;
import java.util.Collections;
import java.util.List;

public class OptionPicker extends BasePicker {
    private final Wheel wheel;
    private List<?> data = Collections.emptyList();
    private OnOptionPickedListener listener;

    public OptionPicker(Activity activity) {
        super(activity, 0);
        wheel = new Wheel(getContext());
        setBody(wheel);
    }

    public void setData(List<?> data) {
        this.data = data;
        wheel.setItems(data, wheel.getValue());
    }

    public void setDefaultPosition(int position) {
        wheel.setItems(data, position);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        if (listener != null && !data.isEmpty()) {
            listener.onOptionPicked(wheel.getValue(), wheel.getItem());
        }
    }
}
