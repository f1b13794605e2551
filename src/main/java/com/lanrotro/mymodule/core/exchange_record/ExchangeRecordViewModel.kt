/*
 * Fetches one page of records in viewModelScope and publishes them on exchangeRecordResult, or an
 * error message on showMsg or showIntMsg. The loading indicator is shown only around the first
 * request; later calls for refresh or further pages run without it. Failures post only to the
 * message fields, never to exchangeRecordResult.
 */
package com.lanrotro.mymodule.core.exchange_record

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.basicmodule.utils.StringHelper
import com.lanrotro.mymodule.R
import kotlinx.coroutines.launch

class ExchangeRecordViewModel : BaseViewModel() {

    /**
     * Cleared in finally after the first request, whether it succeeded or not.
     */
    private var firstLoading = true
    val exchangeRecordResult = MutableLiveData<List<ExchangeRecordBean>?>()

    fun getExchangeRecord(page: Int) {
        if (firstLoading) showLoading.postValue(true)
        viewModelScope.launch {
            try {
                val map = HashMap<String, Any>()
                map["uid"] = SpUser.getUserInfo().userId
                map["page"] = page
                // Must stay equal to the 20 the activity compares the result size against.
                map["pageSize"] = 20
                val service = RetrofitUtils.getService(ExchangeRecordService::class.java)
                // The map is passed through MD5Util.sign, and its return value is what gets sent
                // as the form fields.
                val result = service.getExchangeRecord(MD5Util.sign(map))
                // A success code with null data goes to the error branch and shows the generic
                // network message.
                if (result?.code == Result.SUCCESS_CODE && result.data != null) {
                    exchangeRecordResult.value = result.data
                } else {
                    // The server message replaces this default only when a result came back, its
                    // code is not success, and the message is not empty.
                    var msg = StringHelper.getString(R.string.error_network)
                    if (result != null) {
                        if (result.code != Result.SUCCESS_CODE) {
                            if (!result.message.isNullOrEmpty()) {
                                msg = result.message
                            }
                        }
                    }
                    showMsg.value = msg
                }
            } catch (e: Exception) {
                // Any thrown exception, including a failed network call, reports the resource id
                // rather than a string.
                showIntMsg.value = R.string.error_network
            } finally {
                if (firstLoading) showLoading.postValue(false)
                firstLoading = false
            }
        }
    }

}
