/*
 * Builds a plain AlertDialog with a confirm button and a cancel button. Only confirming reaches
 * the listener, and either button closes the dialog.
 */
package com.lanrotro.indexmodule.core.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * 挖宝箱: confirming digs the chest (a video first when ads are on).
 */
class BaoXiangDialog : DialogFragment() {

    private var listener: Listener? = null

    /**
     * This must be called before the user taps confirm, or the tap does nothing.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("挖宝箱")
            .setMessage("挖开宝箱可获得碎片或随机奖励")
            .setPositiveButton("开挖") { _, _ -> listener?.onConfirm() }
            .setNegativeButton("取消", null)
            .create()

    interface Listener {
        fun onConfirm()
    }
}
