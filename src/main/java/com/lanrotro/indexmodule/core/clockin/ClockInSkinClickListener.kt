/*
 * Opens the skin-change dialog when the clock-in screen's view is clicked. When the dialog reports
 * leaving, SpClockIn is cleared before the activity refreshes, so the refresh reads the emptied
 * stored state.
 */
package com.lanrotro.indexmodule.core.clockin

import android.view.View

import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.indexmodule.core.dialog.ClockInChangeSkinDialog
import com.lanrotro.indexmodule.core.util.DialogUtil
import com.lanrotro.indexmodule.core.util.SpClockIn

class ClockInSkinClickListener(private val activity: ClockInActivity) : OnFastClickListener() {
    override fun onViewClick(view: View) {
        DialogUtil.showClockInChangeSkinDialog(activity.supportFragmentManager,
            object : ClockInChangeSkinDialog.LeaveCallBack {
                override fun leave() {
                    SpClockIn.clear()
                    activity.refreshView()
                }
            })
    }
}
