/*
 * Tests the tasks tab, TreasureFragment, on an app screen against the test backend. Each test
 * shows the fragment, then either posts DailyTaskEvents on EventBus or taps rows and header
 * images. It reads the list back through rows, which joins each row's task name and button text.
 * Rows are read from adapter position 1, so position 0 is never among them. row finds a task by
 * name prefix, so counters such as (0/3) don't matter.
 */
package com.lanrotro.treasuremodule

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.enums.TaskType
import com.lanrotro.basicmodule.event.DailyTaskEvent
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.event.MainTabEvent
import com.lanrotro.basicmodule.happy_call.invite_friend.InviteFriendActivity
import com.lanrotro.basicmodule.widgets.dialog.common.CommonDialog
import com.lanrotro.basicmodule.widgets.dialog.reward.RewardDialog
import com.lanrotro.basicmodule.widgets.dialog.share.ShareDialog
import com.lanrotro.basicmodule.widgets.dialog.signin.SignInDialog
import com.lanrotro.basicmodule.widgets.dialog.signin.SignInManager
import com.lanrotro.test.AppTest
import com.lanrotro.test.Backend
import com.lanrotro.test.host
import com.lanrotro.test.idle
import com.lanrotro.test.login
import com.lanrotro.test.show
import com.lanrotro.test.shown
import com.lanrotro.test.tap
import com.lanrotro.test.waitUntil
import com.lanrotro.treasuremodule.core.dice.RectangularRingDiceActivity
import com.lanrotro.treasuremodule.core.treasure.TreasureFragment
import com.lanrotro.treasuremodule.core.turntable.TurntableActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class TreasureFragmentTest : AppTest() {

    @Before
    fun setUp() = Backend.use()

    /**
     * One instance per test, shown by open and unregistered in tearDown, so both reach the same
     * object.
     */
    private val fragment = TreasureFragment()

    /** Its event subscription would outlive the test otherwise. */
    @After
    fun tearDown() = EventBusHelper.unregister(fragment)

    /** The tasks tab in a screen of the app, logged in or not. */
    private fun open(loggedIn: Boolean = true): InviteFriendActivity {
        // login needs the host activity, so it comes before the fragment is added.
        val activity = host()
        if (loggedIn) login(activity)
        show(fragment, activity)
        // Lets the first layout and posted work run before rows are read.
        idle()
        return activity
    }

    /** Name and button text of each task row, in order. */
    private fun rows(): List<String> {
        idle()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_task)
        return (1 until list.adapter!!.itemCount).map {
            val row = list.findViewHolderForAdapterPosition(it)!!.itemView
            row.findViewById<TextView>(R.id.tv_task_name).text.toString() + " " +
                row.findViewById<TextView>(R.id.tv_operation).text
        }
    }

    private fun row(name: String) = fragment.requireView().findViewById<RecyclerView>(R.id.rv_task).let { list ->
        (1 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.tv_task_name).text.startsWith(name) }
    }

    private fun post(type: TaskType, times: Int = 1) = repeat(times) { EventBusHelper.post(DailyTaskEvent(type)) }

    @Test
    fun theTabListsTheDailyTasksWithTheirState() {
        open()
        assertEquals(listOf("观看创意视频(0/3) 去完成", "每天分享 去完成", "每天九色格通关 去完成", "每天大转盘(0/5) 去完成",
            "每天召唤(0/10) 去完成", "邀请好友 去完成", "连续签到(0/3) 去完成", "首次合成物品 去完成"), rows())
    }

    @Test
    fun taskEventsCountUpToTheNeededTimesAndMakeTheTaskClaimable() {
        open()
        // Four of the five draws show 4/5 and leave the task open.
        post(TaskType.DailyLuckDraw, 4)
        post(TaskType.DailyCall)
        SignInManager.instance!!.signIn()
        post(TaskType.ContinuousSignIn)
        assertEquals("每天大转盘(4/5) 去完成", rows()[3])
        assertEquals("每天召唤(1/10) 去完成", rows()[4])
        assertEquals("连续签到(1/3) 去完成", rows()[6])
        // Two more make 6 draws, yet the row shows 5/5: counts stop at the times needed, and the
        // button turns to claiming.
        post(TaskType.DailyLuckDraw, 2)
        post(TaskType.FirstComposite)
        // One pass is enough to make the dice task claimable.
        post(TaskType.DailyRectangularRingDice)
        val rows = rows()
        assertEquals("每天大转盘(5/5) 领取奖励", rows[3])
        assertEquals("首次合成物品 领取奖励", rows[7])
        assertEquals("每天九色格通关 领取奖励", rows[2])
    }

    @Test
    fun claimingGrantsTheRewardThroughTheServerAndMarksTheTaskDone() {
        val activity = open()
        // Read before claiming, since this task's reward is one luxury summon that the server
        // grants into SpUser.
        val calls = SpUser.getUserInfo().luxuryCallTimes
        post(TaskType.DailyRectangularRingDice)
        // Lets the row show its claimable state before it is tapped.
        idle()
        tap(row("每天九色格通关"))
        waitUntil { SpUser.getUserInfo().luxuryCallTimes == calls + 1 }
        waitUntil { activity.shown<RewardDialog>() != null }
        assertEquals("每天九色格通关 已完成", rows()[2])
        // A second tap on the finished row only shows a toast.
        tap(row("每天九色格通关"))
        assertEquals("该任务已完成，试试其他任务吧", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun leavingTheTabWithinHalfASecondOfPullingToRefreshIsSafe() {
        val activity = open()
        val refresh = fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        val touch = { action: Int, y: Float -> refresh.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 200f, y, 0)) }
        touch(MotionEvent.ACTION_DOWN, 100f)
        // Thirty moves of 30 px drag from y 100 to 1000, far enough that the release starts a
        // refresh.
        for (y in 1..30) touch(MotionEvent.ACTION_MOVE, 100f + y * 30)
        touch(MotionEvent.ACTION_UP, 1000f)
        idle()
        assertEquals(true, refresh.isRefreshing)
        // Removing the fragment mid-refresh and then running 600 ms of delayed posts passes as
        // long as nothing throws; no assertion follows.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        idle(600)
    }

    @Test
    fun eachRowsGoOpensItsScreenOrDialog() {
        val activity = open()
        // Collects the tab switches that the summon and first-composite rows send.
        val tabs = Events<MainTabEvent>()
        tap(row("每天九色格通关"))
        assertEquals(RectangularRingDiceActivity::class.java.name, nextStarted())
        tap(row("每天大转盘"))
        assertEquals(TurntableActivity::class.java.name, nextStarted())
        tap(row("邀请好友"))
        idle()
        assertEquals(InviteFriendActivity::class.java.name, nextStarted())
        tap(row("每天召唤"))
        tap(row("首次合成物品"))
        // The summon row asks for tab 1 and the composite row for tab 0, in tap order.
        assertEquals(listOf(1, 0), tabs.stop().map { it.tab })
        tap(row("连续签到"))
        waitUntil { activity.shown<SignInDialog>() != null }
        tap(row("每天分享"))
        waitUntil { activity.shown<ShareDialog>() != null }
    }

    @Test
    fun theHeaderOpensTheDiceGameTheWheelAndTheInviteScreenOrAsksToLogIn() {
        // Logged out, tapping a header image shows a CommonDialog and starts nothing.
        val activity = open(loggedIn = false)
        val header = fragment.headView!!
        tap(header.findViewById(R.id.iv_nine_call))
        waitUntil { activity.shown<CommonDialog>() != null }
        assertEquals(null, nextStarted())
        // Logging in on the same screen is enough; the next tap opens the dice game, so login is
        // checked at tap time.
        login(activity)
        tap(header.findViewById(R.id.iv_nine_call))
        assertEquals(RectangularRingDiceActivity::class.java.name, nextStarted())
        tap(header.findViewById(R.id.iv_luck_wheel))
        assertEquals(TurntableActivity::class.java.name, nextStarted())
        tap(header.findViewById(R.id.iv_invite_friend))
        idle()
        assertEquals(InviteFriendActivity::class.java.name, nextStarted())
    }
}
