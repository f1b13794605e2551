/*
 * Checks that both web screens are reachable through RouterHelper routes and load the routed url
 * and title, and that without a url they toast and finish. navigate builds the route, lets it
 * start an activity and returns the recorded intent, and open builds the screen from that intent.
 */
package com.lanrotro.basicmodule.web

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.test.AppTest
import com.lanrotro.test.Backend
import com.lanrotro.test.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RoutesAndWebTest : AppTest() {

    @Before
    fun setUp() = Backend.followRoutes()

    private fun navigate(path: String, url: String?): Intent {
        val postcard = RouterHelper.build(path)
        // The url and title extras are added only when a url is given; this is how the second test
        // leaves both out.
        if (url != null) postcard.withString("url", url).withString("title", "Rules")
        postcard.navigation()
        idle()
        // Navigation starts the activity from the application, so the intent is read from the
        // application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    private fun loadedUrl(activity: Activity): String? {
        val view = activity.findViewById<ViewGroup>(R.id.web_view)
        // The web_view id may be the WebView itself or a container holding it as its first child,
        // and both layouts are handled.
        val webView = (if (view is android.webkit.WebView) view else view.getChildAt(0)) as android.webkit.WebView
        return shadowOf(webView).lastLoadedUrl
    }

    @Test
    fun webPagesLoadTheRoutedUrlWithItsTitle() {
        for ((path, cls) in listOf("/basic_module/H5Activity" to H5Activity::class.java,
                "/basic_module/PrimordialH5Activity" to PrimordialH5Activity::class.java)) {
            val intent = navigate(path, "https://rules.example/page.html")
            assertEquals(cls.name, intent.component!!.className)
            val activity = open(cls, intent)
            assertEquals("https://rules.example/page.html", loadedUrl(activity))
            assertEquals("Rules", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
        }
    }

    @Test
    fun webPagesWithoutUrlToastAndClose() {
        for ((path, cls) in listOf("/basic_module/H5Activity" to H5Activity::class.java,
                "/basic_module/PrimordialH5Activity" to PrimordialH5Activity::class.java)) {
            val activity = open(cls, navigate(path, null))
            // Without a url, the screen finishes during setup and shows the unknown-error toast.
            assertTrue(activity.isFinishing)
            assertEquals(activity.getString(R.string.error_unknow), ShadowToast.getTextOfLatestToast())
        }
    }
}
