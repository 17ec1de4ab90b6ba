// Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which no registry serves: a dialog with
// Android's date picker, starting at today.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;

public class DatePicker extends BasePicker {
    private final android.widget.DatePicker datePicker;
    private OnDatePickedListener listener;

    public DatePicker(Activity activity) {
        super(activity, 0);
        datePicker = new android.widget.DatePicker(getContext());
        setBody(datePicker);
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        if (listener != null) {
            listener.onDatePicked(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
        }
    }
}
