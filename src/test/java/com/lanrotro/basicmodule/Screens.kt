package com.lanrotro.basicmodule

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.entity.UserInfoBean
import com.lanrotro.basicmodule.happy_call.invite_friend.InviteFriendActivity
import com.lanrotro.basicmodule.happy_call.lolgin.LoginHelper
import com.lanrotro.basicmodule.utils.FastClickUtil
import com.lanrotro.test.waitUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A screen of the app to host helpers and dialogs. */
fun host(): InviteFriendActivity = Robolectric.buildActivity(InviteFriendActivity::class.java).setup().get()

/** Guest login through the app; returns the stored user. */
fun login(activity: BaseActivity, inviteCode: String = ""): UserInfoBean {
    LoginHelper.login(activity, true, inviteCode)
    waitUntil { SpUser.checkLogin() }
    return SpUser.getUserInfo()
}

/** Logs out and forgets the device id, so the next login makes another user. */
fun newDevice() {
    SpUser.clear()
    RuntimeEnvironment.getApplication().getSharedPreferences("device_id", Context.MODE_PRIVATE).edit().clear().commit()
}

/** A tap, clear of FastClickUtil's 1 s debounce of the last one (also for views without an id). */
fun tap(view: View) {
    FastClickUtil.isFastClick(Int.MIN_VALUE)
    view.performClick()
}

inline fun <reified T : DialogFragment> FragmentActivity.shown(): T? =
    supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()
