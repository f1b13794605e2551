/*
 * Wraps a MaterialDialog showing a loading GIF in a custom view capped at 128dp wide. The dialog
 * is built once in the constructor, so show and cancel act on that same instance. Cancelling is
 * turned off on the dialog itself, and the key listener below cancels it on back instead.
 */
package com.lanrotro.basicmodule.widgets.dialog.loading

import android.content.Context
import android.view.KeyEvent
import android.widget.ImageView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.bumptech.glide.Glide
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.utils.DpAndPx

class LoadingDialog(val context: Context) {

    private var dialog: MaterialDialog? = null

    init {
        initView()
    }

    private fun initView() {
        this.dialog = MaterialDialog(context)
            .customView(R.layout.dialog_loading)
            .maxWidth(null, DpAndPx.dp2px(128f))
            .cancelable(false)
        // Back cancels the dialog; every key event is consumed
        this.dialog?.setOnKeyListener { dialog, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog?.cancel()
            }
            true
        }
        this.dialog?.getCustomView()?.findViewById<ImageView>(R.id.iv_loading)?.let {
            // Glide is tied to the custom view, and the GIF is read from the app's assets folder.
            Glide.with(this.dialog!!.getCustomView()).load("file:///android_asset/loading.gif").into(it)
        }
    }

    fun show() {
        this.dialog?.show()
    }

    fun cancel() {
        this.dialog?.cancel()
    }
}
