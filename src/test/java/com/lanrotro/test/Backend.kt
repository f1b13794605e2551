/*
 * Starts the server once, on first use, and hands its address to the app through the server.url
 * system property. Each test class calls use from its @Before, so the property and ARouter's
 * context are set before any screen is built.
 */
package com.lanrotro.test

import backend.BackendServer
import org.robolectric.RuntimeEnvironment

/**
 * Starts the backend stand-in once and points the app's HTTP client at it (server.url).
 */
object Backend {

    /**
     * Port 0 lets the server pick a free port, which start returns; lazy makes later calls reuse
     * the running server.
     */
    private val url: String by lazy { "http://127.0.0.1:" + BackendServer.start(0) }

    fun use() {
        System.setProperty("server.url", url)
        followRoutes()
    }

    /**
     * ARouter is set up once per JVM and starts activities from the Application it was set up
     * with; Robolectric makes a new Application for each test, so point ARouter at this one.
     */
    fun followRoutes() {
        // The field is private and static, so it is opened by reflection and set with a null
        // receiver.
        val field = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        field.isAccessible = true
        field.set(null, RuntimeEnvironment.getApplication())
    }
}
