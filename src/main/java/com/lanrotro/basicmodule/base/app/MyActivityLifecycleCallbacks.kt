/*
 * Tracks created activities in creation order: onActivityCreated adds each one and
 * onActivityDestroyed removes it. The other lifecycle callbacks do nothing. BaseApplication
 * registers one instance and reads the list through it.
 */
package com.lanrotro.basicmodule.base.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

class MyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    internal var list = LinkedList<Activity>()

    override fun onActivityDestroyed(activity: Activity) {
        if (activity!=null)list.remove(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity!=null)list.add(activity)
    }

    fun getActivityList() = list

    fun exitApp() {
        list.forEach {
            it.finish()
        }
    }

    /**
     * @return 列表中最后创建的Activity
     */
    fun getCurrentActivity(): Activity {
        // The last element is the most recently created activity still alive. Throws
        // NoSuchElementException when the list is empty.
        return list.last
    }


    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
