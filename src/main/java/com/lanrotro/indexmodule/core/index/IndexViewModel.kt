/*
 * Fetches welfare categories from IndexService and publishes the list through welfareTypeResult.
 * When AdConfig.OPEN_AD is false, categories whose names contain any of a fixed set of substrings
 * are dropped before the list is posted. A null response, a non-success code, null data or a
 * thrown exception each post an empty list instead of leaving the previous value.
 */
package com.lanrotro.indexmodule.core.index

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.indexmodule.core.index.entity.WelfareTypeBean
import kotlinx.coroutines.launch

class IndexViewModel : BaseViewModel() {

    val welfareTypeResult = MutableLiveData<ArrayList<WelfareTypeBean>>()

    fun getWelfareType() {
        // viewModelScope runs on the main dispatcher, which is why the code below can assign value
        // directly, and the request is cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                val indexService = RetrofitUtils.getService(IndexService::class.java)
                val welfareResult = indexService.getWelfareType(MD5Util.sign())
                if (welfareResult != null) {
                    if (welfareResult.code == Result.SUCCESS_CODE && welfareResult.data != null) {
                        var welfareTypeData = welfareResult.data
                        if (!AdConfig.OPEN_AD) {
                            // Walking indices from the end stops removeAt from shifting entries
                            // not yet checked; with three items, removing index 1 leaves index 0
                            // where it was for the next step.
                            for (i in welfareTypeData.size - 1 downTo 0) {
                                val name = welfareTypeData[i].name
                                if ((name.contains("全部") || name.contains("王者荣耀") || name.contains("和平精英") || name.contains("热门游戏") ||
                                            name.contains("使命召唤") || name.contains("我的世界") || name.contains("英雄联盟") ||
                                            name.contains("我的") || name.contains("奥特曼") || name.contains("香肠") ||
                                            name.contains("摩尔") || name.contains("QQ") || name.contains("哈利") ||
                                            name.contains("逃跑") || name.contains("穿越") || name.contains("原神") ||
                                            name.contains("第五") || name.contains("光遇") || name.contains("之战") ||
                                            name.contains("迷你"))
                                ) {
                                    // Removes the entry from the response's own list in place.
                                    welfareTypeData.removeAt(i)
                                }
                            }
                        }
                        welfareTypeResult.value = welfareTypeData
                    } else {
                        welfareTypeResult.value = ArrayList()
                    }
                } else {
                    welfareTypeResult.value = ArrayList()
                }
            } catch (e: Exception) {
                welfareTypeResult.value = ArrayList()
            }
        }

    }
}
