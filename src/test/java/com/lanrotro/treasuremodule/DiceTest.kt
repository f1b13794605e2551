/*
 * Tests the rectangular ring dice screen against the test backend. open logs a guest in, builds
 * RectangularRingDiceActivity and waits for the board's prizes. cell reads a ring step's prize
 * text through prizeIndexMap, which maps steps to adapter positions. roll taps the explore button
 * and steps the dice animation until selectedIndex moves. The last test drives SpDice's strength
 * rules without a screen.
 */
package com.lanrotro.treasuremodule

import android.widget.TextView
import com.lanrotro.basicmodule.db.dice.SpDice
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.entity.UserInfoBean
import com.lanrotro.basicmodule.enums.TaskType
import com.lanrotro.basicmodule.event.DailyTaskEvent
import com.lanrotro.basicmodule.widgets.dialog.reward.RewardDialog
import com.lanrotro.test.AppTest
import com.lanrotro.test.Backend
import com.lanrotro.test.host
import com.lanrotro.test.idle
import com.lanrotro.test.login
import com.lanrotro.test.shown
import com.lanrotro.test.tap
import com.lanrotro.test.waitUntil
import com.lanrotro.treasuremodule.core.dice.RectangularRingDiceActivity
import com.lanrotro.treasuremodule.model.LuckyWheelDto
import com.lanrotro.treasuremodule.widget.DiceRectangularRingView
import com.lanrotro.treasuremodule.widget.NineColorBottomView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class DiceTest : AppTest() {

    @Before
    fun setUp() = Backend.use()

    private lateinit var board: DiceRectangularRingView
    private lateinit var bottom: NineColorBottomView

    /**
     * login needs a BaseActivity, so it runs on a host screen before the dice screen is built.
     */
    private fun open(): RectangularRingDiceActivity {
        login(host())
        val activity = Robolectric.buildActivity(RectangularRingDiceActivity::class.java).setup().get()
        board = activity.findViewById(R.id.v_dice)
        bottom = activity.findViewById(R.id.v_bottom)
        // Step 0's text stays empty until the server's board is bound.
        waitUntil { cell(0).isNotEmpty() }
        return activity
    }

    /** The prize shown on a ring step. */
    private fun cell(step: Int): String {
        idle()
        // A step missing from prizeIndexMap fails at the first !!, so after a lap callers reduce
        // selectedIndex modulo the map's size.
        return board.mRecyclerView.findViewHolderForAdapterPosition(board.prizeIndexMap[step]!!)!!.itemView
            .findViewById<TextView>(R.id.tv_prize_name).text.toString()
    }

    private fun roll() {
        tap(board.mTvExplore)
        val from = board.selectedIndex
        animate(board.mIvDice) { board.selectedIndex != from }
    }

    @Test
    fun theScreenLoadsTheBoardFromTheServer() {
        open()
        assertEquals(listOf("幸运值*1", "随机卡*1", "普通召唤*1"), (0..2).map { cell(it) })
        assertEquals(" 体力 10/10", board.mTvStrength.text)
        assertEquals("累计通关 0 次", bottom.tv_completeNum.text)
    }

    @Test
    fun aRollSpendsStrengthAndMovesAlongTheRing() {
        open()
        roll()
        // Strength starts at 10 and one roll leaves 4, so a roll costs 6 and the second tap is
        // refused.
        assertEquals(4, SpDice.getDiceTime())
        assertEquals(" 体力 4/10", board.mTvStrength.text)
        assertEquals(true, board.selectedIndex in 1..6)
        assertEquals(true, board.viewTypes[board.prizeIndexMap[board.selectedIndex]!!].isSelected)
        tap(board.mTvExplore)
        assertEquals("体力不足，请等体力恢复", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRollGrantsThePrizeOfTheSquareItLandsOn() {
        val activity = open()
        val before = SpUser.getUserInfo()
        roll()
        // The text splits at '*' into name and count, such as 幸运值*1 into 幸运值 and 1, which is the
        // luck the user must have gained.
        val (name, num) = cell(board.selectedIndex % board.prizeIndexMap.size).split("*")
        waitUntil { activity.shown<RewardDialog>() != null }
        val after = SpUser.getUserInfo()
        // A random card can fall in any card kind, so all five counts are summed.
        val cards = { u: UserInfoBean -> u.special_card + u.gold_card + u.purple_card + u.silver_card + u.copper_card }
        val gained = when (name) {
            "幸运值" -> after.luck - before.luck
            "普通召唤" -> after.normalCallTimes - before.normalCallTimes
            "豪华召唤" -> after.luxuryCallTimes - before.luxuryCallTimes
            else -> cards(after) - cards(before)
        }
        assertEquals(name, num.toInt(), gained)
    }

    @Test
    fun goingRoundTheRingIsAPassReportedToTheRankingAndCountedForTheDailyTask() {
        open()
        val events = Events<DailyTaskEvent>()
        // From step 17 every roll crosses the ring's end and completes a lap.
        board.selectedIndex = 17
        roll()
        waitUntil { bottom.tv_completeNum.text == "累计通关 1 次" }
        assertEquals(listOf(TaskType.DailyRectangularRingDice), events.stop().map { it.taskType })
        tap(bottom.tv_tab_ranking)
        val list = bottom.recyclerView
        // idle inside the wait lays out the rows from the ranking reply so that childCount counts
        // them; the user comes first with one pass.
        waitUntil { idle(); list.childCount == 2 }
        val first = list.getChildAt(0)
        assertEquals(SpUser.getUserInfo().nickname + " 1", first.findViewById<TextView>(R.id.tv_rank_name).text.toString() +
            " " + first.findViewById<TextView>(R.id.tv_rank_num).text)
    }

    @Test
    fun boardDataWithoutProgressAfterALapKeepsTheSquareTheRollLandedOn() {
        open()
        board.selectedIndex = 17
        roll()
        // An empty LuckyWheelDto carries no progress; the landed square, taken modulo the ring
        // size, must stay selected.
        board.setData(LuckyWheelDto())
        assertEquals(true, board.viewTypes[board.prizeIndexMap[board.selectedIndex % board.prizeIndexMap.size]!!].isSelected)
    }

    @Test
    fun aRankingAnswerWithoutAListShowsTheUsersRowAlone() {
        open()
        bottom.setRankData(null)
        assertEquals(1, bottom.rankAdapter.itemCount)
    }

    @Test
    fun strengthIsSpentDownToZeroAndComesBackOnePointPerTenMinutesAwayUpToTen() {
        SpDice.consumeDiceTime()
        SpDice.consumeDiceTime()
        assertEquals(0, SpDice.getDiceTime())
        // Twenty-five minutes away at one point per 10 minutes restores 2 points, drops the
        // leftover 5 minutes and clears the stored time.
        SpDice.saveLeftTime(System.currentTimeMillis() - 25 * 60_000)
        SpDice.addDiceByLeftTime()
        assertEquals(2, SpDice.getDiceTime())
        assertEquals(0L, SpDice.getLeftTime())
        // 2 plus 20 is capped at 10.
        SpDice.addDiceTime(20)
        assertEquals(10, SpDice.getDiceTime())
    }
}
