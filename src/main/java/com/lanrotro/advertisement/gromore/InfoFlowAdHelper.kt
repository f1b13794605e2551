/*
 * Puts a native info-flow ad into a caller's FrameLayout. initAd reuses the ad already cached in
 * GroMorePlug for the Main slot, or otherwise asks AdManage to load one. When loading renders
 * successfully, it reads the bean GroMorePlug now holds for that type and hands it to fillAd in a
 * task posted 100 ms later. fillAd moves the express view into the container and hides the
 * container again if the user dislikes the ad. release hands cleanup to AdManage.
 */
package com.lanrotro.advertisement.gromore

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.msdk.api.v2.GMDislikeCallback
import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.base.InfoFlowType
import com.lanrotro.advertisement.callback.InfoFlowAdCallBack
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.advertisement.utils.ScreenUtil
import com.lanrotro.log.KLog
import kotlin.jvm.JvmStatic

object InfoFlowAdHelper {
    /**
     * 展示信息流广告
     *
     * @param activity
     * @param flAd     需要隐藏的布局
     */
    fun initAd(activity: Activity, flAd: FrameLayout?, infoFlowTag: InfoFlowType) {
        // Nothing happens when ads are switched off in AdConfig or no container is given.
        if (AdConfig.OPEN_AD && flAd != null) {
            var infoFlowAdBean: InfoFlowAdBean? = null
            // Only the Main type reads a cached bean here; Search and My start at null, so they
            // always take the load path.
            if (infoFlowTag == InfoFlowType.Main) {
                infoFlowAdBean = GroMorePlug.getInstance()?.mInfoFlowAdMainBean
            } else if (infoFlowTag == InfoFlowType.Search) {
                infoFlowAdBean = null
            } else if (infoFlowTag == InfoFlowType.My) {
                infoFlowAdBean = null
            }
            // ad is a non-null type, so this branch runs exactly when no bean was found.
            if (infoFlowAdBean?.ad == null) {
                // The trailing arguments are 80 percent of the screen width in dp, truncated (a
                // 360 dp screen gives 288), and 0.
                AdManage.getInstance()?.showInfoFlowAd(activity, AdConfigManager.getInstance().groMoreInfoFlow,
                    infoFlowTag, object : InfoFlowAdCallBack {
                        override fun onRenderSuccess(view: View) {
                            // The bean is read again after rendering because the value captured
                            // before loading was null.
                            if (infoFlowTag == InfoFlowType.Main) {
                                infoFlowAdBean = GroMorePlug.getInstance()?.mInfoFlowAdMainBean
                            } else if (infoFlowTag == InfoFlowType.Search) {
                                infoFlowAdBean = GroMorePlug.getInstance()?.mInfoFlowAdSearchBean
                            } else if (infoFlowTag == InfoFlowType.My) {
                                infoFlowAdBean = GroMorePlug.getInstance()?.mInfoFlowAdMyBean
                            }
                            // Posting on the container's queue runs fillAd on the UI thread 100 ms
                            // later.
                            flAd.postDelayed({ fillAd(activity, flAd, infoFlowAdBean!!) }, 100)
                        }

                        override fun onError(errorMessage: String) {
                            KLog.e("onError$errorMessage")
                        }

                        override fun onAdShow() {
                            KLog.e("onAdShow")
                        }

                        override fun onAdClicked() {

                        }

                    }, (ScreenUtil.getScreenWidthDp(activity).toDouble() * 0.8).toInt(), 0)
            } else {
                fillAd(activity, flAd, infoFlowAdBean!!)
            }
        }

    }

    fun fillAd(activity: Activity, flAd: FrameLayout, infoFlowAdBean: InfoFlowAdBean) {
        // A view can have only one parent, so its old parent is emptied first; this also removes
        // any other children that parent had.
        if (infoFlowAdBean.ad.expressView != null && infoFlowAdBean!!.ad.expressView.parent != null)
            (infoFlowAdBean!!.ad.expressView.parent as ViewGroup).removeAllViews()
        // Drops whatever ad was shown before, so repeated calls leave a single ad in the
        // container.
        flAd.removeAllViews()
        flAd.visibility = View.VISIBLE
        flAd.addView(infoFlowAdBean!!.ad.expressView)
        // A new dislike callback is set on each fill and closes over this container and no other.
        infoFlowAdBean!!.ad.setDislikeCallback(activity, object : GMDislikeCallback {
            override fun onSelected(position: Int, value: String?) {
                // 用户选择不喜欢后移除并隐藏广告
                flAd.removeAllViews()
                flAd.visibility = View.GONE
            }

            override fun onCancel() {
            }

            override fun onRefuse() {
            }

            override fun onShow() {
            }
        })
    }

    @JvmStatic
    fun release() {
        // Holds no state of its own; cleanup is left entirely to AdManage.
        AdManage.getInstance()?.releaseInfoFlowAd()
    }

}
