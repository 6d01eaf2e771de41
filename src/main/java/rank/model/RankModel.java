/*
 * Fetches one page of the ranking and hands the callback only the ranker list taken from the
 * RankerInfo response. Completion and errors are logged and forwarded, and any exception from the
 * callback's onError is printed and swallowed.
 */
package rank.model;

import android.util.Log;

import java.util.List;

import app.api.RetrofitManager;

import callback.ResultCallback;

import net.renverix.guessstar.bean.RankerInfo;

import rx.Subscriber;
import rx.Subscription;

public class RankModel {

    private static final String TAG = "RankModel";

    /**
     * page is passed through unchanged. The rank presenter starts it at 1 and raises it on each
     * loadMore.
     */
    public Subscription fetchRankers(int page, final ResultCallback<List<RankerInfo.Ranker>> callback) {
        return RetrofitManager.getInstance()
                .getRankerInfo(page)
                .subscribe(new Subscriber<RankerInfo>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                        callback.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // onError may throw a checked exception. It is printed and swallowed,
                            // so the log line below still runs.
                            callback.onError(e);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        Log.i(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(RankerInfo rankerInfo) {
                        // Whatever getUserLevelList returns is passed on, null included, and the
                        // presenter treats null or an empty list as the last page.
                        callback.onNext(rankerInfo.getUserLevelList());
                    }
                });
    }
}
