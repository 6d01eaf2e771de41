/*
 * Tracks the first and last visible adapter positions of a RecyclerView and turns scroll-state
 * changes into callbacks: load more when scrolling stops at the end of the list, scroll-to-top
 * when it stops at the very top. onScrolled refreshes the positions on each scroll and
 * onScrollStateChanged reads them, so its checks use the positions from the latest scroll event.
 * The ScrollCallback methods are empty here; subclasses override the ones they need.
 */
package net.renverix.guessstar.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class OnResultScrollListener extends RecyclerView.OnScrollListener implements ScrollCallback {
    private String tag = getClass().getSimpleName();
    /**
     * Recomputed from the actual layout manager on every onScrolled call.
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;
    private int lastVisiblePosition;
    private int firstVisiblePosition;
    /**
     * Per-span buffers for StaggeredGridLayoutManager, reused across scrolls and reallocated only
     * when the span count changes.
     */
    private int[] lastVisiblePositions;
    private int[] firstVisiblePositions;
    private int scrollState;

    public OnResultScrollListener() {
        scrollState = RecyclerView.SCROLL_STATE_IDLE;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so a grid manager also passes this first
        // test; both types expose the same findFirst and findLast visible position methods.
        if (layoutManager instanceof LinearLayoutManager) {
            layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
        } else if (layoutManager instanceof GridLayoutManager) {
            layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
        } else {
            // Any other layout manager type makes the first scroll event throw.
            throw new RuntimeException(
                    "Unsupported LayoutManager used. " +
                            "Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }

        switch (layoutManagerType) {
            case LINEAR:
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                break;
            case GRID:
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                firstVisiblePosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                if (lastVisiblePositions == null || lastVisiblePositions.length != manager.getSpanCount()) {
                    lastVisiblePositions = new int[manager.getSpanCount()];
                }
                if (firstVisiblePositions == null || firstVisiblePositions.length != manager.getSpanCount()) {
                    firstVisiblePositions = new int[manager.getSpanCount()];
                }
                manager.findLastVisibleItemPositions(lastVisiblePositions);
                manager.findFirstVisibleItemPositions(firstVisiblePositions);
                // Each span reports its own positions, so the list-wide last position is the
                // largest and the first is the smallest; for example two spans with last positions
                // [9, 10] give 10, and first positions [0, 1] give 0.
                lastVisiblePosition = findMaxPosition(lastVisiblePositions);
                firstVisiblePosition = findMinPosition(firstVisiblePositions);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();

        // Fires when the list is idle, has children and the last visible position reaches the
        // final item; for example with 20 items a last position of 19 meets 19 >= 19. Before any
        // scroll, lastVisiblePosition is still 0, so a one-item list also meets the test.
        if (visibleItemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= totalItemCount - 1) {
            onLoadMore();
            onPageChanged(firstVisiblePosition);
        }

        // Requires the first child's top edge at exactly 0, so a partly scrolled first item does
        // not count as the top.
        if (visibleItemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE && firstVisiblePosition == 0
                && recyclerView.getLayoutManager().getChildAt(0).getTop() == 0) {
            onScrollToTop();
        }
    }

    /**
     * Expects a non-empty array, since it starts from element 0.
     */
    private int findMaxPosition(int[] maxPositions) {
        int max = maxPositions[0];
        for (int value : maxPositions) {
            max =  value > max ? value : max;
        }
        return max;
    }

    private int findMinPosition(int[] minPositions) {
        int min = minPositions[0];
        for (int value : minPositions) {
            min = value < min ? value : min;
        }
        return min;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onScrollToTop() {
    }

    @Override
    public void onPageChanged(int position) {
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollIdle() {
    }

    @Override
    public void onScrollStop() {
    }


    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }
}
