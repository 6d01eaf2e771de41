/*
 * Acts as a single shared front for an ad SDK class that is loaded by name and called only through
 * reflection. checkInit lazily loads that class and its instance, and every public method then
 * invokes one named method on it. loadAd, show, preload and getAdView first initialize
 * AdController and register the listener, so events from the SDK come back through its Handler.
 * Every exception is swallowed, so queries return false or null and commands do nothing on
 * failure. release clears the cached class, instance and singleton, so the next getInstance builds
 * a fresh wrapper.
 */
package app.ads.view;

import android.content.Context;
import android.view.View;

import app.update.AbstractUpdateTrigger;
import ct.ReflectUtil;
import cw.ReflectNames;
import app.ads.controller.AdController;

/**
 * 通过反射调用广告SDK实现类的封装
 */
public final class AdSdkWrapper extends AbstractUpdateTrigger {
	/**
	 * Banner广告
	 */
	public static final int TYPE_BANNER = 1;

	/**
	 * 全屏广告
	 */
	public static final int TYPE_FULLSCREEN = 2;

	/**
	 * 靠上对齐
	 */
	public static final int ALIGN_TOP = 1;
	/**
	 * 靠下对齐
	 */
	public static final int ALIGN_BOTTOM = 2;

	/**
	 * 居中对齐
	 */
	public static final int ALIGN_CENTER = 3;

	/**
	 * The SDK instance, obtained from the class's static instance method with the inherited
	 * appContext.
	 */
	private Object adObject;

	private Class<?> adClass;

	private static AdSdkWrapper instance;

	private AdSdkWrapper(Context context) {
		super(context);
	}

	/**
	 * The context is used only on the first call; later calls return the existing wrapper whatever
	 * context they pass.
	 */
	public synchronized static AdSdkWrapper getInstance(Context context) {
		if (instance == null) {
			instance = new AdSdkWrapper(context);
		}
		return instance;
	}

	// 按需载入实现类并取得其实例
	private void checkInit() {
		try {
			if (adClass == null) {
				adClass = ReflectUtil
						.loadClass(ReflectNames
								.sdkClass());
			}
			if (adObject == null) {
				adObject = ReflectUtil.invokeStatic(adClass.getName(),
						ReflectNames.instanceMethod(),
						new Class<?>[] { Context.class },
						new Object[] { appContext });
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Returns null when loading or the reflective call fails.
	 */
	private Object createAdView() {
		Object adView = null;
		try {
			checkInit();
			adView = ReflectUtil.invoke(
					adClass, ReflectNames.adViewMethod(),
					null, adObject, null);
		} catch (Exception e) {
		}
		return adView;
	}

	/**
	 * 设置显示模式
	 * 
	 * @param mode
	 */
	public void setMode(int mode) {
		try {
			checkInit();
			ReflectUtil.invoke(adClass,
					ReflectNames.setModeMethod(),
					new Class<?>[] { int.class },
					adObject, new Object[] { mode });
		} catch (Exception e) {
		}
	}

	/**
	 * 载入广告
	 */
	public void loadAd(Context context, AdViewWrapper adViewWrapper,
			AdEventListener listener) {
		try {
			// The controller is initialized before the listener is set, but the listener is stored
			// even if init fails, and then it receives no events.
			AdController.getInstance().init(appContext);
			AdController.getInstance().setViewListener(listener);
			checkInit();
			// setAdObject runs the view object's init and start methods right away, so the view is
			// prepared before the SDK is asked to load into it.
			adViewWrapper.setAdObject(createAdView());
			// The SDK receives the caller's context together with the view object just stored in
			// the wrapper.
			ReflectUtil.invoke(adClass,
					ReflectNames.loadAdMethod(),
					new Class<?>[] { Context.class, Object.class },
					adObject,
					new Object[] { context,
							adViewWrapper.getAdObject() });
		} catch (Exception e) {
		}
	}

	/**
	 * 显示广告
	 * 
	 * @param context
	 *            显示广告的Context
	 * @param listener
	 *            广告事件监听器
	 */
	public void show(Context context, AdEventListener listener) {
		try {
			AdController.getInstance().init(appContext);
			AdController.getInstance().setViewListener(listener);
			checkInit();
			ReflectUtil.invoke(adClass,
					ReflectNames.showMethod(),
					new Class<?>[] { Context.class },
					adObject, new Object[] { context });
		} catch (Exception e) {
		}
	}

	/**
	 * @return 广告是否准备就绪
	 */
	public boolean isReady() {
		boolean ready = false;
		try {
			checkInit();
			Object result = ReflectUtil.invoke(adClass,
					ReflectNames.isReadyMethod(),
					null, adObject, null);
			// A null or non-Boolean result leaves the answer false, so a failed lookup reads as
			// not ready.
			if (result instanceof Boolean) {
				ready = (Boolean) result;
			}
		} catch (Exception e) {
		}
		return ready;
	}

	/**
	 * 暂停广告
	 */
	public void pause() {
		try {
			checkInit();
			ReflectUtil.invoke(adClass,
					ReflectNames.pauseMethod(),
					null, adObject, null);
		} catch (Exception e) {
		}
	}

	/**
	 * 设置对齐位置
	 * 
	 * @param position
	 */
	public void setPosition(int position) {
		try {
			checkInit();
			ReflectUtil.invoke(adClass,
					ReflectNames.setPositionMethod(),
					new Class<?>[] { int.class }, adObject,
					new Object[] { position });
		} catch (Exception e) {
		}
	}

	/**
	 * 预先加载广告
	 * 
	 * @param context
	 *            该广告位所在的Context
	 * @param listener
	 *            广告事件监听器
	 */
	public void preload(Context context, AdEventListener listener) {
		try {
			AdController.getInstance().init(appContext);
			AdController.getInstance().setViewListener(listener);
			checkInit();
			ReflectUtil.invoke(adClass,
					ReflectNames.preloadMethod(),
					new Class<?>[] { Context.class }, adObject,
					new Object[] { context });
		} catch (Exception e) {

		}
	}

	/**
	 * @return 广告的视图
	 */
	public View getAdView(Context context, AdEventListener listener) {
		View view = null;
		try {
			AdController.getInstance().init(appContext);
			AdController.getInstance().setViewListener(listener);
			checkInit();
			Object result = ReflectUtil.invoke(adClass,
					ReflectNames.getAdViewMethod(),
					new Class<?>[] { Context.class },
					adObject, new Object[] { context });
			// A result that is not a View, including null, gives null.
			if (result instanceof View) {
				view = (View) result;
			}
		} catch (Exception e) {
		}
		return view;
	}

	/**
	 * @return 实现类是否已经载入广告
	 */
	public boolean isLoaded() {
		boolean loaded = false;
		try {
			checkInit();
			Object result = ReflectUtil.invoke(adClass,
					ReflectNames.isLoadedMethod(),
					null, adObject, null);
			if (result instanceof Boolean) {
				loaded = (Boolean) result;
			}
		} catch (Exception e) {
		}
		return loaded;
	}

	/**
	 * 恢复广告
	 */
	public void resume() {
		try {
			checkInit();
			ReflectUtil.invoke(adClass,
					ReflectNames.resumeMethod(),
					null, adObject, null);
		} catch (Exception e) {
		}
	}

	/**
	 * 开始广告
	 */
	public void start() {
		try {
			checkInit();
			ReflectUtil.invoke(adClass,
					ReflectNames.startMethod(),
					null, adObject, null);
		} catch (Exception e) {
		}
	}

	/**
	 * 停止广告
	 */
	public void stop() {
		try {
			checkInit();
			ReflectUtil.invoke(adClass,
					ReflectNames.stopMethod(),
					null, adObject, null);
		} catch (Exception e) {
		}
	}

	/**
	 * 释放资源并重置单例
	 */
	public void release() {
		try {
			checkInit();
			ReflectUtil.invoke(adClass,
					ReflectNames.releaseMethod(),
					null, adObject, null);
			// These resets run only if the release call returns normally; if it throws, the
			// singleton and its cached instance stay in place.
			this.adClass = null;
			this.adObject = null;
			// Clearing the static field makes the next getInstance create a new wrapper with a new
			// context, while callers that kept this object still hold the cleared one.
			instance = null;
		} catch (Exception e) {

		}
	}

	/**
	 * @return 实现类是否可用
	 */
	public boolean isEnabled() {
		boolean enabled = false;
		try {
			checkInit();
			Object result = ReflectUtil.invoke(adClass,
					ReflectNames.isEnabledMethod(),
					null, adObject, null);
			if (result instanceof Boolean) {
				enabled = (Boolean) result;
			}
		} catch (Exception e) {
		}
		return enabled;
	}
}
