/*
 * Shows an about screen with the app name, version name, logo, a notice switch and an info-flow
 * ad. The base activity's hooks do the work. initView fills the views and sets the switch from
 * SpNotice. initListener attaches one shared AboutUsListener to the logo and the two links, and
 * saves each later switch change back to SpNotice.
 */
package com.lanrotro.mymodule.core.about_us

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import com.lanrotro.advertisement.base.InfoFlowType
import com.lanrotro.advertisement.gromore.InfoFlowAdHelper
import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.basicmodule.config.ConfigManager
import com.lanrotro.basicmodule.db.notice.SpNotice
import com.lanrotro.basicmodule.utils.ChannelHelper
import com.lanrotro.basicmodule.utils.VersionUtils
import com.lanrotro.basicmodule.utils.meta.MetaDataPlug
import com.lanrotro.mymodule.R

class AboutUsActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Opens the screen with a plain explicit intent that carries no extras.
            context.startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }

    override fun getLayout(): Int = R.layout.activity_about_us

    override fun initSuperData() {

    }

    override fun initView() {
        initTitle("关于我们")

        findViewById<TextView>(R.id.tv_app_name).text = MetaDataPlug.getAppName(this)

        findViewById<TextView>(R.id.tv_version).text = VersionUtils.getVersionName()

        findViewById<ImageView>(R.id.iv_app_logo).setImageResource(ConfigManager.getInstance().LOGO_RES_ID)

        // Reflects the value last saved by the switch listener in initListener, so the screen
        // opens showing the previous choice.
        findViewById<Switch>(R.id.switch_notice).isChecked = SpNotice.isNotice()

        // The notice switch is only offered on the "qq" channel
        if (TextUtils.equals("qq", ChannelHelper.getChannel())) {
            findViewById<LinearLayout>(R.id.ll_notice).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_notice).visibility = View.GONE
        }

        // Loads an info-flow ad of the Search type into the fl_ad container.
        InfoFlowAdHelper.initAd(
            this,
            findViewById(R.id.fl_ad),
            InfoFlowType.Search
        )
    }

    override fun initListener() {
        // A single instance serves all three views, so its logo tap counter lasts as long as this
        // listener does.
        val listener = AboutUsListener(this)

        findViewById<ImageView>(R.id.iv_app_logo).setOnClickListener(listener)

        findViewById<TextView>(R.id.tv_user_agreement).setOnClickListener(listener)

        findViewById<TextView>(R.id.tv_privacy_policy).setOnClickListener(listener)

        // Each toggle is written immediately with no confirm step.
        findViewById<Switch>(R.id.switch_notice).setOnCheckedChangeListener { _, isChecked ->
            SpNotice.saveNotice(isChecked)
        }
    }

    override fun initData() {

    }

    override fun initResponseListener() {

    }
}
