/*
 * Adapts Retrofit calls to LiveData, so one network call is made per returned LiveData.
 */
package com.lanrotro.basicmodule.http

import androidx.lifecycle.LiveData
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lets a service method return LiveData<T>: the call starts when the LiveData gets its first
 * observer and posts the body (null on failure). Any other return type is left to Retrofit's
 * own adapters, which serve the suspend functions.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A raw LiveData without a type argument is also declined. For LiveData<User>, the
        // adapter's responseType is User.
        if (getRawType(returnType) != LiveData::class.java || returnType !is ParameterizedType) {
            return null
        }
        return LiveDataCallAdapter<Any>(getParameterUpperBound(0, returnType))
    }

    private class LiveDataCallAdapter<R>(private val responseType: Type) : CallAdapter<R, LiveData<R?>> {

        override fun responseType() = responseType

        override fun adapt(call: Call<R>): LiveData<R?> = object : LiveData<R?>() {
            private val started = AtomicBoolean(false)

            override fun onActive() {
                // A Retrofit Call can run only once, so the flag keeps observers that leave and
                // return from enqueuing it again.
                if (!started.compareAndSet(false, true)) return
                call.enqueue(object : Callback<R> {
                    // body() is null for non-2xx replies, so HTTP errors post the same null as
                    // failures. postValue works from whichever thread the callback runs on.
                    override fun onResponse(call: Call<R>, response: Response<R>) = postValue(response.body())

                    override fun onFailure(call: Call<R>, t: Throwable) = postValue(null)
                })
            }
        }
    }
}
