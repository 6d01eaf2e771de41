/*
 * Connects RankActivity's annotated fields to views found under a root view and clears them again
 * on unbind. The constructor looks up each id with the required-view helpers, which throw if a
 * view is missing or has the wrong type. unbind may run only once.
 */
package net.renverix.guessstar.module.rank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renverix.guessstar.R;

public class RankActivity_ViewBinding<T extends RankActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RankActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRankRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rank_swipe_layout, "field 'mRankRefreshLayout'", SwipeRefreshLayout.class);
    target.mRankRecyclerView = Utils.findRequiredViewAsType(source, R.id.rank_recyclerview, "field 'mRankRecyclerView'", RecyclerView.class);
    // Looked up as a plain View because the activity only changes its visibility.
    target.mProgressView = Utils.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRankRefreshLayout = null;
    target.mRankRecyclerView = null;
    target.mProgressView = null;

    // Dropping the target is what makes any later unbind call throw.
    this.target = null;
  }
}
