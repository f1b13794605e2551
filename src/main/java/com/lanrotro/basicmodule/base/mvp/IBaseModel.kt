package com.lanrotro.basicmodule.base.mvp

/**
 * Marks the model a BasePresenter creates.
 */
interface IBaseModel
