/*
 * Builds a new logging interceptor on each call, at BODY level (headers and bodies), and hands
 * every line to LogcatLogger.
 */
package com.lanrotro.basicmodule.http.interceptor

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each request and response in full to Logcat.
 */
class OkHttpInterceptor {

    fun interceptor(): Interceptor =
        HttpLoggingInterceptor(LogcatLogger).setLevel(HttpLoggingInterceptor.Level.BODY)
}
