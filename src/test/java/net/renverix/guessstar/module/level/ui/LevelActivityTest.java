/*
 * Checks LevelActivity's chapter grid. Whether a cell is unlocked, locked or shows the trophy
 * follows the highest level, and taps start the game or the prize screen. Opening a chapter in
 * GameActivity raises the account's level before the grid is shown. Cells are read through their
 * view holders, and drawables are compared by the resource they came from.
 */
package net.renverix.guessstar.module.level.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import net.renverix.guessstar.AppTestCase;
import net.renverix.guessstar.R;
import net.renverix.guessstar.bean.Level;
import net.renverix.guessstar.module.game.ui.GameActivity;
import net.renverix.guessstar.module.prize.ui.PrizeActivity;
import net.renverix.guessstar.module.user.ui.LoginActivity;
import net.renverix.guessstar.util.Constants;
import net.renverix.guessstar.util.UserPrefs;

public class LevelActivityTest extends AppTestCase {

    @Test
    public void theServersLevelUnlocksCellsThatOpenTheirChapterAndAGameResultRefreshes() throws Exception {
        String account = signIn();
        // Opening chapter 2 is what makes 2 the highest level asserted below.
        GameActivity played = launch(GameActivity.class, new Intent().putExtra(Constants.EXTRA_CHAPTER, 2));
        assertTrue(waitFor(() -> ((TextView) played.findViewById(R.id.tv_current_level)).length() > 0));
        LevelActivity levels = open();

        assertEquals(2, UserPrefs.getInstance().getHighestLevel());
        // Position 1 holds chapter 2, so a position is the chapter number minus one. Chapter 2
        // shows its icon, while position 2, chapter 3, shows the lock.
        assertEquals(R.mipmap.icon_level_2, res(cell(levels, 1).itemLayout.getBackground()));
        assertEquals(R.mipmap.lock, res(cell(levels, 2).enterGameView.getDrawable()));
        // Position 3 follows the last chapter and is the trophy cell; its placeholder shows until
        // every chapter is done.
        assertEquals(View.VISIBLE, cell(levels, 3).trophyPlaceView.getVisibility());
        assertEquals(View.GONE, cell(levels, 3).trophyView.getVisibility());
        tap(cell(levels, 2).enterGameView);
        // A locked cell starts nothing.
        assertNull(shadowOf(levels).getNextStartedActivity());
        tap(cell(levels, 1).enterGameView);
        // The game is started for a result, so the grid can refresh when it returns.
        ShadowActivity.IntentForResult game = shadowOf(levels).getNextStartedActivityForResult();
        assertEquals(GameActivity.class.getName(), game.intent.getComponent().getClassName());
        assertEquals(2, game.intent.getIntExtra(Constants.EXTRA_CHAPTER, 0));
        assertEquals(LevelActivity.REQUEST_CODE, game.requestCode);

        // The stored level is raised to 4 before the result is delivered.
        UserPrefs.getInstance().setHighestLevel(4);
        shadowOf(levels).receiveResult(game.intent, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
        assertEquals(R.mipmap.icon_level_3, res(cell(levels, 2).itemLayout.getBackground()));
        assertTrue(cell(levels, 3).trophyView.isShown());
        // The trophy opens the prize screen with the signed-in account.
        tap(cell(levels, 3).trophyView);
        Intent prize = shadowOf(levels).getNextStartedActivity();
        assertEquals(PrizeActivity.class.getName(), prize.getComponent().getClassName());
        assertEquals(account, prize.getStringExtra("userAccount"));
    }

    @Test
    public void finishingTheLevelsShowsTheTrophyWhichAsksToLogInWithoutAnAccount() throws Exception {
        signIn();
        LevelActivity levels = open();
        assertEquals(View.VISIBLE, cell(levels, 3).trophyPlaceView.getVisibility());

        // Chapter 4 lies past the last of three. The open grid updates to show the trophy even
        // though the game was not started from it.
        launch(GameActivity.class, new Intent().putExtra(Constants.EXTRA_CHAPTER, 4));
        assertTrue(waitFor(() -> cell(levels, 3) != null && cell(levels, 3).trophyView.isShown()));
        assertEquals(4, UserPrefs.getInstance().getHighestLevel());
        // A server of 20 chapters, all played: the trophy is the 21st cell.
        Level all = new Level();
        all.setLevelTotalNum(21);
        all.setCurrentTopLevel(21);
        levels.showLevels(all);
        // Position 20 is off screen, so the list is scrolled and laid out before its holder can be
        // found.
        levels.mRecyclerView.scrollToPosition(20);
        shadowOf(getMainLooper()).idle();
        // User info of an empty JSON object leaves no account, so the trophy leads to login
        // instead of the prize.
        UserPrefs.getInstance().setUserInfo("{}");
        tap(cell(levels, 20).trophyView);
        assertEquals(LoginActivity.class.getName(), shadowOf(levels).getNextStartedActivity().getComponent().getClassName());
    }

    private LevelActivity open() throws Exception {
        LevelActivity levels = launch(LevelActivity.class, new Intent());
        assertTrue(waitFor(() -> cell(levels, 3) != null));
        return levels;
    }

    private static LevelViewHolder cell(LevelActivity levels, int position) {
        // Returns null for a position that is not laid out, which the waits in open and in the
        // second test rely on.
        return (LevelViewHolder) levels.mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    private static int res(Drawable drawable) {
        // Robolectric records the resource each drawable was loaded from, so cells are compared by
        // resource id rather than by pixels.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
