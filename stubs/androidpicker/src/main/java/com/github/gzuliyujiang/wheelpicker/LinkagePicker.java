// Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which no registry serves: a dialog with up to
// three linked wheels.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;

public class LinkagePicker extends BasePicker {
    private final LinkageWheelLayout wheelLayout;
    private OnLinkagePickedListener listener;

    public LinkagePicker(Activity activity) {
        this(activity, 0);
    }

    public LinkagePicker(Activity activity, int themeResId) {
        super(activity, themeResId);
        wheelLayout = new LinkageWheelLayout(getContext());
        setBody(wheelLayout);
    }

    public LinkageWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnLinkagePickedListener(OnLinkagePickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        if (listener != null) {
            listener.onLinkagePicked(wheelLayout.getFirstItem(), wheelLayout.getSecondItem(),
                    wheelLayout.getThirdItem());
        }
    }
}
