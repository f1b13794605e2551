/*
 * Fragment counterpart of the MVP activity base. It builds the presenter with initPresenter and
 * attaches it only when the presenter is non-null and the fragment implements IBaseView. In
 * onDestroy it detaches and clears the presenter.
 */
package com.lanrotro.basicmodule.base.mvp

import com.lanrotro.basicmodule.base.BaseFragment
import com.lanrotro.basicmodule.base.IBaseView

/**
 *  @describe 基类Fragment
 */
abstract class BaseMvpFragment<V : IBaseView, T : IBasePresenter<in V>> : BaseFragment() {

    var mPresenter: T? = null

    override fun setupPresenterOrViewModel() {
        mPresenter = initPresenter()
        if (mPresenter != null && this is IBaseView) {
            mPresenter?.attachView(this as V)
        }
    }

    override fun onDestroy() {
        if (mPresenter != null) {
            mPresenter?.detachView()
            mPresenter = null
        }
        super.onDestroy()
    }

    abstract fun initPresenter(): T?
}
