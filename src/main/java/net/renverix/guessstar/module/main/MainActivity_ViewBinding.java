/*
 * Wires MainActivity to its layout. The header fields are filled from the source view, and each
 * clickable view gets a debouncing listener that forwards to the matching MainActivity method.
 * Every listener view is kept in a field so unbind can detach it, and unbind also nulls the header
 * fields and the target. Build on the UI thread once the layout exists, because a missing id makes
 * construction throw.
 */
package net.renverix.guessstar.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renverix.guessstar.R;

/**
 * Binds three header views and six click listeners. view_user_info and iv_setting both call
 * openSettings.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as spent.
   */
  protected T target;

  /**
   * Each of these six fields holds one clicked view only so that unbind can remove its listener;
   * MainActivity never sees them.
   */
  private View view2131689619;

  private View view2131689620;

  private View view2131689621;

  private View view2131689615;

  private View view2131689614;

  private View view2131689618;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Typed lookups cast to the field type and throw if the view is missing or of another type;
    // the quoted text appears only in that error.
    target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.civ_user_header, "field 'ivUserHeader'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLoginTips = Utils.findRequiredViewAsType(source, R.id.tv_login_tips, "field 'tvLoginTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_game, "method 'startGame'");
    view2131689619 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startGame();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_game, "method 'chooseGame'");
    view2131689620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseGame();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getting_gold, "method 'gettingGold'");
    view2131689621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gettingGold();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_user_info, "method 'openSettings'");
    view2131689615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'openSettings'");
    view2131689614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_rank, "method 'goRank'");
    view2131689618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRank();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Copying target to a local variable lets the null check and the field clearing share one
    // read; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserHeader = null;
    target.tvUserName = null;
    target.tvLoginTips = null;
    view2131689619.setOnClickListener(null);
    view2131689619 = null;
    view2131689620.setOnClickListener(null);
    view2131689620 = null;
    view2131689621.setOnClickListener(null);
    view2131689621 = null;
    view2131689615.setOnClickListener(null);
    view2131689615 = null;
    view2131689614.setOnClickListener(null);
    view2131689614 = null;
    view2131689618.setOnClickListener(null);
    view2131689618 = null;

    this.target = null;
  }
}
