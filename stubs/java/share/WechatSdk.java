// Stand-in for the WeChat and QQ share SDKs (sharing is not rebuilt here): each share finishes at
// once and posts a ShareResultEvent of type 0.
package share;

import android.app.Activity;
import android.util.Log;

import com.elbbbird.android.socialsdk.model.SocialShareScene;

import org.greenrobot.eventbus.EventBus;

public class WechatSdk {

    public static void shareToWechat(Activity activity, String appId, SocialShareScene scene) {
        share("wechat", scene);
    }

    public static void shareToWechatTimeline(Activity activity, String appId, SocialShareScene scene) {
        share("wechat timeline", scene);
    }

    public static void shareToQq(Activity activity, String appId, SocialShareScene scene) {
        share("qq", scene);
    }

    public static void shareToQzone(Activity activity, String appId, SocialShareScene scene) {
        share("qzone", scene);
    }

    private static void share(String target, SocialShareScene scene) {
        Log.i("share-stand-in", "shared to " + target + ": " + scene);
        EventBus.getDefault().post(new ShareResultEvent(0, null));
    }
}
