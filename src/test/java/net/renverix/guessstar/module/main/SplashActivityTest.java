/*
 * Launches SplashActivity twice and checks that the value read from PointsManager is 500 after the
 * first launch and still 500 after the second, so only the first launch awards points.
 */
package net.renverix.guessstar.module.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

import net.renverix.guessstar.AppTestCase;
import net.youmi.android.offers.PointsManager;

public class SplashActivityTest extends AppTestCase {

    @Test
    public void onlyTheFirstLaunchAwardsPoints() {
        launch(SplashActivity.class, new Intent());
        assertEquals(500f, PointsManager.a(context).a(), 0f);

        launch(SplashActivity.class, new Intent());
        assertEquals(500f, PointsManager.a(context).a(), 0f);
    }
}
