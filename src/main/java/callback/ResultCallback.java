package callback;

/**
 * Receives the result of one request. onError2 and onFailure are one event under the names of two
 * versions of the models; onError2 hands on to onFailure.
 */
public interface ResultCallback<T> {
    void onNext(T bean);

    void onCompleted();

    void onFailure(Throwable e);

    void onError2(Throwable e) throws Exception;
}
