/*
 * Declares the purchase screen's actions: listing products, ordering one, fetching points.
 */
package purchase.presenter;

public interface PurchasePresenter {

    void loadPurchases();

    void purchase(String productId, int type);

    void loadPoints();
}
