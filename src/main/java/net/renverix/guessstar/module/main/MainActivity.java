/*
 * Home screen that shows the user header and puts the game, level, integration and settings
 * entries behind a stored token. Without a token, each gated entry opens LoginActivity for result,
 * and a successful login or settings return refreshes the header. awardPoints runs after load and
 * on each UserLoginEvent, and submits a points value through the presenter. The uploaded flag in
 * UserPrefs, set when the value is zero or when onPointsSubmitted fires, stops any further
 * submits. Ad helpers are closed, stopped and released across onPause, onStop and onDestroy.
 */
package net.renverix.guessstar.module.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.bugly.beta.Beta;

import net.renverix.guessstar.R;
import net.renverix.guessstar.base.activity.BaseActivity;
import net.renverix.guessstar.bean.AppUser;
import net.renverix.guessstar.module.game.ui.GameActivity;
import net.renverix.guessstar.module.integration.view.IntegrationListActivity;
import net.renverix.guessstar.module.level.ui.LevelActivity;
import net.renverix.guessstar.module.rank.ui.RankActivity;
import net.renverix.guessstar.module.user.ui.LoginActivity;
import net.renverix.guessstar.module.user.ui.SettingActivity;
import net.renverix.guessstar.util.ActivityNavigator;
import net.renverix.guessstar.util.SpotAdHelper;
import net.renverix.guessstar.util.UserPrefs;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsManager;

import holder.UserLoginEvent;

import main.presenter.MainPresenter;
import main.presenter.MainContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements MainView {

    @BindView(R.id.civ_user_header)
    ImageView ivUserHeader;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_login_tips)
    TextView tvLoginTips;

    private static final int REQUEST_LOGIN = 1;
    private static final int REQUEST_SETTING = 2;
    /**
     * Static, so it outlives this instance. onBackPressed clears it after finishing, so that a
     * later MainActivity does not exit on its first back press.
     */
    public static boolean exitPending = false;

    private MainContract presenter;

    @Override
    public int getLayoutId() {
        return R.layout.content_main;
    }

    @OnClick(R.id.tv_start_game)
    public void startGame() {
        // An empty or null token counts as logged out. The same check gates chooseGame,
        // gettingGold and openSettings, while goRank is open to everyone.
        if (TextUtils.isEmpty(UserPrefs.getInstance().getToken())) {
            ActivityNavigator.startActivityForResult(this, LoginActivity.class, REQUEST_LOGIN);
        } else {
            ActivityNavigator.startActivityWithIndex(this, GameActivity.class, ActivityNavigator.DEFAULT_INDEX);
        }
    }

    @OnClick(R.id.tv_choose_game)
    public void chooseGame() {
        if (TextUtils.isEmpty(UserPrefs.getInstance().getToken())) {
            ActivityNavigator.startActivityForResult(this, LoginActivity.class, REQUEST_LOGIN);
        } else {
            ActivityNavigator.startActivity(this, LevelActivity.class);
        }
    }

    @OnClick(R.id.tv_getting_gold)
    public void gettingGold() {
        if (TextUtils.isEmpty(UserPrefs.getInstance().getToken())) {
            ActivityNavigator.startActivityForResult(this, LoginActivity.class, REQUEST_LOGIN);
        } else {
            startActivity(new Intent(this, IntegrationListActivity.class));
        }
    }

    @OnClick({R.id.view_user_info, R.id.iv_setting})
    public void openSettings() {
        if (TextUtils.isEmpty(UserPrefs.getInstance().getToken())) {
            ActivityNavigator.startActivityForResult(this, LoginActivity.class, REQUEST_LOGIN);
        } else {
            ActivityNavigator.startActivityForResult(this, SettingActivity.class, REQUEST_SETTING);
        }
    }

    @Override
    protected void initView() {
        refreshUserHeader();
    }

    /**
     * Called from initView and after a successful login or settings result, so the header follows
     * the current stored state.
     */
    private void refreshUserHeader() {
        boolean hasToken = !TextUtils.isEmpty(UserPrefs.getInstance().getToken());
        boolean hasUserInfo = !TextUtils.isEmpty(UserPrefs.getInstance().getUserInfoJson());
        // Both the token and the user JSON are required; if either is missing, the header falls
        // back to the login prompt instead of parsing.
        if (!hasToken || !hasUserInfo) {
            ivUserHeader.setImageResource(R.mipmap.icon_logo);
            tvUserName.setText(getResources().getString(R.string.login));
            tvUserName.setTextColor(getResources().getColor(R.color.colorAccent));
            tvLoginTips.setVisibility(View.VISIBLE);
        } else {
            showUserInfo();
        }
    }

    private void showUserInfo() {
        String userInfoJson = UserPrefs.getInstance().getUserInfoJson();
        // Reached only from refreshUserHeader, and only when the JSON is non-empty.
        AppUser appUser = new Gson().fromJson(userInfoJson, AppUser.class);
        // The logo shows as a placeholder until the avatar loads.
        Glide.with(this).load(appUser.getAvatar()).placeholder(R.mipmap.icon_logo).into(ivUserHeader);
        tvUserName.setText(appUser.getNickname());
        tvUserName.setTextColor(getResources().getColor(R.color.title_font));
        tvLoginTips.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_go_rank)
    public void goRank() {
        ActivityNavigator.startActivity(this, RankActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Beta.init(getApplicationContext(), false);
        //初始化积分墙SDK
        OffersManager.a(this).a();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        awardPoints();
    }

    private void awardPoints() {
        // Runs from loadData and from onUserLogin, so logging in after the screen has loaded still
        // triggers it; the token check keeps it from submitting while logged out.
        if (!UserPrefs.getInstance().isPointUploaded() && !TextUtils.isEmpty(UserPrefs.getInstance().getToken())) {
            int points = (int) PointsManager.a(this).a();
            // A zero value has nothing to send, so the flag is set at once. Any other value is
            // submitted, and the flag waits for onPointsSubmitted; until then, the next load or
            // login submits again.
            if (points == 0) {
                UserPrefs.getInstance().setPointUploaded();
            } else {
                presenter.submitPoint(points);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SpotAdHelper.closeSpotAd(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SpotAdHelper.stopNativeSpot(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OffersManager.a(this).b();
        SpotAdHelper.releaseNativeSpot(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 退出语句
     */
    @Override
    public void onBackPressed() {
        // The first back press shows a spot ad instead of leaving; finish only runs when
        // exitPending is already true.
        if (exitPending) {
            // 退出 APP
            finish();
            exitPending = false;
        } else {
            SpotAdHelper.showSpotAd(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the header unchanged.
        if ((requestCode == REQUEST_LOGIN || requestCode == REQUEST_SETTING) && resultCode == Activity.RESULT_OK) {
            refreshUserHeader();
        }
    }

    @Override
    protected void initData() {
        // presenter is set here, and awardPoints needs it only when a nonzero value must be sent,
        // so that path needs initData to have run.
        presenter = new MainPresenter(this);
    }

    @Override
    public void onPointsSubmitted() {
        UserPrefs.getInstance().setPointUploaded();
    }

    /**
     * The registration runs from onCreate to onDestroy, so any login while this screen exists
     * retries the points submission.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogin(UserLoginEvent event) {
        awardPoints();
    }
}
