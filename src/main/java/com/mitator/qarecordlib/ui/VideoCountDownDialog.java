/*
 * Builds a non-cancelable dialog whose confirm button shows a countdown, and whose timeout
 * listener is called when that countdown ends. The Builder collects the message, an optional
 * content view, the button listener and the timeout listener. create() inflates the layout, wires
 * these in and starts the countdown at once, so the countdown begins when the dialog is built
 * rather than when it is shown.
 */
package com.mitator.qarecordlib.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitator.qarecordlib.R;

/**
 *
 * 功能描述：  带有倒计时的Dialog
 */

class VideoCountDownDialog extends Dialog {


    /**
     * 倒计时监听
     */
    public interface TimeOutLinstener {
        /**
         * Called once the four-second countdown ends.
         */
        void timeIsZero();
    }

    /**
     * Themed constructor; create() uses it with R.style.Dialog.
     */
    public VideoCountDownDialog(Context context, int theme) {
        super(context, theme);
    }

    public VideoCountDownDialog(Context context) {
        super(context);
    }

    /**
     *
     * 功能描述： 倒计时Dialog的构建器
     */
    public static class Builder {
        private Context context;
        private CharSequence message; //信息文本
        private String positiveButtonText;//双录完成文本
        private String negativeButtonText;//双录退出文本
        /**
         * Optional view that replaces every child of the layout's content area.
         */
        private View contentView;
        private OnClickListener positiveButtonClickListener; //双录完成点击事件
        private OnClickListener negativeButtonClickListener; //双录退出点击事件
        /**
         * Receives timeIsZero when the countdown ends; it may be left null.
         */
        private TimeOutLinstener timeOutLinstener;

        /**
         * Constructor using a context for this builder and the dialog it
         * creates.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 功能描述： 倒计时为0时的回调
         *
         */
        public Builder setTimeOutLinstener(TimeOutLinstener linstener) {
            this.timeOutLinstener = linstener;
            return this;
        }

        /**
         *
         * Set the Dialog message from String
         *
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            // Resolves a string resource; the result is cast to String before it is stored.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set a custom content view
         */

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Sets only the listener, because the button's label is written by the countdown ticks.
         */
        public Builder setPositiveButton(OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public VideoCountDownDialog create() {
            // Inflates the count-down layout without a parent, and looks up the confirm button,
            // the message and the content area by id.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final VideoCountDownDialog dialog = new VideoCountDownDialog(
                    context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_count_down_video_layout, null);
            Button positiveButton = layout
                    .findViewById(R.id.positiveButton);
            TextView title = layout.findViewById(R.id.title);
            TextView tvMsg = layout.findViewById(R.id.message);
            LinearLayout content = layout.findViewById(R.id.content);
            // set the confirm button
            if (positiveButtonClickListener != null) {
                // The button passes the dialog and BUTTON_POSITIVE to the listener; without a
                // listener, tapping it does nothing.
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        positiveButtonClickListener.onClick(dialog,
                                BUTTON_POSITIVE);
                    }
                });
            }
            // A null message leaves whatever text the layout already holds.
            if (this.message != null) {
                tvMsg.setText(message);
            }
            // The custom view fills the content area in both directions.
            if (contentView != null) {
                content.removeAllViews();
                content.addView(contentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // The back key and outside touches cannot close the dialog, so it ends only through
            // the button listener or code reacting to the timeout.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            // Starts the countdown here, before the caller decides whether to show the dialog.
            getPositiveBtnText(positiveButton, timeOutLinstener);
            return dialog;
        }
    }

    /**
     * Starts a 4000 ms timer that ticks every 1000 ms. The timer is not kept anywhere, so nothing
     * cancels it, and it runs to the end even if the dialog is dismissed.
     */
    public static void getPositiveBtnText(final Button btn,
                                          final TimeOutLinstener linstener) {
        new CountDownTimer(4000, 1000) { // 构造CountDownTimer对象

            /**
             * Callback fired on regular interval.
             *
             * @param millisUntilFinished
             *            The amount of time until finished.
             */
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: with 2990 ms left the button reads 确定(2).
                btn.setText("确定(" + millisUntilFinished / 1000 + ")");
            }

            /**
             * Callback fired when the time is up.
             */
            @Override
            public void onFinish() {
                // Without setTimeOutLinstener the countdown ends with no callback.
                if (linstener != null) {
                    linstener.timeIsZero();
                }
            }
        }.start();
    }
}
