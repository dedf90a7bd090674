/*
 * Ties a presenter's lifetime to the activity: initCreatPresenter builds it through the subclass's
 * creatPresenter and attaches this activity as its view, and onDestroy detaches it.
 */
package com.dornenex.healthu.base.mvp;

import com.dornenex.healthu.base.BaseActivity;

import unnamed.BasePresenter;

public abstract class BaseMvpActivity<V, T extends BasePresenter<V>> extends BaseActivity {

  public T mPresenter;

  @Override public void initCreatPresenter() {
    this.mPresenter = creatPresenter();
    if (mPresenter != null) {
      mPresenter.attachView((V) this);
    }
  }

  public abstract T creatPresenter();

  @Override public void onDestroy() {
    super.onDestroy();
    if (mPresenter != null) {
      mPresenter.detachView();
    }
  }
}
