/*
 * Tests the daily sign-in screen. SignInDailyActivcity loads the user's sign-in state, and a tap
 * on its action signs in once, toasting the reward and adding it to the wallet, after which the
 * action can no longer be clicked. showSignInfo is also called directly to check that another
 * status and an empty rule hide the views.
 */
package net.renverix.guessstar.module.signinfo.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import net.renverix.guessstar.AppTestCase;
import net.renverix.guessstar.R;
import net.renverix.guessstar.bean.SignInfo;
import net.youmi.android.offers.PointsManager;

public class SignInDailyActivcityTest extends AppTestCase {
    /**
     * The rule text the screen is expected to show below the action.
     */
    private static final String RULE = "每天签到一次可得金币；连续签到每天多得10金币，最多70金币。";

    private SignInDailyActivcity openLoaded() throws Exception {
        SignInDailyActivcity screen = launch(SignInDailyActivcity.class, new Intent());
        // The progress view going GONE marks the sign-in info as loaded.
        assertTrue(waitFor(() -> screen.findViewById(R.id.progress_view).getVisibility() == View.GONE));
        return screen;
    }

    @Test
    public void signsInOnceADayAndAddsTheRewardToTheWallet() throws Exception {
        signIn();
        SignInDailyActivcity screen = openLoaded();
        TextView action = screen.findViewById(R.id.tv_sign_action);
        // subList skips the first two visible texts, leaving the action, the streak line and the
        // rule; a new user has a streak of 0 and is offered 10.
        assertEquals(Arrays.asList("签到", "已连续签到0天，今日签到可得10金币", RULE), visibleTexts(action.getRootView()).subList(2, 5));
        assertTrue(action.isClickable());

        action.performClick();
        assertTrue(waitFor(() -> "签到成功，获得10金币".equals(ShadowToast.getTextOfLatestToast())));
        // After signing in, the action reads "今日已签到" and stays visible but unclickable, and
        // PointsManager reads back 10.
        assertEquals(Arrays.asList("今日已签到", RULE), visibleTexts(action.getRootView()).subList(2, 4));
        assertEquals(View.VISIBLE, action.getVisibility());
        assertFalse(action.isClickable());
        assertEquals(10f, PointsManager.a(context).a(), 0);

        // The server answers status 0 the same day, and refuses a second sign-in.
        SignInDailyActivcity again = openLoaded();
        TextView refused = again.findViewById(R.id.tv_sign_action);
        assertEquals("", refused.getText().toString());
        assertEquals("今日已签到", ((TextView) again.findViewById(R.id.tv_sign_info)).getText().toString());
        assertFalse(refused.isClickable());
        refused.performClick();
        // A further load gives the ignored click time to show anything; the first toast is still
        // the only one, and the wallet stays at 10.
        openLoaded();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(10f, PointsManager.a(context).a(), 0);
    }

    @Test
    public void anotherStatusHidesTheButtonAndEmptyRulesHide() throws Exception {
        signIn();
        SignInDailyActivcity screen = openLoaded();
        SignInfo info = new SignInfo();
        info.setSignStatus(2);
        info.setSignRule("");
        // Status 2 together with an empty rule hides the action, the info and the rules alike.
        screen.showSignInfo(info);

        assertEquals(View.GONE, screen.findViewById(R.id.tv_sign_action).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_sign_info).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_rules).getVisibility());
    }
}
