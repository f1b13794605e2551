package com.lanrotro.basicmodule

import org.robolectric.RuntimeEnvironment
import com.lanrotro.basicmodule.base.app.BaseApplication
import com.lanrotro.basicmodule.db.guide.SpGuide
import com.lanrotro.basicmodule.db.luck_draw.SpLuckDraw
import com.lanrotro.basicmodule.db.no_ad.SpNoAd
import com.lanrotro.basicmodule.db.permission.SpPermission
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.entity.CardBean
import com.lanrotro.basicmodule.entity.UserInfoBean
import com.lanrotro.basicmodule.enums.CardType
import com.lanrotro.basicmodule.utils.DateUtil
import com.lanrotro.basicmodule.utils.DesensitizationUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.basicmodule.utils.happy_call.CardHelper
import com.lanrotro.test.setChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class BaseLayerTest {

    @Test
    fun applicationStartsFromManifest() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, BaseApplication.getInstance())
        assertEquals("com.sw.app49", app.packageName)
    }

    @Test
    fun signAddsCommonFieldsAndKeepsGivenAppId() {
        val signed = MD5Util.sign()
        assertEquals(setOf("appId", "channel", "version_code"), signed.keys)
        assertEquals("official", signed["channel"])
        assertEquals(36, signed["version_code"])
        assertEquals("0", MD5Util.sign(hashMapOf("appId" to "0"))["appId"])
        assertEquals(signed["appId"], MD5Util.sign(hashMapOf("appId" to ""))["appId"])
    }

    @Test
    fun userStoreSavesReadsAndClears() {
        assertFalse(SpUser.checkLogin())
        assertEquals("未登录，请点击登录", SpUser.getUserInfo().nickname)
        SpUser.saveUserInfo(UserInfoBean("u1", "nick", "", 5, 1, 2, "s", 0, 0, 0, 0, 0, 0, "INV"))
        assertTrue(SpUser.checkLogin())
        SpUser.updateCardInfo(CardBean(1, 2, 3, 4, 5, 15, 9, 9))
        val user = SpUser.getUserInfo()
        assertEquals("nick", user.nickname)
        assertEquals(15, user.sum)
        assertEquals(2, user.normalCallTimes)
        assertEquals(3, user.getCardNum(CardType.PurpleCard))
        SpUser.clear()
        assertFalse(SpUser.checkLogin())
    }

    @Test
    fun dailyCountersAndPrompts() {
        SpNoAd.addCallTimes()
        SpNoAd.addCallTimes()
        assertEquals(2, SpNoAd.getAddCallTme())
        SpNoAd.clear()
        assertEquals(0, SpNoAd.getAddCallTme())

        SpLuckDraw.addDailyLogin()
        SpLuckDraw.addDailyLogin()
        assertEquals(1, SpLuckDraw.getLuckDrawTimes())

        assertTrue(SpGuide.showGuide())
        SpGuide.saveShowGuide()
        assertFalse(SpGuide.showGuide())

        assertTrue(SpPermission.isShowPermission())
        SpPermission.saveShowPermissionTime()
        assertFalse(SpPermission.isShowPermission())
        assertTrue(SpPermission.isShowLocationPermission())
        SpPermission.saveShowLocationPermissionTime()
        assertFalse(SpPermission.isShowLocationPermission())
        SpPermission.clear()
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
        assertEquals(CardType.CopperCard, CardHelper.getCardType(99))
        assertEquals("a**d", DesensitizationUtils.getShowName("abcd"))
        assertEquals("a*", DesensitizationUtils.getShowName("ab"))
        assertEquals("x", DesensitizationUtils.getShowName("x"))
        val day = DateUtil.format("yyyyMMdd", Date(0))
        assertEquals(DateUtil.format("yyyyMMdd", Date(86_400_000L * 3)), DateUtil.before("yyyyMMdd", Date(0), -3))
        assertEquals(day, DateUtil.before("yyyyMMdd", Date(86_400_000L), 1))
    }
}
