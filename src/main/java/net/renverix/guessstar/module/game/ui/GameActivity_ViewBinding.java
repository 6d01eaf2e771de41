/*
 * ButterKnife binding for GameActivity, created when BaseActivity calls ButterKnife.bind. The
 * constructor looks up each view by id, assigns it to the activity's fields, and attaches click
 * listeners that call getGold, buyPoint, getHelp and onBack. It keeps those clicked views in
 * fields so that unbind can detach the listeners and null every reference.
 */
package net.renverix.guessstar.module.game.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renverix.guessstar.R;

public class GameActivity_ViewBinding<T extends GameActivity> implements Unbinder {
  protected T target;

  private View view2131689658;

  private View view2131689655;

  private View view2131689659;

  private View view2131689590;

  @UiThread
  public GameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the field or method when the id is
    // missing from the layout, so the layout must contain every id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mPic'", ImageView.class);
    target.answerNamesContainer = Utils.findRequiredViewAsType(source, R.id.answer_name_container, "field 'answerNamesContainer'", LinearLayout.class);
    target.tvAnswerTips = Utils.findRequiredViewAsType(source, R.id.tv_answer_tips, "field 'tvAnswerTips'", TextView.class);
    target.tvCurrentLevel = Utils.findRequiredViewAsType(source, R.id.tv_current_level, "field 'tvCurrentLevel'", TextView.class);
    target.tvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'tvGoldNum'", TextView.class);
    target.mViewProgress = Utils.findRequiredView(source, R.id.pb_progress, "field 'mViewProgress'");
    view = Utils.findRequiredView(source, R.id.tv_get_gold, "method 'getGold'");
    view2131689658 = view;
    // The debouncing listener drops a rapid second tap, so the target method runs once per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getGold();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_gold, "method 'buyPoint'");
    view2131689655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyPoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_help, "method 'getHelp'");
    view2131689659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view2131689590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because a null target marks bindings that are already cleared.
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

    target.mRecyclerView = null;
    target.mPic = null;
    target.answerNamesContainer = null;
    target.tvAnswerTips = null;
    target.tvCurrentLevel = null;
    target.tvGoldNum = null;
    target.mViewProgress = null;

    // Removing the listeners stops the views from keeping the activity reachable through these
    // callbacks.
    view2131689658.setOnClickListener(null);
    view2131689658 = null;
    view2131689655.setOnClickListener(null);
    view2131689655 = null;
    view2131689659.setOnClickListener(null);
    view2131689659 = null;
    view2131689590.setOnClickListener(null);
    view2131689590 = null;

    this.target = null;
  }
}
