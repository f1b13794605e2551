/*
 * Loads one page of the user's present records into presentRecord, or reports an error through the
 * base class's message LiveData. Each call launches its own coroutine in viewModelScope. The
 * coroutine builds parameters from the stored user id and the page, and passes them through
 * MD5Util.sign before the request.
 */
package com.lanrotro.mymodule.core.my_card_bag.present_record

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

class PresentRecordViewModel : BaseViewModel() {

    val presentRecord = MutableLiveData<List<PresentRecordBean>>()

    /**
     * Stays true until the first request finishes, whatever its outcome, so only that first load
     * shows and hides the loading indicator.
     */
    private var isFirst = true

    fun getPresentRecord(page: Int) {
        if (isFirst)
            showLoading.postValue(true)
        viewModelScope.launch {
            try {
                val map = hashMapOf<String, Any>()
                map["uid"] = SpUser.getUserInfo().userId
                map["page"] = page
                map["pageSize"] = 20

                val response = RetrofitUtils.getService(PresentRecordService::class.java)
                    .getPresentRecord(MD5Util.sign(map))

                if (response != null && response.code == Result.SUCCESS_CODE && response.data != null) {
                    presentRecord.value = response.data
                } else {
                    // A missing response, or one that reports success without data, shows the
                    // generic network error; for example, code SUCCESS_CODE with null data.
                    // Otherwise the server's message is used unless it is null or empty.
                    val message = if (response == null || response.code == Result.SUCCESS_CODE) {
                        StringHelper.getString(R.string.error_network)
                    } else {
                        if (response.message.isNullOrEmpty()) {
                            StringHelper.getString(R.string.error_network)
                        } else {
                            response.message
                        }
                    }
                    showMsg.value = message
                }
            } catch (e: Exception) {
                // Any exception thrown by the call shows the network error through its string
                // resource id instead.
                showIntMsg.value = R.string.error_network
            } finally {
                if (isFirst) {
                    showLoading.postValue(false)
                    isFirst = false
                }
            }
        }
    }
}
