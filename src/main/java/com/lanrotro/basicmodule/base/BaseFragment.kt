/*
 * Fragment counterpart of the base screen: the root view is inflated once and cached, and the same
 * hook chain runs in onActivityCreated, after the view exists, instead of in onCreate. The view's
 * context is kept for startActivity(). A loading dialog made from the host context is shown and
 * hidden through the view callbacks, then cancelled, together with event bus unregistration, in
 * onDestroy.
 */
package com.lanrotro.basicmodule.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.utils.ToastUtil
import com.lanrotro.basicmodule.widgets.dialog.loading.LoadingDialog

abstract class BaseFragment : Fragment(), IBaseView ,IPrepareView{

    val TAG: String = this::class.java.simpleName + "\n"
    private var mDialog: LoadingDialog? = null
    private var mContext: Context? = null
    private var mRootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A cached root is returned again when the view is recreated, so createView() runs once
        // per fragment instance and the same view object is reused.
        if (mRootView == null) {
            mRootView = createView(inflater, container, savedInstanceState)
        }
        mContext=mRootView?.context
        return mRootView
    }

    open fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayout(), container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireContext() throws when the fragment is not attached; by onActivityCreated the host
        // activity exists.
        mDialog = LoadingDialog(requireContext())
        initEventBus()
        initSuperData()
        setupPresenterOrViewModel()
        initView()
        initListener()
        initBaseResponseListener()
        initResponseListener()
        initData()
    }

    override fun initEventBus() {
        if (useEventBus()) {
            EventBusHelper.register(this)
        }
    }

    override fun onDestroy() {
        if (useEventBus()) {
            EventBusHelper.unregister(this)
        }
        if (mDialog != null) {
            mDialog?.cancel()
            mDialog = null
        }
        super.onDestroy()
    }

    override fun showLoading() {
        mDialog?.show()
    }

    override fun showLoading(msg: String) {
        mDialog?.show()
    }

    override fun hideLoading() {
        mDialog?.cancel()
    }

    override fun showToast(msg: String, duration: Int) {
        ToastUtil.showToast(msg, duration)
    }

    override fun showToast(msg: Int, duration: Int) {
        ToastUtil.showToast(resources.getString(msg), duration)
    }

    override fun <T : TextView> getString(t: T): String {
        var s = t.text.toString()
        var startIndex = 0
        var endIndex = s.length - 1
        var next = false
        while (startIndex <= endIndex) { //先比较前半部分，再比较后半部分.
            var c = if (!next) s[startIndex] else s[endIndex]
            if (!next) { //判断前半部分
                if (c <= ' ') { //小空格
                    ++startIndex
                } else {
                    next = true //开始判断后半部部分.
                }
            } else { //判断后半部分
                if (c <= ' ') { //小空格
                    --endIndex
                } else break
            }
        }
        //切取重新定位后的字符串
        s = s.substring(startIndex, endIndex + 1)
        return s
    }

    fun startActivity(mClass: Class<*>) {
        // mContext is set only in onCreateView, so calling this before the view is created throws
        // on !!.
        mContext!!.startActivity(Intent(mContext, mClass))
    }

    /**
     * Returns null while the fragment is not attached to an activity.
     */
    fun getActContext():Activity?{
        return activity
    }

    open fun initBaseResponseListener() {}

    open fun setupPresenterOrViewModel() {}

}
