/*
 * Checks that the two entries in the points list start the daily sign-in screen and the purchase
 * list. Each click is followed by an idle before the started intent is read.
 * getNextStartedActivity takes the starts in order, so the second assertion sees only the second
 * click.
 */
package net.renverix.guessstar.module.integration.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import net.renverix.guessstar.AppTestCase;
import net.renverix.guessstar.R;
import net.renverix.guessstar.module.purchase.ui.PurchaseListActivity;
import net.renverix.guessstar.module.signinfo.view.SignInDailyActivcity;

public class IntegrationListActivityTest extends AppTestCase {

    @Test
    public void theEntriesOpenSignInAndBuyingPoints() throws Exception {
        signIn();
        IntegrationListActivity list = launch(IntegrationListActivity.class, new Intent());

        list.findViewById(R.id.view_goto_sign_container).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(SignInDailyActivcity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.findViewById(R.id.ll_go_to_buy_points).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(PurchaseListActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
