package com.lanrotro.test

import org.junit.After
import org.junit.Assert.assertTrue

/**
 * Base of the app's tests. At each test's end it waits until the background work the test started
 * is done: an image load or a server reply that finished later would hand its result to the main
 * looper while Robolectric sets up the next test, before that test's Application exists.
 */
abstract class AppTest {

    @After
    fun awaitBackgroundWork() {
        // The whole wait is capped at ten seconds, after which the assertion fails the test.
        val end = System.currentTimeMillis() + 10_000
        var quietChecks = 0
        // Three quiet checks in a row, 20 ms apart, are required because a thread can be idle for
        // a moment between two pieces of work; any busy sighting resets the count to 0.
        while (quietChecks < 3) {
            quietChecks = if (Thread.getAllStackTraces().any { (thread, stack) -> busy(thread, stack) }) 0 else quietChecks + 1
            assertTrue("background work still running", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /**
     * A thread of OkHttp's (named after its call's URL while it runs one) or of Glide's loads (in
     * getTask while idle) that is at work.
     */
    private fun busy(thread: Thread, stack: Array<StackTraceElement>) = thread.name.startsWith("OkHttp http") ||
        thread.name.startsWith("glide-") && !thread.name.startsWith("glide-active-resources") &&
        stack.none { it.methodName == "getTask" }
}
