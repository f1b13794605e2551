/*
 * Builds one shared Retrofit instance the first time the object is used. It combines BASE_URL, the
 * OkHttp client, a LiveData call adapter and Gson conversion, and getService creates service
 * proxies from it.
 */
package com.lanrotro.basicmodule.http

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitUtils {

    private var retrofit : Retrofit

    init {
        retrofit = Retrofit.Builder()
                .baseUrl(HttpConst.BASE_URL)
                .client(OkHttpUtils.getOkHttpClient())
                .addCallAdapterFactory(LiveDataCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    fun <T> getService(service : Class<T>) : T {
        return retrofit.create(service)
    }

}
