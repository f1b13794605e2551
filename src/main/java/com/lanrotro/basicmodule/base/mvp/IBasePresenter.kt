/*
 * Contract for presenters bound to one IBaseView subtype V.
 */
package com.lanrotro.basicmodule.base.mvp

import com.lanrotro.basicmodule.base.IBaseView

/**
 * A presenter holds its view between attachView and detachView.
 */
interface IBasePresenter<V : IBaseView> {

    fun attachView(view: V)

    fun detachView()
}
