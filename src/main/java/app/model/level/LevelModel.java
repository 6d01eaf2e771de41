/*
 * Requests the level data for a token through RetrofitManager and relays each event to a
 * ResultCallback. It returns the Subscription so the caller can cancel delivery.
 */
package app.model.level;

import app.api.RetrofitManager;

import callback.ResultCallback;

import net.renverix.guessstar.bean.Level;
import net.renverix.guessstar.util.Logger;

import rx.Subscriber;
import rx.Subscription;

public class LevelModel{

    private static final String TAG = "LevelModel";

    public Subscription fetchLevel(String token, final ResultCallback<Level> callback) {
        return RetrofitManager.getInstance().getLevel(token)
                .subscribe(new Subscriber<Level>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted: ");
                        callback.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure inside callback.onFailure is printed rather than rethrown, so
                        // the log line below still runs.
                        try {
                            callback.onFailure(e);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        Logger.d(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(Level result) {
                        callback.onNext(result);
                        Logger.d(TAG, "onNext: ");
                    }
                });
    }
}
