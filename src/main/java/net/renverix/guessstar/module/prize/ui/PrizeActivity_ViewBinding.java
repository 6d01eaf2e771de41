/*
 * Connects PrizeActivity's annotated fields to the views in its layout and routes share-icon taps
 * to onShareClick. The constructor fills the fields and installs the listener, while unbind clears
 * both and may run only once.
 */
package net.renverix.guessstar.module.prize.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renverix.guessstar.R;

public class PrizeActivity_ViewBinding<T extends PrizeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View shareView;

  @UiThread
  public PrizeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field in the quoted text if the id is missing
    // from the layout or has the wrong view type.
    target.mTvPrizedName = Utils.findRequiredViewAsType(source, R.id.tv_prized_name, "field 'mTvPrizedName'", TextView.class);
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.ic_user_logo, "field 'mIvUserAvatar'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvPrizedHonor = Utils.findRequiredViewAsType(source, R.id.tv_prized_honor, "field 'mTvPrizedHonor'", TextView.class);
    target.mTvPrizedNum = Utils.findRequiredViewAsType(source, R.id.tv_prized_num, "field 'mTvPrizedNum'", TextView.class);
    target.mTitleBarContainer = Utils.findRequiredView(source, R.id.rl_title_bar_container, "field 'mTitleBarContainer'");
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onShareClick'");
    shareView = view;
    // The debouncing listener filters taps that arrive in quick succession, so a double tap opens
    // one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPrizedName = null;
    target.mIvUserAvatar = null;
    target.mTvUserName = null;
    target.mTvPrizedHonor = null;
    target.mTvPrizedNum = null;
    target.mTitleBarContainer = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
