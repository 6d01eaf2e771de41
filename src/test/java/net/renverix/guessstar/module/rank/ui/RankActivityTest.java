/*
 * Tests RankActivity's paged rank list against the server, which answers ten rankers per page. The
 * first page is shown on launch, scrolling to the end appends the next page, an empty page ends
 * loading, and a refresh starts again from page one. Each test first signs in extra users so that
 * enough rankers exist, and page reads the same pages straight from RetrofitManager for
 * comparison. The last test cuts the network through ShadowConnectivityManager to check that a
 * failed load clears the spinner and that the same page is requested again later.
 */
package net.renverix.guessstar.module.rank.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;

import app.api.RetrofitManager;
import net.renverix.guessstar.AppTestCase;
import net.renverix.guessstar.R;
import net.renverix.guessstar.bean.RankerInfo.Ranker;
import net.renverix.guessstar.module.prize.ui.PrizeActivity;

public class RankActivityTest extends AppTestCase {

    private static List<Ranker> page(int page) throws Exception {
        return await(RetrofitManager.getInstance().getRankerInfo(page)).getUserLevelList();
    }

    private static List<String> rowTexts(RecyclerView list, int position) {
        // The list is scrolled to the row first so that it is laid out, because
        // findViewHolderForAdapterPosition returns only holders that are currently bound.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return visibleTexts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void scrollToEnd(RecyclerView list) {
        // After jumping to the last row, a one-pixel smooth scroll produces real scroll movement,
        // and advancing the looper by a second lets that animation run and reach the list's scroll
        // listeners.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
        list.smoothScrollBy(0, 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showsTheFirstPageAndOpensARankersCertificate() throws Exception {
        for (int i = 0; i < 10; i++) {
            signIn();
        }
        List<Ranker> first = page(1);
        RankActivity rank = launch(RankActivity.class, new Intent());
        RecyclerView list = rank.findViewById(R.id.rank_recyclerview);

        // The first page holds ten rows, and once it is shown the progress view is GONE.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 10));
        assertEquals(View.GONE, rank.findViewById(R.id.progress_view).getVisibility());
        // Each row shows the nickname and "通关时间：" followed by the update time, in the order the
        // server returns them.
        for (int i = 0; i < 3; i++) {
            assertEquals(Arrays.asList(first.get(i).getNickname(), "通关时间：" + first.get(i).getUpdateTime()),
                    rowTexts(list, i));
        }
        ImageView avatar = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.civ_ranker_header);
        assertNotNull(avatar.getDrawable());

        // Clicking a row opens PrizeActivity with that ranker's account as the "userAccount"
        // extra.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(rank).getNextStartedActivity();
        assertEquals(PrizeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(first.get(1).getUserAccount(), opened.getStringExtra("userAccount"));
    }

    @Test
    public void scrollingAppendsPagesUntilOneIsEmptyAndRefreshStartsAgain() throws Exception {
        for (int i = 0; i < 11; i++) {
            signIn();
        }
        List<Ranker> all = new ArrayList<>();
        // Reads pages until one comes back short. With 25 rankers: page 1 gives size 10, equal to
        // (2-1)*10, so the loop goes on; page 2 gives 20; page 3 gives 25, which is not 30, so the
        // loop ends. A total that is a multiple of ten also reads one further, empty page.
        for (int p = 1; all.size() == (p - 1) * 10; p++) {
            all.addAll(page(p));
        }
        RankActivity rank = launch(RankActivity.class, new Intent());
        RecyclerView list = rank.findViewById(R.id.rank_recyclerview);
        SwipeRefreshLayout swipe = rank.findViewById(R.id.rank_swipe_layout);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 10));

        // Each scroll to the end must add exactly one page, either ten rows or the remainder, and
        // the first new row must be the next ranker in the server list.
        while (list.getAdapter().getItemCount() < all.size()) {
            int shown = list.getAdapter().getItemCount();
            scrollToEnd(list);
            assertTrue(waitFor(() -> list.getAdapter().getItemCount() == Math.min(shown + 10, all.size())));
            assertEquals(all.get(shown).getNickname(), rowTexts(list, shown).get(0));
        }
        // The page after the last one is empty: nothing is added and loading stops.
        swipe.setRefreshing(true);
        scrollToEnd(list);
        assertTrue(waitFor(() -> !swipe.isRefreshing()));
        assertEquals(all.size(), list.getAdapter().getItemCount());
        // These users create rows past the old end; the scroll that follows must not fetch them,
        // because loading stopped at the empty page.
        for (int i = 0; i < 10; i++) {
            signIn();
        }
        scrollToEnd(list);

        // A load begun by that scroll would make the refresh be skipped and its rows be appended.
        swipe.setRefreshing(true);
        // onRefresh is called directly because setRefreshing alone notifies no listener; it
        // reloads page 1, so the list drops to ten rows headed by the current first ranker.
        rank.onRefresh();
        assertTrue(waitFor(() -> !swipe.isRefreshing()));
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(page(1).get(0).getNickname(), rowTexts(list, 0).get(0));
        // After a refresh, loading more works again: the next scroll appends page 2, giving 20
        // rows, and leaves no spinner.
        scrollToEnd(list);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 20));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aFailedLoadLetsTheNextRefreshRunAndLoadsTheSamePageAgain() throws Exception {
        for (int i = 0; i < 11; i++) {
            signIn();
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be restored once the offline loads have been
        // checked.
        NetworkInfo online = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        network.setActiveNetworkInfo(null);
        RankActivity rank = launch(RankActivity.class, new Intent());
        RecyclerView list = rank.findViewById(R.id.rank_recyclerview);
        SwipeRefreshLayout swipe = rank.findViewById(R.id.rank_swipe_layout);
        // The first load fails offline: the progress view hides and the list stays empty.
        assertTrue(waitFor(() -> rank.findViewById(R.id.progress_view).getVisibility() == View.GONE));
        assertEquals(0, list.getAdapter().getItemCount());

        network.setActiveNetworkInfo(online);
        swipe.setRefreshing(true);
        // With the network back, a refresh loads page 1, which shows that the failed first load
        // did not block the next refresh.
        rank.onRefresh();
        assertTrue(waitFor(() -> !swipe.isRefreshing()));
        assertEquals(10, list.getAdapter().getItemCount());

        // A failed load-more asks for the same page when the network is back.
        network.setActiveNetworkInfo(null);
        swipe.setRefreshing(true);
        scrollToEnd(list);
        assertTrue(waitFor(() -> !swipe.isRefreshing()));
        network.setActiveNetworkInfo(online);
        scrollToEnd(list);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 10));
        // Row 10 must be page 2's first ranker, so the failed attempt did not advance the page
        // counter.
        assertEquals(page(2).get(0).getNickname(), rowTexts(list, 10).get(0));
    }
}
