/*
 * Assigns LevelActivity's RecyclerView and progress view from the source view, and throws if
 * either is missing or the list is not a RecyclerView. unbind nulls both fields and throws if it
 * is called twice.
 */
package net.renverix.guessstar.module.level.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renverix.guessstar.R;

public class LevelActivity_ViewBinding<T extends LevelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LevelActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description only feeds the error message when the lookup fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.level_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mProgressView = null;

    this.target = null;
  }
}
