/*
 * Connects PurchaseViewHolder's image, points and price fields to the views in the row layout and
 * routes buy-button taps to buyPoints. The constructor fills the fields and installs the listener,
 * while unbind clears both and may run only once.
 */
package net.renverix.guessstar.module.purchase.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renverix.guessstar.R;

public class PurchaseViewHolder_ViewBinding<T extends PurchaseViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View buyPointsView;

  @UiThread
  public PurchaseViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_purchase_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvPurchasePoints = Utils.findRequiredViewAsType(source, R.id.tv_purchase_points, "field 'mTvPurchasePoints'", TextView.class);
    target.mTvPurchasePrice = Utils.findRequiredViewAsType(source, R.id.tv_points_price, "field 'mTvPurchasePrice'", TextView.class);
    // The lookup fails with an error naming buyPoints if the row layout lacks tv_buy_points.
    view = Utils.findRequiredView(source, R.id.tv_buy_points, "method 'buyPoints'");
    buyPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through, and buyPoints forwards it to the adapter's item
        // listener.
        target.buyPoints(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvGoods = null;
    target.mTvPurchasePoints = null;
    target.mTvPurchasePrice = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    buyPointsView.setOnClickListener(null);
    buyPointsView = null;

    this.target = null;
  }
}
