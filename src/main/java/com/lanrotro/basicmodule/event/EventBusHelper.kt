/*
 * Thin wrapper over the default greenrobot EventBus, so every caller shares one bus. Each register
 * should be paired with an unregister. postSticky keeps the latest event of its type for
 * subscribers that register later.
 */
package com.lanrotro.basicmodule.event

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus

object EventBusHelper {

    fun register(subscriber: Any) {
        EventBus.getDefault().register(subscriber)

    }

    fun unregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }

    @JvmStatic
    fun post(baseEvent: BaseEvent) {
        EventBus.getDefault().post(baseEvent)
    }

    fun isRegistered(subscriber: Any): Boolean {
        return EventBus.getDefault().isRegistered(subscriber)
    }

    fun postSticky(baseEvent: BaseEvent) {
        EventBus.getDefault().postSticky(baseEvent)
    }
}
