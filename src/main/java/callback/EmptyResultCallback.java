package callback;

/**
 * Does nothing by default; callers override the events they need.
 */
public class EmptyResultCallback<T> implements ResultCallback<T> {
    @Override
    public void onNext(T bean) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onFailure(Throwable e) {
    }

    @Override
    public void onError(Throwable e) throws Exception {
        onFailure(e);
    }
}
