package com.lanrotro.basicmodule

import com.lanrotro.basicmodule.happy_call.lolgin.LoginService
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.test.Backend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HttpLayerTest {

    @Before
    fun setUp() = Backend.use()

    @Test
    fun signedServiceCallReachesTheServerThroughTheSetting() = runBlocking {
        val service = RetrofitUtils.getService(LoginService::class.java)
        val first = service.login(MD5Util.sign(hashMapOf("serial" to "http-layer-serial")))!!
        val second = service.login(MD5Util.sign(hashMapOf("serial" to "http-layer-serial")))!!
        assertEquals(1, first.code)
        assertTrue(first.data.userId.isNotEmpty())
        assertEquals(first.data.userId, second.data.userId)
    }
}
