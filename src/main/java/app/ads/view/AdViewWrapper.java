package app.ads.view;

import android.view.ViewGroup;

import ct.ReflectUtil;
import cw.ReflectNames;

/**
 * Carries a container and layout parameters for placing an ad, plus the ad view object that
 * AdSdkWrapper creates. When that object is set, its init and start methods are called by
 * reflection in that order. The class given to withAdClass is only stored and returned, never used
 * for calls.
 */
public class AdViewWrapper {
	private ViewGroup container;
	private ViewGroup.LayoutParams layoutParams;
	private Class<?> adClass;
	private Object adObject;

	/**
	 * The method is looked up on the runtime class of adObject, not on adClass; if adObject is
	 * null, the resulting NullPointerException is caught and null is returned.
	 */
	private Object invoke(String methodName, Class<?>[] parTypes,
			Object obj, Object[] pars) {
		Object result = null;
		try {
			Class<?> cls = adObject.getClass();
			result = ReflectUtil.invoke(cls, methodName,
					parTypes, obj, pars);
		} catch (Exception e) {
		}
		return result;
	}

	private void initAd() {
		invoke(ReflectNames.initAdMethod(),
				new Class<?>[] {}, adObject,
				new Object[] {});
	}

	private void startAd() {
		invoke(ReflectNames.startAdMethod(),
				new Class<?>[] {}, adObject,
				new Object[] {});
	}

	/**
	 * 设置广告容器
	 */
	public AdViewWrapper withContainer(ViewGroup container) {
		// The layout parameters are reset to null.
		return withContainerAndParams(container, null);
	}

	/**
	 * 设置广告容器及其布局参数
	 */
	public AdViewWrapper withContainerAndParams(ViewGroup container,
			ViewGroup.LayoutParams layoutParams) {
		this.container = container;
		this.layoutParams = layoutParams;
		return this;
	}

	/**
	 * 设置广告SDK实现类
	 * 
	 * @param adCls
	 *            实现类的类对象
	 */
	public AdViewWrapper withAdClass(Class<?> adCls) {
		this.adClass = adCls;
		return this;
	}

	protected Object getAdObject() {
		return adObject;
	}

	/**
	 * Must be called before getAdObject returns anything; the init step always runs before the
	 * start step.
	 */
	protected void setAdObject(Object adObject) {
		this.adObject = adObject;
		initAd();
		startAd();
	}

	public Class<?> getAdClass() {
		return adClass;
	}

	public ViewGroup getContainer() {
		return container;
	}

	public ViewGroup.LayoutParams getLayoutParams() {
		return layoutParams;
	}
}
