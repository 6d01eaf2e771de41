/*
 * Callbacks fired by MessageDispatcher for event codes 1003 through 1006.
 */
package app.ads.view;

public interface AdEventListener {
	public void onShow();

	public void onShowFailed(int errorCode);

	public void onClicked(boolean isWebAd);

	public void onHide();
}
