/*
 * Extracts values from deep-link text and from the clipboard by fixed prefixes and character
 * offsets. It yields an invite code from a register marker, and card fields from ask4card and
 * give2card links wrapped in a SchemeEvent. Every method reads the clipboard first and returns an
 * empty result when both the link and the clipboard are empty. Each method clears the clipboard
 * once a match is parsed.
 */
package com.lanrotro.core.scheme

import android.content.Context
import android.text.TextUtils
import com.lanrotro.basicmodule.event.SchemeEvent
import com.lanrotro.basicmodule.utils.ClipboardUtil
import com.lanrotro.log.KLog

object SchemeHelper {
    /**
     * 获取邀请码
     */
    fun getInviteCode(context: Context, data: String = ""): String {
        val copy: String = ClipboardUtil.getCopy(context)
        if (TextUtils.isEmpty(data) && TextUtils.isEmpty(copy)) {
            return ""
        }
        var code = ""
        // The code sits between the 10-character "#register|" marker and the first "&&undefined#".
        // For "#register|AB12&&undefined#" the suffix index is 14, giving "AB12".
        if (data.startsWith("#register|") && data.endsWith("&&undefined#")) {
            try {
                val indexEnd = data.indexOf("&&undefined#")
                code = data.substring(10, indexEnd)
                ClipboardUtil.clearClipboard(context)
            } catch (e: Exception) {
                e.printStackTrace()
                KLog.e(e.message)
            }
        }
        // Checked after the link, so a matching clipboard overrides a code already taken from
        // data. Only a failure in this branch returns an empty code outright.
        if (copy.startsWith("#register|") && copy.endsWith("&&undefined#")) {
            try {
                val indexEnd = copy.indexOf("&&undefined#")
                code = copy.substring(10, indexEnd)
                ClipboardUtil.clearClipboard(context)
            } catch (e: Exception) {
                e.printStackTrace()
                KLog.e(e.message)
                return ""
            }
        }
        return code
    }

    fun getAskGive(context: Context, data: String = ""): SchemeEvent? {
        val copy = ClipboardUtil.getCopy(context)
        if (TextUtils.isEmpty(data) && TextUtils.isEmpty(copy)) {
            return null
        }
        try {
            // The prefix is 36 characters. For "...?cardId=7&accountId=9" the "&accountId=" index
            // is 37, so cardId is "7" and accountId starts at 37 + 11 = 48, giving "9". A missing
            // "&accountId=" makes indexOf return -1, substring throws, and the catch falls through
            // to the clipboard check.
            if (data.startsWith("shengwu://app.cards.ask4card?cardId=")) {
                val indexEnd = data.indexOf("&accountId=")
                val cardId = data.substring(36, indexEnd)
                val accountId = data.substring(indexEnd + 11, data.length)

                KLog.e("getAskGive==data==cardId:${cardId}====accountId:${accountId}")

                // The clipboard is cleared even when the match came from the link rather than from
                // the clipboard.
                ClipboardUtil.clearClipboard(context)
                return SchemeEvent(true, cardId, accountId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            KLog.e(e.message)
        }
        try {
            // Consulted only when the link did not yield an event; it uses the same offsets as the
            // link branch.
            if (copy.startsWith("shengwu://app.cards.ask4card?cardId=")) {
                val indexEnd = copy.indexOf("&accountId=")
                val cardId = copy.substring(36, indexEnd)
                val accountId = copy.substring(indexEnd + 11, copy.length)

                KLog.e("getAskGive==copy==cardId:${cardId}====accountId:${accountId}")

                ClipboardUtil.clearClipboard(context)
                return SchemeEvent(true, cardId, accountId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            KLog.e(e.message)
        }
        return null
    }

    fun getReceiveCard(context: Context, data: String = ""): SchemeEvent? {
        val copy = ClipboardUtil.getCopy(context)
        if (TextUtils.isEmpty(data) && TextUtils.isEmpty(copy)) {
            return null
        }
        try {
            // The prefix is 39 characters. For "...?recordId=5&cardId=8" the "&cardId=" index is
            // 40, so recordId is "5" and cardId starts at 40 + 8 = 48, giving "8".
            if (data.startsWith("shengwu://app.cards.give2card?recordId=")) {
                val indexEnd = data.indexOf("&cardId=")
                val recordId = data.substring(39, indexEnd)
                val cardId = data.substring(indexEnd + 8, data.length)

                KLog.e("getReceiveCard==data==cardId:${cardId}====recordId:${recordId}")

                ClipboardUtil.clearClipboard(context)
                // Arguments go as cardId then recordId, the reverse of their order in the link,
                // with false where getAskGive passes true.
                return SchemeEvent(false, cardId, recordId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            KLog.e(e.message)
        }
        try {
            if (copy.startsWith("shengwu://app.cards.give2card?recordId=")) {
                val indexEnd = copy.indexOf("&cardId=")
                val recordId = copy.substring(39, indexEnd)
                val cardId = copy.substring(indexEnd + 8, copy.length)

                KLog.e("getReceiveCard==copy==cardId:${cardId}====recordId:${recordId}")

                ClipboardUtil.clearClipboard(context)
                return SchemeEvent(false, cardId, recordId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            KLog.e(e.message)
        }
        return null
    }
}
