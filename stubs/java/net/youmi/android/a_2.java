// Stand-in for the Youmi ad SDK's entry point (ads are not rebuilt here): it registers the app
// and does nothing more.
package net.youmi.android;

import android.content.Context;

public class a_2 {
    private static a_2 instance;

    private final Context context;

    private a_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2(context);
        }
        return instance;
    }

    /**
     * Registers the app with its id and secret; no ad is ever served.
     */
    public void a(String appId, String appSecret, boolean testMode, boolean debug) {
        android.util.Log.i("youmi-stand-in", "registered " + context.getPackageName() + " as " + appId);
    }
}
