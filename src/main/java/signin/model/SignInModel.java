/*
 * Wraps two token-bearing server calls, one that reads sign-in info and one that performs the
 * sign-in. Each relays its Subscriber events to the caller's callback with debug logging. The
 * token arrives as a parameter instead of being read here, so the caller decides which token is
 * sent.
 */
package signin.model;

import callback.EmptyResultCallback;
import callback.ResultCallback;

import app.api.RetrofitManager;

import net.renverix.guessstar.bean.SignInfo;
import net.renverix.guessstar.util.Logger;

import rx.Subscriber;
import rx.Subscription;

public class SignInModel {
    private static final String TAG = "SignInModel";

    /**
     * The presenter passes itself as this ResultCallback. The SignInfo is forwarded in onNext
     * without a log line.
     */
    public Subscription fetchSignInInfo(String token, final ResultCallback<SignInfo> callback) {
        return RetrofitManager.getInstance()
                .getSignInfo(token)
                .subscribe(new Subscriber<SignInfo>() {
                    @Override
                    public void onCompleted() {
                        Logger.debug(TAG, "onCompleted: ");
                        callback.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError may throw a checked exception. It is printed and swallowed, so
                        // the debug log still runs.
                        try {
                            callback.onError(e);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        Logger.debug(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(SignInfo signInfo) {
                        callback.onNext(signInfo);
                    }
                });
    }

    /**
     * Takes an EmptyResultCallback, so the caller can override only onNext. The returned string is
     * passed on, and the shown presenter ignores its content.
     */
    public Subscription signIn(String token, final EmptyResultCallback<String> callback) {
        return RetrofitManager.getInstance()
                .signIn(token)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Logger.debug(TAG, "onCompleted: ");
                        callback.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A throw from callback.onError is printed and caught, so the debug line
                        // still runs and nothing escapes the subscriber.
                        try {
                            callback.onError(e);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        Logger.debug(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(String s) {
                        // Unlike the other models, onNext here is not logged.
                        callback.onNext(s);
                    }
                });
    }
}
