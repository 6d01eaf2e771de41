/*
 * Builds a float_dialog-themed warning dialog from a title and an optional submit listener. create
 * inflates dialog_warn, looks up the title, cancel and submit views, applies the title and wires
 * the two buttons; submit runs the listener and then dismisses, cancel only dismisses.
 */
package net.renverix.guessstar.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.renverix.guessstar.R;

public class WarnDialog extends Dialog {
    private View.OnClickListener cancelListener;
    private View.OnClickListener submitListener;

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setSubmitListener(View.OnClickListener submitListener) {
        this.submitListener = submitListener;
    }

    public WarnDialog(@NonNull Context context) {
        super(context, R.style.float_dialog);
    }

    /**
     * setTitle must be called before create, since bindViews copies the title into the view there;
     * the submit listener is read at click time, so it can also be set after create.
     */
    public static class WarnDialogBuilder {
        private Context context;
        private String titleText;
        private TextView titleView;
        private View.OnClickListener submitListener;
        private TextView cancelView;
        private TextView submitView;

        public WarnDialogBuilder(Context context) {
            this.context = context;
        }

        public WarnDialogBuilder setTitle(String title) {
            this.titleText = title;
            return this;
        }

        public WarnDialogBuilder setSubmitListener(View.OnClickListener listener) {
            this.submitListener = listener;
            return this;
        }

        public WarnDialog create() {
            final WarnDialog dialog = new WarnDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_warn, null);
            dialog.setContentView(view);
            bindViews(view);
            bindListeners(dialog);
            return dialog;
        }

        private void bindListeners(final WarnDialog dialog) {
            // The listener runs before dismiss, so the callback happens while the dialog is still
            // showing.
            submitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (submitListener != null) {
                        submitListener.onClick(view);
                    }
                    dialog.dismiss();
                }
            });

            // Cancel only dismisses; no listener is called.
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

        /**
         * A null or empty title leaves whatever text the layout defines, because setText is
         * skipped then.
         */
        private void bindViews(View parent) {
            titleView = (TextView) parent.findViewById(R.id.tv_dialog_title);
            cancelView = (TextView) parent.findViewById(R.id.dialog_button_cancel);
            submitView = (TextView) parent.findViewById(R.id.dialog_button_submit);

            // below are optional properties
            if (!TextUtils.isEmpty(titleText))
                titleView.setText(titleText);

        }
    }
}
