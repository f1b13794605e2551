/*
 * Handles taps on the about screen. Logo taps are counted toward showing the channel name. The two
 * text links open the same web page route with different url extras.
 */
package com.lanrotro.mymodule.core.about_us

import android.view.View

import com.lanrotro.basicmodule.config.ConfigManager
import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.basicmodule.utils.ChannelHelper
import com.lanrotro.basicmodule.utils.ToastUtil
import com.lanrotro.mymodule.R

class AboutUsListener(activity: AboutUsActivity) : OnFastClickListener() {
    /**
     * Counts logo taps and resets to 0 on the tenth, so taps 10, 20, 30 and so on each show the
     * toast.
     */
    private var clickNum = 0

    override fun onViewClick(view: View) {
        when (view.id) {
            R.id.iv_app_logo -> {
                // Tapping the logo ten times shows the channel name
                clickNum++
                if (clickNum == 10) {
                    clickNum = 0
                    ToastUtil.showToast(ChannelHelper.getChannel())
                }
            }
            R.id.tv_user_agreement -> {
                // Both links use this route and differ only in the url extra. The agreement URL is
                // fixed here, while the privacy URL comes from ConfigManager.
                RouterHelper.build("/basic_module/H5Activity")
                    .withString("url", "http://www.app-host.example/static/html/mzsm.html")
                    .navigation()
            }
            R.id.tv_privacy_policy -> {
                RouterHelper.build("/basic_module/H5Activity")
                    .withString("url", ConfigManager.getInstance().PRIVACY_POLICY_URL)
                    .navigation()
            }
        }
    }
}
