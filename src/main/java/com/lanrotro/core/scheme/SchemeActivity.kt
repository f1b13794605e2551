/*
 * Receives a deep-link intent and routes it by login state. For a logged-in user, the card link is
 * parsed through SchemeHelper and stored with Config.setScheme. Anyone else is sent to
 * SplashActivity with the link text. The activity finishes in every branch.
 */
package com.lanrotro.core.scheme

import android.os.Handler
import android.text.TextUtils
import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.basicmodule.base.app.BaseApplication
import com.lanrotro.basicmodule.config.Config
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.core.R
import com.lanrotro.core.main.MainActivity
import com.lanrotro.core.splash.SplashActivity
import com.lanrotro.log.KLog

class SchemeActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_scheme
    }

    override fun initSuperData() {}
    override fun initView() {
        if (intent.data == null) {
            finish()
            return
        }
        val host = intent.data!!.host
        KLog.e(host)
        KLog.e(intent.data.toString())
        if (SpUser.checkLogin()) {
            // MainActivity is started only when the application's activity list holds fewer than
            // two entries; otherwise no new MainActivity is started.
            if (BaseApplication.getInstance().getActivityList().size < 2) {
                MainActivity.start(this)
            }
            // With a zero delay the runnable is queued on this thread's looper, so it runs after
            // initView returns and finish() has been called. The host is trimmed first, and a null
            // or unrecognised host stores nothing.
            Handler().postDelayed(Runnable {
                if (TextUtils.equals(host?.trim(), "app.cards.give2card")) {
                    val schemeEvent = SchemeHelper.getReceiveCard(this, intent.data.toString()) ?: return@Runnable
                    Config.setScheme(schemeEvent)
                } else if (TextUtils.equals(host?.trim(), "app.cards.ask4card")) {
                    val schemeEvent = SchemeHelper.getAskGive(this, intent.data.toString())
                    if (schemeEvent != null) {
                        Config.setScheme(schemeEvent)
                    }
                }
            }, 0)
        } else {
            // Without a login, the full URI text travels as the splash activity's extra, where it
            // is later checked for an invite code.
            SplashActivity.start(this, intent.data.toString())
        }
        finish()
    }

    override fun initListener() {}
    override fun initData() {}
    override fun initResponseListener() {}
}
