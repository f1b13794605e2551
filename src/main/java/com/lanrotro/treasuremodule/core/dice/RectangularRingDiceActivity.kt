/*
 * Screen of the ring dice game. initData loads the board and hands it to the dice view and bottom
 * panel. The dice view's callbacks then drive rolling, adding strength by rewarded video, and
 * restoring one point when a countdown ends. Strength lives in SpDice: the time left is saved on
 * pause and credited back on resume. A roll walks the view to a square whose running index shows
 * whether a lap boundary was crossed. Every server call goes through post, which sends the uid and
 * unwraps a Result.
 */
package com.lanrotro.treasuremodule.core.dice

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.basicmodule.db.dice.SpDice
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.entity.RewardNormalBean
import com.lanrotro.basicmodule.enums.TaskType
import com.lanrotro.basicmodule.event.DailyTaskEvent
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.happy_call.reward.RewardHelper
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.basicmodule.web.H5Const
import com.lanrotro.treasuremodule.R
import com.lanrotro.treasuremodule.adapter.ResponseInterface
import com.lanrotro.treasuremodule.constant.Const
import com.lanrotro.treasuremodule.model.LuckyWheelDto
import com.lanrotro.treasuremodule.model.RankingDto
import com.lanrotro.treasuremodule.util.Callable
import com.lanrotro.treasuremodule.util.HttpUtil
import com.lanrotro.treasuremodule.util.StringUtil
import com.lanrotro.treasuremodule.widget.DiceRectangularRingView
import com.lanrotro.treasuremodule.widget.NineColorBottomView
import com.lanrotro.treasuremodule.widget.TitleNavigationbar
import java.util.Random

/**
 * 九色格: the ring board from dice/get_prods and the pass ranking. A roll spends strength
 * (SpDice) and walks the ring; the square it lands on gives its prize. Going once round the ring
 * is a pass, reported to the ranking and counted for the daily task. Strength comes back one point per countdown and while away.
 */
class RectangularRingDiceActivity : BaseActivity() {

    /**
     * Null until initData's request succeeds; callbacks below then grant nothing, skip, or pass
     * null on to the view.
     */
    private var mData: LuckyWheelDto? = null
    /**
     * Lazy, so findViewById runs on first use, after the layout has been set.
     */
    private val diceView by lazy { findViewById<DiceRectangularRingView>(R.id.v_dice) }
    private val bottomView by lazy { findViewById<NineColorBottomView>(R.id.v_bottom) }

    override fun getLayout(): Int = R.layout.activity_rectangular_ring_dice

    override fun initSuperData() {
    }

    override fun initView() {
    }

    override fun initListener() {
        findViewById<TitleNavigationbar>(R.id.title_bar).setListener(object : TitleNavigationbar.Listener() {
            override fun onBack() {
                finish()
            }

            override fun onRight() {
                // Opens the rules page in the shared web screen by its route path.
                RouterHelper.build("/basic_module/H5Activity").withString("url", H5Const.URL_DICE_RULE).navigation()
            }
        })
        diceView.setDelegate(object : DiceRectangularRingView.Callback {
            override fun dice() {
                roll()
            }

            override fun noStrength() {
                showToast("体力不足，请等体力恢复")
            }

            override fun onAddStrengthClick() {
                addStrength()
            }

            override fun endCountDown() {
                // One point per finished countdown, then the view redraws from the stored count.
                SpDice.addDiceTime(1)
                diceView.updateView(mData)
            }
        })
        bottomView.setCallback(object : NineColorBottomView.Callback {
            override fun onButtonClick() {
                mData?.colorGridConf?.rewardRule?.let { showToast(it) }
            }

            override fun onRankingTabSelected() {
                // Fetched again each time the tab is selected; a failed request leaves the rows
                // already shown.
                post(Const.URL_GET_RANKING) { data: List<RankingDto>? -> data?.let { bottomView.setRankData(it.toMutableList()) } }
            }
        })
    }

    override fun initData() {
        // hideLoading runs in the callback on both success and failure.
        showLoading()
        post(Const.URL_GET_DICE_PROD) { data: LuckyWheelDto? ->
            hideLoading()
            if (data == null) {
                showToast("加载失败，请稍后重试")
            } else {
                // Set only on success, so after a failed load rolls grant no prize and addStrength
                // returns at once.
                mData = data
                diceView.setData(data)
                bottomView.setCompleteCount(data.completeNum)
                bottomView.setRewardPoolPrize(data.colorGridConf?.rewardUrl)
            }
        }
    }

    override fun initResponseListener() {
    }

    override fun onResume() {
        super.onResume()
        // Credits strength for the time away, paired with saveLeftTime in onPause; it runs before
        // updateView so the view shows the topped-up count.
        SpDice.addDiceByLeftTime()
        diceView.updateView(mData)
    }

    override fun onPause() {
        super.onPause()
        SpDice.saveLeftTime()
        // The countdown is only paused here; onDestroy cancels it.
        diceView.pauseCountDown()
    }

    override fun onDestroy() {
        super.onDestroy()
        diceView.cancelCountDown()
    }

    private fun roll() {
        // The point is spent and shown before the throw animates.
        SpDice.consumeDiceTime()
        diceView.updateView(mData)
        // ring is the number of squares. The code treats selectedIndex as a running count of
        // squares walked, so dividing gives the lap before this roll; ring must not be 0.
        val ring = diceView.prizeIndexMap.size
        val lap = diceView.selectedIndex / ring
        // nextInt(6) gives 0 to 5, so the throw is 1 to 6. Example: ring 20 and selectedIndex 38
        // give lap 1. A throw of 4 ends at index 42, and 42 / 20 = 2 > 1, so pass runs. Square 42
        // % 20 = 2 then pays its prize.
        diceView.finishRoll(Random().nextInt(6) + 1, ResponseInterface<Int> { index ->
            if (index / ring > lap) pass()
            // The prize is found by position in mData.list, so that list must follow the view's
            // square order; a null board or list grants nothing.
            mData?.list?.get(index % ring)?.let {
                // The prize's type is mapped to a reward type and granted with its num.
                RewardHelper.reward(RewardNormalBean(RewardHelper.getRewardType(it.type), it.num), this, this)
            }
        })
    }

    /** Once round the ring. */
    private fun pass() {
        // The daily-task event goes out before the report, so it counts even if the report fails.
        EventBusHelper.post(DailyTaskEvent(TaskType.DailyRectangularRingDice))
        // The answer's completeNum is the only field used, to refresh the pass count.
        post(Const.URL_REPORT_PASS) { data: LuckyWheelDto? ->
            data?.let { bottomView.setCompleteCount(it.completeNum) }
        }
    }

    private fun addStrength() {
        val data = mData ?: return
        // The daily video limit comes from the board data, as last loaded and updated by
        // onWatchVideoAdSuccess.
        if (data.isViewedMaxRiceVideoAd) {
            showToast("今日视频次数已用完")
            return
        }
        AdManage.getInstance().showRewardVideoAd(this, object : RewardVideoAdCallBack {
            override fun onReward() {
                data.onWatchVideoAdSuccess()
                // Strength per video is the board config's videoCount.
                SpDice.addDiceTime(data.colorGridConf.videoCount)
                diceView.updateView(data)
            }

            override fun onAdShow() {
            }

            override fun onAdClicked() {
            }

            override fun onError(errorMessage: String) {
            }
        })
    }

    /** Posts the user's uid to url and hands back the answer's data, or null when it failed. */
    private inline fun <reified T> post(url: String, crossinline callback: (T?) -> Unit) {
        // The body is the form string uid= followed by the user id, joined by StringUtil.append.
        HttpUtil.asyncPost(url, StringUtil.append("uid=", SpUser.getUserInfo().userId), object : Callable<String> {
            override fun call(data: String?) {
                val result = try {
                    // Reified T lets the TypeToken capture the real Result<T> type at each inlined
                    // call site; a null body parses as empty input, which Gson turns into null.
                    Gson().fromJson<Result<T>>(data ?: "", object : TypeToken<Result<T>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                // A failed request, unreadable JSON and a non-success code all reach the caller as
                // null.
                callback(if (result?.code == Result.SUCCESS_CODE) result.data else null)
            }
        })
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            // Without FLAG_ACTIVITY_NEW_TASK this needs an Activity context.
            context.startActivity(Intent(context, RectangularRingDiceActivity::class.java))
        }
    }
}
