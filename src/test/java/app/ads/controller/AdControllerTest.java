/*
 * Checks that AdController's private handler turns each message code into a call on the listener
 * it belongs to. Three listeners are set on the controller: the controller listener, the view
 * listener and the video listener. Messages only run when the paused main looper is idled, so each
 * burst of sends is followed by an idle before anything is checked.
 */
package app.ads.controller;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import app.ads.view.AdEventListener;
import cu.ControllerListener;
import net.renverix.guessstar.AppTestCase;

public class AdControllerTest extends AppTestCase {

    @Test
    public void dispatcherRoutesMessagesToTheListenersSet() {
        final List<String> calls = new ArrayList<>();
        AdController controller = new AdController();
        // The handler is a private field, so it is read by reflection and fed messages directly.
        Handler handler = ReflectionHelpers.getField(controller, "handler");
        // The first message is sent while no listener is set.
        handler.sendEmptyMessage(1000);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, calls.size());

        controller.setListener(new ControllerListener() {
            public void onMessage1000() { calls.add("1000"); }
            public void onMessage1001() { calls.add("1001"); }
            public void onMessage1002() { calls.add("1002"); }
        });
        controller.setViewListener(new AdEventListener() {
            public void onShow() { calls.add("show"); }
            public void onShowFailed(int errorCode) { calls.add("failed" + errorCode); }
            public void onClicked(boolean isWebAd) { calls.add("clicked" + isWebAd); }
            public void onHide() { calls.add("hide"); }
        });
        controller.setVideoAd(new net.youmi.android.normal.video.a_2() {
            public void a() { calls.add("a"); }
            public void b() { calls.add("b"); }
            public void a(int progress) { calls.add("a" + progress); }
            public void c() { calls.add("c"); }
        });
        // Codes 1000 to 1010 map in order onto the three controller callbacks, then the four view
        // callbacks, then the four video callbacks. The same message carries every argument: arg1
        // of 42 becomes the error code and the progress, and Boolean.TRUE becomes the clicked
        // flag.
        for (int what = 1000; what <= 1010; what++) {
            handler.obtainMessage(what, 42, 0, Boolean.TRUE).sendToTarget();
        }
        // 999 lies below the routed range; the exact eleven-entry list below shows it adds
        // nothing.
        handler.sendEmptyMessage(999);
        shadowOf(getMainLooper()).idle();
        // The view codes come out as show, failed, hide, clicked, which is not the order
        // AdEventListener declares them in.
        assertEquals("[1000, 1001, 1002, show, failed42, hide, clickedtrue, a, b, a42, c]", calls.toString());
    }
}
