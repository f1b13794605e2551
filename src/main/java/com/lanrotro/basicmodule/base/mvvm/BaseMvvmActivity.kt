/*
 * Activity base for MVVM: the layout is set through data binding and the view model comes from a
 * ViewModelProvider scoped to this activity. Its loading and message LiveData drive the loading
 * indicator and toasts.
 */
package com.lanrotro.basicmodule.base.mvvm

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.lanrotro.basicmodule.base.BaseActivity

/**
 *  @describe 基类Activity
 */
abstract class BaseMvvmActivity<T : ViewDataBinding, M : BaseViewModel> : BaseActivity() {

    lateinit var binding: T
    lateinit var viewModel: M

    override fun setContentViews() {
        binding = DataBindingUtil.setContentView(this, getLayout())
    }

    override fun setupPresenterOrViewModel() {
        // initViewModel only supplies the class. The provider returns the instance it retains for
        // this activity, so the same view model survives configuration changes.
        viewModel = ViewModelProvider(this).get(initViewModel().javaClass)
    }

    override fun initBaseResponseListener() {
        viewModel.showLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        viewModel.showMsg.observe(this) {
            if (it != null && it.isNotEmpty())
                showToast(it)
        }
        viewModel.showIntMsg.observe(this) {
            showToast(it)
        }
    }

    abstract fun initViewModel(): M

}
