/*
 * A view model that runs welfare network calls in viewModelScope and posts each outcome to its own
 * LiveData for observers. Each call builds a parameter map, passes it through MD5Util.sign and
 * sends it with a WelfareService from RetrofitUtils. Null responses, non-success codes and caught
 * exceptions become false, a failed BooleanResult or an empty list, so callers never receive an
 * error. Composite, collect and unCollect always read the stored user id, while getWelfare adds it
 * only when logged in.
 */
package com.lanrotro.indexmodule.core.welfare

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.http.BooleanResult
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.indexmodule.core.welfare.entity.WelfareBean

import kotlinx.coroutines.launch

class WelfareViewModel : BaseViewModel() {

    /**
     * An empty list is posted for failures as well as for no items, so observers cannot tell the
     * two apart.
     */
    val welfareResult = MutableLiveData<List<WelfareBean>>()

    val collectResult = MutableLiveData<Boolean>()
    val unCollectResult = MutableLiveData<Boolean>()

    val compositeResult = MutableLiveData<BooleanResult>()

    //合成礼品
    fun composite(productId: Long) {
        viewModelScope.launch {
            try {
                val map = hashMapOf<String, Any>().apply {
                    this["prodId"] = productId
                    this["uid"] = SpUser.getUserInfo().userId
                }
                val result =
                    RetrofitUtils.getService(WelfareService::class.java).composite(
                        MD5Util.sign(map)
                    )
                // A success code with null data also counts as failure here.
                if (null == result || result.code != Result.SUCCESS_CODE || null == result.data) {
                    compositeResult.value = BooleanResult(
                        false, if (null != result && result.code != Result.SUCCESS_CODE && !result.message.isNullOrEmpty()) {
                            result.message.toString()
                        } else {
                            "卡片数量不足，无法召唤"
                        }
                    )
                    return@launch
                }
                // Active observers are notified before SpUser.updateCardInfo stores the returned
                // card data.
                compositeResult.value = BooleanResult()
                SpUser.updateCardInfo(result.data)
            } catch (e: Exception) {
                compositeResult.value = BooleanResult(false, "啊哦~您网络不好呢，请重新尝试召唤")
            }
        }
    }

    //收藏
    fun collect(productId: Long) {
        viewModelScope.launch {
            try {
                val map = hashMapOf<String, Any>().apply {
                    this["prodId"] = productId
                    this["uid"] = SpUser.getUserInfo().userId
                }
                val result =
                    RetrofitUtils.getService(WelfareService::class.java).collect(
                        MD5Util.sign(map)
                    )
                // Only the response code decides the result; any data in the response is ignored.
                collectResult.value = null != result && result.code == Result.SUCCESS_CODE
            } catch (e: Exception) {
                collectResult.value = false
            }
        }
    }

    //取消收藏
    fun unCollect(productId: Long) {
        viewModelScope.launch {
            try {
                val map = hashMapOf<String, Any>().apply {
                    this["prodId"] = productId
                    this["uid"] = SpUser.getUserInfo().userId
                }
                val result =
                    RetrofitUtils.getService(WelfareService::class.java).unCollect(
                        MD5Util.sign(map)
                    )
                // Uses the same code-only check as collect.
                unCollectResult.value = null != result && result.code == Result.SUCCESS_CODE
            } catch (e: Exception) {
                unCollectResult.value = false
            }
        }
    }

    fun getWelfare(page: Int, welfareType: Int) {
        viewModelScope.launch {
            try {
                val map = hashMapOf<String, Any>().apply {
                    this["cateId"] = welfareType
                    this["page"] = page
                    // Page size is fixed at 20 for every request.
                    this["pageSize"] = 20
                }
                // The uid is optional, so guests can still load the list.
                if (SpUser.checkLogin()) map["uid"] = SpUser.getUserInfo().userId
                val result =
                    RetrofitUtils.getService(WelfareService::class.java).getWelfare(
                        MD5Util.sign(map)
                    )
                if (null == result || result.code != Result.SUCCESS_CODE || null == result.data) {
                    welfareResult.value = arrayListOf()
                    return@launch
                }
                welfareResult.value = result.data
            } catch (e: Exception) {
                // A caught exception yields the same empty list as a failed response.
                welfareResult.value = arrayListOf()
            }
        }
    }
}
