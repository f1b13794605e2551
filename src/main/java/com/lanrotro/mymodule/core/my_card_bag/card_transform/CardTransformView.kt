/*
 * Builds the content shown inside the conversion confirmation dialog: a special card image and
 * label beside the image and name of the target card. setCardInfo fills the four views from
 * view_card_transform, so those views must already be present when it runs. It returns the view
 * itself, so the call can be chained straight into the dialog builder.
 */
package com.lanrotro.mymodule.core.my_card_bag.card_transform

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lanrotro.basicmodule.base.widget.BaseCustomView
import com.lanrotro.basicmodule.enums.CardType
import com.lanrotro.basicmodule.utils.happy_call.CardHelper
import com.lanrotro.mymodule.R

class CardTransformView(context:Context) : BaseCustomView(context) {

  init {
    initLayout()
  }

  private fun initLayout(){

  }

  override fun getLayoutId(): Int = R.layout.view_card_transform

  fun setCardInfo(superCardInfo: CardType,normalCardInfo:CardType):CardTransformView{
    findViewById<ImageView>(R.id.iv_super_card).setImageResource(CardHelper.getBigImg(superCardInfo))
    findViewById<ImageView>(R.id.iv_normal_card).setImageResource(CardHelper.getBigImg(normalCardInfo))

    findViewById<TextView>(R.id.tv_super_card).text = "特殊卡"
    findViewById<TextView>(R.id.tv_normal_card).text = normalCardInfo.cardName
    return this
  }
}
