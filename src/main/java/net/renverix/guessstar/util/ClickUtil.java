package net.renverix.guessstar.util;

import android.os.SystemClock;

public class ClickUtil {
    private static final long MIN_INTERVAL_MS = 300;
    private static long lastClickTime = -MIN_INTERVAL_MS;

    /**
     * True for a click that comes within MIN_INTERVAL_MS of the last accepted one.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
