/*
 * Writes each HTTP logging line to Logcat at error level under one fixed tag.
 */
package com.lanrotro.basicmodule.http.interceptor

import android.util.Log

import okhttp3.logging.HttpLoggingInterceptor

internal object LogcatLogger: HttpLoggingInterceptor.Logger{
    override fun log(message: String) {
        Log.e("SILAS", message)
    }
}
