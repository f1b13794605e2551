/*
 * Base for compound views built from a single layout resource.
 */
package com.lanrotro.basicmodule.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

/**
 * A view made of one layout: the subclass names it in getLayoutId(), and it is inflated into this
 * view at construction, so the subclass's own init can already find its children.
 */
abstract class BaseCustomView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {

    init {
        // This runs before the subclass's property initialisers, so getLayoutId must return a
        // constant and not read subclass fields. The children are attached to this FrameLayout.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
    }

    abstract fun getLayoutId(): Int
}
