/*
 * Sends the card conversion request and reports the outcome through LiveData. changeCard shows
 * loading, builds a uid and type map, signs it with MD5Util and calls the service inside
 * viewModelScope. A reply with the success code and non-null data updates the stored card info,
 * posts a CardTransformEvent and then publishes the converted type. Any other reply, or an
 * exception, becomes an error message, and loading is hidden on every path.
 */
package com.lanrotro.mymodule.core.my_card_bag.card_transform

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.enums.CardType
import com.lanrotro.basicmodule.event.CardTransformEvent
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.basicmodule.utils.StringHelper
import com.lanrotro.mymodule.R
import kotlinx.coroutines.launch

class CardTransformViewModel: BaseViewModel() {

  /**
   * Emits the converted card type, and only after the local card info has been updated.
   */
  val changeCard = MutableLiveData<CardType>()

  fun changeCard(cardType: CardType){
    showLoading.postValue(true)
    viewModelScope.launch {
      try {
        val param = HashMap<String, Any>()
        param["uid"] = SpUser.getUserInfo().userId
        param["type"] = cardType.id
        val result = RetrofitUtils.getService(CardTransformService::class.java).changeCard(MD5Util.sign(param))
        if (result?.code == Result.SUCCESS_CODE && result.data != null){
          SpUser.updateCardInfo(result.data)
          EventBusHelper.post(CardTransformEvent())
          changeCard.value = cardType
        }else{
          // The server message is shown only for a non-success code that carries text. A null
          // result, or a success code with null data, falls back to the network error string.
          showMsg.value = if (result != null && result.code != Result.SUCCESS_CODE && !result.message.isNullOrEmpty()) result.message else StringHelper.getString(R.string.error_network)
        }
      } catch (e: Exception){
        // Exceptions, such as network failures, are reported as a string resource id rather than
        // as text.
        showIntMsg.value = R.string.error_network
      } finally {
        // Runs after success, failure and exceptions alike, so the loading indicator is cleared
        // each time.
        showLoading.postValue(false)
      }
    }
  }
}
