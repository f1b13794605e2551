/*
 * Makes an activity's status bar transparent through ImmersionBar, then pushes a title bar down so
 * its content clears the status bar. initGradientStatusBar configures the bars first and then
 * calls setPadding. setPadding waits for the first layout pass before growing the title bar by the
 * status bar height. That height comes from getStatusBarHeight, which looks up a system dimension
 * by name and reconciles app and system density.
 */
package com.lanrotro.basicmodule.utils.statusbar

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.base.BaseActivity
import com.ylzinfo.basicmodule.utils.statusbar.StatusBarConst
import kotlin.jvm.JvmStatic

object StatusBarHelper {

    @JvmStatic
    fun initGradientStatusBar(activity: BaseActivity, titleBar: View?) {
        // Light status bar text, a transparent status bar, a hidden navigation bar and keyboard
        // handling are all applied in one init call.
        ImmersionBar.with(activity)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .autoDarkModeEnable(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .keyboardEnable(true)
            .init()
        setPadding(activity, titleBar)
    }

    private fun setPadding(activity: Activity, titleBar: View?) {
        if (titleBar == null) {
            return
        }
        val layoutParams = titleBar.layoutParams
        // Width is forced to match the parent now; the height can only be changed once the
        // measured height is known.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        val viewTreeObserver = titleBar.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Runs once: moves the title bar content below the transparent status bar
                titleBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val statusBarHeight = getStatusBarHeight(activity)
                // Adds the status bar height to the measured height, e.g. 56 px plus 24 px gives
                // 80 px; the same 24 px goes into top padding so the content area keeps its size.
                layoutParams.height = titleBar.height + statusBarHeight
                titleBar.setPadding(
                    titleBar.paddingLeft,
                    titleBar.paddingTop + statusBarHeight,
                    titleBar.paddingRight,
                    titleBar.paddingBottom
                )
                titleBar.layoutParams = layoutParams
            }
        })
    }

    fun getStatusBarHeight(activity: Activity): Int {
        return getInternalDimensionSize(activity, StatusBarConst.STATUS_BAR_HEIGHT)
    }

    /**
     * Returns 0 when the name has no system dimension or the lookup throws NotFoundException.
     */
    private fun getInternalDimensionSize(context: Context, key: String): Int {
        var result = 0
        try {
            val res = Resources.getSystem()
            val resourceId = res.getIdentifier(key, "dimen", "android")
            if (resourceId > 0) {
                val sizeOne = context.resources.getDimensionPixelSize(resourceId)
                result = Resources.getSystem().getDimensionPixelSize(resourceId)
                // A larger app-side value is rescaled, e.g. 72 px at app density 3.0 against
                // system density 2.0 gives 72 × 2 / 3 = 48 px.
                if (result < sizeOne) {
                    // Rescale the app-density value to the system density and round it
                    val scaled = sizeOne * Resources.getSystem().displayMetrics.density / context.resources.displayMetrics.density
                    result = (if (scaled >= 0) scaled + 0.5f else scaled - 0.5f).toInt()
                }
            }
        } catch (ignored: Resources.NotFoundException) {
        }
        return result
    }
}
