/*
 * Turns clicks on MyFragment's views into navigation, choosing the action by view id. Most targets
 * first ask SpUser.checkLogin(): when logged in they open their screen, dialog or route, otherwise
 * they fall back to login(), which shows the login dialog hosted by the fragment. Customer service
 * and about-us open with no login check. Screens are started from fragment.context, so a detached
 * fragment opens none of them.
 */
package com.lanrotro.mymodule.core.my

import android.view.View

import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.happy_call.lolgin.LoginHelper
import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper.show
import com.lanrotro.basicmodule.widgets.dialog.signin.SignInDialog
import com.lanrotro.mymodule.R
import com.lanrotro.mymodule.core.about_us.AboutUsActivity
import com.lanrotro.mymodule.core.customer_service.HelpActivity
import com.lanrotro.mymodule.core.exchange_record.ExchangeRecordActivity
import com.lanrotro.mymodule.core.feedback.FeedbackActivity
import com.lanrotro.mymodule.core.my_card_bag.MyCardBagActivity
import com.lanrotro.mymodule.core.userinfo.UserInfoActivity

class MyListener(private val fragment: MyFragment) : OnFastClickListener() {

    override fun onViewClick(view: View) {
        when (view.id) {
            R.id.iv_head,
            R.id.tv_nickname,
            R.id.iv_edit -> {
                // When context is null the whole block is skipped, so a detached fragment shows
                // neither the screen nor the login dialog; the next two branches behave the same
                // way.
                fragment.context?.run {
                    if (SpUser.checkLogin()) {
                        UserInfoActivity.start(this)
                    } else {
                        login(fragment)
                    }
                }
            }
            R.id.cl_my_card_bag -> {
                fragment.context?.run {
                    if (SpUser.checkLogin()) {
                        MyCardBagActivity.start(this)
                    } else {
                        login(fragment)
                    }
                }
            }
            R.id.iv_synthesis_record -> {
                fragment.context?.run {
                    if (SpUser.checkLogin()) {
                        ExchangeRecordActivity.start(this)
                    } else {
                        login(fragment)
                    }
                }
            }
            // No context is needed here: SignInDialog is shown with the fragment as host, and the
            // login fallback runs even when the fragment is detached.
            R.id.iv_sign_in -> {
                if (SpUser.checkLogin()) {
                    show(SignInDialog(), fragment)
                } else {
                    login(fragment)
                }
            }
            R.id.iv_invite_friend -> {
                if (SpUser.checkLogin()) {
                    // The invite screen is started by route path through RouterHelper rather than
                    // by class.
                    RouterHelper.start("/invite_friend/InviteFriendActivity")
                } else {
                    login(fragment)
                }
            }
            R.id.iv_contact_customer_service -> fragment.context?.run {
                HelpActivity.start(this)
            }
            R.id.iv_feedback -> {
                // Here the login check comes before the context check, so the login dialog can
                // show even when context is null.
                if (SpUser.checkLogin()) {
                    fragment.context?.run {
                        FeedbackActivity.start(this)
                    }
                } else {
                    login(fragment)
                }
            }
            R.id.iv_about_us -> fragment.context?.run {
                AboutUsActivity.start(this)
            }
        }
    }

    /**
     * 登录
     * @param fragment Fragment
     */
    private fun login(fragment: MyFragment) {
        LoginHelper.showLoginDialog(fragment)
    }
}
