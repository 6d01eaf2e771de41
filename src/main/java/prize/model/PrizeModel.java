package prize.model;

import app.api.RetrofitManager;

import callback.EmptyResultCallback;

import net.renverix.guessstar.bean.PrizedInfo;

import rx.Subscriber;
import rx.Subscription;

public class PrizeModel {


    /**
     * Fetches prize info by account. Unlike the point and order calls, no token is sent.
     */
    public Subscription fetchPrizedInfo(String userAccount, final EmptyResultCallback<PrizedInfo> callback) {
        return RetrofitManager.getInstance()
                .getPrizedInfo(userAccount)
                .subscribe(new Subscriber<PrizedInfo>() {
                    @Override
                    public void onCompleted() {
                        callback.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError may throw a checked exception. It is printed and swallowed
                        // here, so it does not leave this handler.
                        try {
                            callback.onError(e);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(PrizedInfo prizedInfo) {
                        callback.onNext(prizedInfo);
                    }
                });
    }
}
