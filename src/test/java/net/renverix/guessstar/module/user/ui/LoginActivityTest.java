/*
 * Tests each way LoginActivity signs in against the server: account and password, registration
 * with a nickname, the QQ button, and a third-party profile passed straight to LoginPresenter.
 * open fills the three fields on a fresh screen. assertSignedIn waits for the screen to finish,
 * then checks the toast, RESULT_OK and a non-empty stored token. storedUser parses the user JSON
 * kept in UserPrefs to check who was stored.
 */
package net.renverix.guessstar.module.user.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elbbbird.android.socialsdk.model.a_2;
import com.elbbbird.android.socialsdk.model.b_2;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.auth.LoginPresenter;
import holder.UserLoginEvent;
import net.renverix.guessstar.AppTestCase;
import net.renverix.guessstar.R;
import net.renverix.guessstar.bean.AppUser;
import net.renverix.guessstar.util.PasswordUtils;
import net.renverix.guessstar.util.UserPrefs;

public class LoginActivityTest extends AppTestCase {
    /**
     * Counts the UserLoginEvent posts received while an instance is registered with the default
     * bus.
     */
    public static class LoginEvents {
        int count;

        @Subscribe
        public void on(UserLoginEvent event) {
            count++;
        }
    }

    private LoginActivity open(String account, String password, String nickname) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((EditText) login.findViewById(R.id.et_nickname)).setText(nickname);
        return login;
    }

    private AppUser storedUser() {
        return new Gson().fromJson(UserPrefs.getInstance().getUserInfoJson(), AppUser.class);
    }

    private void assertSignedIn(LoginActivity login, String toast) throws Exception {
        // The screen finishes only after the server answers, so isFinishing is polled through
        // waitFor.
        assertTrue(waitFor(login::isFinishing));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertFalse(UserPrefs.getInstance().getToken().isEmpty());
    }

    @Test
    public void accountLoginStoresTheUserAndPostsTheEvent() throws Exception {
        String account = signIn();
        // The stored user is overwritten with "{}", so the account read back afterwards must come
        // from this login.
        UserPrefs.getInstance().setUserInfo("{}");
        LoginEvents events = new LoginEvents();
        EventBus.getDefault().register(events);
        LoginActivity login = open(account, "secret", "");

        login.findViewById(R.id.tv_login).performClick();
        assertSignedIn(login, "登录成功");
        assertEquals(account, storedUser().getUserAccount());
        // Exactly one UserLoginEvent is posted for a single login.
        assertEquals(1, events.count);
        String digest = PasswordUtils.encode(PasswordUtils.digest("secret"));
        // No log line may contain the new token or the encoded digest of "secret".
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(UserPrefs.getInstance().getToken()) || item.msg.contains(digest));
        }
    }

    @Test
    public void theServerRefusesAWrongPasswordAndAnEmptyAccount() throws Exception {
        String account = signIn();
        LoginActivity login = open(account, "wrong", "");

        login.findViewById(R.id.tv_login).performClick();
        // The server's refusals are shown as toasts of its code text: "40001" for the wrong
        // password and "40003" for the empty account.
        assertTrue(waitFor(() -> "40001".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) login.findViewById(R.id.et_account)).setText("");
        // Advances the main looper clock by a second before the second click.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(waitFor(() -> "40003".equals(ShadowToast.getTextOfLatestToast())));
        // Neither refusal finishes the screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerSignsInWithTheGivenNickname() throws Exception {
        // System.nanoTime makes the account new on every run, so registration never meets an
        // existing user.
        String account = "r" + System.nanoTime();
        LoginActivity login = open(account, "pw", "小星");

        login.findViewById(R.id.tv_register).performClick();
        assertSignedIn(login, "注册成功");
        assertEquals(account, storedUser().getUserAccount());
        assertEquals("小星", storedUser().getNickname());
    }

    @Test
    public void qqLoginSignsInTheQqUser() throws Exception {
        LoginActivity login = open("", "", "");

        login.findViewById(R.id.tv_qq_login).performClick();
        assertSignedIn(login, "登录成功");
        // The QQ user's stored nickname must begin with "QQ".
        assertTrue(storedUser().getNickname().startsWith("QQ"));
    }

    @Test
    public void aThirdPartyUserSignsIn() throws Exception {
        LoginActivity login = open("", "", "");

        // The presenter is called directly with a profile whose first argument, "微博用户", is the
        // nickname that must be stored; the nanoTime suffix keeps the last id new on each run.
        new LoginPresenter(login).loginWithThirdParty(new b_2("微博用户", "", 1, new a_2("open-1", "union-" + System.nanoTime())));
        assertSignedIn(login, "登录成功");
        assertEquals("微博用户", storedUser().getNickname());
    }
}
