/*
 * Builds an AlertDialog with a message and two buttons. Only the change button calls leave() on
 * the callback, if one is set, and both buttons close the dialog.
 */
package com.lanrotro.indexmodule.core.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asks before changing the clock-in skin, which gives up the progress; confirming calls leave().
 */
class ClockInChangeSkinDialog : DialogFragment() {

    private var leaveCallBack: LeaveCallBack? = null

    /**
     * Until this is called, tapping the change button only closes the dialog.
     */
    fun setLeaveCallBack(leaveCallBack: LeaveCallBack) {
        this.leaveCallBack = leaveCallBack
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage("更换皮肤将清空打卡进度，确定更换吗？")
            .setPositiveButton("更换") { _, _ -> leaveCallBack?.leave() }
            .setNegativeButton("取消", null)
            .create()

    interface LeaveCallBack {
        fun leave()
    }
}
