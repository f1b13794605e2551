/*
 * Loads the user's card bag from the server into cardBag, using the base class's loading and
 * message fields to report progress and errors.
 */
package com.lanrotro.mymodule.core.my_card_bag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.entity.CardBean
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.basicmodule.utils.StringHelper
import com.lanrotro.mymodule.R
import kotlinx.coroutines.launch

class MyCardBagViewModel : BaseViewModel() {

    val cardBag = MutableLiveData<CardBean>()

    /**
     * 获取卡包
     */
    fun getCardBag() {
        // postValue works from any thread. The finally block clears the loading flag on every
        // outcome.
        showLoading.postValue(true)
        viewModelScope.launch {
            try {
                val params = HashMap<String, Any>()
                // Only uid is sent, and the map passes through MD5Util.sign before the request.
                params["uid"] = SpUser.getUserInfo().userId
                val data = RetrofitUtils.getService(MyCardBagService::class.java)
                    .getCardBag(MD5Util.sign(params))
                if (data != null && data.code == Result.SUCCESS_CODE && data.data != null) {
                    // SpUser is updated before cardBag is set, so the activity's observer runs
                    // after the stored counts change.
                    SpUser.updateCardInfo(data.data!!)
                    cardBag.value = data.data
                } else {
                    // Shows the network error text when there is no response, when the code is
                    // SUCCESS_CODE but data is null, or when the server message is empty.
                    // Otherwise it shows the server's message.
                    showMsg.value =
                        if (data == null || data.code == Result.SUCCESS_CODE || data.message.isNullOrEmpty())
                            StringHelper.getString(R.string.error_network)
                        else data.message
                }
            } catch (e: Exception) {
                // Any exception thrown by the request shows the network error by resource id.
                showIntMsg.value = R.string.error_network
            } finally {
                showLoading.postValue(false)
            }
        }
    }
}
