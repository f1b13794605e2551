/*
 * Presenter base holding a view and a model. attachView stores the view and builds a fresh model
 * through initModel, and detachView clears both references.
 */
package com.lanrotro.basicmodule.base.mvp

import com.lanrotro.basicmodule.base.IBaseView

/**
 *  @describe 基类Presenter
 */

abstract class BasePresenter<M : IBaseModel, V : IBaseView> : IBasePresenter<V> {
    var mView: V? = null
    var mModel: M? = null

    override fun attachView(view: V) {
        this.mView = view
        this.mModel = initModel()
    }

    override fun detachView() {
        mView?.let {
            mView = null
        }
        mModel?.let {
            mModel = null
        }
    }

    abstract fun initModel(): M?
}
