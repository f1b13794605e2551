/*
 * Routes taps from the dialog's three views by view id: QQ and WeChat share directly, GiveCard
 * goes through giveCard, and cancel dismisses.
 */
package com.lanrotro.basicmodule.widgets.dialog.share

import android.view.View
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.listener.OnFastClickListener

class ShareListener(var dialog: ShareDialog) : OnFastClickListener() {
    override fun onViewClick(view: View) {
        when (view.id) {
            R.id.cl_qq -> {
                // GiveCard needs a record from the view model before sharing, so it takes the
                // giveCard path with true for QQ.
                if (dialog.shareType != ShareType.GiveCard) {
                    dialog.shareQQ()
                } else {
                    dialog.giveCard(true)
                }
            }
            R.id.cl_wechat -> {
                if (dialog.shareType != ShareType.GiveCard) {
                    dialog.shareWechat()
                } else {
                    dialog.giveCard(false)
                }
            }
            R.id.tv_cancel -> {
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
