/*
 * Controls which user the app holds in tests. login pumps the main looper until SpUser reports a
 * login, so the server's reply has been handled before the user is read.
 */
package com.lanrotro.test

import android.content.Context
import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.entity.UserInfoBean
import com.lanrotro.basicmodule.happy_call.lolgin.LoginHelper
import org.robolectric.RuntimeEnvironment

/** Guest login through the app; returns the stored user. */
fun login(activity: BaseActivity, inviteCode: String = ""): UserInfoBean {
    LoginHelper.login(activity, true, inviteCode)
    waitUntil { SpUser.checkLogin() }
    return SpUser.getUserInfo()
}

/** Logs out and forgets the device id, so the next login makes another user. */
fun newDevice() {
    SpUser.clear()
    // commit rather than apply writes the cleared device_id file at once, before the next login
    // reads it.
    RuntimeEnvironment.getApplication().getSharedPreferences("device_id", Context.MODE_PRIVATE).edit().clear().commit()
}
