/*
 * Captures what the activity's window shows by drawing its decor view onto an ARGB_8888 bitmap of
 * the same size.
 */
package net.renverix.guessstar.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ScreenshotUtil {

    /**
     * Draws the activity's whole window into a new bitmap.
     */
    public static Bitmap takeScreenshot(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Before layout the decor view measures 0 by 0, and createBitmap throws for a zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
