/*
 * Builds a confirmation dialog from a title, a confirm text, a cancel text and two optional click
 * listeners, all collected by chained setters on ConfirmDialogBuilder. create inflates
 * dialog_confirm_layout into a ConfirmDialog with CommonDialogTheme, then looks up the three text
 * views, fills them and wires the clicks, in that order because each step uses the view fields set
 * by the step before. Every click path ends by dismissing the dialog.
 */
package net.renverix.guessstar.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import net.renverix.guessstar.R;

public class ConfirmDialog extends Dialog {
    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public ConfirmDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * Holds the values for one dialog; calling create again builds a new dialog and points the
     * view fields at its views.
     */
    public static class ConfirmDialogBuilder {
        private Context context;

        private String titleText;
        private String confirmText;
        private String cancelText;
        private View.OnClickListener confirmListener;
        private View.OnClickListener cancelListener;

        private TextView titleView;
        private TextView confirmView;
        private TextView cancelView;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialogBuilder setTitle(String title) {
            this.titleText = title;
            return this;
        }

        public ConfirmDialogBuilder setConfirmText(String text) {
            this.confirmText = text;
            return this;
        }

        public ConfirmDialogBuilder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public ConfirmDialogBuilder setCancelListener(View.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setConfirmListener(View.OnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        /**
         * Texts are copied into the views here, so setTitle, setConfirmText or setCancelText
         * called after create do not change a dialog already built.
         */
        public ConfirmDialog create() {
            final ConfirmDialog dialog = new ConfirmDialog(context, R.style.CommonDialogTheme);
            // Must come before setContentView, since Android rejects window feature requests once
            // content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_layout, null);
            dialog.setContentView(contentView);
            bindViews(contentView);
            fillTexts();
            bindListeners(contentView, dialog);
            return dialog;
        }

        /**
         * Both listeners are read from the builder when a click happens, not when bound, so a
         * listener set on this builder after create still takes effect.
         */
        private void bindListeners(View parent, final ConfirmDialog dialog) {
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.onClick(v);
                    }
                    dialog.dismiss();
                }
            });

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                    dialog.dismiss();
                }
            });


            // Tapping the root view outside the buttons just dismisses, with no listener called.
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        /**
         * A text that was never set stays null, which TextView shows as empty.
         */
        private void fillTexts() {
            titleView.setText(titleText);
            confirmView.setText(confirmText);
            cancelView.setText(cancelText);
        }

        private void bindViews(View parent) {
            titleView = (TextView) parent.findViewById(R.id.tv_dialog_title);
            confirmView = (TextView) parent.findViewById(R.id.tv_dialog_confirm);
            cancelView = (TextView) parent.findViewById(R.id.tv_dialog_cancel);
        }
    }
}
