/*
 * Holds base addresses, and RetrofitUtils resolves relative endpoint paths such as
 * TurntableAPI.ADD_TIME against BASE_URL.
 */
package com.lanrotro.basicmodule.http

object HttpConst {

    const val BASE_URL = "https://miniapp.service.example/promisus/kx/"

    const val HOST_URL = "https://miniapp.service.example/promisus/"

    const val BASE_MINI_URL = "https://www.service.example/miniapp/"

}
