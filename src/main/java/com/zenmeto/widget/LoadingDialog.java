/*
 * Builds, shows and later cancels a dimmed loading dialog with a spinning image and a caption.
 * Both show methods inflate the same layout and start the rotation before creating a fresh Dialog.
 * Each one then stores that Dialog and the image view in fields, replacing earlier ones.
 * cancelDialogForLoading therefore acts only on the most recently shown dialog. Touching outside
 * never closes it; only the caller decides whether the back key can.
 */
package com.zenmeto.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmeto.R;

public class LoadingDialog {
    /**
     * Overwritten by every show call, so cancel stops the animation only on the most recently
     * shown image.
     */
    private ImageView iv_animation;
    private Dialog mLoadingDialog;

    /**
     * 得到自定义的progressDialog
     *
     * @param context
     * @param msg
     * @return
     */
    public Dialog showDialogForLoading(Context context, String msg, boolean isCancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.mx_dialog_loading, null);// 得到加载view
        TextView textView = (TextView) view.findViewById(R.id.id_tv_loading_dialog_text);// 提示文字
        iv_animation = (ImageView) view.findViewById(R.id.iv_animation);// 加载动画
        // 加载动画
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.rotate_anim);
        // 使用ImageView显示动画
        animation.setInterpolator(new LinearInterpolator());
        // The linear interpolator set just above keeps the rotation at constant speed instead of
        // easing in and out.
        iv_animation.startAnimation(animation);
        textView.setText(msg);// 设置加载信息

        mLoadingDialog = new Dialog(context, R.style.CustomProgressDialog);// 创建自定义样式dialog
        mLoadingDialog.setCancelable(isCancelable);// 屏幕物理返回按钮点击是否可取消
        mLoadingDialog.setCanceledOnTouchOutside(false);// 点击屏幕其他地方是否可取消
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        WindowManager.LayoutParams params = mLoadingDialog.getWindow().getAttributes();
        // Dims what lies behind the window by half; FLAG_DIM_BEHIND, added below, is what makes
        // the window apply this amount.
        params.dimAmount = .5f;
        mLoadingDialog.getWindow().setAttributes(params);
        mLoadingDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The dialog is already showing when it is returned, so callers need not call show again.
        mLoadingDialog.show();
        return mLoadingDialog;

    }

    /**
     * 得到自定义的progressDialog
     *
     * @param context
     * @return
     */
    public Dialog showDialogForLoading(Activity context) {
        // Builds the same dialog as the other overload, but it can always be cancelled with back
        // and uses the fixed caption 加载中 (loading).
        View view = LayoutInflater.from(context).inflate(R.layout.mx_dialog_loading, null);// 得到加载view
        TextView textView = (TextView) view.findViewById(R.id.id_tv_loading_dialog_text);// 提示文字
        iv_animation = (ImageView) view.findViewById(R.id.iv_animation);// 加载动画
        // 加载动画
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.rotate_anim);
        // 使用ImageView显示动画
        animation.setInterpolator(new LinearInterpolator());
        iv_animation.startAnimation(animation);
        textView.setText("加载中");// 设置加载信息

        mLoadingDialog = new Dialog(context, R.style.CustomProgressDialog);// 创建自定义样式dialog
        mLoadingDialog.setCancelable(true);// 屏幕物理返回按钮点击是否可取消
        mLoadingDialog.setCanceledOnTouchOutside(false);// 点击屏幕其他地方是否可取消
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        WindowManager.LayoutParams params = mLoadingDialog.getWindow().getAttributes();
        params.dimAmount = .5f;
        mLoadingDialog.getWindow().setAttributes(params);
        mLoadingDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mLoadingDialog.show();
        return mLoadingDialog;

    }

    public void cancelDialogForLoading() {
        // Does nothing before the first show. The field is never reset to null, so later calls act
        // on the same dialog again.
        if (mLoadingDialog != null) {
            iv_animation.clearAnimation();
            mLoadingDialog.cancel();
        }
    }
}
