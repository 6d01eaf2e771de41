/*
 * Tests the coin shop. PurchaseListActivity lists products together with the current coin count
 * loaded from the server, and buying a product opens PaySelectDialogFragment to choose Alipay or
 * WeChat Pay. openWith seeds a new user's server count and waits for the list. buy opens the
 * dialog from the first row, and pay raises the server count by 100 before confirming. Payment
 * outcomes are set through static values on PayHelper and WXPayHelper, and the points label is
 * reloaded only when a payment is reported as paid.
 */
package net.renverix.guessstar.module.purchase.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import alipay.PayHelper;
import app.api.RetrofitManager;
import holder.IntHolder;
import net.renverix.guessstar.AppTestCase;
import net.renverix.guessstar.R;
import net.renverix.guessstar.bean.Point;
import net.renverix.guessstar.util.UserPrefs;
import net.renverix.guessstar.view.PaySelectDialogFragment;
import net.renverix.guessstar.wxapi.WXPayHelper;

public class PurchaseListActivityTest extends AppTestCase {
    /**
     * Collects every IntHolder value the bus delivers while this test instance is registered as a
     * subscriber.
     */
    private final List<Integer> posted = new ArrayList<>();

    @Subscribe
    public void onPoints(IntHolder points) {
        posted.add(points.getValue());
    }

    private PurchaseListActivity openWith(int points) throws Exception {
        signIn();
        // The new user's server count is set through updatePoint before launch, so the screen's
        // first load already sees it.
        await(RetrofitManager.getInstance().updatePoint(UserPrefs.getInstance().getToken(), new Point(points, 1)));
        PurchaseListActivity screen = launch(PurchaseListActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // The screen is ready when the list holds three rows and the label ends with the
        // full-width colon and the seeded count, for example "当前金币：300" for 300.
        assertTrue(waitFor(() -> list.getChildCount() == 3 && points(screen).endsWith("：" + points)));
        return screen;
    }

    private static String points(PurchaseListActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_current_points)).getText().toString();
    }

    private static View click(View view, int id) {
        view.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return view;
    }

    private static PaySelectDialogFragment buy(PurchaseListActivity screen) {
        click(((RecyclerView) screen.findViewById(R.id.recyclerview)).getChildAt(0), R.id.tv_buy_points);
        // The dialog is looked up by its fragment tag, so the result is null if the click did not
        // show it.
        return (PaySelectDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("PaySelectDialogFragment");
    }

    private static int icon(PaySelectDialogFragment dialog, int id) {
        // Returns the mipmap the option icon was created from, which is how selected is told apart
        // from unselected.
        return shadowOf(((ImageView) dialog.getView().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsProductsAndPointsAndOffersBothPayTypes() throws Exception {
        // The test is registered only around openWith, so posted holds just the IntHolder values
        // sent while the screen loads: a single 300.
        EventBus.getDefault().register(this);
        PurchaseListActivity screen = openWith(300);
        EventBus.getDefault().unregister(this);
        assertEquals("当前金币：300", points(screen));
        assertEquals(Arrays.asList(300), posted);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("600金币", "¥6.00", "购买"), visibleTexts(list.getChildAt(0)));
        assertEquals(Arrays.asList("1800金币", "¥15.00", "购买"), visibleTexts(list.getChildAt(1)));
        // Product images load asynchronously, so the first row's image is waited for instead of
        // asserted at once.
        assertTrue(waitFor(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.iv_purchase_goods)).getDrawable() != null));

        PaySelectDialogFragment dialog = buy(screen);
        // Alipay starts selected; tapping the WeChat container swaps the two icons, and tapping
        // the Alipay icon itself selects Alipay again.
        assertEquals(R.mipmap.ic_circle_selected, icon(dialog, R.id.iv_alipay_select_option));
        assertEquals(R.mipmap.ic_circle_unselect, icon(dialog, R.id.iv_wechat_pay_select_option));
        click(dialog.getView(), R.id.ll_wechat_pay_select_container);
        assertEquals(R.mipmap.ic_circle_unselect, icon(dialog, R.id.iv_alipay_select_option));
        assertEquals(R.mipmap.ic_circle_selected, icon(dialog, R.id.iv_wechat_pay_select_option));
        click(dialog.getView(), R.id.iv_alipay_select_option);
        assertEquals(R.mipmap.ic_circle_selected, icon(dialog, R.id.iv_alipay_select_option));

        click(dialog.getView(), R.id.tv_cancel);
        // Cancel removes the dialog fragment and shows no toast.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("PaySelectDialogFragment"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Buys the first product after the server's count has risen by 100; returns the toast. */
    private String pay(PurchaseListActivity screen, boolean wechat) throws Exception {
        // Each call raises the server count by 100, so the label shows the new total only if this
        // payment triggers a reload.
        await(RetrofitManager.getInstance().updatePoint(UserPrefs.getInstance().getToken(), new Point(100, 1)));
        ShadowToast.reset();
        PaySelectDialogFragment dialog = buy(screen);
        if (wechat) {
            click(dialog.getView(), R.id.ll_wechat_pay_select_container);
        }
        click(dialog.getView(), R.id.tv_confirm);
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void onlyAPaidAnswerOfEitherPayTypeReloadsThePoints() throws Exception {
        PurchaseListActivity screen = openWith(0);
        try {
            // Trace of the server count: it starts at 0 and each pay adds 100, so it is 200 after
            // these two failures, yet the label stays at 0 because a failed answer reloads
            // nothing.
            assertEquals("支付失败", pay(screen, false));
            assertEquals("支付失败", pay(screen, true));
            assertEquals("当前金币：0", points(screen));

            // With WXPayHelper's result code set to 0, only the WeChat payment succeeds; its
            // reload shows 400, the total after four calls.
            WXPayHelper.setResultCode(0);
            assertEquals("支付失败", pay(screen, false));
            assertEquals("支付成功", pay(screen, true));
            assertTrue(waitFor(() -> points(screen).equals("当前金币：400")));
            // With the code back at -2, WeChat fails again, while PayHelper status "9000" lets
            // Alipay succeed at 600; status "8000" is also counted as paid, which gives 700.
            WXPayHelper.setResultCode(-2);

            PayHelper.setResultStatus("9000");
            assertEquals("支付失败", pay(screen, true));
            assertEquals("支付成功", pay(screen, false));
            assertTrue(waitFor(() -> points(screen).equals("当前金币：600")));
            PayHelper.setResultStatus("8000");
            assertEquals("支付成功", pay(screen, false));
            assertTrue(waitFor(() -> points(screen).equals("当前金币：700")));
        } finally {
            // Both helpers are reset whatever the outcome, so no succeeding result carries into
            // later tests; -2 is the code shown failing above.
            PayHelper.setResultStatus("6001");
            WXPayHelper.setResultCode(-2);
        }
    }
}
