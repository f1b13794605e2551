/*
 * Activity base for MVP: the presenter from initPresenter is attached with this activity as its
 * view. In onDestroy it is detached and released before the superclass's onDestroy runs.
 */
package com.lanrotro.basicmodule.base.mvp

import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.basicmodule.base.IBaseView

/**
 *  @describe 基类Activity
 */
abstract class BaseMvpActivity<V : IBaseView, T : IBasePresenter<in V>> : BaseActivity() {

    var mPresenter: T? = null

    override fun setupPresenterOrViewModel() {
        mPresenter = initPresenter()
        mPresenter?.attachView(this as V)
    }

    override fun onDestroy() {
        mPresenter?.let {
            mPresenter?.detachView()
            mPresenter = null
            System.gc()
        }
        super.onDestroy()
    }

    abstract fun initPresenter(): T?
}
