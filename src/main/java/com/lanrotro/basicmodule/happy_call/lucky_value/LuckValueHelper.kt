/*
 * Adds luck for a logged-in user through a view model and turns the saved luck value into a
 * displayed success percentage. addLuckValue gets the view model from the given owner and sends
 * the request. On success it posts a CardEvent and then calls the caller's callback. successRate
 * reads the locally saved user info, which the view model updates after each successful add.
 */
package com.lanrotro.basicmodule.happy_call.lucky_value

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.event.CardEvent
import com.lanrotro.basicmodule.event.EventBusHelper
import java.text.DecimalFormat

object LuckValueHelper {

    private var luckyValueViewModel: LuckyValueViewModel? = null

    fun addLuckValue(
        luck: Int,
        viewModelStoreOwner: ViewModelStoreOwner,
        addLuckValueSuccess: ((luck: Int) -> Unit)
    ) {
        // When not logged in, this returns silently and the callback never runs.
        if (!SpUser.checkLogin()) return

        luckyValueViewModel =
            ViewModelProvider(viewModelStoreOwner).get(LuckyValueViewModel::class.java)

        luckyValueViewModel?.addLuck(luck) {
            EventBusHelper.post(CardEvent())
            // Passes the requested amount, not the server's new total.
            addLuckValueSuccess(luck)
        }
    }

    val successRate: String get() {
        val luck = SpUser.getUserInfo().luck
        // This default covers luck below 40, negatives included. For example, luck 120 falls in
        // 100..149, giving 70 and the text "70.00%".
        var successRate = 30f
        if (luck in 40..49) {
            successRate = 40f
        } else if (luck in 50..69) {
            successRate = 50f
        } else if (luck in 70..99) {
            successRate = 60f
        } else if (luck in 100..149) {
            successRate = 70f
        } else if (luck in 150..249) {
            successRate = 75f
        } else if (luck in 250..499) {
            successRate = 80f
        } else if (luck in 500..799) {
            successRate = 85f
        } else if (luck in 800..1299) {
            successRate = 90f
        } else if (luck in 1300..1799) {
            successRate = 95f
        } else if (luck in 1800..2499) {
            successRate = 96f
        } else if (luck in 2500..3499) {
            successRate = 97f
        } else if (luck in 3500..4499) {
            successRate = 98f
        } else if (luck >= 4500) {
            successRate = 99f
        }

        // 小数点后保留两位有效小数
        val df = DecimalFormat("######0.00")

        return "${df.format(successRate)}%"
    }
}
