/*
 * Shows a ranked list of players in a pull-to-refresh RecyclerView and acts as the view for a
 * RankPresenter. The presenter is created in initData and must exist before loadData, a pull-down
 * or a scroll reaches it. A first load or a pull-down calls refresh, and scrolling (as
 * OnResultScrollListener decides) calls loadMore. Results come back through showRankers, which
 * edits the list the adapter already holds and then notifies it. hideLoading ends both the
 * progress view and the swipe spinner.
 */
package net.renverix.guessstar.module.rank.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.renverix.guessstar.R;
import net.renverix.guessstar.base.activity.BaseActivity;
import net.renverix.guessstar.bean.RankerInfo;
import net.renverix.guessstar.view.OnResultScrollListener;

import rank.presenter.RankPresenter;
import rank.presenter.RankPresenterImpl;

public class RankActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RankView {


    @BindView(R.id.progress_view)
    public View mProgressView;
    @BindView(R.id.rank_recyclerview)
    RecyclerView mRankRecyclerView;
    @BindView(R.id.rank_swipe_layout)
    SwipeRefreshLayout mRankRefreshLayout;

    private RankPresenter presenter;
    /**
     * Shared with the adapter by reference, so it is only ever cleared and refilled, never
     * reassigned; a new list object would leave the adapter showing stale rows.
     */
    private List<RankerInfo.Ranker> rankers = new ArrayList<>();
    private RankAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.rank_layout;
    }

    @Override
    protected void initView() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRankRecyclerView.setLayoutManager(manager);

        // The adapter keeps this exact list object, which is why showRankers mutates it in place.
        adapter = new RankAdapter(this, rankers);
        mRankRecyclerView.setAdapter(adapter);

        mRankRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
    }

    @Override
    protected void initData() {
        presenter = new RankPresenterImpl(this);
    }

    @Override
    protected void initListeners() {

        mRankRefreshLayout.setOnRefreshListener(this);

        // Each load-more page arrives through showRankers with refresh false and is appended.
        mRankRecyclerView.addOnScrollListener(new OnResultScrollListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
    }

    @Override
    protected void loadData() {
        // Both the first load and every pull-to-refresh go through here, so each one replaces the
        // list rather than appending.
        presenter.refresh();
    }

    @Override
    public void showRankers(List<RankerInfo.Ranker> rankers, boolean refresh) {

        if (rankers != null) {
            if (refresh) {
                this.rankers.clear();
            }
            this.rankers.addAll(rankers);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressView.setVisibility(View.GONE);
        // Also stops the pull-down spinner, so one call ends either kind of load.
        mRankRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onRefresh() {
        loadData();
    }
}
