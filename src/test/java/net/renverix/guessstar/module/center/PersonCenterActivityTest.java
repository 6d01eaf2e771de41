/*
 * Checks that the personal centre shows the stored points as a whole number and that its back
 * button finishes the screen.
 */
package net.renverix.guessstar.module.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import net.renverix.guessstar.AppTestCase;
import net.renverix.guessstar.R;
import net.youmi.android.offers.PointsManager;

public class PersonCenterActivityTest extends AppTestCase {

    @Test
    public void showsTheWalletAsAWholeNumberAndBackLeaves() {
        PointsManager.a(context).a(12.7f);
        PersonCenterActivity center = launch(PersonCenterActivity.class, new Intent());

        // 12.7 shows as 12, so the fraction is cut off rather than rounded to 13.
        assertEquals("12", ((TextView) center.findViewById(R.id.tv_total_point)).getText().toString());
        center.findViewById(R.id.iv_back).performClick();
        assertTrue(center.isFinishing());
    }
}
