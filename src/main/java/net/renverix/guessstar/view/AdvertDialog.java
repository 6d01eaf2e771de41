/*
 * Shows a dialog styled with common_dialog whose background image is the bitmap returned by
 * ScreenshotUtil.takeScreenshot for the host activity, with a cancel and a submit button. Each
 * button first runs its optional caller listener and then dismisses the dialog. The context passed
 * in must be an Activity, because onCreate casts it.
 */
package net.renverix.guessstar.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import net.renverix.guessstar.R;
import net.renverix.guessstar.util.ScreenshotUtil;

public class AdvertDialog extends Dialog {
    private View.OnClickListener submitListener;
    private View.OnClickListener cancelListener;

    /**
     * Kept so onCreate can pass it to the screenshot helper; it has to be an Activity or the cast
     * there throws ClassCastException.
     */
    private Context context;

    public AdvertDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advert_layout);
        // The listener fields are read when the click happens, so setCancelListener and
        // setSubmitListener work whether they are called before or after show.
        findViewById(R.id.dialog_button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null)
                    cancelListener.onClick(view);
                dismiss();
            }
        });
        findViewById(R.id.dialog_button_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (submitListener != null)
                    submitListener.onClick(view);
                dismiss();
            }
        });

        ImageView ivBg = (ImageView) findViewById(R.id.iv_bg);
        // Runs when the dialog is first created, so the image reflects the activity at that
        // moment.
        Bitmap bitmap = ScreenshotUtil.takeScreenshot((Activity)context);
        ivBg.setImageBitmap(bitmap);

    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setSubmitListener(View.OnClickListener submitListener) {
        this.submitListener = submitListener;
    }
}
