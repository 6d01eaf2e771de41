/*
 * Connects IntegrationListActivity's two click handlers to views found in the source view. Each
 * view is kept so that unbind can detach its listener and drop the reference. Build one instance
 * per target on the UI thread; once unbind has run, the instance cannot be used again.
 */
package net.renverix.guessstar.module.integration.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renverix.guessstar.R;

public class IntegrationListActivity_ViewBinding<T extends IntegrationListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the listener set on it; the anonymous listener captures target,
   * so leaving it attached would keep the activity reachable.
   */
  private View view2131689588;

  private View view2131689587;

  @UiThread
  public IntegrationListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_goto_sign_container, "method 'onGotoSignClick'");
    view2131689588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotoSignClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_to_buy_points, "method 'buyPoints'");
    view2131689587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyPoints();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag, so a second unbind throws instead of reaching the view
    // fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131689588.setOnClickListener(null);
    view2131689588 = null;
    view2131689587.setOnClickListener(null);
    view2131689587 = null;

    this.target = null;
  }
}
