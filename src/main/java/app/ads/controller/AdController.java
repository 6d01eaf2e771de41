/*
 * Holds a single shared controller that hands its message Handler to an implementation class found
 * by reflection, so that class can post event codes back to the app. The Handler routes each
 * message to MessageDispatcher, which reads the three listener fields below. init must succeed
 * before any messages can arrive, and the listeners can be set before or after it.
 */
package app.ads.controller;

import android.content.Context;
import android.os.Handler;

import app.update.UpdateManager;
import ct.ReflectUtil;
import cu.ControllerListener;
import cw.ReflectNames;
import app.ads.view.AdEventListener;

public class AdController {
	/**
	 * new Handler(Callback) binds to the looper of the thread that builds the controller, so
	 * dispatch happens on the thread that first calls getInstance.
	 */
	private Handler handler = new Handler(new MessageDispatcher(this));
	/**
	 * Becomes true only after the reflective hand-off finishes; stays false on failure, so a later
	 * init call tries again.
	 */
	private boolean initialized;

	private static AdController instance;

	ControllerListener listener;

	AdEventListener viewListener;

	net.youmi.android.normal.video.a_2 videoAd;

	public synchronized static AdController getInstance() {
		if (instance == null) {
			instance = new AdController();
		}
		return instance;
	}

	public void init(Context context) {
		// Does nothing unless the update manager reports success and no failure; once initialized,
		// repeat calls are skipped.
		if (!initialized
				&& !UpdateManager.getInstance(context).isFailed()
				&& UpdateManager.getInstance(context).isSucceeded()) {
			// 通过反射取得实现类实例，并把消息Handler交给它
			try {
				Class<?> managerClass = ReflectUtil
						.loadClass(ReflectNames.handlerReceiverClass());
				Object manager = ReflectUtil.invokeStatic(managerClass.getName(),
						ReflectNames.instanceMethod(), null, null);
				ReflectUtil.invoke(managerClass, "",
						new Class<?>[] { Handler.class }, manager,
						new Object[] { handler });
				initialized = true;
			} catch (Throwable ignored) {
				initialized = false;
			}
		}
	}

	/**
	 * 设置接收1000至1002消息的监听器
	 */
	public void setListener(ControllerListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置广告事件监听器
	 */
	public void setViewListener(AdEventListener listener) {
		this.viewListener = listener;
	}

	/**
	 * 设置视频事件监听器
	 */
	public void setVideoAd(net.youmi.android.normal.video.a_2 videoAd) {
		this.videoAd = videoAd;
	}
}
