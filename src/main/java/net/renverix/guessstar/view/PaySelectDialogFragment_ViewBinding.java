/*
 * Binds PaySelectDialogFragment's views and clicks inside a given root view and undoes that in
 * unbind. The constructor finds six views by id, stores the two option icons on the fragment, and
 * attaches a click listener to each view that calls the matching fragment method; an option icon
 * and its container row both call the same select method. Each view is kept in a field so unbind
 * can remove its listener.
 */
package net.renverix.guessstar.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renverix.guessstar.R;

public class PaySelectDialogFragment_ViewBinding<T extends PaySelectDialogFragment> implements Unbinder {
  protected T target;

  private View alipayOptionView;

  private View wechatPayOptionView;

  private View cancelView;

  private View confirmView;

  private View alipayContainerView;

  private View wechatPayContainerView;

  @UiThread
  public PaySelectDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_alipay_select_option, "field 'mAlipaySelectOptionIV' and method 'onAlipaySelect'");
    target.mAlipaySelectOptionIV = Utils.castView(view, R.id.iv_alipay_select_option, "field 'mAlipaySelectOptionIV'", ImageView.class);
    alipayOptionView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too closely, so
    // a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAlipaySelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_pay_select_option, "field 'mWechatPaySelectOptionIV' and method 'onWechatPaySelect'");
    target.mWechatPaySelectOptionIV = Utils.castView(view, R.id.iv_wechat_pay_select_option, "field 'mWechatPaySelectOptionIV'", ImageView.class);
    wechatPayOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWechatPaySelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay_select_container, "method 'onAlipaySelect'");
    alipayContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAlipaySelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_pay_select_container, "method 'onWechatPaySelect'");
    wechatPayContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWechatPaySelect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target at the end makes a second unbind fail with IllegalStateException here
    // instead of touching fields already set to null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the fragment's view fields and removes every stored listener, so the views no longer
    // reference this binding or the fragment.
    target.mAlipaySelectOptionIV = null;
    target.mWechatPaySelectOptionIV = null;

    alipayOptionView.setOnClickListener(null);
    alipayOptionView = null;
    wechatPayOptionView.setOnClickListener(null);
    wechatPayOptionView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    alipayContainerView.setOnClickListener(null);
    alipayContainerView = null;
    wechatPayContainerView.setOnClickListener(null);
    wechatPayContainerView = null;

    this.target = null;
  }
}
