/*
 * Lists the set-up hooks of a screen, from getLayout's layout id to loading data. Only useEventBus
 * has a default, false, so each screen opts in to events itself.
 */
package com.lanrotro.basicmodule.base

/**
 * The init hooks BaseActivity and BaseFragment run in order when a screen is created.
 */
interface IPrepareView {

    fun getLayout(): Int

    fun initSuperData()

    fun initView()

    fun initListener()

    fun initResponseListener()

    fun initData()

    /**
     * Screens that subscribe to events return true; they are then registered with EventBus.
     */
    fun useEventBus(): Boolean = false

    fun initEventBus()
}
