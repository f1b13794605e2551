/*
 * Checks the day-based rules kept in shared preferences: the clock-in streak, the daily counters
 * that start again on a new local date, and the stored card that is dropped once expired. Each
 * test writes keys or calls the Sp helpers directly, then reads the results back through the same
 * helpers. The midnight test moves the JVM's default time zone rather than the clock, so the
 * per-day values are expected to follow the local date in that zone.
 */
package com.lanrotro.indexmodule

import com.lanrotro.basicmodule.utils.DateUtil
import com.lanrotro.basicmodule.utils.SPUtils
import com.lanrotro.indexmodule.core.entity.SpCardCollectTimes
import com.lanrotro.indexmodule.core.entity.UserCard
import com.lanrotro.indexmodule.core.entity.UserInfo
import com.lanrotro.indexmodule.core.util.SpClockIn
import com.lanrotro.test.AppTest
import com.lanrotro.test.Backend
import com.lanrotro.test.host
import com.lanrotro.test.login
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class RulesTest : AppTest() {

    /**
     * Marks the day daysAgo days before today as clocked in, writing the dated key that the streak
     * count reads; daysAgo 1 is yesterday.
     */
    private fun clockedIn(daysAgo: Int) = SPUtils.put("clock_in_days" + DateUtil.before("yyyyMMdd", Date(), daysAgo), true)

    @Test
    fun theClockInStreakCountsBackFromYesterdayToTheFirstMissedDayPlusToday() {
        // Only the day before yesterday is marked, so counting back from yesterday stops at once.
        clockedIn(2)
        assertEquals(0, SpClockIn.getDays()) // yesterday missed
        clockedIn(1)
        // Yesterday and the day before count two; today joins the count only after addDays.
        assertEquals(2, SpClockIn.getDays())
        SpClockIn.addDays()
        assertEquals(3, SpClockIn.getDays())
        (3..7).forEach { clockedIn(it) }
        // With every day back to a week ago marked and today clocked in, the count is 7.
        assertEquals(7, SpClockIn.getDays()) // no day missed all week
    }

    @Test
    fun theDailyCountsStartAgainWhenTheProcessRunsPastMidnight() {
        // The zone is JVM-wide, so it is saved here and restored in finally; otherwise later tests
        // would read dates a day off.
        val zone = TimeZone.getDefault()
        try {
            // GMT-12 and GMT+12 put the same instant on two different calendar dates, so switching
            // between them acts as passing midnight without waiting.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"))
            repeat(12) { SpClockIn.addTimes() }
            SpClockIn.addDays()
            repeat(5) { SpCardCollectTimes.addChargingTimes(); SpCardCollectTimes.addWaKuangTimes() }
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+12:00")) // the same moment, a day later
            assertFalse(SpClockIn.isClockInToday())
            // Under the new date, the clock-in times and both card collect counters read zero
            // again.
            assertEquals(listOf(0, 0, 0), listOf(SpClockIn.getTimes(), SpCardCollectTimes.getChargingTimes(), SpCardCollectTimes.getWaKuangTimes()))
            SpClockIn.addDays()
            // The clock-in made under the earlier zone is now yesterday's, so it plus today's
            // gives 2.
            assertEquals(2, SpClockIn.getDays())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun theStoredCardIsDroppedWithTodaysFlagsOnceExpired() {
        Backend.use()
        login(host())
        val card = UserCard().apply { init() }
        UserInfo.setCard(card)
        UserInfo.shareCard()
        assertNotNull(UserInfo.getCard())

        // An expiry one millisecond in the past makes the card expired; the next getCard returns
        // null, and the shared flag set above is cleared along with it.
        card.expireDate = Date(System.currentTimeMillis() - 1)
        UserInfo.setCard(card)
        assertNull(UserInfo.getCard())
        assertFalse(UserInfo.isCardShared())
    }
}
