/*
 * Builds one non-cancelable MaterialDialog whose custom layout is at most 128dp wide and plays a
 * GIF from the app's assets through Glide. All of this is set up once, in the constructor. show()
 * and cancel() then toggle that same dialog, each first checking the host Activity's state so that
 * no window is opened or touched for an Activity that is going away.
 */
package com.lanrotro.advertisement.widgets.loading

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.widget.ImageView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.bumptech.glide.Glide
import com.lanrotro.advertisement.R
import com.lanrotro.advertisement.utils.DpAndPx

class LoadingDialog(private val context: Context) {

    private var dialog: MaterialDialog? = null

    init {
        initView()
    }

    private fun initView() {
        dialog = MaterialDialog(context).customView(R.layout.dialog_loading)
        dialog?.maxWidth(literal = DpAndPx.dp2px(128F))
        dialog?.cancelable(false)
        // cancelable(false) blocks the default dismissal, so this listener cancels the dialog on
        // the back key itself; returning true consumes every key, back or not.
        dialog?.setOnKeyListener { di, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                di?.cancel()
            }

            return@setOnKeyListener true
        }
        val ivLoading = dialog?.getCustomView()?.findViewById<ImageView>(R.id.iv_loading)
        ivLoading?.let {
            Glide.with(dialog!!.getCustomView())
                .load("file:///android_asset/loading.gif")
                .into(it)
        }
    }

    fun show() {
        if (context is Activity && (context.isDestroyed || context.isFinishing)) return
        dialog?.show()
    }

    fun cancel() {
        // A finishing Activity still has its window, so the dialog is dismissed before it goes.
        if (context is Activity && context.isDestroyed) return
        // Cancelling only while the dialog is showing makes repeated cancel() calls do nothing.
        if (dialog != null && dialog!!.isShowing) {
            dialog?.cancel()
        }
    }

}
