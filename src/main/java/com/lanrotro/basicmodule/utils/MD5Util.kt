/*
 * Completes a request parameter map with appId, channel and version code, and turns a string into
 * a lowercase hexadecimal MD5 digest.
 */
package com.lanrotro.basicmodule.utils

import android.text.TextUtils
import com.lanrotro.basicmodule.config.ConfigManager
import com.lanrotro.log.KLog
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.io.UnsupportedEncodingException
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.JvmStatic

object MD5Util {


    fun sign(map: HashMap<String, Any> = HashMap()):HashMap<String,Any> {
        // A missing key makes toString() return "null", so both an absent and an empty appId fall
        // back to the configured id; the passed map is changed in place and then returned.
        if (TextUtils.equals("null", map["appId"].toString()) || TextUtils.isEmpty(
                map["appId"].toString()
            )
        ) {
            map["appId"] = ConfigManager.getInstance().AD_ID
        }
        // Channel and version code always overwrite any values the caller put in the map.
        map["channel"] = ChannelHelper.getChannel()
        map["version_code"] = VersionUtils.getVersionCode()
        KLog.e(map)
        return map
    }

    /**
     * md5加密算法
     */
    @JvmStatic
    fun getMd5(str: String): String {
        var md5: MessageDigest? = null
        try {
            md5 = MessageDigest.getInstance("MD5")
            md5.reset()
            // The input is encoded as UTF-8 before hashing, so the same text gives the same digest
            // on any platform.
            md5.update(str.toByteArray(Charset.forName("UTF-8")))
        } catch (e: NoSuchAlgorithmException) {
            KLog.e("NoSuchAlgorithmException:$e")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        val byteArray = md5!!.digest()
        val md5StrBuff = StringBuffer()

        for (i in byteArray.indices) {
            // Masking with 0xFF turns a negative byte into 0–255, and one-digit hex values get a
            // leading zero, e.g. 0x0A becomes "0a", so the 16 digest bytes always give 32
            // characters.
            val value = 0xFF and byteArray[i].toInt()
            if (Integer.toHexString(value).length == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(value))
            } else {
                md5StrBuff.append(Integer.toHexString(value))
            }
        }
        return md5StrBuff.toString().toLowerCase(Locale.getDefault())
    }


}
