/*
 * Stores one boolean per calendar day in shared preferences, keyed "signIn" plus a yyyyMMdd date,
 * behind a lazily created singleton. signIn marks today. The history methods count consecutive
 * marked keys at offsets 1 upward, adding one when today is marked, and initHistoryDate deletes
 * the offset-1 mark after a full seven.
 */
package com.lanrotro.basicmodule.widgets.dialog.signin

import com.lanrotro.basicmodule.utils.DateUtil
import com.lanrotro.basicmodule.utils.SharedPreferencesUtil
import java.util.Date

class SignInManager private constructor() {

    companion object {

        @Volatile
        private var sharedInstance: SignInManager? = null

        val instance: SignInManager? @JvmName("instanceValue") get() {
            if (sharedInstance == null) {
                synchronized(SignInManager::class.java) {
                    if (sharedInstance == null) sharedInstance = SignInManager()
                }
            }
            return sharedInstance
        }

        fun getInstance() = instance
    }


    /**
     * Built with the date at each read, so a process running past midnight uses the new day's key.
     */
    private val SIGN_IN get() = "signIn" + DateUtil.format("yyyyMMdd", Date())

    fun isSignIn() = SharedPreferencesUtil.getInstance().getBoolean(SIGN_IN, false)

    /**
     * The JvmName avoids a JVM signature clash with the isSignIn() function.
     */
    val isSignIn: Boolean @JvmName("isSignInValue") get() = isSignIn()

    /**
     * Returns true only when this call writes today's mark, and false if the mark was already set.
     */
    fun signIn(): Boolean {
        if (SharedPreferencesUtil.getInstance().getBoolean(SIGN_IN, false)) {
            return false
        }
        SharedPreferencesUtil.getInstance().setBoolean(SIGN_IN, true)
        return true
    }

    /**
     * Stops at the first unmarked offset i and returns i - 1, or i if today is marked. For
     * example, offsets 1 and 2 marked, offset 3 unmarked and today unmarked gives 2. If all seven
     * offsets are marked, it returns 0.
     */
    fun getHistoryDate(): Int {
        for (i in 1..7) {
            if (!SharedPreferencesUtil.getInstance().getBoolean("signIn" + DateUtil.before("yyyyMMdd", Date(), i), false)) {
                return if (isSignIn()) {
                    i
                } else {
                    i - 1
                }
            }
        }
        return 0
    }

    /**
     * Same count over up to 60 offsets, returning 0 if all 60 are marked.
     */
    fun getAllHistoryDate(): Int {
        for (i in 1..60) {
            if (!SharedPreferencesUtil.getInstance().getBoolean("signIn" + DateUtil.before("yyyyMMdd", Date(), i), false)) {
                return if (isSignIn()) {
                    i
                } else {
                    i - 1
                }
            }
        }
        return 0
    }

    // When the previous seven days are all signed, drop yesterday's mark so a new week starts
    fun initHistoryDate() {
        for (i in 1..7) {
            if (!SharedPreferencesUtil.getInstance().getBoolean("signIn" + DateUtil.before("yyyyMMdd", Date(), i), false)) {
                return
            }
        }
        SharedPreferencesUtil.getInstance().remove("signIn" + DateUtil.before("yyyyMMdd", Date(), 1))
    }
}
