/*
 * Dialog that only applies the float_dialog theme; onCreate adds nothing to the Dialog default, so
 * callers supply the content.
 */
package net.renverix.guessstar.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import net.renverix.guessstar.R;

public class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.float_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
