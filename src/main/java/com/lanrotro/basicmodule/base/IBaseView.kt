/*
 * Declares the UI services a screen offers its helpers. Both showToast overloads, one with a
 * String and one with an Int, default to Toast.LENGTH_SHORT.
 */
package com.lanrotro.basicmodule.base

import android.widget.TextView
import android.widget.Toast

/**
 * What a screen offers its helpers: the loading dialog, toasts and the trimmed text of a view.
 */
interface IBaseView {

    fun showLoading()

    fun showLoading(msg: String)

    fun hideLoading()

    fun showToast(msg: String, duration: Int = Toast.LENGTH_SHORT)

    fun showToast(msg: Int, duration: Int = Toast.LENGTH_SHORT)

    fun <T : TextView> getString(t: T): String
}
