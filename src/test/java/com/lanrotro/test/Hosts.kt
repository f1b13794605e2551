package com.lanrotro.test

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric

/** Shows [fragment] over [activity] (by default a plain one), as the main screen would. */
fun show(fragment: Fragment, activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()): FragmentActivity {
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return activity
}
