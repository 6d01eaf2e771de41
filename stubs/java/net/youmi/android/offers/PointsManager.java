// Stand-in for the Youmi offer wall's points wallet (ads are not rebuilt here): the wallet is kept
// in the app's own preferences.
package net.youmi.android.offers;

import android.content.Context;
import android.content.SharedPreferences;

public class PointsManager {
    private static final String KEY_POINTS = "points";

    private final SharedPreferences prefs;

    private PointsManager(Context context) {
        prefs = context.getSharedPreferences("offer_wall_points", Context.MODE_PRIVATE);
    }

    public static PointsManager a(Context context) {
        return new PointsManager(context.getApplicationContext());
    }

    /**
     * The wallet's total.
     */
    public float a() {
        return prefs.getFloat(KEY_POINTS, 0);
    }

    /**
     * Awards points to the wallet.
     */
    public void a(float points) {
        prefs.edit().putFloat(KEY_POINTS, a() + points).apply();
    }
}
