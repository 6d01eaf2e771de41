/*
 * Checks that in a launched MainActivity every AdSdkWrapper call has no effect and its queries
 * give null or false. It also checks that SpotAdHelper's native-spot calls add no view, fire no
 * callback and leave the activity running after one back press.
 */
package net.renverix.guessstar.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.RelativeLayout;

import org.junit.Test;

import app.ads.view.AdSdkWrapper;
import app.ads.view.AdViewWrapper;
import net.renverix.guessstar.AppTestCase;
import net.renverix.guessstar.module.main.MainActivity;

public class SpotAdHelperTest extends AppTestCase {

    @Test
    public void hiddenSdkLeavesEveryCallAtItsDefault() {
        MainActivity home = launch(MainActivity.class, new Intent());
        AdSdkWrapper ads = AdSdkWrapper.getInstance(home);
        ads.loadAd(home, new AdViewWrapper(), null);
        ads.show(home, null);
        ads.preload(home, null);
        ads.setMode(AdSdkWrapper.TYPE_BANNER);
        ads.setPosition(AdSdkWrapper.ALIGN_CENTER);
        ads.pause();
        ads.resume();
        ads.start();
        ads.stop();
        ads.release();
        assertNull(ads.getAdView(home, null));
        assertFalse(ads.isReady());
        assertFalse(ads.isLoaded());
        assertFalse(ads.isEnabled());

        // A one-element array gives the anonymous callback a counter it can change. Both callbacks
        // add to it, so 0 at the end means neither ran.
        final int[] callbacks = new int[1];
        RelativeLayout layout = new RelativeLayout(home);
        // This press comes before the spot calls. The last two assertions expect that this single
        // press neither sets MainActivity.exitPending nor finishes the activity.
        home.onBackPressed();
        SpotAdHelper.showNativeSpot(layout, new SpotAdHelper.NativeSpotCallback() {
            public void onShowSuccess() { callbacks[0]++; }
            public void onShowFailed() { callbacks[0]++; }
        }, home);
        SpotAdHelper.stopNativeSpot(home);
        SpotAdHelper.releaseNativeSpot(home);
        SpotAdHelper.closeSpotAd(home);
        assertEquals(0, layout.getChildCount());
        assertEquals(0, callbacks[0]);
        assertFalse(MainActivity.exitPending);
        assertFalse(home.isFinishing());
    }
}
