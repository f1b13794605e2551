package com.lanrotro.test

import backend.BackendServer

/**
 * Starts the backend stand-in once and points the app's HTTP client at it (server.url).
 */
object Backend {

    private val url: String by lazy { "http://127.0.0.1:" + BackendServer.start(0) }

    fun use() {
        System.setProperty("server.url", url)
    }
}
