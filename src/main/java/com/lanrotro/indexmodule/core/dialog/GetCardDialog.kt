/*
 * Builds an AlertDialog that uses name as its message and shows an ImageView loaded from the
 * drawable resId. Its single button has no handler, so tapping it only closes the dialog.
 */
package com.lanrotro.indexmodule.core.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Shows the fragment just won: its name ("3号碎片") and image.
 */
class GetCardDialog(private val name: String, private val resId: Int) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val image = ImageView(requireContext())
        image.setImageResource(resId)
        return AlertDialog.Builder(requireContext())
            .setTitle("恭喜获得")
            .setMessage(name)
            .setView(image)
            .setPositiveButton("收下", null)
            .create()
    }
}
