/*
 * Checks PrizeActivity, opened with a "userAccount" extra, against the server. It fills in the
 * certificate fields for a user who holds one and leaves them empty for a user who does not. It
 * also drives the share popup, which the activity keeps in its private sharePopupWindow field.
 * Each share target must log a share of its own type and close the popup. The background layer
 * closes the popup without sharing, and back dismisses the popup before it finishes the screen.
 */
package net.renverix.guessstar.module.prize.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.api.RetrofitManager;
import net.renverix.guessstar.AppTestCase;
import net.renverix.guessstar.R;
import net.renverix.guessstar.bean.AppUser;
import net.renverix.guessstar.util.PasswordUtils;
import share.ShareResultEvent;

public class PrizeActivityTest extends AppTestCase {

    private PrizeActivity open(String account) {
        return launch(PrizeActivity.class, new Intent().putExtra("userAccount", account));
    }

    private static String text(PrizeActivity prize, int id) {
        return ((TextView) prize.findViewById(id)).getText().toString();
    }

    private static PopupWindow openShare(PrizeActivity prize) {
        prize.findViewById(R.id.iv_share).performClick();
        shadowOf(getMainLooper()).idle();
        // The popup is read by reflection because the activity keeps it in a private field;
        // reading it after the click returns the instance that click showed.
        return ReflectionHelpers.getField(prize, "sharePopupWindow");
    }

    /** A user who has passed every chapter, so holds a certificate. */
    private String champion() throws Exception {
        AppUser user = new AppUser();
        user.setUserAccount(signIn());
        // The user logs in again with the signIn account's "secret" password, digested and encoded
        // through PasswordUtils, and with level 4; the account returned by the server is the one
        // PrizeActivity is then opened with.
        user.setPassword(PasswordUtils.encode(PasswordUtils.digest("secret")));
        user.setLevel(4);
        return await(RetrofitManager.getInstance().loginUser(user)).getUserAccount();
    }

    @Test
    public void showsTheCertificateOfTheAccountAndNothingWithoutOne() throws Exception {
        // none is opened first, for a freshly signed-in account with no certificate, so by the
        // time prize has loaded, its fields have had time to fill if they were going to.
        PrizeActivity none = open(signIn());
        String account = champion();
        PrizeActivity prize = open(account);

        // A non-empty certificate number marks the load as finished before the other fields are
        // compared.
        assertTrue(waitFor(() -> text(prize, R.id.tv_prized_num).length() > 0));
        assertEquals("玩家" + account, text(prize, R.id.tv_user_name));
        assertEquals("玩家" + account, text(prize, R.id.tv_prized_name));
        assertEquals("猜明星通关达人", text(prize, R.id.tv_prized_honor));
        assertEquals(await(RetrofitManager.getInstance().getPrizedInfo(account)).getCertNo(), text(prize, R.id.tv_prized_num));
        assertEquals("", text(none, R.id.tv_user_name) + text(none, R.id.tv_prized_name)
                + text(none, R.id.tv_prized_honor) + text(none, R.id.tv_prized_num));
        assertFalse(none.isFinishing());
    }

    @Test
    public void eachShareTargetSharesItsTypeAndCloses() throws Exception {
        PrizeActivity prize = open(champion());
        int[] targets = {R.id.view_wechat, R.id.view_wechat_circle, R.id.view_qq, R.id.view_qzone};
        String[] names = {"wechat", "wechat timeline", "qq", "qzone"};
        // Share types start at 2: index i maps to type i+2, so wechat is 2, wechat timeline 3, qq
        // 4 and qzone 5. Each share adds one log line under the share tag, read back at index i.
        // The toast is reset first so that "分享成功" must come from this click.
        for (int i = 0; i < targets.length; i++) {
            PopupWindow popup = openShare(prize);
            assertTrue(popup.isShowing());
            ShadowToast.reset();
            popup.getContentView().findViewById(targets[i]).performClick();
            shadowOf(getMainLooper()).idle();

            assertFalse(popup.isShowing());
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            String shared = ShadowLog.getLogsForTag("share-stand-in").get(i).msg;
            assertTrue(shared, shared.startsWith("shared to " + names[i] + ": ")
                    && shared.contains(" type " + (i + 2) + ": " + PrizeActivity.SHARE_TITLE));
        }
        AtomicBoolean ran = new AtomicBoolean();
        // Posting a ShareResultEvent with code 1 runs its callback before post returns, since ran
        // is checked right afterwards.
        EventBus.getDefault().post(new ShareResultEvent(1, () -> ran.set(true)));
        assertTrue(ran.get());
    }

    @Test
    public void theLayerClosesWithoutSharingAndBackClosesThePopupFirst() throws Exception {
        PrizeActivity prize = open(champion());
        PopupWindow popup = openShare(prize);
        // The popup must be anchored to the title bar container; PopupWindow keeps its anchor in
        // the private mAnchor weak reference.
        assertEquals(prize.findViewById(R.id.rl_title_bar_container),
                ReflectionHelpers.<WeakReference<View>>getField(popup, "mAnchor").get());
        // Tapping the background layer dismisses the popup, and no share log line appears.
        popup.getContentView().findViewById(R.id.view_layer).performClick();
        assertFalse(popup.isShowing());
        assertTrue(ShadowLog.getLogsForTag("share-stand-in").isEmpty());

        popup = openShare(prize);
        // While the popup is showing, the first back press only dismisses it; the second finishes
        // the activity.
        prize.onBackPressed();
        assertFalse(popup.isShowing());
        assertFalse(prize.isFinishing());
        prize.onBackPressed();
        assertTrue(prize.isFinishing());
    }
}
