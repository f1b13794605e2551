/*
 * Shows the disclaimer layout and wires only its tv_agree view. A tap first stores the agreement,
 * then closes the dialog, then notifies the optional listener.
 */
package com.lanrotro.basicmodule.widgets.dialog.disclaimer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.db.first.SpFirst

/**
 * describe: 免责声明 Dialog (first run). Agreeing is remembered (SpFirst) and reported to the listener.
 */
class DisclaimerDialog : DialogFragment() {

    private var onAgreeListener: OnAgreeListener? = null

    /**
     * The method returns the dialog itself, so the listener can be set in the same expression that
     * creates it.
     */
    fun setOnAgreeListener(onAgreeListener: OnAgreeListener): DisclaimerDialog {
        this.onAgreeListener = onAgreeListener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_disclaimer, container, false)
        view.findViewById<View>(R.id.tv_agree).setOnClickListener {
            // The flag is saved before anything else, so isKnow is true even when no listener is
            // set.
            SpFirst.saveKnow()
            dismiss()
            // With no listener, the dialog simply closes.
            onAgreeListener?.agree()
        }
        return view
    }

    interface OnAgreeListener {
        fun agree()
    }
}
