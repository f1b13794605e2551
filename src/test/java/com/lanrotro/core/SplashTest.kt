/*
 * Tests of the splash screen's start-up paths: the first-run disclaimer and permission request,
 * the show_ad answer that sets AdConfig, a channel that closes ads and goes straight to the main
 * screen, and an invite code read from the clipboard at login. startSplash skips the disclaimer by
 * storing that it was agreed to, and it pre-grants the permissions, so the splash proceeds on its
 * own. mainStartedBy reads Robolectric's started-activity queue, which removes the intent it
 * returns.
 */
package com.lanrotro.core

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.google.gson.JsonParser
import com.lanrotro.advertisement.cache.SpRetained
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.basicmodule.db.first.SpFirst
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.widgets.dialog.disclaimer.DisclaimerDialog
import com.lanrotro.core.main.MainActivity
import com.lanrotro.core.splash.SplashActivity
import com.lanrotro.test.AppTest
import com.lanrotro.test.Backend
import com.lanrotro.test.idle
import com.lanrotro.test.serve
import com.lanrotro.test.setChannel
import com.lanrotro.test.waitUntil
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashTest : AppTest() {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Order matters: the first-run test compares this array with the requested one element by
     * element.
     */
    private val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * The splash rewrites these global AdConfig values from the backend's answer and the channel,
     * so they are restored both before and after every test. VIDEO_COUNT is set to 13 so that
     * reading 10 afterwards proves the answer was applied.
     */
    @Before
    @After
    fun reset() {
        Backend.use()
        setChannel("official")
        AdConfig.OPEN_AD = true
        AdConfig.OPEN_DOWNLOAD_DIALOG = true
        AdConfig.VIDEO_COUNT = 13
    }

    private fun startSplash(): SplashActivity {
        SpFirst.saveKnow()
        shadowOf(app).grantPermissions(*permissions)
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    private fun mainStartedBy(splash: SplashActivity) =
            shadowOf(splash).nextStartedActivity?.component?.className == MainActivity::class.java.name

    @Test
    fun firstRunShowsDisclaimerAndAgreeingAsksPermissions() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val dialog = splash.supportFragmentManager.fragments.filterIsInstance<DisclaimerDialog>().single()
        // Nothing is asked for before the disclaimer is agreed to.
        assertNull(shadowOf(splash).lastRequestedPermission)

        dialog.dialog!!.findViewById<View>(R.id.tv_agree).performClick()
        assertTrue(SpFirst.isKnow())
        assertArrayEquals(permissions, shadowOf(splash).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun grantedSplashAsksShowAdLogsInAndOpensMain() {
        val splash = startSplash()
        waitUntil { mainStartedBy(splash) }
        assertFalse(AdConfig.OPEN_DOWNLOAD_DIALOG) // set from the show_ad answer
        assertTrue(AdConfig.OPEN_AD)
        assertEquals(10, AdConfig.VIDEO_COUNT) // show_ad's video_count
        assertTrue(splash.isFinishing)
        assertTrue(SpRetained.isRegisterFirstDay(app))
        waitUntil { SpUser.checkLogin() }
    }

    @Test
    fun appStoreChannelWithAdsClosedGoesStraightToMain() {
        setChannel("vivo")
        val splash = startSplash()
        waitUntil { mainStartedBy(splash) }
        assertFalse(AdConfig.OPEN_AD)
        assertNull(shadowOf(splash).lastRequestedPermission)
        // the 4 s fallback opens no second main screen
        idle(5000)
        // mainStartedBy already took the main screen's intent off the queue, so a null here after
        // five seconds means the fallback timer started nothing more.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(SpUser.checkLogin())
    }

    @Test
    fun inviteCodeOnClipboardGoesWithLogin() {
        // A fresh serial on each run makes the backend create a new inviter, whose invite code is
        // placed on the clipboard between the #register| and &&undefined# markers.
        val inviter = JsonParser.parseString(serve("user/login", "serial" to "inviter" + System.nanoTime()))
                .asJsonObject["data"].asJsonObject
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("",
                "#register|" + inviter["invite_code"].asString + "&&undefined#"))
        startSplash()
        waitUntil { SpUser.checkLogin() }
        // The new user shows up as the inviter's first friend only if the code went along with the
        // login.
        val friends = JsonParser.parseString(serve("friend/get_friends", "uid" to inviter["uid"].asString))
                .asJsonObject["data"].asJsonArray
        assertEquals(SpUser.getUserInfo().nickname, friends[0].asJsonObject["name"].asString)
    }
}
