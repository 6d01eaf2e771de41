/*
 * Wraps three server calls: the purchase list, the user's points and order creation. Each call
 * subscribes at once and relays the events to the given callback, with debug logging. The points
 * and order calls send the token UserPrefs holds at call time, while the purchase list call sends
 * none. Each Subscriber forwards onNext, onCompleted and onError unchanged, and catches any
 * exception the callback's onError throws so that the log line after it still runs.
 */
package purchase.model;

import java.util.List;

import app.api.RetrofitManager;

import callback.EmptyResultCallback;
import callback.ResultCallback;

import net.renverix.guessstar.bean.OrderInfo;
import net.renverix.guessstar.bean.Point;
import net.renverix.guessstar.bean.PurchaseInfo;
import net.renverix.guessstar.util.Logger;
import net.renverix.guessstar.util.UserPrefs;

import rx.Subscriber;
import rx.Subscription;

public class PurchaseModel {


    private static final String TAG = "PurchaseModel";

    /**
     * The list is passed to the callback as received, so an empty list or null reaches it
     * unchanged.
     */
    public Subscription fetchPurchases(final ResultCallback<List<PurchaseInfo>> callback) {
        return RetrofitManager.getInstance()
                .getPurchases()
                .subscribe(new Subscriber<List<PurchaseInfo>>() {
                    @Override
                    public void onCompleted() {
                        Logger.debug(TAG, "onCompleted: ");
                        callback.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError may throw a checked exception. It is printed and swallowed, so
                        // the debug log below still runs.
                        try {
                            // A throw here is printed and swallowed rather than escaping the
                            // subscriber.
                            callback.onError(e);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        Logger.debug(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(List<PurchaseInfo> purchaseList) {
                        callback.onNext(purchaseList);
                        Logger.debug(TAG, "onNext: ");
                    }
                });
    }

        /**
         * The token is read again on every call, and the Point result is forwarded whole.
         */
        public Subscription fetchPoints(final ResultCallback<Point> callback) {
        return RetrofitManager.getInstance()
                .getPoint(UserPrefs.getInstance().getToken())
                .subscribe(new Subscriber<Point>() {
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
                    public void onNext(Point point) {
                        callback.onNext(point);

                        Logger.debug(TAG, "onNext: ");
                    }
                });
    }


        /**
         * Takes an EmptyResultCallback, so the caller can override only onNext. The presenter does
         * this and relies on the class for the other events.
         */
        public Subscription createOrder(OrderInfo orderInfo, final EmptyResultCallback<String> callback) {
        return RetrofitManager.getInstance()
                .createOrder(UserPrefs.getInstance().getToken(), orderInfo)
                .subscribe(new Subscriber<String>() {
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
                    public void onNext(String s) {
                        // The server's string goes to the callback before logging, and the
                        // presenter hands it to startPay together with the product type.
                        callback.onNext(s);
                        Logger.debug(TAG, "onNext: ");
                    }
                });

    }

}
