/*
 * Runs the launch sequence: a disclaimer on first use, an optional phone-state permission request,
 * then init(). init() either goes straight to MainActivity or asks the view model whether ads are
 * on. A positive answer logs in with an invite code from the scheme extra or clipboard and shows a
 * splash ad. Dismissal, a second failure or a 4-second timeout then leads to toMain().
 */
package com.lanrotro.core.splash

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.base.AdType
import com.lanrotro.advertisement.cache.SpRetained
import com.lanrotro.advertisement.callback.SplashAdCallBack
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.utils.AdTypeHelper
import com.lanrotro.basicmodule.base.app.ApplicationHelper
import com.lanrotro.basicmodule.base.mvvm.BaseMvvmActivity
import com.lanrotro.basicmodule.db.first.SpFirst
import com.lanrotro.basicmodule.db.permission.SpPermission
import com.lanrotro.basicmodule.happy_call.lolgin.LoginHelper
import com.lanrotro.basicmodule.utils.AppStoreHelper
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import com.lanrotro.basicmodule.widgets.dialog.disclaimer.DisclaimerDialog
import com.lanrotro.core.R
import com.lanrotro.core.databinding.ActivitySplashBinding
import com.lanrotro.core.main.MainActivity
import com.lanrotro.core.scheme.SchemeHelper
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class SplashActivity : BaseMvvmActivity<ActivitySplashBinding, SplashViewModel>() {

    // 定义标记
    private var splashAdShow = false
    /**
     * Set after a first ad error so that the next error gives up instead of switching networks
     * again.
     */
    private var splashLoadErrored = false

    override fun getLayout(): Int {
        return R.layout.activity_splash
    }

    override fun initSuperData() {
        mSchemeData = intent?.getStringExtra(KEY_SCHEME_DATA).toString()
    }

    /**
     * The initializer runs at construction, before any lifecycle callback, so initSuperData can
     * assign this even though it is declared later in the file.
     */
    private var mSchemeData = ""
    /**
     * Starting network only; init() replaces it from AdTypeHelper, and onError toggles it between
     * AD_BYTEDANCE and AD_KS.
     */
    private var mAdType: AdType = AdType.AD_BYTEDANCE

    override fun initView() {
        // The disclaimer comes first; once it has been accepted, SpPermission decides whether the
        // permission request runs before init().
        if (!SpFirst.isKnow()) {
            showDisclaimerDialog()
        } else if (SpPermission.isShowPermission()) {
            preInit()
        } else {
            this@SplashActivity.init()
        }
    }

    private fun preInit() {
        // Granted, denied and never-ask-again all end in init(), so startup continues whatever the
        // user chooses.
        initWithPermissionWithPermissionCheck()
        SpPermission.saveShowPermissionTime()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        this@SplashActivity.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun initListener() {}
    override fun initData() {}

    private fun showDisclaimerDialog() {
        val dialog = DisclaimerDialog()
        // Not cancelable, so the only shown way past the dialog is agree(). agree() initializes
        // the SDK before taking the same branch as initView.
        dialog.isCancelable = false
        dialog.setOnAgreeListener(object : DisclaimerDialog.OnAgreeListener {
            override fun agree() {
                ApplicationHelper.initSDK(this@SplashActivity)
                if (SpPermission.isShowPermission()) {
                    preInit()
                } else {
                    this@SplashActivity.init()
                }
            }
        })
        DialogHelper.show(dialog, this)
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    fun initWithPermission() {
        this@SplashActivity.init()
    }

    @SuppressLint("CheckResult")
    fun init() {
        mAdType = AdTypeHelper.getSplashAdType()
        this@SplashActivity.let {
            if (!SpRetained.isSaveRegisterTime(it)) {
                SpRetained.saveRegisterTime(it)
            }
        }
        // OPEN_AD is a shared static flag, so here it holds whatever a default or an earlier
        // response left; the response observer rewrites it.
        if (AdConfig.OPEN_AD) {
            requestAdOpen()
            // 如果超过N秒就直接跳过
            try {
                if (findViewById<FrameLayout>(R.id.fl_container) != null) {
                    // Fallback: if no ad has reported onAdShow within 4000 ms, the activity leaves
                    // for MainActivity. After a shown ad, onAdDismissed does that instead.
                    findViewById<FrameLayout>(R.id.fl_container).postDelayed({
                        if (!splashAdShow) {
                            toMain()
                        }
                    }, 4000)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            toMain()
        }
    }

    // 权限被拒绝
    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    fun onPermissionDenied() {
        this@SplashActivity.init()
    }

    // 权限被拒绝，并且勾选不再提醒
    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    fun onPermissionNeverAskAgain() {
        this@SplashActivity.init()
    }

    private fun requestAdOpen() {
        viewModel.getAdOpen()
    }

    @SuppressLint("CheckResult")
    private fun showSplashAd() {
        if (!AdConfig.OPEN_AD) {
            toMain()
            return
        }
        AdManage.getInstance()?.showSplashAd(
                this,
                mAdType,
                this.findViewById<FrameLayout>(R.id.fl_container),
                object : SplashAdCallBack {
                    override fun onAdDismissed() {
                        toMain()
                    }

                    override fun onAdShow() {
                        splashAdShow = true
                    }

                    override fun onAdClicked() {
                        // 广告被点击
                    }

                    override fun onError(errorMessage: String) {
                        // Only one retry is made. The first error swaps AD_BYTEDANCE and AD_KS,
                        // turning any other type into AD_BYTEDANCE, and shows again. For example,
                        // if AD_KS fails, AD_BYTEDANCE is tried, and if that also fails toMain()
                        // runs.
                        if (splashLoadErrored) {
                            toMain()
                        } else {
                            when (mAdType) {
                                AdType.AD_BYTEDANCE -> mAdType = AdType.AD_KS
                                AdType.AD_KS -> mAdType =
                                        AdType.AD_BYTEDANCE
                                else -> mAdType = AdType.AD_BYTEDANCE
                            }
                            splashLoadErrored = true
                            showSplashAd()
                        }
                    }
                })
    }

    private fun toMain() {
        // The timeout, the ad callbacks and the observer can all call this. finish() marks the
        // activity as finishing, so any later call returns before starting MainActivity again.
        if (isFinishing) return
        MainActivity.start(this@SplashActivity)
        finish()
    }

    override fun initViewModel(): SplashViewModel {
        return SplashViewModel()
    }

    override fun initResponseListener() {
        viewModel.adOpenResult.observe(this, Observer {
            AdConfig.OPEN_DOWNLOAD_DIALOG = AppStoreHelper.isAppStore()
            // Ads stay off only when the result is false and isAppStore() is true. For example,
            // false with isAppStore() false still turns ads on.
            if (it || !AppStoreHelper.isAppStore()) {
                AdConfig.OPEN_AD = true
                // In this class login runs only on the ads-on path, and getInviteCode may clear
                // the clipboard when it finds a register marker.
                LoginHelper.login(
                        this, false, SchemeHelper.getInviteCode(this, mSchemeData)
                )
                showSplashAd()
            } else {
                AdConfig.OPEN_AD = false
                toMain()
            }
        })
    }

    companion object {
        private const val KEY_SCHEME_DATA = "scheme_data"

        //   跳转至
        @JvmStatic
        fun start(context: Context, schemeData: String) {
            // The scheme text is read back in initSuperData under the same key.
            context.startActivity(Intent(context, SplashActivity::class.java).putExtra(KEY_SCHEME_DATA, schemeData))
        }
    }
}
