// Stand-in for the WeChat Pay SDK (billing is not rebuilt here): every payment answers unpaid,
// code -2 (cancelled), unless a test's own call sets another code.
package net.renverix.guessstar.wxapi;

import org.greenrobot.eventbus.EventBus;

public class WXPayHelper {
    private static int resultCode = -2;

    /**
     * For tests only.
     */
    public static void setResultCode(int code) {
        resultCode = code;
    }

    public static void pay(String payInfo) {
        EventBus.getDefault().post(new WXPayResultEvent(resultCode));
    }
}
