/*
 * Shows the level-selection grid. On load it asks LevelPresenter for level data, and showLevels
 * builds a LevelAdapter from the unlocked level and the total count. The unlocked level starts
 * from the cached highest level in UserPrefs, and the server value replaces it for logged-in
 * users. Returning from a game started with REQUEST_CODE rebinds the grid from UserPrefs, and a
 * LevelsFinishedEvent reloads everything through the presenter.
 */
package net.renverix.guessstar.module.level.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import net.renverix.guessstar.R;
import net.renverix.guessstar.base.activity.BaseActivity;
import net.renverix.guessstar.bean.Level;
import net.renverix.guessstar.util.DisplayUtils;
import net.renverix.guessstar.util.UserPrefs;
import net.renverix.guessstar.view.SpaceItemDecoration;

import app.presenter.level.LevelPresenter;
import app.presenter.level.LevelContract;
import holder.LevelsFinishedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选关
 */

public class LevelActivity extends BaseActivity implements LevelView {

    @BindView(R.id.level_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    public View mProgressView;
    /**
     * LevelAdapter starts GameActivity for result with this code, so onActivityResult below can
     * recognise the return from a game.
     */
    public final static int REQUEST_CODE = 2016;

    private final int spanCount = 3;
    private int currentLevel = 1;
    private LevelAdapter adapter;
    private LevelContract presenter;

    @Override
    public int getLayoutId() {
        return R.layout.level_layout;
    }

    @Override
    protected void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The same converted 20dp value sets both the item spacing and the left padding; spanCount
        // tells the decoration how many columns it is spacing.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(20, this), spanCount));
        mRecyclerView.setPadding(DisplayUtils.dpToPx(20, this), 0, 0, 0);
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy; EventBus throws if the same instance registers
        // twice.
        EventBus.getDefault().register(this);
        currentLevel = UserPrefs.getInstance().getHighestLevel();
        // presenter is only assigned here, so loadData needs initData to have run first or it
        // throws NullPointerException.
        presenter = new LevelPresenter(this);
    }

    @Override
    protected void loadData() {
        presenter.loadLevel();
    }

    /**
     * 如果用户是登陆状态，需要根据服务器返回更新关卡信息
     */
    @Override
    public void showLevels(Level levelResponse) {
        // Example: with a cached 5, a logged-in user and a server value of 0, the values differ,
        // so unlockLevel becomes 1 and is saved. With a logged-out user, the cached 5 is used
        // whatever the server returns.
        int unlockLevel = currentLevel;
        boolean isLogin = !TextUtils.isEmpty(UserPrefs.getInstance().getToken());
        //已登录且当前关卡缓存不等于服务器缓存，需要用服务器现在返回的缓存
        if (isLogin && levelResponse.getCurrentTopLevel() != currentLevel) {
            //使用服务器关卡，小于1时取1
            unlockLevel = levelResponse.getCurrentTopLevel() < 1 ? 1 : levelResponse.getCurrentTopLevel();
            UserPrefs.getInstance().setHighestLevel(unlockLevel);
        }
        adapter = new LevelAdapter(this, unlockLevel, levelResponse.getLevelTotalNum());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String content) {

    }

    @Override
    public void hideLoading() {
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, so every return from a game rereads the unlock level; adapter is
        // null-checked because showLevels may not have run yet.
        if (requestCode == REQUEST_CODE && adapter != null) {
            adapter.setCurrentLevel(UserPrefs.getInstance().getHighestLevel());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so loadData and the showLevels that follows can touch the
     * views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLevelsFinished(LevelsFinishedEvent event) {
        loadData();
    }
}
