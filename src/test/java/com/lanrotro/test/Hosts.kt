/*
 * Helpers that put the app's screens and fragments on Robolectric activities and act on them.
 * setup() takes each activity through create, start and resume before a test touches it.
 */
package com.lanrotro.test

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lanrotro.basicmodule.happy_call.invite_friend.InviteFriendActivity
import com.lanrotro.basicmodule.utils.FastClickUtil
import org.robolectric.Robolectric

/** A screen of the app to host helpers and dialogs. */
fun host(): InviteFriendActivity = Robolectric.buildActivity(InviteFriendActivity::class.java).setup().get()

/** Shows [fragment] over [activity] (by default a plain one), as the main screen would. */
fun show(fragment: Fragment, activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()): FragmentActivity {
    // commitNow runs the transaction at once, so the fragment's view exists when show returns.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return activity
}

/** A tap, clear of FastClickUtil's 1 s debounce of the last one (also for views without an id). */
fun tap(view: View) {
    FastClickUtil.isFastClick(Int.MIN_VALUE)
    view.performClick()
}

/**
 * Only fragments still held by the manager count, and the last added of type T wins; null when
 * none is showing.
 */
inline fun <reified T : DialogFragment> FragmentActivity.shown(): T? =
    supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()
