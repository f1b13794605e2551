/*
 * Fetches the clock-in bean list in viewModelScope and exposes it through clockInBeans, using the
 * loading and message LiveData from BaseViewModel. A call shows loading, builds a signed JSON body
 * and posts it through ClockInService. It then either publishes the data or posts the server
 * message, while any exception posts a network-error string resource instead. Loading is cleared
 * in finally on every path.
 */
package com.lanrotro.indexmodule.core.clockin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.GsonUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.indexmodule.R
import com.lanrotro.indexmodule.core.entity.ClockInBean

import okhttp3.MediaType
import okhttp3.RequestBody

import kotlinx.coroutines.launch

class ClockInViewModel : BaseViewModel() {
    val clockInBeans = MutableLiveData<ArrayList<ClockInBean>>()
    fun getClockInData() {
        showLoading.postValue(true)
        viewModelScope.launch {
            try {
                val paramsMap = HashMap<String, Any>()
                paramsMap["appId"] = "0"
                var requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(MD5Util.sign(paramsMap)))
                var resp = RetrofitUtils.getService(ClockInService::class.java).getClockInInfo(requestBody)
                if (resp.code == Result.SUCCESS_CODE) {
                    // This is set directly rather than posted, because viewModelScope resumes on
                    // the main dispatcher; the other outcomes use postValue.
                    clockInBeans.value = resp.data
                } else {
                    showMsg.postValue(resp.message)
                }
            } catch (e: Exception) {
                System.out.print(e.message)
                // 网络错误
                showIntMsg.postValue(R.string.error_network)
            } finally {
                showLoading.postValue(false)
            }
        }
    }
}
