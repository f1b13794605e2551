/*
 * Routes clicks from MyCardBagActivity's buttons by view id. They close the screen, open the gift
 * record, or show share dialogs that carry the current card type's id as a string.
 */
package com.lanrotro.mymodule.core.my_card_bag

import android.text.TextUtils
import android.view.View
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.event.MainTabEvent
import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import com.lanrotro.basicmodule.widgets.dialog.share.ShareDialog
import com.lanrotro.basicmodule.widgets.dialog.share.ShareType
import com.lanrotro.mymodule.R
import com.lanrotro.mymodule.core.my_card_bag.card_transform.CardTransformActivity
import com.lanrotro.mymodule.core.my_card_bag.present_record.PresentRecordActivity

class MyCardBagListener(var activity: MyCardBagActivity) : OnFastClickListener() {
    override fun onViewClick(view: View) {
        when (view.id) {
            R.id.iv_call -> {
                activity.finish()
                // Closes this screen and posts MainTabEvent(1) through EventBusHelper.
                EventBusHelper.post(MainTabEvent(1))
            }
            R.id.tv_right -> PresentRecordActivity.start(activity)
            // Opens a GiveCard share dialog for the card type now shown in the pager.
            R.id.tv_send -> {
                DialogHelper.show(
                    ShareDialog().setShareInfo(
                        ShareType.GiveCard,
                        activity.currentType.id.toString()
                    ), activity
                )
            }
            // The button's current text picks the action, so it must match what MyCardBagActivity
            // last set. The ask-friends string opens an AskForCard share. Any other text, such as
            // convert, opens CardTransformActivity.
            R.id.tv_operation -> {
                if (TextUtils.equals(
                        activity.binding.tvOperation.text,
                        activity.getString(R.string.ask_friends_give_one)
                    )
                ) {
                    DialogHelper.show(
                        ShareDialog().setShareInfo(
                            ShareType.AskForCard,
                            activity.currentType.id.toString()
                        ), activity
                    )
                } else {
                    CardTransformActivity.start(activity)
                }
            }
        }
    }
}
