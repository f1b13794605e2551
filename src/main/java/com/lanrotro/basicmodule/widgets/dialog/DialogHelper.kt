/*
 * Adds a DialogFragment to an activity's fragment manager, or to a fragment's parent manager, so
 * callers can show a dialog with one call. Every overload does nothing for a null dialog. Each
 * commits with commitAllowingStateLoss, which does not throw once the host has saved its state,
 * but a dialog added at that point is not kept in the saved state.
 */
package com.lanrotro.basicmodule.widgets.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.lanrotro.basicmodule.base.BaseActivity
import kotlin.jvm.JvmStatic

/**
 * describe: Dialog 助手
 */
object DialogHelper {

    @JvmStatic
    fun show(dialog: DialogFragment?, activity: BaseActivity) {
        if (dialog == null) return
        val beginTransaction = activity.supportFragmentManager.beginTransaction()
        beginTransaction.add(dialog, "")
        beginTransaction.commitAllowingStateLoss()
    }

    @JvmStatic
    fun show(dialog: DialogFragment?, activity: AppCompatActivity) {
        if (dialog == null) return
        val beginTransaction = activity.supportFragmentManager.beginTransaction()
        beginTransaction.add(dialog, "")
        beginTransaction.commitAllowingStateLoss()
    }

    @JvmStatic
    fun show(dialog: DialogFragment?, fragment: Fragment) {
        if (dialog == null) return
        // Only this overload checks isAdded, so showing an already added dialog through it does
        // nothing instead of adding it a second time.
        if (!dialog.isAdded) {
            val beginTransaction = fragment.parentFragmentManager.beginTransaction()
            beginTransaction.add(dialog, "")
            beginTransaction.commitAllowingStateLoss()
        }
    }
}
