/*
 * View model base whose three LiveData fields let subclasses request a loading indicator, a text
 * toast or an integer-message toast.
 */
package com.lanrotro.basicmodule.base.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 *  @describe 用于网络请求等中心相响应处理的
 */
open class BaseViewModel : ViewModel() {
    val showLoading = MutableLiveData<Boolean>()
    val showMsg = MutableLiveData<String>()
    val showIntMsg = MutableLiveData<Int>()
}
