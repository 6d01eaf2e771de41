package app.ads.controller;

import android.os.Handler;
import android.os.Message;

class MessageDispatcher implements Handler.Callback {
	final AdController manager;

	MessageDispatcher(AdController manager) {
		this.manager = manager;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (manager.listener != null) {
			switch (msg.what) {
			case 1000:
				manager.listener.onMessage1000();
				break;
			case 1001:
				manager.listener.onMessage1001();
				break;
			case 1002:
				manager.listener.onMessage1002();
			}

		}
		if (manager.viewListener != null) {
			switch (msg.what) {
			case 1003:
				manager.viewListener.onShow();
				break;
			case 1004:
				manager.viewListener.onProgress(msg.arg1);
				break;
			case 1005:
				manager.viewListener.onHide();
				break;
			case 1006:
				manager.viewListener.onFinished((Boolean) msg.obj);
			}
		}
		if (manager.videoAd != null) {
			switch (msg.what) {
			case 1007:
				manager.videoAd.a();
				break;
			case 1008:
				manager.videoAd.b();
				break;
			case 1009:
				manager.videoAd.a(msg.arg1);
				break;
			case 1010:
				manager.videoAd.c();
			}
		}
		return true;
	}
}
