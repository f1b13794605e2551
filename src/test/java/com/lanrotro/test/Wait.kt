/*
 * Two ways to advance Robolectric's paused main looper; waitUntil counts wall-clock time rather
 * than the looper's clock, so work from network threads can arrive while it polls.
 */
package com.lanrotro.test

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper with its clock moved on by [ms], so layout passes and delayed posts run. */
fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * Runs the main looper until [done] holds (network replies come back through it), failing after [ms].
 */
fun waitUntil(ms: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + ms
    while (true) {
        // Runs only tasks already due, without moving the clock; the 20 ms sleep leaves other
        // threads time to post.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}
