/*
 * Retrofit endpoint that the splash view model calls to learn whether the opening ad should be
 * shown.
 */
package com.lanrotro.core.splash

import com.lanrotro.basicmodule.http.Result
import retrofit2.http.Body
import retrofit2.http.POST

interface SplashService {

    /**
     * 开屏广告显示
     */
    @POST("https://www.appserver.example/miniapp/config/show_ad")
    suspend fun adOpen(@Body map: HashMap<String, Any>): Result<OpenAdEntity>
}
