/*
 * Shows the daily task list under a header of three shortcut images, and keeps task progress in
 * step with DailyTaskEvent posts. The list is seeded from SpDailyTasks.dailyTasks when the
 * fragment is built and wrapped by TreasureAdapter in initView. It is reloaded from SpDailyTasks
 * after each pull-to-refresh and after each event that gets past the early returns.
 * onDailyTaskEvent is the only code here that changes task state: it reads a task, advances it,
 * saves it through SpDailyTasks.updateTask, then reloads the list, so the stored tasks stay the
 * source the adapter shows.
 */
package com.lanrotro.treasuremodule.core.treasure

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.lanrotro.basicmodule.base.BaseFragment
import com.lanrotro.basicmodule.db.daily_tasks.SpDailyTasks
import com.lanrotro.basicmodule.entity.TaskBean
import com.lanrotro.basicmodule.enums.TaskStatusType
import com.lanrotro.basicmodule.enums.TaskType
import com.lanrotro.basicmodule.event.DailyTaskEvent
import com.lanrotro.basicmodule.widgets.dialog.signin.SignInManager
import com.lanrotro.treasuremodule.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TreasureFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): TreasureFragment {
            return TreasureFragment()
        }
    }

    /**
     * Backing list handed to the adapter; it is filled in init so the first bind already shows the
     * stored tasks.
     */
    private var mList: ArrayList<TaskBean> = arrayListOf()
    private val mAdapter by lazy { TreasureAdapter(mList) }
    var headView: View? = null

    init {
        mList.clear()
        mList.addAll(SpDailyTasks.dailyTasks)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_treasure
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rv_task).adapter = mAdapter

        // Inflated with no parent and kept in a field, because initListener later looks up the
        // three shortcut images on it.
        headView = LayoutInflater.from(context).inflate(R.layout.view_treasure_header, null)
        headView?.let { mAdapter.addHeaderView(it) }
    }

    override fun initData() {
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener(DailyTaskListener(this))
        //单击事件
        val listener = TreasureListener(this)
        // headView is set in initView, so this must run after it; if headView is still null, the
        // header images get no click handler.
        headView?.apply {
            findViewById<ImageView>(R.id.iv_nine_call)?.setOnClickListener(listener)
            findViewById<ImageView>(R.id.iv_luck_wheel)?.setOnClickListener(listener)
            findViewById<ImageView>(R.id.iv_invite_friend)?.setOnClickListener(listener)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    // The reload waits 500 ms, and finishRefresh runs only if the layout is still
                    // refreshing; the layout is the one handed in, as the tab may be gone by then.
                    headView?.postDelayed(Runnable {
                        mAdapter.setList(SpDailyTasks.dailyTasks)
                        if (it.isRefreshing) it.finishRefresh()
                    }, 500)
                }
            })
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly. Tasks already at
     * ReceiveRewards or Complete are left alone, so repeated events cannot push them further.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDailyTaskEvent(event: DailyTaskEvent) {
        val task = SpDailyTasks.getTask(event.taskType) ?: return
        if (task.taskStatusType == TaskStatusType.ReceiveRewards
            || task.taskStatusType == TaskStatusType.Complete
        ) return
        when (event.taskType) {
            TaskType.FirstComposite -> {
                task.taskStatusType = TaskStatusType.ReceiveRewards
                SpDailyTasks.updateTask(task)
            }
            TaskType.DailyCall -> {
                // Counts one step per event and caps at needTime. For example, with needTime 3 and
                // completeTime 2, one event makes it 3 and turns the task to ReceiveRewards.
                task.completeTime++
                if (task.completeTime >= task.needTime) {
                    task.taskStatusType = TaskStatusType.ReceiveRewards
                    task.completeTime = task.needTime
                }
                SpDailyTasks.updateTask(task)
            }
            TaskType.DailyRectangularRingDice -> {
                task.taskStatusType = TaskStatusType.ReceiveRewards
                SpDailyTasks.updateTask(task)
            }
            TaskType.ContinuousSignIn -> {
                // Progress follows the total sign-in history in cycles of three. A history of 4
                // gives 1, 6 gives 0, which is lifted to 3 below, and 0 stays 0.
                task.completeTime = (SignInManager.getInstance()!!.getAllHistoryDate() % 3)
                if (task.completeTime == 0 && SignInManager.getInstance()!!.getAllHistoryDate() >= 3) {
                    task.completeTime = 3
                }
                if (task.completeTime >= task.needTime) {
                    task.taskStatusType = TaskStatusType.ReceiveRewards
                    task.completeTime = task.needTime
                }
                SpDailyTasks.updateTask(task)
            }
            TaskType.DailyLuckDraw -> {
                task.completeTime++
                if (task.completeTime >= task.needTime) {
                    task.taskStatusType = TaskStatusType.ReceiveRewards
                    task.completeTime = task.needTime
                }
                SpDailyTasks.updateTask(task)
            }
            else -> {
            }
        }
        // Reloads from storage rather than using the edited task object, so the list shows what
        // updateTask saved; this also runs for task types the else branch leaves unchanged.
        mAdapter.setList(SpDailyTasks.dailyTasks)
    }

    override fun initSuperData() {

    }

    /**
     * Returns true so this fragment takes part in the event bus that onDailyTaskEvent relies on.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun initResponseListener() {

    }

}
