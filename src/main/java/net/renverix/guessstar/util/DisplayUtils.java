package net.renverix.guessstar.util;

import android.content.Context;

public class DisplayUtils {
    private static boolean initialized = false;

    /**
     * Adding 0.5 rounds non-negative results to the nearest pixel. For example, 3dp at density 1.5
     * gives 4.5 + 0.5 = 5px. Any exception, such as a null context, returns 0.
     */
    public static int dpToPx(int dp, Context context) {
        float f= 0;
        int result = (0);
        try {
            f = context.getResources().getDisplayMetrics().density;
            return (int) (f * dp + 0.5F);
        } catch (Exception e){
            return result;
        }
    }

    public static int pxToDp(int px, Context context) {
        int result = (int) (px / context.getResources().getDisplayMetrics().density + 0.5F);
        return result;
    }

    /**
     * scaledDensity includes the user's font-size setting, so results change with it.
     */
    public static int spToPx(float sp, Context context) {
        int result = (int) (context.getResources().getDisplayMetrics().scaledDensity * sp + 0.5F);
        return result;
    }

    public static int pxToSp(float px, Context context) {
        int result = (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
        return result;
    }


}
