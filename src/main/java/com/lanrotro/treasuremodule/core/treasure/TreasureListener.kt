/*
 * Handles taps on the three header shortcut images of TreasureFragment. A logged-in user is sent
 * to the dice screen, the turntable screen or the invite-friend route; anyone else gets the login
 * dialog.
 */
package com.lanrotro.treasuremodule.core.treasure

import android.view.View
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.happy_call.lolgin.LoginHelper
import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.treasuremodule.R
import com.lanrotro.treasuremodule.core.dice.RectangularRingDiceActivity
import com.lanrotro.treasuremodule.core.turntable.TurntableActivity

class TreasureListener(var fragment: TreasureFragment) : OnFastClickListener() {

    override fun onViewClick(view: View) {
        when {
            // The login check comes first, so no shortcut opens for a user who is not logged in.
            SpUser.checkLogin() -> {
                when (view.id) {
                    R.id.iv_nine_call -> {
                        // context is null once the fragment is detached, and in that case the tap
                        // does nothing.
                        fragment.context?.let {
                            RectangularRingDiceActivity.start(it)
                        }
                    }
                    R.id.iv_luck_wheel -> {
                        fragment.context?.let {
                            TurntableActivity.start(it)
                        }
                    }
                    R.id.iv_invite_friend -> {
                        RouterHelper.start("/invite_friend/InviteFriendActivity")
                    }
                }
            }
            else -> {
                LoginHelper.showLoginDialog(fragment)
            }
        }
    }

}
