/*
 * Shows a one- or two-button error dialog whose message, button labels and colors are picked by an
 * integer type code. setType and setMsg only store values and touch no view. onCreateView inflates
 * the layout and routes both buttons to onClick. setUiBeforShow then reads type and msg to fill
 * those views, so it needs the views from onCreateView, and the values must be set before it runs.
 * Taps are passed to an OnDialogListener, and the dialog never dismisses itself.
 */
package com.zenmeto.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenmeto.R;
import com.mx_flyco.dialog.widget.base.BaseDialog;

public class ErrorDialog extends BaseDialog<ErrorDialog> implements View.OnClickListener {
    private TextView tvLeft;
    private View line;
    private TextView tvRight;
    private TextView tvMsg;

    /**
     * Codes 0 to 5 choose specific layouts in setUiBeforShow; any other value falls to the
     * two-button network message.
     */
    private int type = 0;
    private String msg;

    private OnDialogListener listener;

    public void setListener(OnDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The two ifs are independent, but a view matches at most one button. With no listener
        // set, taps do nothing.
        if (view == tvLeft){
            if (listener != null)
                listener.onLeftClick();
        }
        if (view == tvRight){
            if (listener != null)
                listener.onRightClick();
        }
    }


    public void setType(int type){
        this.type=type;
    }
    public void setMsg(String msg){
        this.msg = msg;
    }

    public ErrorDialog(Context context) {
        super(context);
    }

    public ErrorDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    @Override
    public View onCreateView() {
        View inflate = getLayoutInflater().inflate(R.layout.mx_error_dialog, null);
        tvLeft = inflate.findViewById(R.id.tv_left);
        line = inflate.findViewById(R.id.view_line);
        tvRight = inflate.findViewById(R.id.tv_right);
        tvMsg= inflate.findViewById(R.id.tv_error_msg);
        tvLeft.setOnClickListener(this);
        // The right button is wired here even for types whose setUiBeforShow later hides it.
        tvRight.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Type 0 shows only the left exit button, with the divider and right button hidden. msg is
        // placed ahead of a fixed line asking the user to contact support.
        if (type == 0){
            line.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            tvMsg.setText("错误信息："+msg+"\n程序遇到未知的原因，请联系客服");
            tvLeft.setText("退出");
            tvLeft.setTextColor(getContext().getResources().getColor(R.color.color_mx_theme_button));
        }else if (type == 1){
            line.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            tvMsg.setText("错误信息："+msg);
            // && binds tighter than ||, so this means: msg is non-empty and contains timeout, or
            // it is non-empty and contains byteCheckFail. Either case replaces the raw message
            // with the unstable-network text.
            if ( !TextUtils.isEmpty(msg) && msg.contains("timeout") || !TextUtils.isEmpty(msg) && msg.contains("byteCheckFail")) {
                tvMsg.setText("您的网络信号不稳定，为了不影响正常录制，请检查您的网络");
            }
            tvLeft.setText("退出");
            tvLeft.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tvRight.setText("重新双录");
            tvRight.setTextColor(getContext().getResources().getColor(R.color.color_mx_theme_button));
        }else if (type == 2){
            line.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            tvMsg.setText("您的网络信号不稳定，为了不影响正常录制，请检查您的网络");
            tvLeft.setText("返回");
            tvLeft.setTextColor(getContext().getResources().getColor(R.color.color_mx_theme_button));
            line.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            tvRight.setTextColor(getContext().getResources().getColor(R.color.color_mx_theme_button));
        }else if (type==3){
            line.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            tvMsg.setText("检测到您连接了其他外放设备，为了不影响正常录制，请确保手机默认扬声器为外放设备");
            tvLeft.setText("返回");
            tvLeft.setTextColor(getContext().getResources().getColor(R.color.color_mx_theme_button));
            line.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            tvRight.setTextColor(getContext().getResources().getColor(R.color.color_mx_theme_button));
        }else if (type==4){
            line.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            tvMsg.setText("检测到您的系统播放音量过低，为了不影响正常录制，系统将为您调大系统播放音量");
            tvLeft.setText("暂不双录");
            tvLeft.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            line.setVisibility(View.VISIBLE);
            tvRight.setText("自动调大音量");
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setTextColor(getContext().getResources().getColor(R.color.color_mx_theme_button));
        }else if (type==5){
            line.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            tvMsg.setText("双录流程被其他程序中断\n请重新双录");
            tvLeft.setText("返回");
            tvLeft.setTextColor(getContext().getResources().getColor(R.color.color_mx_theme_button));
            line.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            tvRight.setTextColor(getContext().getResources().getColor(R.color.color_mx_theme_button));
        }else{
            line.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            tvMsg.setText("您的网络信号不稳定，为了不影响正常录制，请检查您的网络");
            tvLeft.setText("退出");
            tvLeft.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tvRight.setText("重新双录");
            tvRight.setTextColor(getContext().getResources().getColor(R.color.color_mx_theme_button));
        }
    }

    public interface OnDialogListener{
        void onLeftClick();
        void onRightClick();
    }
}
