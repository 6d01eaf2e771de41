/*
 * Connects PurchaseListActivity's points label and RecyclerView fields to the views in its layout,
 * and clears them again in unbind.
 */
package net.renverix.guessstar.module.purchase.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renverix.guessstar.R;

public class PurchaseListActivity_ViewBinding<T extends PurchaseListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PurchaseListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvCurrentPoints = Utils.findRequiredViewAsType(source, R.id.tv_current_points, "field 'mTvCurrentPoints'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCurrentPoints = null;
    target.mRecyclerView = null;

    // Clearing target marks the binding as spent for the check above.
    this.target = null;
  }
}
