/*
 * Binds SignInDailyActivcity's four fields to views under a root view and sends clicks on the sign
 * button and the back icon to signIn and onBackClick. Both listeners are Butter Knife
 * DebouncingOnClickListener instances, which suppress rapid repeat clicks. The clicked views are
 * kept in fields so unbind can detach their listeners before it nulls the fields and the target. A
 * second unbind throws.
 */
package net.renverix.guessstar.module.signinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renverix.guessstar.R;

public class SignInDailyActivcity_ViewBinding<T extends SignInDailyActivcity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener attached to it.
   */
  private View signActionView;

  private View backView;

  @UiThread
  public SignInDailyActivcity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the description names both so that a
    // missing view reports either use.
    view = Utils.findRequiredView(source, R.id.tv_sign_action, "field 'mTvSignAction' and method 'signIn'");
    // castView throws if the found view is not a TextView.
    target.mTvSignAction = Utils.castView(view, R.id.tv_sign_action, "field 'mTvSignAction'", TextView.class);
    signActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final so this anonymous listener can capture it.
        target.signIn();
      }
    });
    target.mTvSignInfo = Utils.findRequiredViewAsType(source, R.id.tv_sign_info, "field 'mTvSignInfo'", TextView.class);
    target.mTvSignRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'mTvSignRules'", TextView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
    // The back icon has no field in the activity; only its click is bound, so backView exists just
    // to detach the listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSignAction = null;
    target.mTvSignInfo = null;
    target.mTvSignRules = null;
    target.mProgressView = null;

    // Each listener holds the target activity, so detaching them releases that reference along
    // with the fields.
    signActionView.setOnClickListener(null);
    signActionView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
