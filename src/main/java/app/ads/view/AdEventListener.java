package app.ads.view;

public interface AdEventListener {
	public void onShow();

	public void onProgress(int prog);

	public void onFinished(boolean closed);

	public void onHide();
}
