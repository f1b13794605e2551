/*
 * Drives the whole app from its launcher activity until it settles, using one loop that advances
 * the main looper, answers the disclaimer and swaps in each activity the current one starts. Every
 * such event resets a three-second quiet timer. start builds an activity from an intent's
 * component, dialogs finds the dialog fragments on screen, and texts walks a view tree for what a
 * user would read. The final screen and its open dialogs are printed through the console kept
 * before output was redirected.
 */
package com.lanrotro.host

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.widgets.dialog.disclaimer.DisclaimerDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.FileOutputStream
import java.io.PrintStream
import java.time.Duration

/**
 * The README start command (not a test: surefire's default includes skip it; `-Dtest=AppHost` runs it).
 * It starts the backend stand-in and plays the device's part for the app: launches the manifest's
 * launcher activity, grants the permissions the app declares, runs the main looper, starts the
 * activities the app starts, and prints the visible texts of the screen it reaches. Storage starts
 * empty on every run, so the user's one step of a first run, agreeing to the disclaimer, is taken.
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {

    /**
     * Captured before System.setOut, so the summary still reaches the real standard output.
     */
    private val console = System.out

    @Test
    fun run() {
        // like a device, the app's own output goes to a log, not to the screen
        val log = PrintStream(FileOutputStream("target/app-host.log"), true)
        System.setOut(log)
        System.setErr(log)
        // Port 0 lets the backend take a free port, and the port it returns is published as
        // server.url before the app starts.
        System.setProperty("server.url", "http://127.0.0.1:" + BackendServer.start(0))
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        // Grants everything the manifest requests, so no permission dialog stops the run;
        // requestedPermissions is null, and the !! throws, if the app declares none.
        shadowOf(app).grantPermissions(*info.requestedPermissions!!)
        var screen = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() - quietSince < 3000) {
            // Each pass advances the looper's clock by 20 ms and sleeps as long in real time, so
            // work on other threads, such as backend calls, can post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
            val activity = screen.get()
            dialogs(activity).filterIsInstance<DisclaimerDialog>().firstOrNull()?.let {
                console.println("[first run: the user agrees]\n" + texts(it.dialog!!.window!!.decorView).joinToString("\n"))
                it.dialog!!.findViewById<View>(R.id.tv_agree).performClick()
                quietSince = System.currentTimeMillis()
            }
            // Reading the started intent removes it from the queue. The old screen is paused and
            // stopped, and destroyed only if it is finishing, as when a splash hands over.
            val next = shadowOf(activity).nextStartedActivity ?: continue
            screen.pause().stop()
            if (activity.isFinishing) screen.destroy()
            screen = start(next)
            quietSince = System.currentTimeMillis()
        }
        val activity = screen.get()
        console.println("== " + activity.javaClass.simpleName)
        console.println((texts(activity.window.decorView) + dialogs(activity).flatMap { texts(it.dialog!!.window!!.decorView) }).joinToString("\n"))
    }

    /**
     * The intent must name its component, because the activity class is loaded by that name.
     */
    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): ActivityController<Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

    private fun dialogs(activity: Activity) = ((activity as? FragmentActivity)?.supportFragmentManager?.fragments
        ?: emptyList()).filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }

    /**
     * Works depth-first in child order. Views that are not shown or have no visible area on screen
     * give nothing, as do blank texts and views that are neither a TextView nor a ViewGroup.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is TextView -> listOfNotNull(view.text.toString().takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
