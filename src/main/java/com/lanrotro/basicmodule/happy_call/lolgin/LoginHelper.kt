/*
 * Starts a guest login from an activity or fragment, or from a confirmation dialog. Both login
 * overloads lead to loginSer, which skips the request when a login is already stored and gets a
 * LoginViewModel scoped to the given owner. When that view model calls back, loginSer saves the
 * user and posts a LoginStatusEvent. The dialog methods build the same dialog and call login with
 * default arguments when the positive button is pressed.
 */
package com.lanrotro.basicmodule.happy_call.lolgin

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.basicmodule.base.BaseFragment
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.event.LoginStatusEvent
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import com.lanrotro.basicmodule.widgets.dialog.common.CommonDialog

object LoginHelper {

    /**
     * Replaced on every loginSer call, so it holds the view model of the most recent owner.
     */
    private var loginViewModel: LoginViewModel? = null

    fun login(activity: BaseActivity, checkLoginStatus: Boolean = true, inviteCode: String = "") {
        loginSer(activity, checkLoginStatus, inviteCode)
    }

    /**
     * Fragment callers cannot pass an invite code, so their request goes out without one.
     */
    fun login(fragment: BaseFragment, checkLoginStatus: Boolean = true) {
        loginSer(fragment, checkLoginStatus)

    }

    private fun loginSer(viewModelStoreOwner: ViewModelStoreOwner, checkLoginStatus: Boolean, inviteCode: String = "") {
        // With checkLoginStatus false, the request is sent even when a login is already stored.
        if (checkLoginStatus && SpUser.checkLogin()) return
        loginViewModel = ViewModelProvider(viewModelStoreOwner)[LoginViewModel::class.java]
        loginViewModel?.login(inviteCode) {
            SpUser.saveUserInfo(it)
            // The view model also calls back with an empty UserInfoBean on failure, so the event
            // is posted only when SpUser reports a login after the save.
            if (SpUser.checkLogin()) {
                EventBusHelper.post(LoginStatusEvent(true))
            }
        }
    }

    fun showLoginDialog(fragment: BaseFragment) {
        val commonDialog = CommonDialog()
            .setTipsText("温馨提示")
            .setContentText("您还未登录，是否进行游客账号登录?")
            .setPositiveText("立即登录")
            .setNegativeText("我再逛逛")
            .setNegativeBg(R.mipmap.bt_hui_s)
            .setOnPositiveClickListener(object : CommonDialog.OnPositiveClickListener {
                override fun onClick() {
                    login(fragment)
                }
            })
        DialogHelper.show(commonDialog, fragment)
    }

    fun showLoginDialog(activity: BaseActivity) {
        val commonDialog = CommonDialog()
            .setTipsText("温馨提示")
            .setContentText("您还未登录，是否进行游客账号登录?")
            .setPositiveText("立即登录")
            .setNegativeText("我再逛逛")
            .setNegativeBg(R.mipmap.bt_hui_s)
            .setOnPositiveClickListener(object : CommonDialog.OnPositiveClickListener {
                override fun onClick() {
                    login(activity)
                }
            })
        DialogHelper.show(commonDialog, activity)
    }

}
