/*
 * Runs a prize wheel screen. initData posts the user id, turns each returned product into a
 * PrizeInfoDto in mList and hands that list to the panel view. luckDraw spends one stored draw,
 * starts the panel spinning and picks a slot whose objectType is above zero. When the spin
 * animation ends, drawEnd looks up the panel's rewardPosition in mList, grants that prize through
 * RewardHelper and posts a daily task event. isDrawing blocks a second draw while a spin is
 * running, and if ads are enabled a rewarded video can add a draw when none are left.
 */
package com.lanrotro.treasuremodule.core.turntable

import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.gromore.InfoFlowAdHelper
import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.basicmodule.base.BaseFragment
import com.lanrotro.basicmodule.config.Config
import com.lanrotro.basicmodule.db.luck_draw.SpLuckDraw
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.entity.RewardNormalBean
import com.lanrotro.basicmodule.enums.TaskType
import com.lanrotro.basicmodule.event.DailyTaskEvent
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.happy_call.reward.RewardHelper
import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.basicmodule.utils.FastClickUtil
import com.lanrotro.basicmodule.utils.GsonUtils
import com.lanrotro.basicmodule.utils.ToastUtil
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import com.lanrotro.basicmodule.widgets.dialog.common.CommonDialog
import com.lanrotro.log.KLog
import com.lanrotro.treasuremodule.R
import com.lanrotro.treasuremodule.model.PrizeInfoDto
import com.lanrotro.treasuremodule.model.TurntableProdBean
import com.lanrotro.treasuremodule.util.Callable
import com.lanrotro.treasuremodule.util.HttpUtil
import com.lanrotro.treasuremodule.util.StringUtil
import com.lanrotro.treasuremodule.widget.TitleNavigationbar
import com.lanrotro.treasuremodule.widget.TurntablePanelView
import kotlinx.android.synthetic.main.fragment_turntable.*
import java.util.Random

class TurntableFragment : BaseFragment(){

    override fun initView() {
        // The back arrow is hidden, and the title bar's onBack handler below is empty.
        title_bar.ivBack.visibility = View.GONE
        updateView()
        // release is also called in onDestroy, so the helper is released both when the view is set
        // up and when the fragment goes away.
        InfoFlowAdHelper.release()
        // INVISIBLE keeps the button's layout space, unlike GONE, so the rest of the layout does
        // not shift when ads are off.
        if (!AdConfig.OPEN_AD) {
            tv_add_time.visibility = View.INVISIBLE
        }
    }


    /** 更新抽次数 ui */
    fun updateView() {
        // The safe call makes this do nothing if the view is gone, for example when the ad reward
        // callback arrives after the fragment's view is destroyed.
        tv_time?.text=SpLuckDraw.getLuckDrawTimes().toString()
    }


    override fun initListener() {
        // The button and a tap on the panel both lead to luckDraw. The button filters rapid taps
        // through OnFastClickListener, and the panel callback uses FastClickUtil keyed on the
        // panel's id.
        tv_luck_draw.setOnClickListener(object: OnFastClickListener() {
                override fun onViewClick(view: View) {
                    luckDraw()
                }

            })
        tv_add_time.setOnClickListener(object:OnFastClickListener() {
            override fun onViewClick(view: View) {
                addDrawTime()
            }
        })
        title_bar?.setListener(object:TitleNavigationbar.Listener()
        {
            override fun onBack() {

            }

            override fun onRight() {
                RouterHelper.build("/basic_module/H5Activity")
                    .withString("url", "https://www.prize-host.example/static/html/turntable_rule.html")
                    .navigation()

            }

        })
        v_turntable_panel.callback= object :TurntablePanelView.Callback
        {
            override fun call() {
                if (FastClickUtil.isFastClick(v_turntable_panel.id)) {
                    return
                }
                luckDraw()
            }

        }

        v_turntable_panel.setDrawAnimationCallback(object:TurntablePanelView.AnimListener()
        {
            override fun onAnimationStart(animation: Animation) {

            }

            // This is the only caller of drawEnd, so the prize is granted only after the spin
            // animation finishes.
            override fun onAnimationEnd(animation: Animation) {
               drawEnd()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        v_turntable_panel?.onDestroy()
        InfoFlowAdHelper.release()
    }
   /**
    * Set in luckDraw once the spin starts and cleared only in drawEnd, so draws stay blocked until
    * the end callback fires.
    */
   private var isDrawing=false
    fun drawEnd() {
        // Cleared before the empty-list check, so the lock is released even when there is no prize
        // to grant.
        isDrawing=false
        if (mList.size < 1) {
            return
        }
        // The prize is found by the panel's rewardPosition, so mList must keep the same order as
        // the list passed to v_turntable_panel.initData.
        val info = mList[v_turntable_panel.rewardPosition]
        // The server's product type is mapped to a reward type and paired with num, so a product
        // with num 2 produces a reward of 2.
        val bean = RewardNormalBean(RewardHelper.getRewardType(info.type),info.num)
        // The daily task event is posted from the lambda given to RewardHelper, not straight away.
        RewardHelper.reward(bean,activity as BaseActivity, this) {
            EventBusHelper.post(DailyTaskEvent(TaskType.DailyLuckDraw))
        }
    }
    fun luckDraw() {
        // Checked first, so taps during a spin do nothing and spend no draw.
        if(isDrawing)
        {
            return
        }

        // Checked before the prize list, so a user with no draws left gets the prompt even when
        // the list has not loaded yet.
        if (SpLuckDraw.getLuckDrawTimes() < 1) {
            //判断是否打开广告
            if (!AdConfig.OPEN_AD) {
                ToastUtil.showToast("次数没了，明天再来呦~")
            }else {
                // The positive button calls addDrawTime, the same action as the add-time button.
                DialogHelper.show(CommonDialog()
                        .setTipsText("温馨提示")
                        .setContentText("当前次数不足，观看创意视频可增加次数\n点击页面增加次数按钮也可增加体力值")
                        .setPositiveText("观看创意视频")
                        .setNegativeText("知道了")
                        .setNegativeBg(R.mipmap.bt_hui_s)
                        .setOnPositiveClickListener(object : CommonDialog.OnPositiveClickListener {
                            override fun onClick() {
                                addDrawTime()
                            }
                        })
                        , this)
            }
            return
        }

        // With no prizes loaded, a tap starts a reload instead of a spin and spends no draw, so
        // the user has to tap again after loading.
        if (mList.size <= 0) {
            initData()
            return
        }
        // The draw is spent and shown before the spin, while the prize is granted later in
        // drawEnd.
        SpLuckDraw.consumeLuckDraw()
        updateView()
        v_turntable_panel.rewardPosition=-1
        v_turntable_panel.startTurntable(360,true)
        isDrawing=true
        // 只抽中 objectType 大于 0 的奖品
        var randomPosition: Int
        // This loop keeps picking until an entry has objectType above zero. objectType holds the
        // product's rate, so rate-0 products appear on the wheel but never win. Every eligible
        // entry is equally likely whatever its rate. For example, with 8 entries of which 7 have a
        // rate above zero, each of those 7 wins with probability 1/7.
        do {
            randomPosition = Random().nextInt(mList.size)
        } while (mList[randomPosition].objectType <= 0)
        v_turntable_panel.setResult(randomPosition)
    }




    override fun getLayout(): Int {
       return R.layout.fragment_turntable
    }




    /**
     * The draw count rises only in onReward. Show, click and error events are ignored, so a failed
     * ad leaves the count unchanged, and nothing happens when the fragment has no activity.
     */
    fun addDrawTime() {
        //观看视频广告，奖励
        activity?.run {
            AdManage.instance?.showRewardVideoAd(this,object : RewardVideoAdCallBack {
                override fun onReward() {
                    showToast("恭喜您，次数+1")
                    SpLuckDraw.addLuckDrawTimes()
                    updateView()
                }

                override fun onAdShow() {

                }
                override fun onAdClicked() {

                }

                override fun onError(message: String) {

                }
            })
        }
    }
    /**
     * Filled only by initData and read by luckDraw and drawEnd. Its order must match the slots of
     * the panel it was handed to.
     */
    var mList: MutableList<PrizeInfoDto> = ArrayList()
    override fun initData() {
        // The request body is form-style, "uid=" followed by the stored user id.
        val params = StringUtil.append("uid=", SpUser.getUserInfo().userId)
        showLoading()
        HttpUtil.asyncPost("http://www.prize-host.example/promisus/kx/turntable/get_prods", params, object : Callable<String> {
            override fun call(data: String?) {
                // The loading indicator is hidden first, so it goes away on every path below,
                // including the early returns.
                hideLoading()
                var data=data
                // An empty response ends with a failure toast unless Config.isDebug is true, in
                // which case a built-in JSON string is parsed instead. The early return gives back
                // the Unit from showToast.
                if (TextUtils.isEmpty(data)) {
                    //todo 本地测试数据
                    if (!Config.isDebug()) return showToast("加载失败，请稍后重试")
                    data= "{\"code\":1,\"data\":{\"times\":2,\"prods\":[{\"id\":1,\"create_date\":\"2021-07-26 01:06:52\",\"modify_date\":\"2021-07-26 01:06:54\",\"name\":\"哥斯拉\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/90ac6f26cd6e4ecca85e3cc473744e79.png\",\"num\":1,\"type\":-1,\"rate\":0,\"status\":1},{\"id\":2,\"create_date\":\"2021-07-26 01:08:12\",\"modify_date\":\"2021-07-26 01:08:14\",\"name\":\"随机卡\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/4fd4d70ebe484f07a588d9834b7bfe20.png\",\"num\":2,\"type\":8,\"rate\":2,\"status\":1},{\"id\":3,\"create_date\":\"2021-07-26 01:09:31\",\"modify_date\":\"2021-07-26 01:09:33\",\"name\":\"豪华召唤\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/2eb2403cebfa40c4a864716d5cd58a6c.png\",\"num\":1,\"type\":35,\"rate\":1,\"status\":1},{\"id\":4,\"create_date\":\"2021-07-26 01:10:10\",\"modify_date\":\"2021-07-26 01:10:12\",\"name\":\"普通召唤\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/5a407575b8294329a316e01af5a7553f.png\",\"num\":1,\"type\":34,\"rate\":1,\"status\":1},{\"id\":5,\"create_date\":\"2021-07-26 01:11:09\",\"modify_date\":\"2021-07-26 01:11:11\",\"name\":\"幸运值\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/a7416b4cccad451ba792e6f1e295a9c6.png\",\"num\":1,\"type\":33,\"rate\":1,\"status\":1},{\"id\":6,\"create_date\":\"2021-07-26 01:11:44\",\"modify_date\":\"2021-07-26 01:11:46\",\"name\":\"炫彩卡\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/7fc37186f3c2d8e4e4180e02643fe8e5.png\",\"num\":1,\"type\":0,\"rate\":1,\"status\":1},{\"id\":7,\"create_date\":\"2021-07-26 01:12:21\",\"modify_date\":\"2021-07-26 01:12:23\",\"name\":\"幸运值\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/a7416b4cccad451ba792e6f1e295a9c6.png\",\"num\":2,\"type\":33,\"rate\":2,\"status\":1},{\"id\":8,\"create_date\":\"2021-07-26 01:13:16\",\"modify_date\":\"2021-07-26 01:13:19\",\"name\":\"普通召唤\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/5a407575b8294329a316e01af5a7553f.png\",\"num\":1,\"type\":34,\"rate\":2,\"status\":1}]}}"
                }
                KLog.e(data)
                // data cannot be null here, because an empty value was either replaced or returned
                // from above.
                var bean = GsonUtils.fromJson(data!!, TurntableProdBean::class.java)
                // The list is cleared before the response is checked, so after a rejected response
                // in a non-debug build mList stays empty and the next luckDraw reloads instead of
                // spinning.
                mList.clear()
                // A response is accepted only when data is present and code equals 1. Otherwise
                // the same debug-only fallback applies.
                if (bean?.data==null|| null == bean.code||1!= bean.code) {
                    //todo 本地测试数据
                    if (!Config.isDebug()) return showToast("加载失败，请稍后重试")
                    bean=GsonUtils.fromJson("{\"code\":1,\"data\":{\"times\":2,\"prods\":[{\"id\":1,\"create_date\":\"2021-07-26 01:06:52\",\"modify_date\":\"2021-07-26 01:06:54\",\"name\":\"哥斯拉\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/90ac6f26cd6e4ecca85e3cc473744e79.png\",\"num\":1,\"type\":-1,\"rate\":0,\"status\":1},{\"id\":2,\"create_date\":\"2021-07-26 01:08:12\",\"modify_date\":\"2021-07-26 01:08:14\",\"name\":\"随机卡\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/4fd4d70ebe484f07a588d9834b7bfe20.png\",\"num\":2,\"type\":8,\"rate\":2,\"status\":1},{\"id\":3,\"create_date\":\"2021-07-26 01:09:31\",\"modify_date\":\"2021-07-26 01:09:33\",\"name\":\"豪华召唤\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/2eb2403cebfa40c4a864716d5cd58a6c.png\",\"num\":1,\"type\":35,\"rate\":1,\"status\":1},{\"id\":4,\"create_date\":\"2021-07-26 01:10:10\",\"modify_date\":\"2021-07-26 01:10:12\",\"name\":\"普通召唤\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/5a407575b8294329a316e01af5a7553f.png\",\"num\":1,\"type\":34,\"rate\":1,\"status\":1},{\"id\":5,\"create_date\":\"2021-07-26 01:11:09\",\"modify_date\":\"2021-07-26 01:11:11\",\"name\":\"幸运值\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/a7416b4cccad451ba792e6f1e295a9c6.png\",\"num\":1,\"type\":33,\"rate\":1,\"status\":1},{\"id\":6,\"create_date\":\"2021-07-26 01:11:44\",\"modify_date\":\"2021-07-26 01:11:46\",\"name\":\"炫彩卡\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/7fc37186f3c2d8e4e4180e02643fe8e5.png\",\"num\":1,\"type\":0,\"rate\":1,\"status\":1},{\"id\":7,\"create_date\":\"2021-07-26 01:12:21\",\"modify_date\":\"2021-07-26 01:12:23\",\"name\":\"幸运值\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/a7416b4cccad451ba792e6f1e295a9c6.png\",\"num\":2,\"type\":33,\"rate\":2,\"status\":1},{\"id\":8,\"create_date\":\"2021-07-26 01:13:16\",\"modify_date\":\"2021-07-26 01:13:19\",\"name\":\"普通召唤\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/5a407575b8294329a316e01af5a7553f.png\",\"num\":1,\"type\":34,\"rate\":2,\"status\":1}]}}",TurntableProdBean::class.java)
                }
                // Each product maps rate to objectType, which decides whether it can win. id goes
                // to objectValue, id and sort, and the label joins name, "*" and num.
                for (prod in bean.data.prods) {
                    val dto = PrizeInfoDto()
                    // doubling is always 1 for wheel prizes.
                    dto.doubling=1
                    dto.objectType=prod.rate
                    dto.objectValue=prod.id.toString()
                    dto.prizeName=StringUtil.append(prod.name, "*", prod.num)
                    dto.imageUrl=prod.img
                    dto.id=prod.id
                    dto.sort=prod.id
                    dto.type=prod.type
                    dto.num=prod.num
                    mList.add(dto)
                }
                // The panel gets the same list instance that drawEnd later reads by position.
                v_turntable_panel?.initData(mList)
            }
        })
    }

    override fun initSuperData() {

    }

    override fun initResponseListener() {

    }
}
