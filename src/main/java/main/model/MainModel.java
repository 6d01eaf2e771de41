/*
 * Submits a Point to the server with the stored user token, relays the Rx subscriber events to a
 * ResultCallback, and logs each event.
 */
package main.model;

import android.util.Log;

import app.api.RetrofitManager;

import callback.ResultCallback;

import net.renverix.guessstar.bean.Point;
import net.renverix.guessstar.util.UserPrefs;

import rx.Subscriber;
import rx.Subscription;

public class MainModel {
    private static final String TAG = "MainModel";

        /**
         * Sends the point with the token read from UserPrefs when this method runs. A failure
         * reaches the callback through onError.
         */
        public Subscription submitPoint(Point point, final ResultCallback<String> callback) {
        // The returned Subscription is the caller's only handle for unsubscribing, and the shown
        // presenter discards it.
        return RetrofitManager.getInstance()
                .submitPoint(UserPrefs.getInstance().getToken(), point)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // Here the log comes before the callback. In onError and onNext it comes
                        // after.
                        Log.i(TAG, "onCompleted: ");
                        callback.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A throw from callback.onError is printed and swallowed, so it does not
                        // leave the Rx error handler and the log line below still runs.
                        try {
                            callback.onError(e);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        Log.i(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(String s) {
                        // The callback sees the value before it is logged, so if it throws, the
                        // log line is skipped.
                        callback.onNext(s);
                        Log.i(TAG, "onNext: ");
                    }
                });

    }


}
