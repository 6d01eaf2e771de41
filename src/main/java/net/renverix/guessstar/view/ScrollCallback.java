/*
 * Callbacks a scroll listener can raise; OnResultScrollListener implements all six as empty
 * methods.
 */
package net.renverix.guessstar.view;

public interface ScrollCallback {
    void onLoadMore();

    void onScrollToTop();

    void onPageChanged(int position);

    void onScrollStart();

    void onScrollIdle();

    void onScrollStop();
}
