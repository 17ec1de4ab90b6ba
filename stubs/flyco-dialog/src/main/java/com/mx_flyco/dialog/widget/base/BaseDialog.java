/*
 * Stand-in for com.mx_flyco.dialog.widget.base.BaseDialog, the dialog base class of a renamed
 * FlycoDialog fork that no registry serves. Written from its callers (com.zenmeto.widget.ErrorDialog
 * and PermissionDialog): a plain Dialog whose content is the view from onCreateView, with
 * setUiBeforShow called before each showing and the window width set by widthScale.
 */
package com.mx_flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    /** Fraction of the screen width; 0 leaves the window's own width. */
    private float widthScale;

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
    }

    /** The dialog's content, built once when the dialog is first shown. */
    public abstract android.view.View onCreateView();

    /** Called before each showing, after onCreateView. */
    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        this.widthScale = widthScale;
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (widthScale > 0) {
                int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
                window.setLayout((int) (screenWidth * widthScale), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
