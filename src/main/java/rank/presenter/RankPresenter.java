/*
 * Paging contract: refresh restarts at the first page, loadMore fetches the next.
 */
package rank.presenter;

public interface RankPresenter {
    void refresh();

    void loadMore();
}
