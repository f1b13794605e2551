/*
 * Builds a new OkHttpClient on each call. The client gets network logging in debug builds, an
 * optional host override taken from the server.url system property, and 30-second connect, read
 * and write timeouts.
 */
package com.lanrotro.basicmodule.http

import com.lanrotro.basicmodule.config.Config
import com.lanrotro.basicmodule.http.interceptor.OkHttpInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

object OkHttpUtils {

    private const val CONNECT_TIMEOUT = 30L

    private const val READ_TIMEOUT = 30L

    private const val WRITE_TIMEOUT = 30L

    fun getOkHttpClient() : OkHttpClient {
        val builder = OkHttpClient.Builder()

        if (Config.isDebug()) {
            // A network interceptor sees requests as they go on the wire, including redirects and
            // the headers OkHttp adds.
            builder.addNetworkInterceptor(OkHttpInterceptor().interceptor())
        }

        // When server.url is set, each request keeps its path and query but takes that URL's
        // scheme, host and port. If the value cannot be parsed, HttpUrl.get throws, so building
        // the client fails.
        System.getProperty("server.url")?.let { HttpUrl.get(it) }?.let { server ->
            builder.addInterceptor { chain ->
                val url = chain.request().url().newBuilder()
                        .scheme(server.scheme()).host(server.host()).port(server.port()).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
        }

        return builder
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .build()
    }

}
