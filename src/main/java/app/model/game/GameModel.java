/*
 * Turns game requests into RetrofitManager calls and relays their results to a ResultCallback.
 * fetchStarInfo signs the level id, device token and stored login token into one string before
 * requesting the star info. updatePoint sends a Point together with the stored token. Both
 * subscribe at once and return the Subscription, and both forward onNext, onCompleted and onError
 * to the callback on the main thread chosen by RetrofitManager.
 */
package app.model.game;

import android.util.Log;

import java.util.HashMap;

import app.api.RetrofitManager;

import callback.ResultCallback;

import net.renverix.guessstar.bean.Point;
import net.renverix.guessstar.bean.StarInfo;
import net.renverix.guessstar.util.SignUtils;
import net.renverix.guessstar.util.UserPrefs;

import rx.Subscriber;
import rx.Subscription;

/**
 * 游戏Model.
 */

public class GameModel {

    private static final String TAG = "GameModel";

    public Subscription fetchStarInfo(String levelId, String deviceToken, final ResultCallback<StarInfo> callback) {
        // All three values go through SignUtils.sign as one map. The token is read from UserPrefs
        // at call time, so a login change takes effect on the next call.
        HashMap<String, String> params = new HashMap<>();
        params.put("levelId", levelId);
        params.put("deviceToken", deviceToken);
        params.put("token", UserPrefs.getInstance().getToken());

        // Subscribing here is what starts the request, and unsubscribing the returned Subscription
        // stops further delivery to the callback.
        return RetrofitManager.getInstance().getStarInfo(SignUtils.sign(params))
                .subscribe(new Subscriber<StarInfo>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                        callback.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown by the callback's failure handler is printed and
                        // swallowed, so it does not escape into RxJava's error handling and the
                        // log line below still runs.
                        try {
                            callback.onFailure(e);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        Log.i(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(StarInfo result) {
                        callback.onNext(result);
                        Log.i(TAG, "onNext: ");
                    }
                });
    }

    public Subscription updatePoint(Point point, final ResultCallback<Point> callback) {
        // Same subscriber shape as fetchStarInfo, but the token goes to the API directly instead
        // of through SignUtils.sign.
        return RetrofitManager.getInstance().updatePoint(UserPrefs.getInstance().getToken(), point)
                .subscribe(new Subscriber<Point>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                        callback.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            callback.onFailure(e);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        Log.i(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(Point result) {
                        callback.onNext(result);
                        Log.i(TAG, "onNext: ");
                    }
                });
    }
}
