/*
 * Holds the resource name used to look up the status bar height.
 */
package com.ylzinfo.basicmodule.utils.statusbar

object StatusBarConst {

    /** Android's own dimen of the status bar height */
    const val STATUS_BAR_HEIGHT = "status_bar_height"
}
