/*
 * Runs a prize wheel screen: it loads the prize list from the server, turns each product into a
 * PrizeInfoDto, and hands that list to the TurntablePanelView. Each spin uses up one stored draw
 * count from SpLuckDraw, picks a random target slot and starts the wheel animation. When the
 * animation ends, the prize at the panel's rewardPosition is granted and a daily-task event is
 * posted. mList, isDrawing and the panel's rewardPosition are shared between these steps, and a
 * spin needs mList filled first; if it is empty, luckDraw reloads instead of spinning.
 */
package com.lanrotro.treasuremodule.core.turntable

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation

import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.gromore.InfoFlowAdHelper
import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.basicmodule.config.Config
import com.lanrotro.basicmodule.db.luck_draw.SpLuckDraw
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.entity.RewardNormalBean
import com.lanrotro.basicmodule.enums.TaskType
import com.lanrotro.basicmodule.event.DailyTaskEvent
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.happy_call.reward.RewardHelper
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.basicmodule.utils.FastClickUtil
import com.lanrotro.basicmodule.utils.GsonUtils
import com.lanrotro.basicmodule.utils.ToastUtil
import com.lanrotro.basicmodule.utils.statusbar.StatusBarHelper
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

import kotlinx.android.synthetic.main.activity_turntable.*

import java.util.Random

/**
 * @description: 转盘
 */
class TurntableActivity : BaseActivity() {

    /**
     * Blocks a second spin while one is running. luckDraw sets it after the wheel starts, and
     * drawEnd clears it when the animation ends.
     */
    private var isDrawing = false// 是否处于抽奖中

    /**
     * Holds one entry per server product, in response order. luckDraw picks its index from this
     * list, and drawEnd reads the prize at the panel's rewardPosition from it.
     */
    var mList: MutableList<PrizeInfoDto> = mutableListOf()

    override fun getLayout(): Int = R.layout.activity_turntable

    override fun initSuperData() {
    }

    /**
     * Requests the product list for the current user id. It is called at startup and again from
     * luckDraw whenever mList is empty, so the result replaces the list instead of adding to it.
     */
    override fun initData() {
        val param = StringUtil.append("uid=", SpUser.getUserInfo().userId)
        showLoading()
        // The response arrives in the Callable, which hides the loading indicator before doing
        // anything else, so every exit path clears it.
        HttpUtil.asyncPost("http://www.prize-host.example/promisus/kx/turntable/get_prods", param, object : Callable<String> {
            override fun call(result: String?) {
                hideLoading()
                var json = result
                // An empty or null response falls back to the built-in product list in a debug
                // build; otherwise the failure is shown and the list stays empty, so the next draw
                // loads it again.
                if (TextUtils.isEmpty(json)) {
                    // showToast returns Unit, so this line both shows the message and leaves
                    // call() with mList unchanged.
                    if (!Config.isDebug()) return showToast("加载失败，请稍后重试")
                    json =
                        "{\"code\":1,\"data\":{\"times\":2,\"prods\":[{\"id\":1,\"create_date\":\"2021-07-26 01:06:52\",\"modify_date\":\"2021-07-26 01:06:54\",\"name\":\"哥斯拉\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/90ac6f26cd6e4ecca85e3cc473744e79.png\",\"num\":1,\"type\":-1,\"rate\":0,\"status\":1},{\"id\":2,\"create_date\":\"2021-07-26 01:08:12\",\"modify_date\":\"2021-07-26 01:08:14\",\"name\":\"随机卡\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/4fd4d70ebe484f07a588d9834b7bfe20.png\",\"num\":2,\"type\":8,\"rate\":2,\"status\":1},{\"id\":3,\"create_date\":\"2021-07-26 01:09:31\",\"modify_date\":\"2021-07-26 01:09:33\",\"name\":\"豪华召唤\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/2eb2403cebfa40c4a864716d5cd58a6c.png\",\"num\":1,\"type\":35,\"rate\":1,\"status\":1},{\"id\":4,\"create_date\":\"2021-07-26 01:10:10\",\"modify_date\":\"2021-07-26 01:10:12\",\"name\":\"普通召唤\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/5a407575b8294329a316e01af5a7553f.png\",\"num\":1,\"type\":34,\"rate\":1,\"status\":1},{\"id\":5,\"create_date\":\"2021-07-26 01:11:09\",\"modify_date\":\"2021-07-26 01:11:11\",\"name\":\"幸运值\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/a7416b4cccad451ba792e6f1e295a9c6.png\",\"num\":1,\"type\":33,\"rate\":1,\"status\":1},{\"id\":6,\"create_date\":\"2021-07-26 01:11:44\",\"modify_date\":\"2021-07-26 01:11:46\",\"name\":\"炫彩卡\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/7fc37186f3c2d8e4e4180e02643fe8e5.png\",\"num\":1,\"type\":0,\"rate\":1,\"status\":1},{\"id\":7,\"create_date\":\"2021-07-26 01:12:21\",\"modify_date\":\"2021-07-26 01:12:23\",\"name\":\"幸运值\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/a7416b4cccad451ba792e6f1e295a9c6.png\",\"num\":2,\"type\":33,\"rate\":2,\"status\":1},{\"id\":8,\"create_date\":\"2021-07-26 01:13:16\",\"modify_date\":\"2021-07-26 01:13:19\",\"name\":\"普通召唤\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/5a407575b8294329a316e01af5a7553f.png\",\"num\":1,\"type\":34,\"rate\":2,\"status\":1}]}}"
                }
                // Logs the raw response, not the substituted json, so an empty response logs as
                // empty.
                KLog.e(result)
                // By this point json is either a non-empty response or was replaced above, so the
                // non-null assertion holds.
                var data = GsonUtils.fromJson<TurntableProdBean>(json!!, TurntableProdBean::class.java)
                // A response that fails to parse, lacks data or code, or has a code other than 1
                // is handled the same way.
                if (data?.data == null || data.code == null || data.code!! != 1) {
                    // Outside debug builds the parse failure ends here, so no partial list ever
                    // reaches the panel.
                    if (!Config.isDebug()) return showToast("加载失败，请稍后重试")
                    data = GsonUtils.fromJson<TurntableProdBean>(
                        "{\"code\":1,\"data\":{\"times\":2,\"prods\":[{\"id\":1,\"create_date\":\"2021-07-26 01:06:52\",\"modify_date\":\"2021-07-26 01:06:54\",\"name\":\"哥斯拉\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/90ac6f26cd6e4ecca85e3cc473744e79.png\",\"num\":1,\"type\":-1,\"rate\":0,\"status\":1},{\"id\":2,\"create_date\":\"2021-07-26 01:08:12\",\"modify_date\":\"2021-07-26 01:08:14\",\"name\":\"随机卡\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/4fd4d70ebe484f07a588d9834b7bfe20.png\",\"num\":2,\"type\":8,\"rate\":2,\"status\":1},{\"id\":3,\"create_date\":\"2021-07-26 01:09:31\",\"modify_date\":\"2021-07-26 01:09:33\",\"name\":\"豪华召唤\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/2eb2403cebfa40c4a864716d5cd58a6c.png\",\"num\":1,\"type\":35,\"rate\":1,\"status\":1},{\"id\":4,\"create_date\":\"2021-07-26 01:10:10\",\"modify_date\":\"2021-07-26 01:10:12\",\"name\":\"普通召唤\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/5a407575b8294329a316e01af5a7553f.png\",\"num\":1,\"type\":34,\"rate\":1,\"status\":1},{\"id\":5,\"create_date\":\"2021-07-26 01:11:09\",\"modify_date\":\"2021-07-26 01:11:11\",\"name\":\"幸运值\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/a7416b4cccad451ba792e6f1e295a9c6.png\",\"num\":1,\"type\":33,\"rate\":1,\"status\":1},{\"id\":6,\"create_date\":\"2021-07-26 01:11:44\",\"modify_date\":\"2021-07-26 01:11:46\",\"name\":\"炫彩卡\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/7fc37186f3c2d8e4e4180e02643fe8e5.png\",\"num\":1,\"type\":0,\"rate\":1,\"status\":1},{\"id\":7,\"create_date\":\"2021-07-26 01:12:21\",\"modify_date\":\"2021-07-26 01:12:23\",\"name\":\"幸运值\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/a7416b4cccad451ba792e6f1e295a9c6.png\",\"num\":2,\"type\":33,\"rate\":2,\"status\":1},{\"id\":8,\"create_date\":\"2021-07-26 01:13:16\",\"modify_date\":\"2021-07-26 01:13:19\",\"name\":\"普通召唤\",\"img\":\"http://www.prize-host.example/kxzh/static/promisus/img/turntable/5a407575b8294329a316e01af5a7553f.png\",\"num\":1,\"type\":34,\"rate\":2,\"status\":1}]}}",
                        TurntableProdBean::class.java)
                }

                // Clearing first means a reload never leaves duplicate prizes in the list.
                mList.clear()
                // Both assertions hold because data either passed the check above or was just
                // parsed from the built-in text.
                data!!.data!!.prods.forEach {
                    val prizeInfoDto = PrizeInfoDto()
                    prizeInfoDto.doubling = 1
                    // The product's rate becomes objectType, and luckDraw only ever lands on
                    // entries where it is above 0; a product with rate 0 still shows on the wheel
                    // but can never be won.
                    prizeInfoDto.objectType = it.rate
                    prizeInfoDto.objectValue = it.id.toString()
                    // The display name is built from the product name, "*" and its count, so a
                    // product with num 2 shows its name followed by *2.
                    prizeInfoDto.prizeName = StringUtil.append(it.name, "*", it.num)
                    prizeInfoDto.imageUrl = it.img
                    prizeInfoDto.id = it.id
                    // Sort order is taken from the product id, and objectValue holds the same id
                    // as text.
                    prizeInfoDto.sort = it.id
                    prizeInfoDto.type = it.type
                    prizeInfoDto.num = it.num
                    mList.add(prizeInfoDto)
                }

                // Only called after mList is fully rebuilt, so the panel always receives the
                // complete list.
                v_turntable_panel.initData(mList)
            }
        })
    }

    /**
     * Releases any info-flow ad state left from an earlier screen before this one is used.
     */
    override fun initView() {
        StatusBarHelper.initGradientStatusBar(this, title_bar)
        updateView()
        InfoFlowAdHelper.release()
        if (!AdConfig.OPEN_AD) {
            // INVISIBLE, not GONE, keeps the button's space in the layout while hiding it when ads
            // are off.
            tv_add_time.visibility = View.INVISIBLE
        }
    }

    fun updateView() {
        // Shows the stored draw count; the safe call skips the update if the view is not
        // available.
        tv_time?.text = SpLuckDraw.getLuckDrawTimes().toString()
    }

    override fun initListener() {
        // The draw button and the add-time button share one TurntableListener instance.
        val listener = TurntableListener(this)
        tv_luck_draw.setOnClickListener(listener)
        tv_add_time.setOnClickListener(listener)

        title_bar?.setListener(object : TitleNavigationbar.Listener() {
            override fun onBack() {
                finish()
            }

            override fun onRight() {
                // Opens the wheel rules page in the shared H5 screen.
                RouterHelper.build("/basic_module/H5Activity").withString("url", "https://www.prize-host.example/static/html/turntable_rule.html").navigation()
            }
        })
        v_turntable_panel.setCallback(object : TurntablePanelView.Callback {
            override fun call() {
                // Taps on the wheel that come too close together, keyed on the panel's view id,
                // are dropped before they reach luckDraw.
                if (FastClickUtil.isFastClick(v_turntable_panel.id)) {
                    return
                }
                luckDraw()
            }
        })
        v_turntable_panel.setDrawAnimationCallback(object : TurntablePanelView.AnimListener() {
            override fun onAnimationEnd(animation: Animation) {
                // The animation end is the only point that finishes a draw, so a spin whose
                // animation never ends leaves isDrawing set.
                drawEnd()
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the panel release its own resources before the ad helper is released.
        if (v_turntable_panel != null) v_turntable_panel.onDestroy()
        InfoFlowAdHelper.release()
    }

    // 奖励显示
    fun drawEnd() {
        // Cleared before the reward is shown, so a new spin can start while the reward is still on
        // screen.
        isDrawing = false
        if (mList.size >= 1) {
            // Reads the prize at the panel's rewardPosition; luckDraw resets that value to -1
            // before each spin and later passes the chosen index to the panel through setResult.
            RewardHelper.reward(RewardNormalBean(
                    RewardHelper.getRewardType(mList[v_turntable_panel.rewardPosition].type),
                    mList[v_turntable_panel.rewardPosition].num), this, this) {
                // 完成每日任务--幸运抽奖任务
                EventBusHelper.post(DailyTaskEvent(TaskType.DailyLuckDraw))
            }
        }
    }

    /**
     * Order matters here: busy check, then remaining-count check, then list check, and only then
     * is a count used up. An empty list reloads without costing a draw.
     */
    fun luckDraw() {
        if (isDrawing) return
        // 如果没有抽奖次数
        if (SpLuckDraw.getLuckDrawTimes() < 1) {
            // With ads on, the dialog's positive button leads to addDrawTime; with ads off there
            // is no way to earn another draw on this screen.
            if (AdConfig.OPEN_AD) {
                DialogHelper.show(CommonDialog().setTipsText("温馨提示")
                    .setContentText("当前次数不足，观看创意视频可增加次数\n点击页面增加次数按钮也可增加体力值")
                    .setPositiveText("观看创意视频")
                    .setNegativeText("知道了")
                    .setNegativeBg(R.mipmap.bt_hui_s)
                    .setOnPositiveClickListener(object : CommonDialog.OnPositiveClickListener {
                        override fun onClick() {
                            addDrawTime()
                        }
                    }), this)
            } else {
                ToastUtil.showToast("次数没了，明天再来呦~")
            }
            return
        }
        // Reached only when a count remains. initData is started and the tap ends, so the user has
        // to tap again once the list has loaded.
        if (mList.size <= 0) {
            initData()
            return
        }

        // 消耗一次抽奖次数
        SpLuckDraw.consumeLuckDraw()
        updateView()
        // 设置转盘相关信息
        v_turntable_panel.rewardPosition = -1

        v_turntable_panel.startTurntable(360, true)

        // Set after startTurntable, so the guard is in place before setResult hands over the
        // target.
        isDrawing = true
        // 随机选取一个 objectType 大于 0 的奖品位置
        var index: Int
        // Rejection sampling: each roll is uniform over all slots and is retried while the slot's
        // objectType is 0 or less. With 8 slots where only slot 0 has objectType 0, a roll of 0 is
        // retried and slots 1 to 7 each end up with a 1 in 7 chance. The rate value is not used as
        // a weight.
        do {
            index = Random().nextInt(mList.size)
        } while (mList[index].objectType <= 0)

        // 设置转盘结果
        v_turntable_panel.setResult(index)
    }

    /**
     * 增加抽奖次数
     */
    fun addDrawTime() {
        // If AdManage.getInstance() returns null, the safe call skips the ad and no draw is added.
        AdManage.getInstance()?.showRewardVideoAd(this, object : RewardVideoAdCallBack {
            // Only a completed reward adds a draw. It stores one extra count and refreshes the
            // label, and the user still has to tap draw again.
            override fun onReward() {
                showToast("恭喜您，次数+1")
                SpLuckDraw.addLuckDrawTimes()
                updateView()
            }

            override fun onAdShow() {

            }

            // Ad errors are ignored, so the count stays unchanged and no message is shown.
            override fun onError(errorMessage: String) {

            }

            override fun onAdClicked() {

            }
        })
    }

    override fun initResponseListener() {}

    companion object {
        /**
         * JvmStatic lets Java callers use TurntableActivity.start(context) directly, without going
         * through Companion.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TurntableActivity::class.java))
        }
    }
}
