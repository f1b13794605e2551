/*
 * Builds an AlertDialog from the given title and content. The single button has no handler, so it
 * only dismisses the dialog.
 */
package com.lanrotro.indexmodule.core.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A title and a line of text, closed by its one button.
 */
class TipDialog(private val title: String, private val content: String) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton("知道了", null)
            .create()
}
