/*
 * Drives MainActivity under Robolectric to check how sign-in state shapes it. It covers the
 * header's avatar, name and tips, and which entries lead to LoginActivity instead of their own
 * screen. It also checks that results from login and settings refresh the header. Clicks go
 * through click, which idles the main looper before reading the next intent the activity's shadow
 * recorded. Further tests cover the two-step back press controlled by the static
 * MainActivity.exitPending, and that wallet points are uploaded to the server once a user is
 * signed in, and only once.
 */
package net.renverix.guessstar.module.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import holder.UserLoginEvent;
import net.renverix.guessstar.AppTestCase;
import net.renverix.guessstar.R;
import net.renverix.guessstar.module.game.ui.GameActivity;
import net.renverix.guessstar.module.integration.view.IntegrationListActivity;
import net.renverix.guessstar.module.level.ui.LevelActivity;
import net.renverix.guessstar.module.rank.ui.RankActivity;
import net.renverix.guessstar.module.user.ui.LoginActivity;
import net.renverix.guessstar.module.user.ui.SettingActivity;
import net.renverix.guessstar.util.Constants;
import net.renverix.guessstar.util.UserPrefs;
import net.youmi.android.offers.PointsManager;

public class HomeTest extends AppTestCase {

    /**
     * Idles the main looper after the click so work posted by the listener runs before the started
     * intent is read; with forResult the intent is taken out of the IntentForResult wrapper and
     * its request code is dropped.
     */
    private Intent click(Activity home, int id, boolean forResult) {
        home.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(home);
        return forResult ? shadow.getNextStartedActivityForResult().intent : shadow.getNextStartedActivity();
    }

    @Test
    public void signedInHomeShowsTheStoredUser() throws Exception {
        String account = signIn();
        MainActivity home = launch(MainActivity.class, new Intent());

        ImageView header = home.findViewById(R.id.civ_user_header);
        // the avatar fades in over the icon_logo placeholder
        assertTrue(waitFor(() -> header.getDrawable() instanceof TransitionDrawable));
        // Layer 0 of the TransitionDrawable must come from icon_logo, the placeholder the avatar
        // starts from.
        assertEquals(R.mipmap.icon_logo, shadowOf(((TransitionDrawable) header.getDrawable()).getDrawable(0)).getCreatedFromResId());
        TextView name = home.findViewById(R.id.tv_user_name);
        assertEquals("玩家" + account, name.getText().toString());
        assertEquals(home.getResources().getColor(R.color.title_font), name.getCurrentTextColor());
        assertEquals(View.GONE, home.findViewById(R.id.tv_login_tips).getVisibility());
    }

    @Test
    public void withoutATokenEveryEntryButRankAsksForLogin() throws Exception {
        MainActivity home = launch(MainActivity.class, new Intent());

        // With no token stored, each of these five entries must start LoginActivity for result
        // with request code 1; the rank entry is checked separately because it opens RankActivity
        // even when logged out.
        for (int id : new int[] {R.id.tv_start_game, R.id.tv_choose_game, R.id.tv_getting_gold,
                R.id.view_user_info, R.id.iv_setting}) {
            home.findViewById(id).performClick();
            shadowOf(getMainLooper()).idle();
            ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
            assertEquals(1, login.requestCode);
        }
        assertEquals(RankActivity.class.getName(), click(home, R.id.tv_go_rank, false).getComponent().getClassName());
    }

    @Test
    public void withATokenEntriesOpenTheirScreens() throws Exception {
        signIn();
        MainActivity home = launch(MainActivity.class, new Intent());

        Intent game = click(home, R.id.tv_start_game, false);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(Constants.SOURCE_RECENT, game.getStringExtra(Constants.EXTRA_SOURCE));
        assertEquals(LevelActivity.class.getName(), click(home, R.id.tv_choose_game, false).getComponent().getClassName());
        assertEquals(IntegrationListActivity.class.getName(),
                click(home, R.id.tv_getting_gold, false).getComponent().getClassName());
        assertEquals(RankActivity.class.getName(), click(home, R.id.tv_go_rank, false).getComponent().getClassName());
        home.findViewById(R.id.iv_setting).performClick();
        shadowOf(getMainLooper()).idle();
        // Settings is read from the for-result queue and must carry request code 2, unlike the
        // entries above, which are read as plain starts.
        ShadowActivity.IntentForResult setting = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), setting.intent.getComponent().getClassName());
        assertEquals(2, setting.requestCode);
    }

    @Test
    public void loginAndLogoutResultsRefreshTheHeader() throws Exception {
        MainActivity home = launch(MainActivity.class, new Intent());
        // Login is opened for result while logged out, and the user signs in behind it, so
        // delivering RESULT_OK to that same intent makes home show "玩家" plus the new account.
        Intent login = click(home, R.id.view_user_info, true);
        String account = signIn();
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, null);
        TextView name = home.findViewById(R.id.tv_user_name);
        assertEquals("玩家" + account, name.getText().toString());

        // Settings is launched with the exact intent home started, and shows the nickname
        // "玩家"+account and the bare account of the same user.
        SettingActivity setting = launch(SettingActivity.class, click(home, R.id.iv_setting, true));
        assertEquals("玩家" + account, ((TextView) setting.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(account, ((TextView) setting.findViewById(R.id.tv_account)).getText().toString());
        setting.findViewById(R.id.tv_logout).performClick();
        assertTrue(setting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        // Logging out finishes settings with RESULT_OK and leaves the stored token as the empty
        // string.
        assertEquals("", UserPrefs.getInstance().getToken());
        // Delivering a result to a fresh settings launch makes home fall back to the logged-out
        // header: the name "登录" and visible tips.
        shadowOf(home).receiveResult(click(home, R.id.iv_setting, true), Activity.RESULT_OK, null);
        assertEquals("登录", name.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_login_tips).getVisibility());
    }

    @Test
    public void backShowsTheAdFirstThenLeaves() throws Exception {
        MainActivity home = launch(MainActivity.class, new Intent());

        home.onBackPressed();
        assertFalse(home.isFinishing());
        // exitPending is static, so it outlives any one MainActivity; with it set to true, the
        // next back press finishes the activity and resets the flag to false, so later tests start
        // with it cleared.
        MainActivity.exitPending = true;
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertFalse(MainActivity.exitPending);
    }

    @Test
    public void anEmptyWalletIsMarkedUploadedWithoutASubmit() throws Exception {
        signIn();
        // With nothing in the wallet, a signed-in launch is enough for isPointUploaded to become
        // true.
        launch(MainActivity.class, new Intent());

        assertTrue(UserPrefs.getInstance().isPointUploaded());
    }

    @Test
    public void walletPointsAreUploadedOnceAfterLogin() throws Exception {
        // The 120 passed here is the integral the server must hold after the upload; launching
        // before sign-in leaves the uploaded flag false.
        PointsManager.a(context).a(120f);
        launch(MainActivity.class, new Intent());
        assertFalse(UserPrefs.getInstance().isPointUploaded());

        signIn();
        // Posting UserLoginEvent to the home screen that is already open is enough to start the
        // upload.
        EventBus.getDefault().post(new UserLoginEvent());
        assertTrue(waitFor(() -> UserPrefs.getInstance().isPointUploaded()));
        String token = UserPrefs.getInstance().getToken();
        assertEquals(120, await(app.api.RetrofitManager.getInstance().getPoint(token)).getIntegral());

        // A second launch with the flag already set must not upload again: waitFor with a
        // condition that never holds gives any such upload time to land, and the server integral
        // must still be 120, not 240.
        launch(MainActivity.class, new Intent());
        waitFor(() -> false);
        assertEquals(120, await(app.api.RetrofitManager.getInstance().getPoint(token)).getIntegral());
    }
}
