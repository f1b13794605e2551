package com.lanrotro.indexmodule

import com.lanrotro.basicmodule.utils.DateUtil
import com.lanrotro.basicmodule.utils.SPUtils
import com.lanrotro.indexmodule.core.entity.UserCard
import com.lanrotro.indexmodule.core.entity.UserInfo
import com.lanrotro.indexmodule.core.util.SpClockIn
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

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    private fun clockedIn(daysAgo: Int) = SPUtils.put("clock_in_days" + DateUtil.before("yyyyMMdd", Date(), daysAgo), true)

    @Test
    fun theClockInStreakCountsBackFromYesterdayToTheFirstMissedDayPlusToday() {
        clockedIn(2)
        assertEquals(0, SpClockIn.getDays()) // yesterday missed
        clockedIn(1)
        assertEquals(2, SpClockIn.getDays())
        SpClockIn.addDays()
        assertEquals(3, SpClockIn.getDays())
    }

    @Test
    fun theStoredCardIsDroppedWithTodaysFlagsOnceExpired() {
        Backend.use()
        login(host())
        val card = UserCard().apply { init() }
        UserInfo.setCard(card)
        UserInfo.shareCard()
        assertNotNull(UserInfo.getCard())

        card.expireDate = Date(System.currentTimeMillis() - 1)
        UserInfo.setCard(card)
        assertNull(UserInfo.getCard())
        assertFalse(UserInfo.isCardShard())
    }
}
