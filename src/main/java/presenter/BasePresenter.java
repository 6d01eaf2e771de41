package presenter;

import callback.ResultCallback;

/**
 * A presenter is the callback of its own requests. Layout progress views start visible, so a
 * result or a failure hides them; a failure also shows its message.
 */
public class BasePresenter<V extends BaseView, T> implements ResultCallback<T> {
    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    @Override
    public void onNext(T bean) {
        view.hideLoading();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onFailure(Throwable e) {
        view.hideLoading();
        view.showToast(e.getMessage());
    }

    @Override
    public void onError(Throwable e) throws Exception {
        onFailure(e);
    }
}
