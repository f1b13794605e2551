/*
 * Subclasses implement onViewClick instead of onClick. FastClickUtil is given only the view id, so
 * the debounce decision rests on that id.
 */
package com.lanrotro.basicmodule.listener

import android.view.View
import com.lanrotro.basicmodule.utils.FastClickUtil

/**
 * Click listener that drops a repeated click on the same view within FastClickUtil's debounce and
 * hands every other click to onViewClick.
 */
abstract class OnFastClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        if (!FastClickUtil.isFastClick(v.id)) {
            onViewClick(v)
        }
    }

    abstract fun onViewClick(view: View)
}
