/*
 * Runs three card-sharing requests in viewModelScope. Each builds a field map that starts with the
 * stored user's userId, signs it with MD5Util.sign and sends it through ShareCardService. A reply
 * counts as success only when it is non-null, its code equals Result.SUCCESS_CODE and its data is
 * non-null. On success the stored user's card counts are updated, a CardEvent is posted and the
 * matching LiveData is set. Only giveCard toggles showLoading and reports failures through showMsg
 * or showIntMsg, while askGive and receiveCard report through toasts.
 */
package com.lanrotro.basicmodule.happy_call.share_card

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.event.CardEvent
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.basicmodule.utils.StringHelper
import com.lanrotro.basicmodule.utils.ToastUtil
import kotlinx.coroutines.launch

class ShareCardViewModel : BaseViewModel() {

    /**
     * Set only after the new card counts are saved and the CardEvent is posted.
     */
    val giveCard = MutableLiveData<GiveCardBean>()
    fun giveCard(cardId: String) {
        // The finally block clears this flag whether the request succeeds, fails or throws.
        showLoading.postValue(true)
        viewModelScope.launch {
            try {
                val map = HashMap<String, Any>()
                map["uid"] = SpUser.getUserInfo().userId
                // The card id goes under the key type here, unlike the cardId key used by the
                // other two requests.
                map["type"] = cardId
                val result = RetrofitUtils.getService(ShareCardService::class.java)
                    .giveCard(MD5Util.sign(map))
                if (result != null && result.code == Result.SUCCESS_CODE && result.data != null) {
                    // Copies the sum and all five card counts from the reply into the stored user
                    // info and saves it, so the counts are stored before the CardEvent goes out.
                    SpUser.getUserInfo().let {
                        it.sum = result.data!!.sum
                        it.special_card = result.data!!.special_card
                        it.gold_card = result.data!!.gold_card
                        it.purple_card = result.data!!.purple_card
                        it.silver_card = result.data!!.silver_card
                        it.copper_card = result.data!!.copper_card
                        SpUser.saveUserInfo(it)
                    }
                    EventBusHelper.post(CardEvent())
                    giveCard.value = result.data
                } else {
                    // With SUCCESS_CODE this branch can only mean null data. That case, a null
                    // result and an empty message all fall back to error_network, otherwise the
                    // server message is shown. Example: code SUCCESS_CODE with data null shows
                    // error_network.
                    val msg = if (result == null || result.code == Result.SUCCESS_CODE || result.message.isNullOrEmpty()) {
                        StringHelper.getString(R.string.error_network)
                    } else {
                        result.message
                    }
                    showMsg.value = msg
                }
            } catch (e: Exception) {
                // Any thrown exception is reported as the error_network resource id rather than as
                // a string.
                showIntMsg.value = R.string.error_network
            } finally {
                showLoading.postValue(false)
            }
        }
    }

    /**
     * Holds the CardBean from askGive but is typed Any, so observers must cast.
     */
    val askGive = MutableLiveData<Any>()
    fun askGive(cardId: String, accountId: String) {
        // No loading flag is shown for this request.
        viewModelScope.launch {
            try {
                val map = HashMap<String, Any>()
                map["uid"] = SpUser.getUserInfo().userId
                map["cardId"] = cardId
                map["accountId"] = accountId
                val result = RetrofitUtils.getService(ShareCardService::class.java)
                    .askGive(MD5Util.sign(map))
                if (result != null && result.code == Result.SUCCESS_CODE && result.data != null) {
                    // The returned CardBean is stored through SpUser.updateCardInfo rather than
                    // field by field as in giveCard.
                    SpUser.updateCardInfo(result.data!!)
                    EventBusHelper.post(CardEvent())
                    ToastUtil.showToast("\u8d60\u9001\u5361\u7247\u6210\u529f")
                    askGive.value = result.data
                } else {
                    // Same message fallback as giveCard, but shown as a toast.
                    val msg = if (result == null || result.code == Result.SUCCESS_CODE || result.message.isNullOrEmpty()) {
                        StringHelper.getString(R.string.error_network)
                    } else {
                        result.message
                    }
                    ToastUtil.showToast(msg)
                }
            } catch (e: Exception) {
                ToastUtil.showToast(R.string.error_network)
            }
        }
    }

    /**
     * Holds the CardBean from receiveCard, typed Any like askGive.
     */
    val receiveCard = MutableLiveData<Any>()
    fun receiveCard(cardId: String, recordId: String) {
        viewModelScope.launch {
            try {
                val map = HashMap<String, Any>()
                map["uid"] = SpUser.getUserInfo().userId
                map["cardId"] = cardId
                // The record id is sent as a String here, while GiveCardBean carries recordId as a
                // Long.
                map["recordId"] = recordId
                val result = RetrofitUtils.getService(ShareCardService::class.java)
                    .receiveCard(MD5Util.sign(map))
                if (result != null && result.code == Result.SUCCESS_CODE && result.data != null) {
                    // Same success path as askGive: store the counts, post CardEvent, show a
                    // toast, then publish the data.
                    SpUser.updateCardInfo(result.data!!)
                    EventBusHelper.post(CardEvent())
                    ToastUtil.showToast("\u9886\u53d6\u5361\u7247\u6210\u529f")
                    receiveCard.value = result.data
                } else {
                    val msg = if (result == null || result.code == Result.SUCCESS_CODE || result.message.isNullOrEmpty()) {
                        StringHelper.getString(R.string.error_network)
                    } else {
                        result.message
                    }
                    ToastUtil.showToast(msg)
                }
            } catch (e: Exception) {
                // Exceptions only show the network error toast, since no loading flag was set.
                ToastUtil.showToast(R.string.error_network)
            }
        }
    }

}
