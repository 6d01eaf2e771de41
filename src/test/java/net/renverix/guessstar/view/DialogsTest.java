/*
 * Drives the app's dialogs inside a launched PersonCenterActivity and checks the texts they show,
 * that each tapped control closes its dialog, and which listeners ran. Every listener comes from
 * record, which appends a name to clicks, so one string comparison checks both which listeners ran
 * and their order. After each click the main looper is idled, so queued work such as closing has
 * run before the assertions.
 */
package net.renverix.guessstar.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import net.renverix.guessstar.AppTestCase;
import net.renverix.guessstar.R;
import net.renverix.guessstar.module.center.PersonCenterActivity;

public class DialogsTest extends AppTestCase {
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     */
    private final List<String> clicks = new ArrayList<>();

    private View.OnClickListener record(final String name) {
        return new View.OnClickListener() {
            public void onClick(View v) { clicks.add(name); }
        };
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void warnDialogSubmitsThenCloses() {
        PersonCenterActivity host = launch(PersonCenterActivity.class, new Intent());
        WarnDialog warn = new WarnDialog.WarnDialogBuilder(host).setTitle("积分不足").setSubmitListener(record("submit")).create();
        warn.show();
        // With only a title set, the dialog still shows cancel and submit labels, and the texts
        // are expected in this order.
        assertEquals("[积分不足, 取消, 确定]", visibleTexts(warn.getWindow().getDecorView()).toString());
        tap(warn, R.id.dialog_button_submit);
        assertFalse(warn.isShowing());
        assertEquals("[submit]", clicks.toString());

        // A dialog built with no listeners still closes on cancel, and clicks stays as it was.
        warn = new WarnDialog.WarnDialogBuilder(host).create();
        warn.show();
        tap(warn, R.id.dialog_button_cancel);
        assertFalse(warn.isShowing());
        assertEquals("[submit]", clicks.toString());
    }

    @Test
    public void confirmDialogButtonsAndOutsideTap() {
        PersonCenterActivity host = launch(PersonCenterActivity.class, new Intent());
        for (int i = 0; i < 3; i++) {
            ConfirmDialog confirm = new ConfirmDialog.ConfirmDialogBuilder(host).setTitle("退出登录?")
                    .setConfirmText("退出").setCancelText("留下")
                    .setConfirmListener(record("confirm")).setCancelListener(record("cancel")).create();
            confirm.show();
            assertEquals("[退出登录?, 留下, 退出]", visibleTexts(confirm.getWindow().getDecorView()).toString());
            View title = confirm.findViewById(R.id.tv_dialog_title);
            // Case i taps the confirm view, the cancel view, then the title's parent view. Each
            // case closes a fresh dialog, but only the first two run a listener, so clicks ends
            // with two names.
            View[] targets = {confirm.findViewById(R.id.tv_dialog_confirm), confirm.findViewById(R.id.tv_dialog_cancel), (View) title.getParent()};
            targets[i].performClick();
            shadowOf(getMainLooper()).idle();
            assertFalse(confirm.isShowing());
        }
        assertEquals("[confirm, cancel]", clicks.toString());
    }

    @Test
    public void advertDialogShowsTheHostAndRunsItsListeners() {
        PersonCenterActivity host = launch(PersonCenterActivity.class, new Intent());
        // Each button gets a fresh AdvertDialog with both listeners set, and only the tapped
        // button's listener may run, which gives submit then cancel.
        for (int id : new int[] {R.id.dialog_button_submit, R.id.dialog_button_cancel}) {
            AdvertDialog advert = new AdvertDialog(host);
            advert.setSubmitListener(record("submit"));
            advert.setCancelListener(record("cancel"));
            advert.show();
            BitmapDrawable bg = (BitmapDrawable) ((ImageView) advert.findViewById(R.id.iv_bg)).getDrawable();
            // The background must be a BitmapDrawable, or the cast throws. Its bitmap must be
            // exactly as wide as the host's decor view.
            assertEquals(host.getWindow().getDecorView().getWidth(), bg.getBitmap().getWidth());
            assertTrue(visibleTexts(advert.getWindow().getDecorView()).contains("确定"));
            tap(advert, id);
            assertFalse(advert.isShowing());
        }
        assertEquals("[submit, cancel]", clicks.toString());

        // A plain BaseDialog is expected to show in a floating window.
        BaseDialog base = new BaseDialog(host);
        base.show();
        assertTrue(base.isShowing());
        assertTrue(base.getWindow().isFloating());
    }
}
