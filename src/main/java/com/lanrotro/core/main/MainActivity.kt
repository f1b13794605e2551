/*
 * Hosts the main tabbed screen and runs its first-launch flow. initView builds the pager through
 * MainTabHelper. When the guide is already finished, initView offers the location permission or
 * the sign-in dialog. When the guide is pending and ads are on, it starts a step-by-step tab guide
 * that GuideListener advances through initGuideStep. The guide's view arrays are filled in
 * initView and indexed by initListener and initGuideStep, so that filling must come first.
 * MainTabEvent switches the pager page, and with ads on a back press offers a reward video before
 * exiting.
 */
package com.lanrotro.core.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanrotro.advertisement.cache.SpAdShowTimes
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.gromore.InfoFlowAdHelper
import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.basicmodule.config.Config
import com.lanrotro.basicmodule.db.guide.SpGuide
import com.lanrotro.basicmodule.db.luck_draw.SpLuckDraw
import com.lanrotro.basicmodule.db.permission.SpPermission
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.enums.CallType
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.event.MainTabEvent
import com.lanrotro.basicmodule.happy_call.call_time.CallTimesHelper
import com.lanrotro.basicmodule.happy_call.lolgin.LoginHelper
import com.lanrotro.basicmodule.utils.AppStoreHelper
import com.lanrotro.basicmodule.utils.ToastUtil
import com.lanrotro.basicmodule.utils.VersionUtils
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import com.lanrotro.basicmodule.widgets.dialog.common.CommonDialog
import com.lanrotro.basicmodule.widgets.dialog.signin.SignInDialog
import com.lanrotro.basicmodule.widgets.dialog.signin.SignInManager
import com.lanrotro.core.R
import com.lanrotro.umeng.share.UmShareManage
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity() {

    /**
     * Guide views for tabs 1 to 4, held at indexes 0 to 3. They stay empty unless initView fills
     * them, so indexing them before that throws.
     */
    private var mArrayIvTab = arrayOf<ImageView>()
    private var mArrayIvTabArrow = arrayOf<ImageView>()
    private var mArrayTvTab = arrayOf<TextView>()

    /**
 * init super data
 */
override fun initSuperData() {
}

    /**
 * get Layout
 *
 * @return layout id
 */
override fun getLayout(): Int = R.layout.activity_main

override fun useEventBus(): Boolean = true

    /**
 * init view
 */
override fun initView() {
    val mainTabHelper = MainTabHelper(this)
    mainTabHelper.init(tab_layout, view_pager)

    // Runs only once the guide is finished. While the guide is pending, the sign-in dialog waits
    // for guide step 5, which is reached only when ads are on.
    if (!SpGuide.showGuide()) {
        if (!AppStoreHelper.isAppStore()) {
            // Outside app-store builds the required ad-show count drops to zero, so any
            // non-negative count from SpAdShowTimes passes the check below.
            Config.SHOW_LOCATION_PERMISSION_NEED_AD_TIMES = 0
        }
        // All three conditions must hold: SpPermission says the prompt is due, enough ads have
        // been shown, and fine location is not yet granted. Otherwise the sign-in dialog appears
        // if SignInManager reports no sign-in.
        if (SpPermission.isShowLocationPermission() &&
            SpAdShowTimes.getTime(this) >= Config.SHOW_LOCATION_PERMISSION_NEED_AD_TIMES &&
            !AndPermission.hasPermissions(this, Permission.ACCESS_FINE_LOCATION)
        ) {
            //显示定位权限询问
            SpPermission.saveShowLocationPermissionTime()
            DialogHelper.show(CommonDialog()
                    .setTipsText("温馨提示")
                    .setContentText("为了展示附近的福利商品及相关信息\n需要开启定位信息权限")
                    .setPositiveText("立即开启")
                    .setNegativeText("我再想想")
                    .setNegativeBg(R.mipmap.bt_hui_s)
                    .setOnPositiveClickListener(object : CommonDialog.OnPositiveClickListener {
                        override fun onClick() {
                            // If the system prompt was already shown once and the user chose never
                            // to ask again, a runtime request shows no prompt, so the app details
                            // settings screen opens instead.
                            if (SpPermission.isShowOriginLocationPermission()
                                && AndPermission.hasAlwaysDeniedPermission(
                                    this@MainActivity,
                                    Permission.ACCESS_FINE_LOCATION
                                )
                            ) {
                                // RESULT_FIRST_USER is 1, so the request code is 3.
                                startActivityForResult(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:${VersionUtils.getPackName()}")
                                    ),
                                    Activity.RESULT_FIRST_USER + 2
                                )
                            } else {
                                AndPermission.with(this@MainActivity)
                                    .runtime()
                                    .permission(Permission.ACCESS_FINE_LOCATION)
                                    .onGranted { }
                                    .onDenied { }
                                    .start()
                                // Marks the first system prompt as shown. A later never-ask-again
                                // denial then sends the next positive tap to settings.
                                SpPermission.saveIsShowOriginLocationPermission()
                            }
                        }
                    }), this)
        } else {
            if (!SignInManager.getInstance()!!.isSignIn()) {
                //显示签到
                DialogHelper.show(SignInDialog(), this)
            }
        }
    }

    //显示引导
    if (SpGuide.showGuide() && AdConfig.OPEN_AD) {
        // Filled only on this path, which repeats the condition in initListener. Both
        // initGuideStep and the listener loop index these arrays 0 to 3.
        mArrayIvTab = arrayOf(iv_tab_1, iv_tab_2, iv_tab_3, iv_tab_4)
        mArrayIvTabArrow = arrayOf(iv_tab_arrow_1, iv_tab_arrow_2, iv_tab_arrow_3, iv_tab_arrow_4)
        mArrayTvTab = arrayOf(tv_tab_1, tv_tab_2, tv_tab_3, tv_tab_4)

        // Step 0 leaves only tab 1's icon, arrow and label visible.
        initGuideStep(0)

        view_guide.visibility = View.VISIBLE

    }
    SpLuckDraw.addDailyLogin()
}

    override fun initResponseListener() {}

    /**
     * With ads on, login is always attempted. Otherwise the login dialog appears only when SpUser
     * reports no logged-in user.
     */
    override fun initData() {
    if (AdConfig.OPEN_AD) {
        LoginHelper.login(this)
    } else {
        if (!SpUser.checkLogin()) {
            LoginHelper.showLoginDialog(this)
        }
    }
}

    /**
 * init listener
 */
override fun initListener() {
    //初始化新手引导监听
    if (SpGuide.showGuide() && AdConfig.OPEN_AD) {
        // One listener instance serves all fifteen guide views, and its branch on view id picks
        // the step.
        val listener = GuideListener(this)
        for (index in 0..3) {
            mArrayIvTab[index].setOnClickListener(listener)
            mArrayIvTabArrow[index].setOnClickListener(listener)
            mArrayTvTab[index].setOnClickListener(listener)
        }
        cl_my_card_bag.setOnClickListener(listener)
        tv_your_card_image.setOnClickListener(listener)
        iv_arrow_card.setOnClickListener(listener)
    }
}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainTabEvent(event: MainTabEvent) {
    // event.tab is a pager index: guide step 4 posts 3, and the back-press reward posts 1.
    view_pager.currentItem = event.tab
}

    /**
     * With ads on, a back press goes to a dialog instead of exiting. Its positive button plays a
     * reward video, and only its negative button runs the default back behaviour.
     */
    override fun onBackPressed() {
    if (AdConfig.OPEN_AD) {
        DialogHelper.show(
                CommonDialog()
                    .setTipsText("提示")
                    .setContentText("您还有特殊卡未领取，赶紧去召唤吧")
                    .setPositiveText("去召唤")
                    .setNegativeText("狠心退出")
                    .setNegativeBg(R.mipmap.bt_hui_s)
                    .setOnPositiveClickListener(object :
                            CommonDialog.OnPositiveClickListener {
                        override fun onClick() {
                            AdManage.getInstance()?.showRewardVideoAd(this@MainActivity,
                                object : RewardVideoAdCallBack {
                                    override fun onReward() {
                                        // The reward adds a NormalCall time. Only when that
                                        // succeeds does the app toast and switch to pager page 1.
                                        CallTimesHelper.addCallTime(
                                            viewModelStoreOwner = this@MainActivity,
                                            callType = CallType.NormalCall,
                                            addCallSuccess = {
                                                ToastUtil.showToast(R.string.normal_call_time_add_from_index)
                                                EventBusHelper.post(
                                                        MainTabEvent(1)
                                                )})
                                    }

                                    override fun onError(errorMessage: String) {

                                    }

                                    override fun onAdShow() {
                                    }

                                    override fun onAdClicked() {
                                    }
                                })
                        }
                    })
                    .setOnNegativeClickListener(object :
                            CommonDialog.OnNegativeClickListener {
                        override fun onClick() {
                            // The qualified super is needed because a bare super inside this
                            // anonymous object refers to the object's own supertype, not the
                            // activity.
                            super@MainActivity.onBackPressed()
                        }
                    }).setCanBack()
                , this
        )
    } else {
        super.onBackPressed()
    }
}

    override fun onDestroy() {
    super.onDestroy()
    InfoFlowAdHelper.release()
}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Every result, including request code 3 from the settings screen, is forwarded to
    // UmShareManage.
    UmShareManage.onActivityResult(this, requestCode, resultCode, data)
}

    /**
     * Steps 0 to 3 show the guide views at that index and make the rest INVISIBLE, which keeps
     * their layout space; for example, step 2 shows tab 3's views. Step 4 hides the tab guide,
     * switches to page 3 and shows the card guide. Step 5 hides the card guide, stores completion
     * and may show sign-in. Any other value, such as -1 or 6, matches no index and hides all four
     * tab highlights; 6 takes the same path.
     */
    fun initGuideStep(currentStep: Int) {
    if (currentStep != 4 && currentStep != 5) {
        for (index in 0..3) {
            if (currentStep == index) {
                mArrayIvTab[index].visibility = View.VISIBLE
                mArrayIvTabArrow[index].visibility = View.VISIBLE
                mArrayTvTab[index].visibility = View.VISIBLE
            } else {
                mArrayIvTab[index].visibility = View.INVISIBLE
                mArrayIvTabArrow[index].visibility = View.INVISIBLE
                mArrayTvTab[index].visibility = View.INVISIBLE
            }
        }
    } else {
        if (currentStep == 4) {
            view_guide.visibility = View.GONE
            EventBusHelper.post(MainTabEvent(3))
            view_guide_card.visibility = View.VISIBLE
        } else {
            view_guide_card.visibility = View.GONE
            // Saved before the sign-in check, so completion is stored whether or not the dialog
            // appears.
            SpGuide.saveShowGuide()

            //显示签到
            if (!SignInManager.getInstance()!!.isSignIn()) {
                DialogHelper.show(SignInDialog(), this)
            }
        }
    }
}

    companion object {
    @JvmStatic
    fun start(context: Context) {
        context.startActivity(Intent(context, MainActivity::class.java))
    }
}

}
