/*
 * Treasure-module test helpers: reading the next started activity, stepping view animations by
 * hand, and gathering EventBus events of one type between creation and stop().
 */
package com.lanrotro.treasuremodule

import android.os.SystemClock
import android.view.View
import android.view.animation.Transformation
import com.lanrotro.basicmodule.event.BaseEvent
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.test.idle
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The class of the next activity the app started, or null. */
fun nextStarted(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

/** Runs the view animations of [views] (Robolectric draws no frames) until [done] holds. */
fun animate(vararg views: View, done: () -> Boolean) {
    repeat(600) {
        // getTransformation at the current time moves each running animation on and, at its end,
        // fires the listener's onAnimationEnd.
        views.forEach { it.animation?.getTransformation(SystemClock.uptimeMillis(), Transformation()) }
        idle()
        if (done()) return
        Thread.sleep(10)
    }
    fail("never done")
}

/** Collects the posted events of one type until stop(). */
class Events<T : BaseEvent>(private val type: Class<T>) {
    private val got = mutableListOf<T>()

    init {
        EventBusHelper.register(this)
    }

    @Subscribe
    fun on(event: BaseEvent) {
        // The parameter is BaseEvent with a class check because T is erased and EventBus matches
        // subscribers by the declared parameter type.
        if (type.isInstance(event)) got += type.cast(event)
    }

    fun stop(): List<T> {
        EventBusHelper.unregister(this)
        return got
    }
}

inline fun <reified T : BaseEvent> Events() = Events(T::class.java)
