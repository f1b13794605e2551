/*
 * Lets the user pick one of four card types and convert a special card into it. A horizontal list
 * and a paged view show the same cards. cardSelect keeps them in step by matching list index to
 * page index, and the list's select flags are the only record of which card is chosen. The action
 * button checks the stored special card count, asks for confirmation, then asks
 * CardTransformViewModel to convert. Its result opens a reward dialog, and dismissing that dialog
 * closes the screen.
 */
package com.lanrotro.mymodule.core.my_card_bag.card_transform

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lanrotro.advertisement.gromore.InfoFlowAdHelper
import com.lanrotro.basicmodule.base.mvvm.BaseMvvmActivity
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.enums.CardType
import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.basicmodule.utils.DpAndPx
import com.lanrotro.basicmodule.utils.happy_call.CardHelper
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import com.lanrotro.basicmodule.widgets.dialog.common.CommonDialog
import com.lanrotro.basicmodule.widgets.dialog.newcard.NewCardDialog
import com.lanrotro.basicmodule.widgets.dialog.reward.RewardBean
import com.lanrotro.mymodule.R
import com.lanrotro.mymodule.core.my_card_bag.MyCardBagViewModel
import com.lanrotro.mymodule.core.my_card_bag.MyCardBean
import com.lanrotro.mymodule.core.my_card_bag.adapter.CardAdapter
import com.lanrotro.mymodule.databinding.ActivityCardTransformBinding
import java.util.ArrayList

class CardTransformActivity : BaseMvvmActivity<ActivityCardTransformBinding, CardTransformViewModel>() {

  companion object{
    @JvmStatic
    fun start(context: Context){
      context.startActivity(Intent(context,CardTransformActivity::class.java))
    }
  }

  private var mList :ArrayList<MyCardBean> = arrayListOf()
  private val mAdapter : CardAdapter by lazy {
    CardAdapter(mList)
  }

  private lateinit var myCardBagViewModel: MyCardBagViewModel

  private var currentPosition = 0

  /**
   * Gold starts selected, so the first cardSelect(0) finds the list already matching and does
   * nothing. List order must follow the pager's page order, because indices are passed between the
   * two directly.
   */
  init {
    mList.clear()
    mList.add(MyCardBean(CardType.GoldCard,true))
    mList.add(MyCardBean(CardType.PurpleCard))
    mList.add(MyCardBean(CardType.SilverCard))
    mList.add(MyCardBean(CardType.CopperCard))
  }

  override fun getLayout(): Int {
    return R.layout.activity_card_transform
  }

  override fun initData() {
    myCardBagViewModel.getCardBag()
  }

  override fun initView() {
    initTitle("转换")
    initViewPager()
    initAdapter()
    currentPosition = 0
    cardSelect(currentPosition)

    InfoFlowAdHelper.release()
  }

  private fun initAdapter(){
    binding.adapter = mAdapter
    val manager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    binding.rvContent.layoutManager = manager
  }

  private fun initViewPager(){
    // 一次性缓存4个视图
    binding.vpgContent.offscreenPageLimit = 4
    binding.vpgContent.adapter = CardTransformViewPagerAdapter(this)
    binding.vpgContent.isUserInputEnabled = true
    // The margin transformer puts a 50dp gap, converted to pixels, between adjacent pages.
    binding.vpgContent.setPageTransformer(MarginPageTransformer(DpAndPx.dp2px(50f)))
  }

  /**
   * Every selection source goes through here: list tap, page swipe and startup. If position
   * differs from the list's flagged index, it scrolls the pager with animation and then moves the
   * flag. For example, tapping item 2 while 0 is flagged pages to 2 and flags 2. A later call with
   * 2 then fails the guard, so the list and the pager stop triggering each other.
   */
  private fun cardSelect(position: Int){
    currentPosition = position
    if (position != getCurrentPosition()){
      binding.vpgContent.setCurrentItem(position,true)
      // 选中状态
      setListSelect(position)
    }
  }

  /**
   * Afterwards only the flag at position is true. An out of range position clears every flag,
   * which makes getCurrentPosition fall back to 0.
   */
  private fun setListSelect(position:Int){
    for (index in 0 until mList.size){
      mList[index].select = index == position
    }
    mAdapter.notifySelectStatusChanged()
  }

  /**
   * Returns the first flagged index, or 0 when none is flagged.
   */
  private fun getCurrentPosition():Int{
    for (index in 0 until mList.size){
      if (mList[index].select){
        return index
      }
    }
    return 0
  }

  /**
   * Evaluated on each call rather than cached, so it always reflects the flag as it stands now.
   */
  internal fun getCurrentCardType():CardType{
    return mList[getCurrentPosition()].cardType
  }

  override fun initListener() {
    binding.tvOperation.setOnClickListener(object : OnFastClickListener(){

      override fun onViewClick(view: View) {
        // A user with fewer than one special card in the locally stored user info stops here with
        // a toast, so no dialog opens and no request is sent.
        if (SpUser.getUserInfo().getCardNum(CardType.SpecialCard) < 1){
          showToast("特殊卡不够哦~")
          return
        }
        DialogHelper.show(CommonDialog()
          .setNegativeText("取消").setPositiveText("立即转换")
          .setNegativeBg(R.mipmap.bt_hui_s)
          .setTipsText("确认将特殊卡转换成${getCurrentCardType().cardName}吗？")
          .setCustomerView(CardTransformView(this@CardTransformActivity).setCardInfo(CardType.SpecialCard,getCurrentCardType()))
          .setOnPositiveClickListener(object : CommonDialog.OnPositiveClickListener{
            override fun onClick() {
              // Only this confirmation triggers the network call; the result comes back through
              // viewModel.changeCard.
              viewModel.changeCard(getCurrentCardType())
            }
          }),
          this@CardTransformActivity)
      }

    })

    mAdapter.setOnItemClickListener(object :OnItemClickListener{
      override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        cardSelect(position)
      }
    })

    binding.vpgContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        cardSelect(position)
      }
    })
  }

  override fun initSuperData() {
  }

  override fun initResponseListener() {
    // 转换好了
    viewModel.changeCard.observe(this, Observer {
      if (it == null) return@Observer
      // Builds the reward for the card type just received, using its name, a count of 1 and its
      // large image.
      val reward = RewardBean(false,false,it.cardName,1,null,null,
       CardHelper.getBigImg(it))
      val rewardDialog = NewCardDialog().setReward(reward)
      // Closing the reward dialog also finishes the screen, so a successful conversion ends this
      // flow.
      rewardDialog.setonRewardListener(object : NewCardDialog.onRewardListener{
        override fun reward() {
          rewardDialog.dismissAllowingStateLoss()
          finish()
        }
      })
      DialogHelper.show(rewardDialog,this)
      // Redraws every item after the view model has already stored the updated card info.
      mAdapter.notifyDataSetChanged()

    })

    // Card bag data requested in initData only triggers a full redraw; the emitted value itself is
    // not read.
    myCardBagViewModel.cardBag.observe(this, Observer {
      if (it == null) return@Observer
      mAdapter.notifyDataSetChanged()
    })
  }

  override fun onDestroy() {
    super.onDestroy()
    InfoFlowAdHelper.release()
  }

  /**
   * myCardBagViewModel is lateinit and assigned only here, so this must run before initData and
   * initResponseListener use it. The conversion view model is constructed directly rather than
   * through the provider.
   */
  override fun initViewModel(): CardTransformViewModel {
    myCardBagViewModel = ViewModelProvider(this).get(MyCardBagViewModel::class.java)
    return CardTransformViewModel()
  }
}
