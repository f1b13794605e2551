/*
 * Runs a fragment-collecting screen: the user picks a gift package, then gathers nine numbered
 * fragments and a charge percentage through sign-in, share, video, charging and digging tasks. The
 * screen has two modes: with no persisted card it shows the package grid filled from the view
 * model, and once a card exists it shows the detail view with fragment counts, progress, task
 * buttons and a countdown. The persisted card in UserInfo is the source of truth, and the userCard
 * field mirrors it. Every change is written back with UserInfo.setCard and then redrawn by
 * initUserInfo, so both steps must stay paired.
 */
package com.lanrotro.indexmodule.core.cardcollect

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.basicmodule.base.mvvm.BaseMvvmActivity
import com.lanrotro.basicmodule.config.Config
import com.lanrotro.basicmodule.entity.RewardNormalBean
import com.lanrotro.basicmodule.enums.RewardType
import com.lanrotro.basicmodule.happy_call.reward.RewardHelper
import com.lanrotro.basicmodule.utils.DesensitizationUtils
import com.lanrotro.basicmodule.utils.RandomNameUtil
import com.lanrotro.basicmodule.utils.SPUtils
import com.lanrotro.basicmodule.widgets.dialog.share.ShareDialog
import com.lanrotro.basicmodule.widgets.dialog.share.ShareType
import com.lanrotro.basicmodule.widgets.dialog.signin.SignInDialog
import com.lanrotro.basicmodule.widgets.dialog.signin.SignInManager
import com.lanrotro.indexmodule.R
import com.lanrotro.indexmodule.core.adapter.CardCollectAdapter
import com.lanrotro.indexmodule.core.dialog.BaoXiangDialog
import com.lanrotro.indexmodule.core.dialog.CardCancelDialog
import com.lanrotro.indexmodule.core.dialog.GetCardDialog
import com.lanrotro.indexmodule.core.dialog.TipDialog
import com.lanrotro.indexmodule.core.entity.CardBean
import com.lanrotro.indexmodule.core.entity.SpCardCollectTimes
import com.lanrotro.indexmodule.core.entity.UserCard
import com.lanrotro.indexmodule.core.entity.UserInfo
import com.lanrotro.indexmodule.core.util.DialogUtil
import com.lanrotro.indexmodule.core.util.ImageUtils
import com.lanrotro.indexmodule.databinding.ActivityFreeCardCollectBinding
import com.lanrotro.treasuremodule.util.StringUtil
import com.lanrotro.umeng.login.UmThreePlatformAuthManager
import com.sunfusheng.marqueeview.MarqueeView

import java.text.DecimalFormat
import java.util.Random

class CardCollectActivity : BaseMvvmActivity<ActivityFreeCardCollectBinding, CardCollectViewModel>() {
    /**
     * In-memory copy of the persisted card; null means no package has been chosen yet, which keeps
     * the screen in select mode.
     */
    var userCard : UserCard? = null
    /**
     * Marquee lines built once in initMarquee and reused by onResume to restart the marquee after
     * onStop halted it.
     */
    private val marList = mutableListOf<String>()
    var random = Random()

    /**
     * One row per fragment index 0..8 and one column per count 0..4; initUserInfo clamps counts
     * above 4 to column 4, while addCard indexes the column by the amount just granted.
     */
    private val patchImages = arrayOf(
        intArrayOf(
            R.mipmap.ic_patch_1_0,
            R.mipmap.ic_patch_1_1,
            R.mipmap.ic_patch_1_2,
            R.mipmap.ic_patch_1_3,
            R.mipmap.ic_patch_1_4
        ),
        intArrayOf(
            R.mipmap.ic_patch_2_0,
            R.mipmap.ic_patch_2_1,
            R.mipmap.ic_patch_2_2,
            R.mipmap.ic_patch_2_3,
            R.mipmap.ic_patch_2_4
        ),
        intArrayOf(
            R.mipmap.ic_patch_3_0,
            R.mipmap.ic_patch_3_1,
            R.mipmap.ic_patch_3_2,
            R.mipmap.ic_patch_3_3,
            R.mipmap.ic_patch_3_4
        ),
        intArrayOf(
            R.mipmap.ic_patch_4_0,
            R.mipmap.ic_patch_4_1,
            R.mipmap.ic_patch_4_2,
            R.mipmap.ic_patch_4_3,
            R.mipmap.ic_patch_4_4
        ),
        intArrayOf(
            R.mipmap.ic_patch_5_0,
            R.mipmap.ic_patch_5_1,
            R.mipmap.ic_patch_5_2,
            R.mipmap.ic_patch_5_3,
            R.mipmap.ic_patch_5_4
        ),
        intArrayOf(
            R.mipmap.ic_patch_6_0,
            R.mipmap.ic_patch_6_1,
            R.mipmap.ic_patch_6_2,
            R.mipmap.ic_patch_6_3,
            R.mipmap.ic_patch_6_4
        ),
        intArrayOf(
            R.mipmap.ic_patch_7_0,
            R.mipmap.ic_patch_7_1,
            R.mipmap.ic_patch_7_2,
            R.mipmap.ic_patch_7_3,
            R.mipmap.ic_patch_7_4
        ),
        intArrayOf(
            R.mipmap.ic_patch_8_0,
            R.mipmap.ic_patch_8_1,
            R.mipmap.ic_patch_8_2,
            R.mipmap.ic_patch_8_3,
            R.mipmap.ic_patch_8_4
        ),
        intArrayOf(
            R.mipmap.ic_patch_9_0,
            R.mipmap.ic_patch_9_1,
            R.mipmap.ic_patch_9_2,
            R.mipmap.ic_patch_9_3,
            R.mipmap.ic_patch_9_4
        )
    )

    /**
     * Seven entries drawn with equal odds by Random().nextInt(7), so RandomCard and LuxuryCall,
     * listed twice, each come up 2 times in 7, and the other types 1 time in 7.
     */
    private val rewardList = listOf(
        RewardNormalBean(RewardType.NormalCall, 1),
        RewardNormalBean(RewardType.RandomCard, 1),
        RewardNormalBean(RewardType.LuxuryCall, 1),
        RewardNormalBean(RewardType.LuckValue, 1),
        RewardNormalBean(RewardType.RandomCard, 1),
        RewardNormalBean(RewardType.LuxuryCall, 1),
        RewardNormalBean(RewardType.SpecialCard, 1)
    )

    /**
     * Backing list handed to the adapter at construction; the grid is later refilled through
     * setList, not by reassigning this field.
     */
    private var mList = arrayListOf<CardBean.Data>()
    private val mAdapter by lazy { CardCollectAdapter(mList) }

    /**
     * Drives the once-a-second countdown to userCard.expireDate; created on the main thread, so it
     * posts to the main looper.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Remaining whole seconds, or null when there is no card or no expire date, in which
            // case the text is left untouched.
            val ttl = userCard?.expireDate?.time?.minus(System.currentTimeMillis())?.div(1000)
            if (ttl != null) {
                // Splits seconds into days and h:m:s, e.g. 90061 gives 1 day, then 3661 % 86400 /
                // 3600 = 1, 61 / 60 = 1 and 1 second, shown as 1天01:01:01.
                binding.layoutMain.findViewById<TextView>(R.id.tv_time)?.text =
                    String.format(
                        "%d天%02d:%02d:%02d后活动结束",
                        ttl / 86400,
                        ttl % 86400 / 3600,
                        ttl % 86400 % 3600 / 60,
                        ttl % 86400 % 3600 % 60
                    )
            }
            // Reposts itself unconditionally, so ticking continues until onDestroy clears the
            // queue.
            sendEmptyMessageDelayed(0, 1000)
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_free_card_collect
    }

    override fun initViewModel(): CardCollectViewModel {
        return CardCollectViewModel()
    }

    override fun initData() {
    }

    /**
     * Chooses the starting mode from the persisted card: detail view when one exists, otherwise
     * the package grid and a fetch.
     */
    override fun initView() {
        binding.layoutMain.findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            GridLayoutManager(this, 2)
        binding.layoutMain.findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter

        userCard = UserInfo.getCard()
        if (userCard != null) {
            initUserInfo()
        } else {
            initCardData()
        }
        binding.tvTitleRight?.text = "规则"
        binding.tvTitleRight?.visibility = View.VISIBLE
        initMarquee()

        // With ads off the video and sign tasks are hidden; the whole function row goes only when
        // sharing is also off, since share is then the last task left.
        if (!AdConfig.OPEN_AD) {
            binding.layoutMain.findViewById<RelativeLayout>(R.id.ll_video)?.visibility = View.GONE
            binding.layoutMain.findViewById<RelativeLayout>(R.id.ll_sign)?.visibility = View.GONE
            if (!Config.openShare) {
                binding.layoutMain.findViewById<LinearLayout>(R.id.ll_function)?.visibility = View.GONE
            }
        }

        // Share visibility depends only on Config.openShare, whatever the ad setting.
        if (!Config.openShare) {
            binding.layoutMain.findViewById<RelativeLayout>(R.id.ll_share)?.visibility = View.GONE
        }
    }

    /**
     * One CardCollectListener instance receives every clickable view here.
     */
    override fun initListener() {
        val cardCollectListener = CardCollectListener(this)
        binding.tvTitleRight?.setOnClickListener(cardCollectListener)
        binding.ivTitleBack?.setOnClickListener(cardCollectListener)
        binding.layoutMain.findViewById<ImageView>(R.id.iv_tip_1)?.setOnClickListener(cardCollectListener)
        binding.layoutMain.findViewById<ImageView>(R.id.iv_tip_2)?.setOnClickListener(cardCollectListener)
        binding.layoutMain.findViewById<ImageView>(R.id.iv_tip_3)?.setOnClickListener(cardCollectListener)
        binding.layoutMain.findViewById<ImageView>(R.id.iv_tip_4)?.setOnClickListener(cardCollectListener)
        binding.layoutMain.findViewById<TextView>(R.id.tv_select)?.setOnClickListener(cardCollectListener)
        binding.layoutMain.findViewById<ImageView>(R.id.iv_wa_mine)?.setOnClickListener(cardCollectListener)
        binding.layoutMain.findViewById<TextView>(R.id.tv_finish)?.setOnClickListener(cardCollectListener)
        binding.layoutMain.findViewById<ImageView>(R.id.iv_charge_power)?.setOnClickListener(cardCollectListener)
        binding.layoutMain.findViewById<RelativeLayout>(R.id.ll_share)?.setOnClickListener(cardCollectListener)
        binding.layoutMain.findViewById<RelativeLayout>(R.id.ll_video)?.setOnClickListener(cardCollectListener)
        binding.layoutMain.findViewById<RelativeLayout>(R.id.ll_sign)?.setOnClickListener(cardCollectListener)
        // Tapping a grid item records it as the adapter's current position, which selectWelfare
        // and addCard later read.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.notifySelectChanged(position)
        }
    }

    /**
     * Claims fragment index 7 once signed in; checks go in order: already claimed, then not signed
     * in (opens the sign-in dialog and redraws on success), and only then the grant.
     */
    fun doSignTask() {
        if (UserInfo.isRewardCardSign()) {
            showToast("已领取，明天再来", Toast.LENGTH_SHORT)
            return
        }

        if (!SignInManager.getInstance()!!.isSignIn) {
            DialogUtil.showSignInDialog(supportFragmentManager, object : SignInDialog.OnListener {
                override fun signIn() {
                    initUserInfo()
                }
            })
            return
        }

        // Marked claimed before addCard so the redraw addCard triggers already shows the button as
        // claimed.
        UserInfo.rewardCardSign()
        addCard(7)
    }

    /**
     * Needs two rewarded videos before fragment index 6 can be claimed; each completed video
     * raises the count, and a failed ad (onError) counts nothing.
     */
    fun doVideoTask() {
        if (UserInfo.isRewardCardVideo()) {
            showToast("已领取，明天再来", Toast.LENGTH_SHORT)
            return
        }

        if (UserInfo.getCardVideoTimes() < 2) {
            // With ads disabled a tap counts as a watched video straight away.
            if (!AdConfig.OPEN_AD) {
                UserInfo.addCardVideoTimes()
                initUserInfo()
            } else {
                AdManage.getInstance()?.showRewardVideoAd(this, object : RewardVideoAdCallBack {
                    override fun onAdShow() {
                    }

                    override fun onAdClicked() {
                    }

                    override fun onReward() {
                        UserInfo.addCardVideoTimes()
                        initUserInfo()
                    }

                    override fun onError(errorMessage: String) {
                    }
                })
            }
        } else {
            // addCard redraws before the claim flag is set, so the extra initUserInfo after
            // rewardCardVideo is what turns the button to claimed.
            addCard(6)
            UserInfo.rewardCardVideo()
            initUserInfo()
        }
    }

    fun doShareTask() {
        if (UserInfo.isRewardCardShare()) {
            showToast("已领取，明天再来", Toast.LENGTH_SHORT)
            return
        }

        // The share only counts once ShareDialog reports success (see shareApp). The next tap then
        // claims fragment index 0.
        if (!UserInfo.isCardShared()) {
            shareApp()
            return
        }

        // Same order as the sign task: flag first, so addCard's redraw shows share as claimed.
        UserInfo.rewardCardShare()
        addCard(0)
    }

    /**
     * With ads off, charging is capped at five through SpCardCollectTimes; with ads on, each
     * rewarded video grants one charge and no cap is checked.
     */
    fun chargePower() {
        if (!AdConfig.OPEN_AD) {
            if (SpCardCollectTimes.getChargingTimes() >= 5) {
                showToast("您今天已经充电很多次了，明天再来哦~", Toast.LENGTH_SHORT)
            } else {
                SpCardCollectTimes.addChargingTimes()
                charging()
            }
        } else {
            AdManage.getInstance()?.showRewardVideoAd(this, object : RewardVideoAdCallBack {
                override fun onAdShow() {
                }

                override fun onAdClicked() {
                }

                override fun onReward() {
                    charging()
                }

                override fun onError(errorMessage: String) {
                }
            })
        }
    }

    /**
     * After confirmation the persisted card is removed, the field reloaded from UserInfo and the
     * screen sent back to select mode with a fresh fetch.
     */
    fun finishWelfare() {
        val tipDialog = CardCancelDialog(userCard?.prod?.good_image, object : CardCancelDialog.Listener {
            override fun onConfirm() {
                UserInfo.removeCard()
                userCard = UserInfo.getCard()
                initCardData()
            }
        })
        val ft = supportFragmentManager.beginTransaction()
        ft.add(tipDialog, "card_cancel")
        ft.commitAllowingStateLoss()
    }

    /**
     * Requires a grid selection (currentPosition -1 means none), then stores a fresh card for the
     * chosen package and switches to the detail view.
     */
    fun selectWelfare() {
        if (mAdapter != null && mAdapter.currentPosition == -1) {
            showToast("请选择礼包", Toast.LENGTH_SHORT)
            return
        }

        val card = UserCard()
        card.init()
        card.prod = mAdapter?.getItem(mAdapter.currentPosition)
        UserInfo.setCard(card)
        userCard = card
        // For a card whose count is 0 this redraw also grants four of fragment index 2 through
        // addCard.
        initUserInfo()
    }

    /**
     * The dig dialog confirms into videoResult: directly with ads off, capped at five by
     * SpCardCollectTimes, or after a rewarded video with ads on.
     */
    fun waBaoXiang() {
        val dialog = BaoXiangDialog()
        dialog.setListener(object : BaoXiangDialog.Listener {
            override fun onConfirm() {
                if (!AdConfig.OPEN_AD) {
                    if (SpCardCollectTimes.getWaKuangTimes() >= 5) {
                        showToast("您今天已经挖矿很多次了，明天再来哦~", Toast.LENGTH_SHORT)
                    } else {
                        SpCardCollectTimes.addWaKuangTimes()
                        videoResult()
                    }
                } else {
                    AdManage.getInstance()?.showRewardVideoAd(this@CardCollectActivity, object : RewardVideoAdCallBack {
                        override fun onAdShow() {
                        }

                        override fun onAdClicked() {
                        }

                        override fun onReward() {
                            videoResult()
                        }

                        override fun onError(errorMessage: String) {
                        }
                    })
                }
            }
        })
        // Commit errors are caught and printed, so a failed dialog add leaves the screen as it
        // was.
        try {
            val ft = supportFragmentManager.beginTransaction()
            ft.add(dialog, "bx")
            ft.commitAllowingStateLoss()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds eleven ticker lines, one per entry in names, each pairing a masked randomly generated
     * user id with a prize name.
     */
    private fun initMarquee() {
        val names = arrayOf("浪漫波比", "阿斯顿马丁-金", "孙悟空-全息碎影", "迷你币1000个", "阿斯顿马丁-金", "特斯拉-珍珠白", "武则天-倪克斯神谕", "孙悟空-全息碎影", "阿斯顿马丁-金", "孙悟空-全息碎影", "武则天-倪克斯神谕")
        for (i in 0..10) {
            marList.add(String.format("恭喜用户%s合成 %s", DesensitizationUtils.getShowName(RandomNameUtil.genUid()), names[i]))
        }

        binding.layoutMain.findViewById<MarqueeView>(R.id.marqueeView)?.startWithList(marList)
    }

    /**
     * Switches to select mode and requests the package list; the result comes back through the
     * cardBeansResult observer registered in initResponseListener.
     */
    private fun initCardData() {
        binding.layoutMain.findViewById<RelativeLayout>(R.id.ll_select)?.visibility = View.VISIBLE
        binding.layoutMain.findViewById<ScrollView>(R.id.ll_detail)?.visibility = View.GONE
        binding.layoutMain.findViewById<RelativeLayout>(R.id.rl_tip)?.visibility = View.GONE
        viewModel.getCards()
    }

    override fun initResponseListener() {
        // A null or empty list leaves the grid showing whatever it already held.
        viewModel.cardBeansResult.observe(this, Observer {
            if (!it.data.isNullOrEmpty()) {
                mAdapter?.setList(it.data)
            }
        })
    }

    /**
     * Central redraw of the detail view, called after every change to the card or the task flags;
     * it reads all state fresh from userCard and UserInfo.
     */
    private fun initUserInfo() {
        binding.layoutMain.findViewById<RelativeLayout>(R.id.ll_select)?.visibility = View.GONE
        binding.layoutMain.findViewById<ScrollView>(R.id.ll_detail)?.visibility = View.VISIBLE

        val tipInit = SPUtils.get("card_tip", "") as String
        TextUtils.isEmpty(tipInit)
        binding.layoutMain.findViewById<RelativeLayout>(R.id.rl_tip)?.visibility = View.INVISIBLE
        // A card with count 0 gets four of fragment index 2; addCard persists and calls this
        // method again, so this is re-entrant.
        if (userCard != null && userCard!!.count == 0) {
            addCard(2, 4)
        }

        ImageUtils.loadImgByUrl(
            binding.layoutMain.findViewById<ImageView>(R.id.iv_ad), userCard?.prod?.banner_image
        )
        val imageViews = arrayOfNulls<ImageView>(9)
        imageViews[0] = binding.layoutMain.findViewById(R.id.iv_logo_1)
        imageViews[1] = binding.layoutMain.findViewById(R.id.iv_logo_2)
        imageViews[2] = binding.layoutMain.findViewById(R.id.iv_logo_3)
        imageViews[3] = binding.layoutMain.findViewById(R.id.iv_logo_4)
        imageViews[4] = binding.layoutMain.findViewById(R.id.iv_logo_5)
        imageViews[5] = binding.layoutMain.findViewById(R.id.iv_logo_6)
        imageViews[6] = binding.layoutMain.findViewById(R.id.iv_logo_7)
        imageViews[7] = binding.layoutMain.findViewById(R.id.iv_logo_8)
        imageViews[8] = binding.layoutMain.findViewById(R.id.iv_logo_9)
        val textViews = arrayOfNulls<TextView>(9)
        textViews[0] = binding.layoutMain.findViewById(R.id.tv_logo_1)
        textViews[1] = binding.layoutMain.findViewById(R.id.tv_logo_2)
        textViews[2] = binding.layoutMain.findViewById(R.id.tv_logo_3)
        textViews[3] = binding.layoutMain.findViewById(R.id.tv_logo_4)
        textViews[4] = binding.layoutMain.findViewById(R.id.tv_logo_5)
        textViews[5] = binding.layoutMain.findViewById(R.id.tv_logo_6)
        textViews[6] = binding.layoutMain.findViewById(R.id.tv_logo_7)
        textViews[7] = binding.layoutMain.findViewById(R.id.tv_logo_8)
        textViews[8] = binding.layoutMain.findViewById(R.id.tv_logo_9)
        // Slot i shows image patchImages[i][min(count, 4)] and the text count/4, e.g. count 6
        // shows the full image and 6/4; a slot's text is set only when its image view exists.
        for (i in 0..8) {
            val count = userCard?.cards?.get(i)
            if (imageViews[i] != null) {
                if (count != null) imageViews[i]!!.setImageResource(patchImages[i][if (count > 4) 4 else count])
                if (textViews[i] != null) textViews[i]!!.text =
                    String.format("%d/4", count)
            }
        }
        binding.layoutMain.findViewById<TextView>(R.id.tv_tip)?.text =
            String.format("集齐一套可兑换%s", userCard?.prod?.name)
        binding.layoutMain.findViewById<TextView>(R.id.tv_compose)?.text =
            String.format("集成%s", userCard?.prod?.name)
        // Each call posts another tick message to the countdown handler.
        mHandler.sendEmptyMessage(0)
        // Formats with two decimals and at least one integer digit, e.g. 15.5 becomes 15.50%.
        val decimalFormat = DecimalFormat("######0.00")
        binding.layoutMain.findViewById<TextView>(R.id.tv_power_sum)?.text =
            StringUtil.append(
                decimalFormat.format(
                    userCard?.progress?.toDouble()
                ),
                "%"
            )

        // Sign row header reads 1/1 once signed in today per SignInManager, otherwise 0/1.
        if (SignInManager.getInstance()?.isSignIn == true) {
            binding.layoutMain.findViewById<TextView>(R.id.tv_title_sign)?.text = "签到（1/1）"
        } else {
            binding.layoutMain.findViewById<TextView>(R.id.tv_title_sign)?.text = "签到（0/1）"
        }

        // Each task button has three states: claimed (gray, 已领取), ready to claim (去领取) and not yet
        // done (去完成); the same pattern repeats for share and video.
        if (UserInfo.isRewardCardSign()) {
            binding.layoutMain.findViewById<TextView>(R.id.tv_goto_sign)?.text = "已领取"
            binding.layoutMain.findViewById<TextView>(R.id.tv_goto_sign)
                ?.setBackgroundResource(R.drawable.shape_color_gray)
            binding.layoutMain.findViewById<TextView>(R.id.tv_goto_sign)?.setTextColor(
                ContextCompat.getColor(this, R.color.blue_primary)
            )
        } else {
            if (SignInManager.getInstance()?.isSignIn == true) {
                binding.layoutMain.findViewById<TextView>(R.id.tv_goto_sign)?.text = "去领取"
            } else {
                binding.layoutMain.findViewById<TextView>(R.id.tv_goto_sign)?.text = "去完成"
            }

            binding.layoutMain.findViewById<TextView>(R.id.tv_goto_sign)
                ?.setBackgroundResource(R.drawable.shape_card_collect)
            binding.layoutMain.findViewById<TextView>(R.id.tv_goto_sign)?.setTextColor(
                ContextCompat.getColor(this, R.color.white)
            )
        }

        // Share counts as done once shareApp's success callback has set the shared flag.
        binding.layoutMain.findViewById<TextView>(R.id.tv_title_share)?.text =
            String.format("分享应用（%d/1）", if (UserInfo.isCardShared()) 1 else 0)

        if (UserInfo.isRewardCardShare()) {
            binding.layoutMain.findViewById<TextView>(R.id.tv_goto_share)?.text = "已领取"
            binding.layoutMain.findViewById<TextView>(R.id.tv_goto_share)
                ?.setBackgroundResource(R.drawable.shape_color_gray)
            binding.layoutMain.findViewById<TextView>(R.id.tv_goto_share)?.setTextColor(
                ContextCompat.getColor(this, R.color.blue_primary)
            )
        } else {
            if (UserInfo.isCardShared()) {
                binding.layoutMain.findViewById<TextView>(R.id.tv_goto_share)?.text = "去领取"
            } else {
                binding.layoutMain.findViewById<TextView>(R.id.tv_goto_share)?.text = "去完成"
            }

            binding.layoutMain.findViewById<TextView>(R.id.tv_goto_share)
                ?.setBackgroundResource(R.drawable.shape_card_collect)
            binding.layoutMain.findViewById<TextView>(R.id.tv_goto_share)?.setTextColor(
                ContextCompat.getColor(this, R.color.white)
            )
        }

        binding.layoutMain.findViewById<TextView>(R.id.tv_title_video)?.text =
            String.format("看视频（%d/2）", UserInfo.getCardVideoTimes())

        if (UserInfo.isRewardCardVideo()) {
            binding.layoutMain.findViewById<TextView>(R.id.tv_goto_video)?.text = "已领取"
            binding.layoutMain.findViewById<TextView>(R.id.tv_goto_video)
                ?.setBackgroundResource(R.drawable.shape_color_gray)
            binding.layoutMain.findViewById<TextView>(R.id.tv_goto_video)?.setTextColor(
                ContextCompat.getColor(this, R.color.blue_primary)
            )
        } else {
            // The video task is ready to claim only after two counted watches, matching the check
            // in doVideoTask.
            if (UserInfo.getCardVideoTimes() < 2) {
                binding.layoutMain.findViewById<TextView>(R.id.tv_goto_video)?.text = "去完成"
            } else {
                binding.layoutMain.findViewById<TextView>(R.id.tv_goto_video)?.text = "去领取"
            }

            binding.layoutMain.findViewById<TextView>(R.id.tv_goto_video)
                ?.setBackgroundResource(R.drawable.shape_card_collect)
            binding.layoutMain.findViewById<TextView>(R.id.tv_goto_video)?.setTextColor(
                ContextCompat.getColor(this, R.color.white)
            )
        }
    }

    /**
     * Grants progress when nextInt(10) is 0..5 (6 in 10) and progress is at most 99.98, otherwise
     * a random entry from rewardList; userCard and its progress must be non-null here.
     */
    private fun charging() {
        if (random.nextInt(10) < 6 && userCard!!.progress!! <= 99.98f) {
            addProgress()
        } else {
            RewardHelper.reward(rewardList[Random().nextInt(7)], this, this) {

            }
        }
    }

    /**
     * Even odds between a random rewardList entry and a fragment picked by calCard; any exception
     * is printed and nothing is granted.
     */
    internal fun videoResult() {
        try {
            if (random.nextInt(2) == 0) {
                RewardHelper.reward(rewardList[Random().nextInt(7)], this, this) {

                }
            } else {
                val index = calCard()
                addCard(index)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Picks which fragment the dig reward grants, favouring indices the user still lacks.
     */
    private fun calCard(): Int {
        val candidates = mutableListOf<Int>()
        // Indices 0, 2, 6 and 7 are left out because the share, initial grant, video and sign
        // paths already supply them; an index qualifies only with a null count or a count of 3 or
        // less.
        for (i in userCard?.cards?.indices!!) {
            if (i != 0 && i != 2 && i != 6 && i != 7 && (userCard?.cards?.get(i) == null || userCard?.cards?.get(i)!! <= 3)) {
                candidates.add(i)
            }
        }

        // With fewer than two candidates, any index 0..8 except the one candidate is returned (any
        // index at all when there is none). Otherwise a random candidate is returned.
        return if (candidates.size < 2) {
            var index: Int
            do {
                index = random.nextInt(9)
            } while (index == candidates.firstOrNull())
            index
        } else {
            val randomPos = random.nextInt(candidates.size)
            candidates[randomPos]
        }
    }

    /**
     * Gains shrink as progress grows, each being a float in [0, 1) plus a random whole part; e.g.
     * at progress 25 the gain lies in [8, 18), and at 90 to 98 it lies in [0, 1).
     */
    private fun addProgress() {
        var addProgress: Float
        // Only a fixed gain in [15, 25) is computed with no card, and then nothing is added
        // because the run block below is skipped.
        if (userCard == null) {
            //开启
            addProgress = random.nextFloat() + (random.nextInt(10) + 15)
        } else {
            //增加
            addProgress = when {
                userCard!!.progress!! < 20 -> {
                    random.nextFloat() + (random.nextInt(10) + 15)
                }
                userCard!!.progress!! < 30 -> {
                    random.nextFloat() + (random.nextInt(10) + 8)
                }
                userCard!!.progress!! < 40 -> {
                    random.nextFloat() + (random.nextInt(10) + 5)
                }
                userCard!!.progress!! < 60 -> {
                    random.nextFloat() + (random.nextInt(5) + 5)
                }
                userCard!!.progress!! < 80 -> {
                    random.nextFloat() + (random.nextInt(5) + 5)
                }
                userCard!!.progress!! < 90 -> {
                    random.nextFloat() + (random.nextInt(3) + 1)
                }
                userCard!!.progress!! < 98 -> {
                    random.nextFloat()
                }
                else -> {
                    0.01f
                }
            }
        }

        userCard?.run {
            progress = progress.plus(addProgress)
        }
        // Persisted before the display update and the dialog that reports the gain with two
        // decimals.
        UserInfo.setCard(userCard)
        val decimalFormat = DecimalFormat("######0.00")
        binding.layoutMain.findViewById<TextView>(R.id.tv_power_sum)?.text =
            StringUtil.append(
                decimalFormat.format(
                    userCard?.progress?.toDouble()
                ), "%"
            )
        val tipDialog =
            TipDialog("充电奖励", StringUtil.append("充电成功，获得", decimalFormat.format(addProgress.toDouble()), "%电量"))
        val ft = supportFragmentManager.beginTransaction()
        ft.add(tipDialog, "charging_tip")
        ft.commitAllowingStateLoss()
    }

    /**
     * Adds num to fragment index type (0..8), first creating a card when none exists; num also
     * picks the dialog image column, so it must stay within 0..4.
     */
    private fun addCard(type: Int, num: Int = 1) {
        if (userCard == null) {
            val card = UserCard()
            card.init()
            // The new card takes the grid selection only when one exists; with currentPosition -1
            // its prod stays unset.
            if (mAdapter == null || mAdapter.currentPosition != -1) {
                card.prod = mAdapter?.getItem(mAdapter.currentPosition)
            }
            UserInfo.setCard(card)
            userCard = card
        }

        // Fragment names are one-based, so index 7 is shown as 8号碎片.
        val name = String.format("%d号碎片", type + 1)
        val resId: Int = patchImages[type][num]
        val dialog = GetCardDialog(name, resId)
        val ft = supportFragmentManager.beginTransaction()
        ft.add(dialog, "card")
        ft.commitAllowingStateLoss()
        userCard?.run {
            // Replacing the element in place keeps every other fragment at its index; when cards
            // is null nothing changes.
            val oldCnt = userCard?.cards?.removeAt(type)
            if (oldCnt != null) {
                userCard?.cards?.add(type, oldCnt + num)
            }
        }

        UserInfo.setCard(userCard)
        initUserInfo()
    }

    /**
     * Steps 0..2 show only tip image step + 1, e.g. step 1 shows iv_tip_3; step 3 closes the tip
     * overlay and grants four of fragment index 2.
     */
    fun updateTip(step: Int) {
        val views = arrayOfNulls<ImageView>(4)
        views[0] = binding.layoutMain.findViewById(R.id.iv_tip_1)
        views[1] = binding.layoutMain.findViewById(R.id.iv_tip_2)
        views[2] = binding.layoutMain.findViewById(R.id.iv_tip_3)
        views[3] = binding.layoutMain.findViewById(R.id.iv_tip_4)
        if (step == 3) {
            views[step]?.visibility = View.GONE
            binding.layoutMain.findViewById<RelativeLayout>(R.id.rl_tip)?.visibility = View.GONE
            addCard(2, 4)
        } else {
            for (i in 0..3) {
                if (step == i - 1) views[i]?.visibility = View.VISIBLE else views[i]?.visibility = View.GONE
            }
        }
    }

    /**
     * Clearing the queue stops the self-reposting countdown from touching this activity's views
     * after it is destroyed.
     */
    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Every activity result is passed on to UmThreePlatformAuthManager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UmThreePlatformAuthManager.onActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * Opens the invite share sheet; only its success callback sets the shared flag and redraws, so
     * the next tap on the share task claims the fragment.
     */
    private fun shareApp() {
        val dialog = ShareDialog()
        dialog.setShareInfo(
            ShareType.InviteFriend,
            ""
        )
        dialog.setOnShareListener(object : ShareDialog.OnShareListener {
            override fun onShareSuccess() {
                UserInfo.shareCard()
                initUserInfo()
            }
        })
        val ft = supportFragmentManager.beginTransaction()
        ft.add(dialog, "")
        ft.commitAllowingStateLoss()
    }

    /**
     * The marquee is stopped here and restarted in onResume from the kept marList.
     */
    override fun onStop() {
        super.onStop()
        binding.layoutMain.findViewById<MarqueeView>(R.id.marqueeView)?.stopFlipping()
    }

    override fun onResume() {
        super.onResume()
        if (!binding.layoutMain.findViewById<MarqueeView>(R.id.marqueeView)?.isFlipping!!) {
            binding.layoutMain.findViewById<MarqueeView>(R.id.marqueeView)?.startWithList(marList)
        }
    }

    /**
     * Launches this screen from any Context.
     */
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CardCollectActivity::class.java))
        }
    }

    override fun initSuperData() {

    }
}
