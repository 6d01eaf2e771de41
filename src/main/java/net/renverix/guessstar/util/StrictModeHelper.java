/*
 * Turns on StrictMode logging for the calling thread and for the whole VM on API 9 and later, and
 * does nothing on older versions.
 */
package net.renverix.guessstar.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.StrictMode;

public class StrictModeHelper {

    public static void enableStrictMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            applyThreadPolicy();
            applyVmPolicy();
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static void applyThreadPolicy() {
        // Disk reads and writes are exempted, so only the other thread violations that detectAll
        // covers are logged.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().
                permitDiskWrites().permitDiskReads().penaltyLog().build());
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static void applyVmPolicy() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
    }
}
