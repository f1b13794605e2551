/*
 * Handles the clicks of InviteFriendActivity by view id. The friends text opens MyFriendActivity.
 * The share image shows a ShareDialog set to ShareType.InviteFriend when SpUser.checkLogin()
 * passes, and otherwise starts login through LoginHelper.
 */
package com.lanrotro.basicmodule.happy_call.invite_friend

import android.view.View
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.happy_call.invite_friend.my_friend.MyFriendActivity
import com.lanrotro.basicmodule.happy_call.lolgin.LoginHelper
import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import com.lanrotro.basicmodule.widgets.dialog.share.ShareDialog
import com.lanrotro.basicmodule.widgets.dialog.share.ShareType

class InviteFriendListener(var activity: InviteFriendActivity) : OnFastClickListener() {

    override fun onViewClick(view: View) {
        when (view.id) {
            R.id.tv_friends -> MyFriendActivity.start(activity)

            R.id.iv_share -> {
                // Sharing is gated on login. A click on any id other than the two handled here
                // does nothing.
                if (SpUser.checkLogin()) {
                    DialogHelper.show(ShareDialog().setShareInfo(ShareType.InviteFriend), activity)
                } else {
                    LoginHelper.login(activity)
                }
            }
        }
    }
}
