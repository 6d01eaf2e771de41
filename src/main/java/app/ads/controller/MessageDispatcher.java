/*
 * Routes each Handler message to the AdController listener that owns its code range: 1000 to 1002,
 * 1003 to 1006, or 1007 to 1010. Each of the three switches runs only when its listener is
 * non-null, and a code outside 1000 to 1010 is ignored.
 */
package app.ads.controller;

import android.os.Handler;
import android.os.Message;

class MessageDispatcher implements Handler.Callback {
	final AdController controller;

	MessageDispatcher(AdController controller) {
		this.controller = controller;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (controller.listener != null) {
			switch (msg.what) {
			case 1000:
				controller.listener.onMessage1000();
				break;
			case 1001:
				controller.listener.onMessage1001();
				break;
			case 1002:
				controller.listener.onMessage1002();
			}

		}
		if (controller.viewListener != null) {
			switch (msg.what) {
			case 1003:
				controller.viewListener.onShow();
				break;
			case 1004:
				// For 1004 and 1009 the sender puts the integer argument in arg1.
				controller.viewListener.onShowFailed(msg.arg1);
				break;
			case 1005:
				controller.viewListener.onHide();
				break;
			case 1006:
				// Code 1006 expects msg.obj to hold a Boolean, which is unboxed here.
				controller.viewListener.onClicked((Boolean) msg.obj);
			}
		}
		if (controller.videoAd != null) {
			switch (msg.what) {
			case 1007:
				controller.videoAd.a();
				break;
			case 1008:
				controller.videoAd.b();
				break;
			case 1009:
				controller.videoAd.a(msg.arg1);
				break;
			case 1010:
				controller.videoAd.c();
			}
		}
		// Returning true marks every message as handled, so the Handler's own handleMessage never
		// runs.
		return true;
	}
}
