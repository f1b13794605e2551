/*
 * Fetches the splash ad setting on each getAdOpen call and sets it on adOpenResult, which the view
 * observes. Every failure path posts true, so the ad is shown by default.
 */
package com.lanrotro.core.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import kotlinx.coroutines.launch

class SplashViewModel : BaseViewModel() {

    val adOpenResult = MutableLiveData<Boolean>()

    fun getAdOpen() {
        viewModelScope.launch {
            try {
                val service = RetrofitUtils.getService(SplashService::class.java)
                val map = MD5Util.sign()
                val result = service.adOpen(map)
                // A non-success code or missing data also falls through to showing the ad.
                if (result?.code == Result.SUCCESS_CODE && result.data != null) {
                    val entity = result.data
                    // A video_count below 8 leaves AdConfig.VIDEO_COUNT unchanged: for example, 5
                    // is ignored and 10 is stored.
                    if (entity != null && entity.video_count >= 8) {
                        AdConfig.VIDEO_COUNT = entity.video_count
                    }
                    adOpenResult.value = entity?.open // 是否开屏广告
                } else {
                    adOpenResult.value = true
                }
            } catch (e: Exception) {
                adOpenResult.value = true
            }
        }
    }

}
