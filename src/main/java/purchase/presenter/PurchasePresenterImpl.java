/*
 * Drives the purchase screen by calling PurchaseModel and pushing results to the view. The product
 * list comes back through this presenter's own onNext, because the presenter passes itself as the
 * callback. Points and orders use anonymous callbacks that handle only onNext.
 */
package purchase.presenter;

import java.util.List;

import callback.EmptyResultCallback;

import net.renverix.guessstar.bean.OrderInfo;
import net.renverix.guessstar.bean.Point;
import net.renverix.guessstar.bean.PurchaseInfo;
import net.renverix.guessstar.module.purchase.ui.PurchaseListView;

import presenter.BasePresenter;

import purchase.model.PurchaseModel;

public class PurchasePresenterImpl extends BasePresenter<PurchaseListView, List<PurchaseInfo>> implements PurchasePresenter {
    private PurchaseModel model;


    public PurchasePresenterImpl(PurchaseListView view) {
        super(view);
        model = new PurchaseModel();
    }


    @Override
    public void loadPurchases() {
        model.fetchPurchases(this);
    }

    @Override
    public void loadPoints() {
        model.fetchPoints(new EmptyResultCallback<Point>() {
            @Override
            public void onNext(Point bean) {
                view.showPoints(bean);
            }
        });
    }

    /**
     * type is final so that the anonymous callback can pass it to startPay along with the string
     * the server returns for the order.
     */
    @Override
    public void purchase(String productId, final int type) {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setProductId(productId);
        orderInfo.setType(type);
        model.createOrder(orderInfo, new EmptyResultCallback<String>() {
            @Override
            public void onNext(String bean) {
                // Only onNext is handled here, so a failed order never reaches startPay.
                view.startPay(bean, type);
            }
        });
    }

    @Override
    public void onNext(List<PurchaseInfo> bean) {
        // super.onNext runs before the view receives the list.
        super.onNext(bean);
        view.showPurchaseList(bean);
    }
}
