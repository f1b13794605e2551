/*
 * Loads the card list for the card collect screen. getCards turns on the loading flag, signs a
 * request with appId "0", and sets cardBeansResult when the code is 1. Other codes and exceptions
 * post the network error message. The loading flag is cleared in every case.
 */
package com.lanrotro.indexmodule.core.cardcollect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.indexmodule.R
import com.lanrotro.indexmodule.core.entity.CardBean
import kotlinx.coroutines.launch

class CardCollectViewModel : BaseViewModel() {

    val cardBeansResult = MutableLiveData<CardBean>()

    /**
     * 获取卡片数据
     */
    fun getCards() {
        showLoading.postValue(true)
        viewModelScope.launch {
            try {
                val map = HashMap<String, Any>()
                map["appId"] = "0"
                val service = RetrofitUtils.getService(CardCollectService::class.java)
                val params = MD5Util.sign(map)
                val cardBean = service.getCards(params)
                // Code 1 is the only success value checked, and the body is passed on as it is.
                if (cardBean.code == 1) {
                    cardBeansResult.value = cardBean
                } else {
                    showIntMsg.postValue(R.string.error_network)
                }
            } catch (e: Exception) {
                System.out.print(e.message)
                showIntMsg.postValue(R.string.error_network)
            } finally {
                showLoading.postValue(false)
            }
        }
    }
}
