/*
 * Splash screen that inflates its own layout, runs a one-time first-launch step keyed by a
 * preference flag, and requests an ad into the layout's container. The ad listener only logs show,
 * failure, hide and click events, and none of its callbacks navigates.
 */
package net.renverix.guessstar.module.main;

import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import app.ads.view.AdEventListener;
import app.ads.view.AdSdkWrapper;
import app.ads.view.AdViewWrapper;

import net.renverix.guessstar.R;
import net.renverix.guessstar.base.activity.BaseActivity;
import net.renverix.guessstar.util.Logger;
import net.youmi.android.offers.PointsManager;

/**
 * 开屏广告
 */

public class SplashActivity extends BaseActivity {

    private RelativeLayout bannerContainer;

    @Override
    protected void initView() {
        //初始化开屏视图
        setContentView(R.layout.activity_splash);
        // The cast requires ll_adview to be a RelativeLayout. loadSplashAd needs this container,
        // so the lookup must come first.
        bannerContainer = (RelativeLayout) this.findViewById(R.id.ll_adview);
        // The first-launch setup happens before the ad is requested.
        awardFirstLaunchPoints();
        loadSplashAd();
    }

    private void awardFirstLaunchPoints() {
        SharedPreferences preferences = getSharedPreferences("guessstar_default", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The flag defaults to false, so the PointsManager call runs only on a launch where the
        // flag is unset, and the flag then blocks it; clearing app data resets it.
        if (!preferences.getBoolean("init", false)) {
            PointsManager.a(this).a(500.0F);
            editor.putBoolean("init", true);
        }
        // apply writes asynchronously, even when nothing was changed.
        editor.apply();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    //加载开屏广告
    private void loadSplashAd() {
        AdViewWrapper adViewWrapper = new AdViewWrapper();
        adViewWrapper.withContainer(bannerContainer);
        adViewWrapper.withAdClass(MainActivity.class);
        AdSdkWrapper.getInstance(this).loadAd(this, adViewWrapper, new AdEventListener() {

            @Override
            public void onShow() {
                Logger.d("SplashActivity success");
            }

            @Override
            public void onShowFailed(int errorCode) {
                // Codes 0 to 4 each log their own message; any other code logs nothing.
                switch (errorCode) {
                    case 0:
                        Logger.d("SplashActivity 无网络");
                        break;
                    case 1:
                        Logger.d("SplashActivity 无广告");
                        break;
                    case 2:
                        Logger.d("SplashActivity 资源还没准备好");
                        break;
                    case 3:
                        Logger.d("SplashActivity 展示间隔限制");
                        break;
                    case 4:
                        Logger.d("SplashActivity 控件处在不可见状态");
                        break;
                }
            }

            @Override
            public void onHide() {
                Logger.d("SplashActivity onSpotClosed");
            }

            @Override
            public void onClicked(boolean isWebAd) {
                Logger.d("SplashActivity onSpotClicked" + isWebAd);
            }
        });
    }
}
