/*
 * Sends requests through the app's client to the game server started by the base class. The tests
 * cover three things: a failure code reaching a model callback, the server refusing a query
 * altered after signing, and the HTTP cache answering while the device is offline. Replies arrive
 * on background threads. await, awaitError and waitFor idle the main looper between checks for up
 * to ten seconds, so callbacks posted there can run.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import app.model.game.GameModel;
import callback.EmptyResultCallback;
import net.renverix.guessstar.AppTestCase;
import net.renverix.guessstar.bean.Point;
import net.renverix.guessstar.bean.PurchaseInfo;
import net.renverix.guessstar.bean.StarInfo;
import net.renverix.guessstar.util.SignUtils;
import net.renverix.guessstar.util.UserPrefs;

public class ServerApiTest extends AppTestCase {

    @Test
    public void aFailingCodeReachesTheCallerAsThatCode() throws Exception {
        signIn();
        AtomicReference<String> failure = new AtomicReference<>();
        // Going through GameModel rather than RetrofitManager covers how the model hands the
        // server's failure code to onFailure as the Throwable's message.
        new GameModel().updatePoint(new Point(100, 2), new EmptyResultCallback<Point>() {
            @Override
            public void onFailure(Throwable e) {
                failure.set(e.getMessage());
            }
        });

        // onFailure may run on the main looper, which waitFor idles between checks.
        waitFor(() -> failure.get() != null);
        assertEquals("50001", failure.get());
    }

    @Test
    public void theServerRefusesATamperedSignature() throws Exception {
        signIn();
        Map<String, String> params = new HashMap<>();
        params.put("levelId", "1");
        params.put("deviceToken", "device");
        params.put("token", UserPrefs.getInstance().getToken());
        // The test needs the signed query to contain levelId=1 as plain text, or the replace below
        // changes nothing and the request would succeed.
        String signed = SignUtils.sign(params);

        StarInfo chapter = await(RetrofitManager.getInstance().getStarInfo(signed));
        assertEquals(3, chapter.getStarList().size());
        // Only levelId changes after signing, so the signature no longer matches, and the server's
        // refusal code comes back as the error message.
        Throwable refused = awaitError(RetrofitManager.getInstance().getStarInfo(signed.replace("levelId=1", "levelId=2")));
        assertEquals("40300", refused.getMessage());
    }

    @Test
    public void withoutNetworkAnswersComeFromTheCache() throws Exception {
        // This first request is made while the network is active, and its reply fills the cache
        // that the offline request reads.
        List<PurchaseInfo> online = await(RetrofitManager.getInstance().getPurchases());
        // With no active network info, the client treats the device as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        List<PurchaseInfo> offline = await(RetrofitManager.getInstance().getPurchases());
        assertEquals(online.size(), offline.size());
        assertEquals(online.get(0).getId(), offline.get(0).getId());
        // The level "t" was never fetched, so there is no cached copy, and an only-if-cached
        // request ends in OkHttp's 504 reply.
        assertEquals("HTTP 504 Unsatisfiable Request (only-if-cached)", awaitError(RetrofitManager.getInstance().getLevel("t")).getMessage());
    }
}
