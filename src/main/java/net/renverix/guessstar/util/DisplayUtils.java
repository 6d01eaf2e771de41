/*
 * Converts between dp, sp and pixels using the context's display metrics, rounding each result to
 * the nearest integer.
 */
package net.renverix.guessstar.util;

import android.content.Context;

public class DisplayUtils {
    private static boolean initialized = false;

    public static int dpToPx(int dp, Context context) {
        try {
            // Adding 0.5 before truncating rounds the result: at density 2.75, 10 dp gives 27.5 +
            // 0.5, which becomes 28 px. Any exception yields 0.
            return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5F);
        } catch (Exception e){
            return 0;
        }
    }

    public static int pxToDp(int px, Context context) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int spToPx(float sp, Context context) {
        return (int) (context.getResources().getDisplayMetrics().scaledDensity * sp + 0.5F);
    }

    public static int pxToSp(float px, Context context) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }


}
