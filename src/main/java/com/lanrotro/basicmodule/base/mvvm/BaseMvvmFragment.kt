/*
 * Fragment base for MVVM: createView inflates the layout with data binding and ties the binding to
 * the view lifecycle. The view model comes from a provider scoped to this fragment, and its
 * LiveData drive loading state and toasts.
 */
package com.lanrotro.basicmodule.base.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.lanrotro.basicmodule.base.BaseFragment

/**
 *  @describe 基类Fragment
 */
abstract class BaseMvvmFragment<T : ViewDataBinding, M : BaseViewModel> : BaseFragment() {

    lateinit var binding: T
    lateinit var viewModel: M

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, getLayout(), container, false)
        // With viewLifecycleOwner, bound LiveData stops updating once the view is destroyed, even
        // while the fragment itself still exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * Lets callers check whether createView has run before touching binding, since reading an
     * unset lateinit property throws.
     */
    fun isBindingInitialized() = ::binding.isInitialized

    override fun setupPresenterOrViewModel() {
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
            showToast(it)
        }
        viewModel.showIntMsg.observe(this) {
            showToast(it)
        }
    }

    abstract fun initViewModel(): M
}
