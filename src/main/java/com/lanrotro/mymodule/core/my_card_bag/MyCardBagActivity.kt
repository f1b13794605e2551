/*
 * Shows the user's card bag as a five-page ViewPager2 and a horizontal RecyclerView strip built
 * over the same five-entry list. Both views are kept in step through cardSelect, which strip
 * clicks and page changes both call. The selection lives in currentPosition and in the select
 * flags of mList. The tvOperation text and tvSend visibility are set from card counts in SpUser,
 * and MyCardBagListener acts on them. Card data is requested in initData, and the view is redrawn
 * when it arrives or when a CardEvent or CardTransformEvent comes over EventBus.
 */
package com.lanrotro.mymodule.core.my_card_bag

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.basicmodule.base.mvvm.BaseMvvmActivity
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.enums.CardType
import com.lanrotro.basicmodule.event.CardEvent
import com.lanrotro.basicmodule.event.CardTransformEvent
import com.lanrotro.basicmodule.utils.DpAndPx
import com.lanrotro.mymodule.R
import com.lanrotro.mymodule.core.my_card_bag.adapter.CardAdapter
import com.lanrotro.mymodule.core.my_card_bag.adapter.CardViewPagerAdapter
import com.lanrotro.mymodule.databinding.ActivityMyCardBagBinding
import com.lanrotro.umeng.share.UmShareManage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description 我的卡包
 */
class MyCardBagActivity : BaseMvvmActivity<ActivityMyCardBagBinding, MyCardBagViewModel>() {

    /**
     * Index into mList of the card shown. currentType reads it, so cardSelect sets it before
     * anything else.
     */
    private var currentPosition = 0
    private var mList = ArrayList<MyCardBean>()
    private val mAdapter by lazy { CardAdapter(mList) }

    /**
     * Fixed order of the five types, with index 0 the special card. It starts with select true, so
     * selectedPosition begins at 0, and the position-0 checks in this class rely on this order.
     */
    init {
        mList.clear()
        mList.add(MyCardBean(CardType.SpecialCard, true))
        mList.add(MyCardBean(CardType.GoldCard))
        mList.add(MyCardBean(CardType.PurpleCard))
        mList.add(MyCardBean(CardType.SilverCard))
        mList.add(MyCardBean(CardType.CopperCard))

    }

    override fun getLayout(): Int {
        return R.layout.activity_my_card_bag
    }

    override fun initSuperData() {
    }

    override fun initData() {
        viewModel.getCardBag()
    }

    override fun initView() {
        initTitle("我的卡包")
        // Clicks on this title button go to MyCardBagListener.
        titleBarRightView?.text = "赠送记录"
        titleBarRightView?.visibility = View.VISIBLE
        initViewPager()
        initAdapter()
        currentPosition = 0
        // The special card is already marked selected, so cardSelect(0) only resets
        // currentPosition and stops at its guard. initSpecialCardStatus below is what sets the
        // buttons for the first card.
        cardSelect(0)
        initSpecialCardStatus()

        AdManage.getInstance()?.showBannerAd(
            this,
            AdConfigManager.getInstance().groMoreSmallBanner,
            binding.flAd,
            DpAndPx.dip2px(40f)
        )
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Both card events redraw the strip, but the buttons are recomputed only while index 0 is
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardTransformEvent(event: CardTransformEvent) {
        mAdapter.notifyDataSetChanged()
        if (currentPosition == 0) initSpecialCardStatus()
    }

    /**
     * A count of at least 1 for currentType shows tvSend with the convert text. A count of 0 hides
     * tvSend and shows ask_friends_give_one, the text the listener compares to pick its branch.
     */
    private fun initSpecialCardStatus() {
        if (SpUser.getUserInfo().getCardNum(currentType) > 0) {
            binding.tvSend.visibility = View.VISIBLE
            binding.tvOperation.text = getString(R.string.convert)

        } else {
            binding.tvSend.visibility = View.GONE
            binding.tvOperation.text = getString(R.string.ask_friends_give_one)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardEvent(event: CardEvent) {
        mAdapter.notifyDataSetChanged()
        if (currentPosition == 0) initSpecialCardStatus()
    }

    val currentType: CardType
        get() = mList[currentPosition].cardType

    private fun initAdapter() {
        binding.adapter = mAdapter
        val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvContent.layoutManager = manager
    }

    private fun initViewPager() {
        // Five equals the size of mList, so all pages stay attached.
        binding.vpgContent.offscreenPageLimit = 5
        binding.vpgContent.adapter = CardViewPagerAdapter(this)
        binding.vpgContent.isUserInputEnabled = true
        binding.vpgContent.setPageTransformer(MarginPageTransformer(DpAndPx.dp2px(50f)))
    }

    override fun initListener() {
        val listener = MyCardBagListener(this)
        binding.ivCall.setOnClickListener(listener)
        titleBarRightView?.setOnClickListener(listener)
        binding.tvOperation.setOnClickListener(listener)
        binding.tvSend.setOnClickListener(listener)
        // Strip clicks and pager swipes both end in cardSelect, so either view moves the other.
        mAdapter.setOnItemClickListener { _, _, position ->
            cardSelect(position)
        }

        binding.vpgContent.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                cardSelect(position)
            }
        })
    }

    /**
     * Moves the pager, marks the strip and sets the buttons. On index 0 the text follows
     * special_card; on any other card it is always the ask-friends text. tvSend shows only when
     * currentType's count is above 0.
     */
    private fun cardSelect(position: Int) {
        currentPosition = position
        // Does nothing when the list already marks position as selected. Once setListSelect has
        // run, the call arriving back from the other view stops here.
        if (currentPosition != selectedPosition) {
            binding.vpgContent.setCurrentItem(position, true)
            setListSelect(position)

            if (position == 0) {
                if (SpUser.getUserInfo().special_card > 0) {
                    binding.tvOperation.text = getString(R.string.convert)
                } else {
                    binding.tvOperation.text = getString(R.string.ask_friends_give_one)
                }
            } else {
                binding.tvOperation.text = getString(R.string.ask_friends_give_one)
            }
            if (SpUser.getUserInfo().getCardNum(currentType) > 0) {
                binding.tvSend.visibility = View.VISIBLE
            } else {
                binding.tvSend.visibility = View.GONE
            }
        }
    }

    /**
     * Leaves exactly one entry selected, then tells the adapter only the selection changed.
     */
    private fun setListSelect(position: Int) {
        for (i in mList.indices) {
            mList[i].select = i == position
        }
        mAdapter.notifySelectStatusChanged()
    }

    /**
     * Index of the card currently marked as selected in the list.
     */
    private val selectedPosition: Int
        get() {
            // First entry with select true, or 0 when none is marked.
            for (i in mList.indices) {
                if (mList[i].select) {
                    return i
                }
            }
            return 0
        }

    override fun initResponseListener() {
        // Ignores a null CardBean. The view model has already called SpUser.updateCardInfo before
        // setting this value.
        viewModel.cardBag.observe(this, Observer { cardBean ->
            if (cardBean == null) return@Observer

            mAdapter.notifyDataSetChanged()
            if (currentPosition == 0) initSpecialCardStatus()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        UmShareManage.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun initViewModel(): MyCardBagViewModel {
        return MyCardBagViewModel()
    }

    companion object {
        /**
         * 开启我的卡包
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyCardBagActivity::class.java))
        }
    }

}
