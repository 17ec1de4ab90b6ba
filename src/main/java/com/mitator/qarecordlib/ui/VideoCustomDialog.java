/*
 * Builds a message dialog with two buttons that cannot be cancelled. The Builder gathers the
 * message, the two button texts and their listeners. create inflates the layout, fills it in and
 * wires each button so that a tap calls its listener with this dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE.
 */
package com.mitator.qarecordlib.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitator.qarecordlib.R;

/**
 * A message with two buttons, built like VideoCountDownDialog but without its countdown. Each
 * listener gets the dialog and its button, and dismisses the dialog itself.
 */
class VideoCustomDialog extends Dialog {

    VideoCustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The setters can run in any order and return the builder for chaining. Only create reads the
     * fields, so calling a setter again replaces the earlier text and listener.
     */
    static class Builder {
        private final Context context;
        private CharSequence message;
        private String positiveButtonText;
        private String negativeButtonText;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;

        Builder(Context context) {
            this.context = context;
        }

        Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        Builder setPositiveButton(String text, OnClickListener listener) {
            positiveButtonText = text;
            positiveButtonClickListener = listener;
            return this;
        }

        Builder setNegativeButton(String text, OnClickListener listener) {
            negativeButtonText = text;
            negativeButtonClickListener = listener;
            return this;
        }

        VideoCustomDialog create() {
            final VideoCustomDialog dialog = new VideoCustomDialog(context, R.style.Dialog);
            // The layout is inflated without a parent; setContentView attaches it to the dialog
            // afterwards.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_video_layout, null);
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            // The which code lets one listener shared by both buttons tell which button was
            // tapped.
            bind(layout.findViewById(R.id.positiveButton), positiveButtonText, positiveButtonClickListener, dialog, BUTTON_POSITIVE);
            bind(layout.findViewById(R.id.negativeButton), negativeButtonText, negativeButtonClickListener, dialog, BUTTON_NEGATIVE);
            // Neither the back key nor a touch outside closes the dialog, so it goes away only
            // when a listener dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            return dialog;
        }

        private static void bind(Button button, String text, final OnClickListener listener,
                                 final Dialog dialog, final int which) {
            button.setText(text);
            if (listener != null) {
                // A button with no listener still shows its text, but tapping it does nothing.
                button.setOnClickListener(v -> listener.onClick(dialog, which));
            }
        }
    }
}
