/*
 * Tests of deep links: open() hands a link to the system as an ACTION_VIEW intent and checks that
 * the manifest routes it to SchemeActivity, which must finish at once. The tests then read the
 * activity it starts next. With a stored user the link goes on to the main screen, where it
 * becomes a dialog. Without one it goes to the splash screen, carried along unchanged.
 */
package com.lanrotro.core

import android.content.Intent
import android.net.Uri
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.entity.UserInfoBean
import com.lanrotro.basicmodule.widgets.dialog.card.CardDialog
import com.lanrotro.core.main.MainActivity
import com.lanrotro.core.scheme.SchemeActivity
import com.lanrotro.core.splash.SplashActivity
import com.lanrotro.test.AppTest
import com.lanrotro.test.Backend
import com.lanrotro.test.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SchemeTest : AppTest() {

    @Before
    fun setUp() = Backend.use()

    /** The link as the system delivers it: resolved through the manifest's intent filter. */
    private fun open(link: String): SchemeActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // resolveActivity returns null when no intent filter matches the link, and the !! then
        // fails the test.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(SchemeActivity::class.java.name, target.name)
        val scheme = Robolectric.buildActivity(SchemeActivity::class.java, intent).setup().get()
        idle()
        assertTrue(scheme.isFinishing)
        return scheme
    }

    @Test
    fun give2cardLinkShowsCardDialogOnNextScreen() {
        // A saved user counts as logged in, so the link goes straight on to the main screen.
        SpUser.saveUserInfo(UserInfoBean("u1", "nick", "", 0, 1, 2, "s", 0, 0, 0, 0, 0, 0, "INV"))
        val next = shadowOf(open("shengwu://app.cards.give2card?recordId=7&cardId=2")).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<CardDialog>().single()
        // cardId=2 and recordId=7 from the link arrive as the dialog's cardId and secondStr, and
        // isSend is false for a give2card link.
        assertEquals(listOf(false, "2", "7"), listOf(dialog.isSend, dialog.cardId, dialog.secondStr))
    }

    @Test
    fun linkWhenLoggedOutStartsSplashWithIt() {
        val link = "shengwu://app.cards.ask4card?cardId=1&accountId=100001"
        val next = shadowOf(open(link)).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // The whole link, query included, travels unchanged in the scheme_data extra.
        assertEquals(link, next.getStringExtra("scheme_data"))
        assertFalse(SpUser.checkLogin())
    }
}
