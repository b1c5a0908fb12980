/*
 * Two-button message dialog built through ConfirmDialogBuilder. The builder collects the message
 * and each button's text and listener. create inflates dialog_confirm, fills its message and
 * buttons, and returns the dialog without showing it. A button click calls its listener with the
 * dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE. Nothing here dismisses the dialog, so the
 * listener decides whether it closes.
 */
package com.veltetix.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app908444.R;

/**
 * 确认对话框: a message with a positive and a negative button, each handing the dialog to its
 * listener.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    /**
     * Builds a ConfirmDialog from its message and its two buttons.
     */
    public static class ConfirmDialogBuilder {
        private final Context context;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Each setter returns the builder, so calls can be chained before create.
         */
        public ConfirmDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the values set so far, so one builder can produce
         * several dialogs.
         */
        public ConfirmDialog create() {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            // This must come before setContentView, because Android accepts window features only
            // before content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated without a parent, so layout_ attributes on the layout's root are not
            // applied.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
            ((TextView) layout.findViewById(R.id.tv_confirm_message)).setText(message);
            bindButton(dialog, (Button) layout.findViewById(R.id.btn_confirm_positive), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (Button) layout.findViewById(R.id.btn_confirm_negative), negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        private void bindButton(final ConfirmDialog dialog, Button button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The which value tells a listener shared by both buttons which one was
                    // pressed.
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
