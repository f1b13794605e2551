/*
 * Base screen that runs a fixed chain of setup hooks in onCreate, so subclasses fill in only
 * getLayout() and the hooks. The order is layout, event bus, toolbar, status bar, data, presenter
 * or view model, views, listeners, response listeners, then initial data. Toolbar, title and
 * right-hand text views are found by resource name, so any layout using those ids gets back
 * navigation and a settable title. Resume and pause are forwarded to two ad SDK helpers once a
 * stored rewarded-video count reaches AdConfig.VIDEO_COUNT, and a pending card dialog held in
 * Config.scheme is shown on the next resume. A loading dialog made in onCreate is shown and hidden
 * through the view callbacks and cancelled in onDestroy.
 */
package com.lanrotro.basicmodule.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.lanrotro.advertisement.cache.SpAdShowTimes
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.utils.buy_activate.BytedanceHelper
import com.lanrotro.advertisement.utils.buy_activate.KuaiShouHelper
import com.lanrotro.basicmodule.config.Config
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.utils.ToastUtil
import com.lanrotro.basicmodule.utils.statusbar.StatusBarHelper
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import com.lanrotro.basicmodule.widgets.dialog.card.CardDialog
import com.lanrotro.basicmodule.widgets.dialog.loading.LoadingDialog

abstract class BaseActivity : AppCompatActivity(), IBaseView, IPrepareView {

    private var mDialog: LoadingDialog? = null
    val TAG: String = this::class.java.simpleName + "\n"
    private var mTvToolbarTitle: TextView? = null
    private var mTvRight: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentViews()
        // Created before the hooks below so that any of them, initData included, can already call
        // showLoading().
        mDialog = LoadingDialog(this)
        initEventBus()
        initToolBar()
        initStatusBar()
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

    open fun setContentViews() {
        setContentView(getLayout())
    }

    open fun initToolBar() {
        getToolBar()?.setNavigationOnClickListener {
            finish()
        }
        // getIdentifier gives 0 for an id name the app does not define, so these fields, like
        // getToolBar(), can be null and are only used through ?.
        mTvToolbarTitle = findViewById(getIdentifier("toolbar_title"))
        mTvRight = findViewById(getIdentifier("tv_right"))
    }

    open fun initTitle(title: String) {
        // An empty title leaves whatever text the title view already shows.
        if (!TextUtils.isEmpty(title)) {
            mTvToolbarTitle?.text = title
        }
    }

    fun getToolBar(): Toolbar? = findViewById(getIdentifier("toolbar"))

    fun getTitleBarTitleView(): TextView? = mTvToolbarTitle

    val titleBarRightView: TextView? get() = mTvRight

    /**
     * 状态栏
     */
    open fun initStatusBar() {
        StatusBarHelper.initGradientStatusBar(this, getToolBar())
    }

    fun getIdentifier(id: String): Int {
        return resources.getIdentifier(id, "id", packageName)
    }

    override fun onDestroy() {
        // Guarded by the same useEventBus() check as registration, so that method needs to return
        // the same value in both places.
        if (useEventBus()) {
            EventBusHelper.unregister(this)
        }
        if (mDialog != null) {
            // The dialog is dismissed, finishing or not, so its window does not leak.
            mDialog?.cancel()
            mDialog = null
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        //激励视频已展示数量
        if (SpAdShowTimes.getTime(this) >= AdConfig.VIDEO_COUNT) {
            KuaiShouHelper.getInstance().onPageResume(this)
            //字节SDK
            BytedanceHelper.getInstance().onResume(this)
        }
        // The pending scheme is shown on one resume only: clearing it right after means later
        // resumes show nothing until it is set again.
        if (Config.scheme != null) {
            DialogHelper.show(CardDialog(Config.scheme!!.isSend, Config.scheme!!.cardId, Config.scheme!!.secondStr), this)
            Config.scheme = null
        }

    }

    override fun onPause() {
        super.onPause()
        if (SpAdShowTimes.getTime(this) >= AdConfig.VIDEO_COUNT) {//激励视频已展示数量
            KuaiShouHelper.getInstance().onPagePause(this)
            BytedanceHelper.getInstance().onPause(this)
        }
    }

    override fun showLoading() {
        if (isFinishing) return
        mDialog?.show()
    }

    override fun showLoading(msg: String) {
        if (isFinishing) return
        mDialog?.show()
    }

    override fun hideLoading() {
        if (isFinishing) return
        mDialog?.cancel()
    }

    override fun showToast(msg: String, duration: Int) {
        ToastUtil.showToast(msg, duration)
    }

    override fun showToast(msg: Int, duration: Int) {
        ToastUtil.showToast(resources.getString(msg), duration)
    }

    /**
     * Trims characters up to ' ' (code 32 or lower) from both ends: for "  ab " the front scan
     * stops at index 2, the back scan moves endIndex from 4 to 3, and substring(2, 4) gives "ab".
     */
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
        // Empty or all-blank text ends with startIndex past endIndex, so the result is "".
        return s
    }

    fun startActivity(mClass: Class<*>) {
        startActivity(Intent(this, mClass))
    }

    open fun initBaseResponseListener() {}

    open fun setupPresenterOrViewModel() {}

}
