// Stand-in for the Alipay SDK (billing is not rebuilt here): every payment answers unpaid, status
// 6001 (cancelled), unless a test's own call sets another status.
package alipay;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

public class PayHelper {
    private static String resultStatus = "6001";

    /**
     * For tests only.
     */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public static void payAsync(Activity activity, String payInfo) {
        EventBus.getDefault().post(new AlipayResult(resultStatus));
    }
}
