/*
 * Builds an AlertDialog whose custom view shows the gift image passed in. Only the give-up button
 * calls the listener, and the other button just closes the dialog.
 */
package com.lanrotro.indexmodule.core.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.lanrotro.indexmodule.core.util.ImageUtils

/**
 * Asks before giving up the gift being collected (its image is shown); confirming gives it up.
 */
class CardCancelDialog(private val goodImage: String?, private val listener: Listener) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val image = ImageView(requireContext())
        // A null goodImage is passed to ImageUtils.loadImg as it is.
        ImageUtils.loadImg(image, goodImage)
        return AlertDialog.Builder(requireContext())
            .setTitle("放弃礼包")
            .setMessage("放弃后已收集的碎片将清空，确定放弃吗？")
            .setView(image)
            .setPositiveButton("放弃") { _, _ -> listener.onConfirm() }
            .setNegativeButton("再想想", null)
            .create()
    }

    interface Listener {
        fun onConfirm()
    }
}
