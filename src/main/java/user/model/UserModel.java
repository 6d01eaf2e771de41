/*
 * Sends an AppUser to the server to log in or register and passes back the AppUser the server
 * returns through a ResultCallback. Nothing is stored here. Each call subscribes at once and
 * returns the Subscription so the caller can unsubscribe.
 */
package user.model;

import net.renverix.guessstar.bean.AppUser;
import net.renverix.guessstar.util.Logger;

import app.api.RetrofitManager;

import callback.ResultCallback;

import rx.Subscriber;
import rx.Subscription;

/**
 * login and register have the same flow: send the AppUser, pass the returned AppUser to the
 * callback, and log each event after or before it.
 */
public class UserModel {


    private static final String TAG = "UserModel";

        /**
         * The given user is sent as is, and no token is attached, unlike the point and order
         * calls.
         */
        public Subscription login(AppUser user, final ResultCallback<AppUser> callback) {
        return RetrofitManager.getInstance()
                .loginUser(user)
                .subscribe(new Subscriber<AppUser>() {
                    @Override
                    public void onCompleted() {
                        Logger.debug(TAG, "onCompleted: ");
                        callback.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError may throw a checked exception. Catching it keeps the debug log
                        // below running.
                        try {
                            // Any Exception from callback.onError is printed and swallowed, so the
                            // error is still logged and the subscriber's onError does not throw.
                            callback.onError(e);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        Logger.debug(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(AppUser user) {
                        // The returned user reaches the callback before the log line, so if the
                        // callback throws, the log line is skipped.
                        callback.onNext(user);
                        Logger.debug(TAG, "onNext: ");
                    }
                });
    }

        /**
         * Runs the same flow as login but calls the register endpoint. Its result is also an
         * AppUser, so callers can handle both calls with one callback type.
         */
        public Subscription register(AppUser user, final ResultCallback<AppUser> callback) {
        return RetrofitManager.getInstance()
                .register(user)
                .subscribe(new Subscriber<AppUser>() {
                    @Override
                    public void onCompleted() {
                        Logger.debug(TAG, "onCompleted: ");
                        callback.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            callback.onError(e);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        Logger.debug(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(AppUser user) {
                        // The AppUser here is the one the server returned, not the one passed in.
                        callback.onNext(user);
                        Logger.debug(TAG, "onNext: ");
                    }
                });
    }

}
