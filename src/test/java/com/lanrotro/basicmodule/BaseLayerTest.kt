/*
 * Checks the basic module's small helpers under Robolectric: request signing, the daily counters
 * and prompt flags kept by the Sp stores, card-type lookup, name masking and date shifting. The
 * counters are expected to start empty, so two additions must read back exactly 2.
 */
package com.lanrotro.basicmodule

import com.lanrotro.basicmodule.db.luck_draw.SpLuckDraw
import com.lanrotro.basicmodule.db.no_ad.SpNoAd
import com.lanrotro.basicmodule.db.permission.SpPermission
import com.lanrotro.basicmodule.enums.CardType
import com.lanrotro.basicmodule.utils.DateUtil
import com.lanrotro.basicmodule.utils.DesensitizationUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.basicmodule.utils.happy_call.CardHelper
import com.lanrotro.test.AppTest
import com.lanrotro.test.setChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class BaseLayerTest : AppTest() {

    @Test
    fun signAddsCommonFieldsAndKeepsGivenAppId() {
        // With no argument, sign returns only the three common fields, and the channel and version
        // code must match those asserted below.
        val signed = MD5Util.sign()
        assertEquals(setOf("appId", "channel", "version_code"), signed.keys)
        assertEquals("official", signed["channel"])
        assertEquals(36, signed["version_code"])
        // A non-empty appId passed in is kept as given, while an empty one is replaced by the same
        // value sign fills in when called with no map.
        assertEquals("0", MD5Util.sign(hashMapOf("appId" to "0"))["appId"])
        assertEquals(signed["appId"], MD5Util.sign(hashMapOf("appId" to ""))["appId"])
    }

    @Test
    fun dailyCountersAndPrompts() {
        SpNoAd.addCallTimes()
        SpNoAd.addCallTimes()
        assertEquals(2, SpNoAd.getAddCallTme())
        SpNoAd.clear()
        assertEquals(0, SpNoAd.getAddCallTme())

        // Two logins on one day leave only one draw.
        SpLuckDraw.addDailyLogin()
        SpLuckDraw.addDailyLogin()
        assertEquals(1, SpLuckDraw.getLuckDrawTimes())

        // Each prompt shows until its time is saved, and the two prompts keep separate times, so
        // saving one does not hide the other.
        assertTrue(SpPermission.isShowPermission())
        SpPermission.saveShowPermissionTime()
        assertFalse(SpPermission.isShowPermission())
        assertTrue(SpPermission.isShowLocationPermission())
        SpPermission.saveShowLocationPermissionTime()
        assertFalse(SpPermission.isShowLocationPermission())
        SpPermission.clear()
        // The channel is restored in finally, so a failed assertion cannot leave later tests on
        // another channel.
        try {
            setChannel("huawei")
            assertFalse(SpPermission.isShowPermission()) // never on an app store
        } finally {
            setChannel("official")
        }
    }

    @Test
    fun helperRules() {
        assertEquals(CardType.GoldCard, CardHelper.getCardType(CardType.GoldCard.id))
        // An id with no matching card type falls back to CopperCard.
        assertEquals(CardType.CopperCard, CardHelper.getCardType(99))
        // Masking keeps the first and last characters and stars the middle, so a two-character
        // name keeps only its first and one character is left as it is.
        assertEquals("a**d", DesensitizationUtils.getShowName("abcd"))
        assertEquals("a*", DesensitizationUtils.getShowName("ab"))
        assertEquals("x", DesensitizationUtils.getShowName("x"))
        // A negative count moves forward: 86,400,000 ms times 3 is three days after the epoch, so
        // both sides must format the same date.
        assertEquals(DateUtil.format("yyyyMMdd", Date(86_400_000L * 3)), DateUtil.before("yyyyMMdd", Date(0), -3))
    }
}
