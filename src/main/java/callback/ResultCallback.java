package callback;

/**
 * Receives the result of one request. onError and onFailure are one event under two names;
 * onError hands on to onFailure.
 */
public interface ResultCallback<T> {
    void onNext(T bean);

    void onCompleted();

    void onFailure(Throwable e);

    void onError(Throwable e) throws Exception;
}
