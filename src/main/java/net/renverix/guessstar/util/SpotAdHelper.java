/*
 * Drives an ad SDK singleton, fetched from the given context on every call, in three ways: a
 * fullscreen preload, a banner view placed into a caller's layout, and start, stop and release
 * passthroughs. Fullscreen outcomes are reported by setting MainActivity.exitPending after a
 * failed show or after the ad is hidden. Banner outcomes go to a NativeSpotCallback. Mode and
 * position are set on the shared instance before each request, so the order of calls among these
 * methods decides which configuration a request sees.
 */
package net.renverix.guessstar.util;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.ads.view.AdSdkWrapper;
import app.ads.view.AdEventListener;
import net.renverix.guessstar.module.main.MainActivity;

public class SpotAdHelper
{
    public static void showSpotAd(final Context context) {
        // Nothing is requested when an ad is already loaded, so the listener below is registered
        // only on a fresh preload.
        if (!AdSdkWrapper.getInstance(context).isLoaded()) {
            AdSdkWrapper.getInstance(context).setMode(AdSdkWrapper.TYPE_FULLSCREEN);
            AdSdkWrapper.getInstance(context).preload(context, new AdEventListener() {
                @Override
                public void onShow() {
                    Logger.debug("onShowSuccess");
                }

                @Override
                public void onShowFailed(int errorCode) {
                    Logger.debug("onShowFailed");
                    // Failure and hiding both set the same flag, so code reading it cannot tell
                    // the two outcomes apart.
                    MainActivity.exitPending = true;
                }

                @Override
                public void onHide() {
                    MainActivity.exitPending = true;
                    Logger.debug("onSpotClosed");
                }

                @Override
                public void onClicked(boolean isWebAd) {
                    Logger.debug("onSpotClicked");
                }
            });
        }
    }

    public static void showNativeSpot(RelativeLayout layout, final NativeSpotCallback callback,
                                      final Context context) {
        AdSdkWrapper.getInstance(context).setMode(AdSdkWrapper.TYPE_BANNER);
        AdSdkWrapper.getInstance(context).setPosition(AdSdkWrapper.ALIGN_CENTER);
        View view = AdSdkWrapper.getInstance(context).getAdView(context, new AdEventListener() {
            @Override
            public void onShow() {
                Logger.info("原生插屏展示成功");
                // The callback is used without a null check, so callers must pass one.
                callback.onShowSuccess();
            }

            @Override
            public void onShowFailed(int errorCode) {
                callback.onShowFailed();
                Logger.info("原生插屏展示失败");
                // Codes 2, 3 and 4 each log their own extra message; any other code logs nothing
                // beyond the failure line above.
                switch (errorCode) {
                    case 2: {
                        Logger.info("资源还没准备好");
                        break;
                    }
                    case 3: {
                        Logger.info("展示间隔限制");
                        break;
                    }
                    case 4: {
                        Logger.info("控件处在不可见状态");
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onHide() {
                Logger.info("原生插屏被关闭");
            }

            @Override
            public void onClicked(boolean isWebAd) {
                Logger.info("原生插屏被点击");
                Logger.debug(String.format("是否是网页广告？%s", isWebAd ? "是" : "不是"));
            }
        });
        // When getAdView returns null, the layout is left exactly as it was.
        if (view != null) {
            // The ad is centred at its own size.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            if (layout != null) {
                // Clearing first keeps at most one ad in the container. The container is then
                // shown if it was hidden or gone.
                layout.removeAllViews();
                layout.addView(view, params);
                if (layout.getVisibility() != View.VISIBLE) {
                    layout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public static void closeSpotAd(Context context) {
        AdSdkWrapper.getInstance(context).start();
    }

    public static void stopNativeSpot(Context context) {
        AdSdkWrapper.getInstance(context).stop();
    }

    public static void releaseNativeSpot(Context context) {
        AdSdkWrapper.getInstance(context).release();
    }

    public interface NativeSpotCallback {
        void onShowSuccess();

        void onShowFailed();
    }
}
