/*
 * Base class for every screen: onCreate sets the layout from getLayoutId, binds views, then calls
 * the hooks initData, initView, initListeners and loadData in that fixed order. The BaseView
 * methods are empty defaults that subclasses may override.
 */
package net.renverix.guessstar.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import presenter.BaseView;

/**
 * <pre>
 * 所有Activity的基类
 * 初始化模板方法：initData --> initView --> initListeners --> loadData
 * </pre>
 */

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());

    // Binding must follow setContentView because ButterKnife looks up the @BindView ids in the
    // inflated layout, so every later hook can use the bound fields.
    bindViews();
    initData();
    initView();
    initListeners();
    loadData();
  }

  private void bindViews() {
    ButterKnife.bind(this);
  }

  /**
   * 获取layout文件的id
   */
  public abstract int getLayoutId();

  /**
   * 初始化Intent携带的数据，可供后续view等初始化使用
   */
  protected void initData() {
  }

  /**
   * 初始化控件
   */
  protected void initView() {
  }

  /**
   * 初始化监听器
   */
  protected void initListeners() {
  }

  /**
   * 加载数据
   */
  protected void loadData() {
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
  }

  @Override
  public void showToast(String message) {
  }

  @Override
  public Context getContext() {
    // The activity itself serves as the Context that the BaseView contract asks for.
    return this;
  }

}
