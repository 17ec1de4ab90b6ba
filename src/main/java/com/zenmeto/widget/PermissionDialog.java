/*
 * Shows a confirmation dialog with a title, body text and one or two buttons, and passes taps to
 * an OnButtonClickListener. The text setters only store strings, and onCreateView copies the
 * non-empty ones into the inflated views. So the setters must be called before the view is
 * created. setUiBeforShow then turns off cancelling by outside touch or back and sets the width.
 */
package com.zenmeto.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenmeto.R;
import com.mx_flyco.dialog.widget.base.BaseDialog;

public class PermissionDialog extends BaseDialog<PermissionDialog> implements View.OnClickListener {

    private TextView tv_title, tv_content, tv_left, tv_right;
    private View view_line;
    private String title;
    private String content;
    private String leftText;
    private String rightText;

    private OnButtonClickListener listener;


    public PermissionDialog(Context context) {
        super(context);
    }

    public PermissionDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    @Override
    public View onCreateView() {
        View inflate = getLayoutInflater().inflate(R.layout.mx_dialog_permission_view, null);
        tv_title = inflate.findViewById(R.id.tv_title);
        tv_content = inflate.findViewById(R.id.tv_content);
        tv_left = inflate.findViewById(R.id.tv_left);
        tv_right = inflate.findViewById(R.id.tv_right);
        view_line = inflate.findViewById(R.id.view_line);

        // Null or empty values are skipped, leaving whatever text the layout already has.
        if ( !TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if ( !TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
        if ( !TextUtils.isEmpty(leftText)) {
            tv_left.setText(leftText);
        }
        // The right button and its divider are set visible only when rightText is non-empty;
        // otherwise they keep the layout's own visibility.
        if ( !TextUtils.isEmpty(rightText)) {
            tv_right.setText(rightText);
            view_line.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE);
        }

        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Neither an outside touch nor the back key cancels the dialog, and onClick does not
        // dismiss it either. widthScale is given 0.85.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        widthScale(0.85f);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps on either button do nothing.
        if (v == tv_left) {
            if (listener != null)
                listener.onLeftClick();
        } else if (v == tv_right) {
            if (listener != null)
                listener.onRightClick();
        }

    }

    public interface OnButtonClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
