/*
 * Contract the purchase presenter uses to show packages and points and to hand over payment info
 * with its pay type.
 */
package net.renverix.guessstar.module.purchase.ui;

import java.util.List;

import net.renverix.guessstar.bean.Point;
import net.renverix.guessstar.bean.PurchaseInfo;

import presenter.BaseView;

public interface PurchaseListView extends BaseView {

    void showPurchaseList(List<PurchaseInfo> purchaseList);

    void showPoints(Point point);

    void startPay(String payInfo,int payType);
}
