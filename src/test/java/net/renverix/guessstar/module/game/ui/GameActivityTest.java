/*
 * Drives GameActivity by tapping letter tiles and answer slots, against the running game server.
 * It checks the level label, the gold count, hints, dialogs, started screens and saved progress.
 * Time is moved on the paused main looper: tap waits 400 ms before each click, and answer waits
 * 600 ms after spelling so the delayed step to the next question runs. Screens are opened through
 * open, which returns only once the level label is filled. Each test signs in a fresh account, so
 * no points or progress carry over from another test.
 */
package net.renverix.guessstar.module.game.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.RetrofitManager;
import holder.IntHolder;
import holder.LevelsFinishedEvent;
import net.renverix.guessstar.AppTestCase;
import net.renverix.guessstar.R;
import net.renverix.guessstar.bean.Point;
import net.renverix.guessstar.module.integration.view.IntegrationListActivity;
import net.renverix.guessstar.module.prize.ui.PrizeActivity;
import net.renverix.guessstar.module.purchase.ui.PurchaseListActivity;
import net.renverix.guessstar.util.Constants;
import net.renverix.guessstar.util.UserPrefs;
import net.renverix.guessstar.view.AdvertDialog;
import net.renverix.guessstar.view.WarnDialog;

/** A phone tall enough for both rows of tiles. */
@Config(qualifiers = "h640dp")
public class GameActivityTest extends AppTestCase {

    @Test
    public void startGameResumesTheRecentPageAndTheGridOpensAChapter() throws Exception {
        signIn();
        givePoints(300);
        // The recent page is chapter_question, so "2_3" resumes chapter 2 at its third of three
        // questions, shown as 第2关 3/3.
        UserPrefs.getInstance().setRecentLevelPage("2_3");
        GameActivity game = open(recent());

        assertEquals("第2关 3/3", text(game, R.id.tv_current_level));
        assertEquals("300", text(game, R.id.tv_gold_num));
        LinearLayout slots = game.findViewById(R.id.answer_name_container);
        // There is one slot per character of the answer, so a three-character name gets three
        // empty slots.
        assertEquals(3, slots.getChildCount());
        assertEquals("", ((TextView) slots.getChildAt(0)).getText().toString());
        RecyclerView grid = game.findViewById(R.id.recyclerview);
        // Twelve tiles at six per row make two rows.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        for (char c : "白若溪".toCharArray()) {
            assertNotNull(tile(game, c));
        }
        ImageView star = game.findViewById(R.id.iv_main);
        // The star picture loads asynchronously, so the check waits for it.
        assertTrue(waitFor(() -> star.getDrawable() != null));

        // Opening a chapter directly starts at its first question and overwrites the recent page
        // with 3_1.
        GameActivity chapter = open(new Intent().putExtra(Constants.EXTRA_CHAPTER, 3));
        assertEquals("第3关 1/3", text(chapter, R.id.tv_current_level));
        assertEquals("3_1", UserPrefs.getInstance().getRecentLevelPage());
    }

    @Test
    public void tilesFillTheLeftmostSlotAndARightAnswerIsRewardedOnce() throws Exception {
        signIn();
        GameActivity game = open(new Intent().putExtra(Constants.EXTRA_CHAPTER, 1));
        LinearLayout slots = game.findViewById(R.id.answer_name_container);

        tap(tile(game, '夕'));
        tap(tile(game, '林'));
        // A used tile is hidden with INVISIBLE, so it keeps its place in the grid.
        assertEquals(View.INVISIBLE, tile(game, '夕').getVisibility());
        // Tapping a filled slot empties it and shows its tile again, which leaves a gap at the
        // left.
        tap(slots.getChildAt(0));
        assertEquals(View.VISIBLE, tile(game, '夕').getVisibility());
        assertEquals("", ((TextView) slots.getChildAt(0)).getText().toString());
        // The next tile fills the leftmost empty slot, here slot 0, not the slot after the last
        // filled one.
        tap(tile(game, '月'));
        assertEquals("月", ((TextView) slots.getChildAt(0)).getText().toString());
        // The slots now read 月林夕, not 林夕月: a wrong full answer only shows a toast and stays on the
        // same question.
        tap(tile(game, '夕'));
        assertEquals("回答错误", ShadowToast.getTextOfLatestToast());
        assertEquals("第1关 1/3", text(game, R.id.tv_current_level));

        // Emptying all three slots returns every tile before the right name is spelled.
        for (int i = 0; i < 3; i++) {
            tap(slots.getChildAt(i));
        }
        answer(game, "林夕月");
        assertEquals("回答正确", ShadowToast.getTextOfLatestToast());
        assertEquals("第1关 2/3", text(game, R.id.tv_current_level));
        // The new gold total shows only after the server replies, hence the wait.
        assertTrue(waitFor(() -> "2".equals(text(game, R.id.tv_gold_num))));

        // Reopening chapter 1 starts again at question 1. Answering it a second time pays nothing,
        // so only 陈星河 raises the gold from 2 to 4.
        GameActivity again = open(new Intent().putExtra(Constants.EXTRA_CHAPTER, 1));
        answer(again, "林夕月");
        answer(again, "陈星河");
        assertTrue(waitFor(() -> "4".equals(text(again, R.id.tv_gold_num))));
        // The server's own total is also 4, so the repeated answer was not paid there either.
        Point wallet = await(RetrofitManager.getInstance().getPoint(UserPrefs.getInstance().getToken()));
        assertEquals(4, wallet.getIntegral());

        // Leaving within the 500 ms after a right answer loads nothing on the closed screen.
        ActivityController<GameActivity> left = Robolectric.buildActivity(GameActivity.class,
                new Intent().putExtra(Constants.EXTRA_CHAPTER, 1)).setup();
        assertTrue(waitFor(() -> text(left.get(), R.id.tv_current_level).length() > 0));
        for (char c : "林夕月".toCharArray()) {
            tap(tile(left.get(), c));
        }
        // The destroy lands inside the 500 ms delay. The test has no assertion after it, so it
        // passes only if the delayed step then runs without throwing.
        left.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void aHintCostsAHundredPointsAndTooFewOpenTheWarning() throws Exception {
        signIn();
        // 150 points pay for one hint of 100 and leave 50, which is too few for a second.
        givePoints(150);
        GameActivity game = open(new Intent().putExtra(Constants.EXTRA_CHAPTER, 1));

        tap(game.findViewById(R.id.tv_get_help));
        assertTrue(waitFor(() -> "50".equals(text(game, R.id.tv_gold_num))));
        assertEquals("答案：林夕月", text(game, R.id.tv_answer_tips));

        tap(game.findViewById(R.id.tv_get_help));
        // The second hint finds only 50 points and opens the warning dialog instead.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof WarnDialog));
        Dialog warn = ShadowDialog.getLatestDialog();
        assertEquals("金币不足，去赚金币吧", ((TextView) warn.findViewById(R.id.tv_dialog_title)).getText().toString());
        tap(warn.findViewById(R.id.dialog_button_submit));
        assertFalse(warn.isShowing());
        assertEquals(IntegrationListActivity.class.getName(), started(game));
        // The gold is still 50, so the refused hint cost nothing.
        assertEquals("50", text(game, R.id.tv_gold_num));
    }

    @Test
    public void goldButtonsOpenTheShopsAnEventSetsTheGoldAndBackCloses() throws Exception {
        signIn();
        GameActivity game = open(new Intent().putExtra(Constants.EXTRA_CHAPTER, 1));

        tap(game.findViewById(R.id.view_gold));
        assertEquals(PurchaseListActivity.class.getName(), started(game));
        tap(game.findViewById(R.id.tv_get_gold));
        assertEquals(IntegrationListActivity.class.getName(), started(game));
        // The gold shown becomes the posted IntHolder's value.
        EventBus.getDefault().post(new IntHolder(70));
        shadowOf(getMainLooper()).idle();
        assertEquals("70", text(game, R.id.tv_gold_num));
        tap(game.findViewById(R.id.iv_back));
        assertTrue(game.isFinishing());
    }

    @Test
    public void endingAChapterMovesOnAndEndingTheLastOpensThePrize() throws Exception {
        String account = signIn();
        UserPrefs prefs = UserPrefs.getInstance();
        prefs.setRecentLevelPage("1_3");
        GameActivity game = open(recent());
        // This is the last question of chapter 1. It raises the highest level to 2, moves the
        // recent page to 2_1 and shows the advert dialog, and chapter 2 loads only after that
        // dialog is confirmed.
        answer(game, "苏晚晴");

        assertEquals(2, prefs.getHighestLevel());
        assertEquals("2_1", prefs.getRecentLevelPage());
        Dialog advert = ShadowDialog.getLatestDialog();
        assertTrue(advert instanceof AdvertDialog && advert.isShowing());
        assertNotNull(((ImageView) advert.findViewById(R.id.iv_bg)).getDrawable());
        tap(advert.findViewById(R.id.dialog_button_submit));
        assertTrue(waitFor(() -> "第2关 1/3".equals(text(game, R.id.tv_current_level))));

        // The subscriber is registered before the final answer, so it sees the LevelsFinishedEvent
        // posted when the last chapter ends.
        Finished finished = new Finished();
        EventBus.getDefault().register(finished);
        prefs.setRecentLevelPage("3_3");
        GameActivity last = open(recent());
        // 3_3 is the final question. Answering it finishes the screen, raises the highest level to
        // 4 and starts the prize screen with the account.
        answer(last, "宋雨桐");
        assertTrue(waitFor(last::isFinishing));
        EventBus.getDefault().unregister(finished);

        assertTrue(finished.seen);
        assertEquals(4, prefs.getHighestLevel());
        Intent prize = shadowOf(last).getNextStartedActivity();
        assertEquals(PrizeActivity.class.getName(), prize.getComponent().getClassName());
        assertEquals(account, prize.getStringExtra("userAccount"));
    }

    public static class Finished {
        boolean seen;

        @Subscribe
        public void on(LevelsFinishedEvent event) {
            seen = true;
        }
    }

    private GameActivity open(Intent intent) throws Exception {
        GameActivity game = launch(GameActivity.class, intent);
        // The label is filled only after the chapter data arrives, so a non-empty label marks a
        // loaded screen.
        assertTrue(waitFor(() -> text(game, R.id.tv_current_level).length() > 0));
        return game;
    }

    private static Intent recent() {
        return new Intent().putExtra(Constants.EXTRA_SOURCE, Constants.SOURCE_RECENT);
    }

    private void givePoints(int points) throws Exception {
        // Gives the signed-in user points on the server before a screen opens; for example, 300
        // here shows as 300 gold.
        await(RetrofitManager.getInstance().updatePoint(UserPrefs.getInstance().getToken(), new Point(points, 1)));
    }

    /** Spells the name on the tiles, then lets the 500 ms step to the next question pass. */
    private static void answer(GameActivity game, String name) {
        for (char c : name.toCharArray()) {
            tap(tile(game, c));
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void tap(View view) {
        // The 400 ms gap spaces taps apart on the looper's clock, and the idle after the click
        // runs whatever the click posted.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Searches only tiles attached to the grid. It returns the first match, or null if no tile
     * shows the character.
     */
    private static TextView tile(GameActivity game, char c) {
        RecyclerView grid = game.findViewById(R.id.recyclerview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView tile = (TextView) grid.getChildAt(i);
            if (tile.getText().toString().equals(String.valueOf(c))) {
                return tile;
            }
        }
        return null;
    }

    private static String text(GameActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * Each call takes the next recorded start, so repeated calls read the starts in order.
     */
    private static String started(GameActivity game) {
        return shadowOf(game).getNextStartedActivity().getComponent().getClassName();
    }
}
