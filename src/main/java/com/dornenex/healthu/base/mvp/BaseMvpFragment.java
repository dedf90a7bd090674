/*
 * Fragment version of the MVP base. The presenter is built and attached once the host activity is
 * created, and it is detached when the fragment's view is destroyed rather than when the fragment
 * is.
 */
package com.dornenex.healthu.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dornenex.healthu.base.BaseFragment;

import unnamed.BasePresenter;

public abstract class BaseMvpFragment<V, T extends BasePresenter<V>> extends BaseFragment {

  public T mPresenter;

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.mPresenter = creatPresenter();
    if (mPresenter != null) {
      mPresenter.attachView((V) this);
    }
  }

  public abstract T creatPresenter();

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (mPresenter != null) {
      mPresenter.detachView();
    }
  }
}
