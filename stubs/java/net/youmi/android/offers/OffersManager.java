// Stand-in for the Youmi offer wall's manager (ads are not rebuilt here): it opens and closes an
// offer wall that never shows offers.
package net.youmi.android.offers;

import android.content.Context;

public class OffersManager {
    private static OffersManager instance;

    public static synchronized OffersManager a(Context context) {
        if (instance == null) {
            instance = new OffersManager();
        }
        return instance;
    }

    /**
     * Called when the home screen starts.
     */
    public void a() {
        android.util.Log.i("youmi-stand-in", "offer wall opened");
    }

    /**
     * Called when the home screen ends.
     */
    public void b() {
        android.util.Log.i("youmi-stand-in", "offer wall closed");
    }
}
