/*
 * Runs a clock-in screen with two panels: a list of ten skin slots to pick from, and a main panel
 * that shows the chosen skin and today's progress. Skin beans arrive through the view model's
 * clockInBeans LiveData. They are copied into mList, drawn into the slots by fillSkin and turned
 * into scrolling congratulation lines by initMarquee. Tapping a slot records a 1-based
 * mSelectPosition, and getItNow saves that bean through SpClockIn before refreshView swaps the
 * panels. Each rewarded video adds one to a stored count; reaching Config.CLOCK_IN_TIMES credits a
 * day, and refreshProgress redraws counters and icons from SpClockIn.
 */
package com.lanrotro.indexmodule.core.clockin

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.basicmodule.base.mvvm.BaseMvvmActivity
import com.lanrotro.basicmodule.config.Config
import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.basicmodule.utils.DesensitizationUtils
import com.lanrotro.basicmodule.utils.RandomNameUtil
import com.lanrotro.indexmodule.R
import com.lanrotro.indexmodule.core.entity.ClockInBean
import com.lanrotro.indexmodule.core.util.ImageUtils
import com.lanrotro.indexmodule.core.util.SpClockIn
import com.lanrotro.indexmodule.databinding.ActivityClockInBinding

/**
 * Stored clock-in state (chosen skin, today's count of videos, days credited) is read from and
 * written to SpClockIn. The activity itself holds only the loaded beans, the marquee text and the
 * current tap selection. That selection is not stored anywhere until getItNow runs.
 */
class ClockInActivity : BaseMvvmActivity<ActivityClockInBinding, ClockInViewModel>() {

    /**
     * Marquee lines built by initMarquee. onStop and onResume both check that this list is
     * non-empty before stopping or restarting the marquee, so an empty list means the marquee has
     * not been started.
     */
    private val marList: MutableList<String> = mutableListOf()

    /**
     * Beans copied from the LiveData. Slot n of the list panel shows mList[n - 1], so both
     * fillSkin and getItNow depend on the list being in slot order.
     */
    private val mList: MutableList<ClockInBean> = mutableListOf()

    /**
     * Selected slot, 1-based (1..10); -1 means nothing has been tapped yet. getItNow rejects
     * values <= 0, and the restart handler only re-highlights when the value is > 0.
     */
    private var mSelectPosition: Int = -1

    override fun getLayout(): Int {
        return R.layout.activity_clock_in
    }

    /**
     * Puts Config.CLOCK_IN_DAYS into the list panel's title, then lets refreshView pick which
     * panel is visible from the stored state.
     */
    override fun initView() {
        binding.clockList.findViewById<TextView>(R.id.tv_title).text =
            String.format("连续打卡%d天，获得限量皮肤", Config.CLOCK_IN_DAYS)
        refreshView()
    }

    override fun initViewModel(): ClockInViewModel {
        return ClockInViewModel()
    }

    /**
     * Every slot handler only stores its fixed position and calls chooseSkin. Adding a slot
     * therefore needs a layout include, a handler here, and matching branches in chooseSkin,
     * clearSkin and fillSkin.
     */
    override fun initListener() {
        binding.clockList.apply {
            findViewById<View>(R.id.include_clock_in_1)?.setOnClickListener(object :
                OnFastClickListener() {
                override fun onViewClick(v: View) {
                    mSelectPosition = 1
                    chooseSkin()
                }
            })
            findViewById<View>(R.id.include_clock_in_2)?.setOnClickListener(object :
                OnFastClickListener() {
                override fun onViewClick(v: View) {
                    mSelectPosition = 2
                    chooseSkin()
                }
            })
            findViewById<View>(R.id.include_clock_in_3)?.setOnClickListener(object :
                OnFastClickListener() {
                override fun onViewClick(v: View) {
                    mSelectPosition = 3
                    chooseSkin()
                }
            })
            findViewById<View>(R.id.include_clock_in_4)?.setOnClickListener(object :
                OnFastClickListener() {
                override fun onViewClick(v: View) {
                    mSelectPosition = 4
                    chooseSkin()
                }
            })
            findViewById<View>(R.id.include_clock_in_5)?.setOnClickListener(object :
                OnFastClickListener() {
                override fun onViewClick(v: View) {
                    mSelectPosition = 5
                    chooseSkin()
                }
            })
            findViewById<View>(R.id.include_clock_in_6)?.setOnClickListener(object :
                OnFastClickListener() {
                override fun onViewClick(v: View) {
                    mSelectPosition = 6
                    chooseSkin()
                }
            })
            findViewById<View>(R.id.include_clock_in_7)?.setOnClickListener(object :
                OnFastClickListener() {
                override fun onViewClick(v: View) {
                    mSelectPosition = 7
                    chooseSkin()
                }
            })
            findViewById<View>(R.id.include_clock_in_8)?.setOnClickListener(object :
                OnFastClickListener() {
                override fun onViewClick(v: View) {
                    mSelectPosition = 8
                    chooseSkin()
                }
            })
            findViewById<View>(R.id.include_clock_in_9)?.setOnClickListener(object :
                OnFastClickListener() {
                override fun onViewClick(v: View) {
                    mSelectPosition = 9
                    chooseSkin()
                }
            })
            findViewById<View>(R.id.include_clock_in_10)?.setOnClickListener(object :
                OnFastClickListener() {
                override fun onViewClick(v: View) {
                    mSelectPosition = 10
                    chooseSkin()
                }
            })

        }
        // Back closes the screen. Nothing is saved here; only getItNow and the reward callback
        // write to SpClockIn.
        binding.ivBack?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(v: View) {
                this@ClockInActivity.finish()
            }
        })
        // The confirm button on the list panel commits the current tap selection.
        binding.clockList.findViewById<ImageView>(R.id.iv_get_it_now)?.setOnClickListener(object :
            OnFastClickListener() {
            override fun onViewClick(v: View) {
                getItNow()
            }
        })
        binding.clockMain.apply {
            findViewById<TextView>(R.id.tv_restart)?.setOnClickListener(object :
                OnFastClickListener() {
                override fun onViewClick(v: View) {
                    // Go back to the skin list, keeping the previous selection highlighted
                    binding.clockList.visibility = View.VISIBLE
                    binding.clockMain.visibility = View.INVISIBLE
                    // Restores the cover highlight for the slot tapped earlier in this activity.
                    // The skin already saved in SpClockIn stays as it is until getItNow saves a
                    // new one.
                    if (mSelectPosition > 0) {
                        chooseSkin()
                    }
                }
            })
            // This button sits on the main panel, which refreshView shows only when SpClockIn
            // reports a chosen skin.
            findViewById<ImageView>(R.id.iv_watch_video)?.setOnClickListener(object :
                OnFastClickListener() {
                override fun onViewClick(v: View) {
                    watchVideo()
                }
            })
        }
    }

    /**
     * Asks the view model to load the skins; the results reach this screen only through
     * clockInBeans, which initResponseListener observes.
     */
    override fun initData() {
        viewModel.getClockInData()
    }

    override fun initResponseListener() {
        // Null or empty emissions are ignored, so the slots keep whatever they showed before.
        // Otherwise mList is replaced wholesale, the ten slots are redrawn, and ten more marquee
        // lines are built from the same list.
        viewModel.clockInBeans.observe(this, Observer {
            if (it.isNullOrEmpty()) return@Observer
            mList.clear()
            mList.addAll(viewModel.clockInBeans.value!!)
            fillSkin()
            initMarquee(viewModel.clockInBeans.value!!)
        })
    }

    /**
     * Picks the panel from SpClockIn.checkChooseSkin(). With a saved skin the main panel is shown
     * with that skin's image and name; otherwise the list panel is shown. Progress is redrawn in
     * both cases.
     */
    fun refreshView() {
        if (SpClockIn.checkChooseSkin()) {
            binding.clockList.visibility = View.INVISIBLE
            binding.clockMain.visibility = View.VISIBLE
            // The image and name come from SpClockIn.getClockInInfo(), not from mList, so the main
            // panel can show them before the skin list has loaded.
            val imageView =
                binding.clockMain.findViewById<ImageView>(R.id.iv_current_skin)
            val clockInBean = SpClockIn.getClockInInfo()
            ImageUtils.loadImgByUrl(
                imageView,
                clockInBean.url
            )
            binding.clockMain.findViewById<TextView>(R.id.tv_skin_name)?.text =
                SpClockIn.getClockInInfo().name
        } else {
            binding.clockList.visibility = View.VISIBLE
            binding.clockMain.visibility = View.INVISIBLE
        }
        refreshProgress()
    }

    /**
     * Stops with a short toast asking the user to pick a skin first when nothing is selected or no
     * beans have loaded. Otherwise it saves the bean at mSelectPosition - 1; tapping slot 4, for
     * example, saves mList[3]. refreshView then reads the skin back from storage, so the main
     * panel shows the stored copy.
     */
    private fun getItNow() {
        if (mSelectPosition <= 0 || mList.size == 0) {
            showToast("请先选择一款限量皮肤哦", Toast.LENGTH_SHORT)
            return
        }
        SpClockIn.saveSkinInfo(mList[mSelectPosition - 1])
        refreshView()
    }

    /**
     * Sets all twelve progress icons back to the default image. Only the zero-count branch of
     * refreshProgress calls it.
     */
    private fun clearProgress() {
        binding.clockMain.apply {
            findViewById<ImageView>(R.id.iv_progress_1)?.setImageResource(R.mipmap.clock_in_progress_default)
            findViewById<ImageView>(R.id.iv_progress_2)?.setImageResource(R.mipmap.clock_in_progress_default)
            findViewById<ImageView>(R.id.iv_progress_3)?.setImageResource(R.mipmap.clock_in_progress_default)
            findViewById<ImageView>(R.id.iv_progress_4)?.setImageResource(R.mipmap.clock_in_progress_default)
            findViewById<ImageView>(R.id.iv_progress_5)?.setImageResource(R.mipmap.clock_in_progress_default)
            findViewById<ImageView>(R.id.iv_progress_6)?.setImageResource(R.mipmap.clock_in_progress_default)
            findViewById<ImageView>(R.id.iv_progress_7)?.setImageResource(R.mipmap.clock_in_progress_default)
            findViewById<ImageView>(R.id.iv_progress_8)?.setImageResource(R.mipmap.clock_in_progress_default)
            findViewById<ImageView>(R.id.iv_progress_9)?.setImageResource(R.mipmap.clock_in_progress_default)
            findViewById<ImageView>(R.id.iv_progress_10)?.setImageResource(R.mipmap.clock_in_progress_default)
            findViewById<ImageView>(R.id.iv_progress_11)?.setImageResource(R.mipmap.clock_in_progress_default)
            findViewById<ImageView>(R.id.iv_progress_12)?.setImageResource(R.mipmap.clock_in_progress_default)
        }
    }

    /**
     * The days text is "days/target": with getDays() at 3 and Config.CLOCK_IN_DAYS at 7, it reads
     * 3/7.
     */
    private fun refreshProgress() {
        binding.clockMain.apply {
            findViewById<TextView>(R.id.tv_clock_in_days)?.text =
                String.format("%d/%d", SpClockIn.getDays(), Config.CLOCK_IN_DAYS)
            // Below the daily target the text shows how many videos remain and the progress so
            // far; with a target of 5 and 2 done, it shows 3 remaining and (2/5). At or above the
            // target, a fixed "today's clock-in is done" message replaces it.
            if (SpClockIn.getTimes() < Config.CLOCK_IN_TIMES)
                findViewById<TextView>(R.id.tv_time_info)?.text =
                    String.format(
                        "在看%d次广告完成今日打卡(%d/%d)",
                        Config.CLOCK_IN_TIMES - SpClockIn.getTimes(),
                        SpClockIn.getTimes(),
                        Config.CLOCK_IN_TIMES
                    )
            else {
                findViewById<TextView>(R.id.tv_time_info)?.text = "已完成今日打卡任务"
            }
            // For a count of N, the first N icons get the filled image. The branches only ever set
            // icons to filled, never back, so earlier fills stay until a count of 0 calls
            // clearProgress. Counts below 0 or above 12 match no branch and leave the icons
            // unchanged.
            when (SpClockIn.getTimes()) {
                0 -> {
                    clearProgress()
                }
                1 -> {
                    findViewById<ImageView>(R.id.iv_progress_1)?.setImageResource(R.mipmap.clock_in_progress)
                }
                2 -> {
                    findViewById<ImageView>(R.id.iv_progress_1)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_2)?.setImageResource(R.mipmap.clock_in_progress)
                }
                3 -> {
                    findViewById<ImageView>(R.id.iv_progress_1)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_2)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_3)?.setImageResource(R.mipmap.clock_in_progress)
                }
                4 -> {
                    findViewById<ImageView>(R.id.iv_progress_1)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_2)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_3)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_4)?.setImageResource(R.mipmap.clock_in_progress)
                }
                5 -> {
                    findViewById<ImageView>(R.id.iv_progress_1)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_2)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_3)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_4)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_5)?.setImageResource(R.mipmap.clock_in_progress)
                }
                6 -> {
                    findViewById<ImageView>(R.id.iv_progress_1)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_2)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_3)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_4)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_5)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_6)?.setImageResource(R.mipmap.clock_in_progress)
                }
                7 -> {
                    findViewById<ImageView>(R.id.iv_progress_1)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_2)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_3)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_4)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_5)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_6)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_7)?.setImageResource(R.mipmap.clock_in_progress)
                }
                8 -> {
                    findViewById<ImageView>(R.id.iv_progress_1)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_2)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_3)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_4)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_5)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_6)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_7)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_8)?.setImageResource(R.mipmap.clock_in_progress)
                }
                9 -> {
                    findViewById<ImageView>(R.id.iv_progress_1)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_2)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_3)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_4)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_5)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_6)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_7)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_8)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_9)?.setImageResource(R.mipmap.clock_in_progress)
                }
                10 -> {
                    findViewById<ImageView>(R.id.iv_progress_1)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_2)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_3)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_4)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_5)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_6)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_7)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_8)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_9)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_10).setImageResource(R.mipmap.clock_in_progress)
                }
                11 -> {
                    findViewById<ImageView>(R.id.iv_progress_1)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_2)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_3)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_4)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_5)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_6)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_7)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_8)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_9)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_10).setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_11).setImageResource(R.mipmap.clock_in_progress)
                }
                12 -> {
                    findViewById<ImageView>(R.id.iv_progress_1)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_2)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_3)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_4)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_5)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_6)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_7)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_8)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_9)?.setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_10).setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_11).setImageResource(R.mipmap.clock_in_progress)
                    findViewById<ImageView>(R.id.iv_progress_12).setImageResource(R.mipmap.clock_in_progress)
                }
            }
        }
    }

    /**
     * The video is offered only while today's count is under Config.CLOCK_IN_TIMES; at the target
     * a toast says today is done and to come back tomorrow. If AdManage.getInstance() yields null,
     * the safe call skips the ad and no toast appears.
     */
    private fun watchVideo() {
        if (SpClockIn.getTimes() < Config.CLOCK_IN_TIMES) {
            val manage = AdManage.getInstance()
            manage?.showRewardVideoAd(this@ClockInActivity, object : RewardVideoAdCallBack {
                // The show, error and click callbacks are empty, so an ad that never reports a
                // reward leaves the stored count untouched.
                override fun onAdShow() {

                }

                override fun onError(errorMessage: String) {

                }

                override fun onAdClicked() {

                }

                // The count is saved before any UI work. It goes up by one, and a day is added
                // only on the reward that makes the count equal Config.CLOCK_IN_TIMES. With a
                // target of 3, for example, the first and second rewards only add to the count,
                // and the third also credits the day.
                override fun onReward() {
                    SpClockIn.addTimes()
                    if (SpClockIn.getTimes() == Config.CLOCK_IN_TIMES) {
                        SpClockIn.addDays()
                    }
                    // Redraw errors are printed and swallowed, so a failure while refreshing
                    // cannot interrupt or undo the counts already saved above.
                    try {
                        refreshProgress()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } else showToast("今日打卡已完成，明天再来哦~", Toast.LENGTH_SHORT)
    }

    /**
     * Highlights the selection by making every slot's iv_cover visible through clearSkin, then
     * hiding the cover on the selected slot only, so at most one slot appears uncovered. A
     * position outside 1..10 leaves all ten covered.
     */
    private fun chooseSkin() {
        clearSkin()
        when (mSelectPosition) {
            1 -> {
                binding.clockList.findViewById<View>(R.id.include_clock_in_1)
                    .findViewById<ImageView>(R.id.iv_cover)
                    ?.visibility = View.INVISIBLE
            }
            2 -> {
                binding.clockList.findViewById<View>(R.id.include_clock_in_2)
                    .findViewById<ImageView>(R.id.iv_cover)
                    ?.visibility = View.INVISIBLE
            }
            3 -> {
                binding.clockList.findViewById<View>(R.id.include_clock_in_3)
                    .findViewById<ImageView>(R.id.iv_cover)
                    ?.visibility = View.INVISIBLE
            }
            4 -> {
                binding.clockList.findViewById<View>(R.id.include_clock_in_4)
                    .findViewById<ImageView>(R.id.iv_cover)
                    ?.visibility = View.INVISIBLE
            }
            5 -> {
                binding.clockList.findViewById<View>(R.id.include_clock_in_5)
                    .findViewById<ImageView>(R.id.iv_cover)
                    ?.visibility = View.INVISIBLE
            }
            6 -> {
                binding.clockList.findViewById<View>(R.id.include_clock_in_6)
                    .findViewById<ImageView>(R.id.iv_cover)
                    ?.visibility = View.INVISIBLE
            }
            7 -> {
                binding.clockList.findViewById<View>(R.id.include_clock_in_7)
                    .findViewById<ImageView>(R.id.iv_cover)
                    ?.visibility = View.INVISIBLE
            }
            8 -> {
                binding.clockList.findViewById<View>(R.id.include_clock_in_8)
                    .findViewById<ImageView>(R.id.iv_cover)
                    ?.visibility = View.INVISIBLE
            }
            9 -> {
                binding.clockList.findViewById<View>(R.id.include_clock_in_9)
                    .findViewById<ImageView>(R.id.iv_cover)
                    ?.visibility = View.INVISIBLE
            }
            10 -> {
                binding.clockList.findViewById<View>(R.id.include_clock_in_10)
                    .findViewById<ImageView>(R.id.iv_cover)
                    ?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Makes the cover visible on all ten slots. chooseSkin relies on this to remove the old
     * highlight before it applies the new one.
     */
    private fun clearSkin() {
        binding.clockList.apply {
            findViewById<View>(R.id.include_clock_in_1)
                .findViewById<ImageView>(R.id.iv_cover)
                ?.visibility = View.VISIBLE
            findViewById<View>(R.id.include_clock_in_2)
                .findViewById<ImageView>(R.id.iv_cover)
                ?.visibility = View.VISIBLE
            findViewById<View>(R.id.include_clock_in_3)
                .findViewById<ImageView>(R.id.iv_cover)
                ?.visibility = View.VISIBLE
            findViewById<View>(R.id.include_clock_in_4)
                .findViewById<ImageView>(R.id.iv_cover)
                ?.visibility = View.VISIBLE
            findViewById<View>(R.id.include_clock_in_5)
                .findViewById<ImageView>(R.id.iv_cover)
                ?.visibility = View.VISIBLE
            findViewById<View>(R.id.include_clock_in_6)
                .findViewById<ImageView>(R.id.iv_cover)
                ?.visibility = View.VISIBLE
            findViewById<View>(R.id.include_clock_in_7)
                .findViewById<ImageView>(R.id.iv_cover)
                ?.visibility = View.VISIBLE
            findViewById<View>(R.id.include_clock_in_8)
                .findViewById<ImageView>(R.id.iv_cover)
                ?.visibility = View.VISIBLE
            findViewById<View>(R.id.include_clock_in_9)
                .findViewById<ImageView>(R.id.iv_cover)
                ?.visibility = View.VISIBLE
            findViewById<View>(R.id.include_clock_in_10)
                .findViewById<ImageView>(R.id.iv_cover)
                ?.visibility = View.VISIBLE
        }
    }

    /**
     * Loads each slot's iv_clock_in image through ImageUtils.loadImg, using the bean at index slot
     * - 1. The only guard is an empty list; slots 1 to 10 read indices 0 to 9, so the list is
     * expected to hold at least ten beans.
     */
    private fun fillSkin() {
        if (mList.size == 0) return
        binding.clockList.apply {
            ImageUtils.loadImg(
                findViewById<View>(R.id.include_clock_in_1)
                    .findViewById<ImageView>(R.id.iv_clock_in), mList[0].url
            )
            ImageUtils.loadImg(
                findViewById<View>(R.id.include_clock_in_2)
                    .findViewById<ImageView>(R.id.iv_clock_in), mList[1].url
            )
            ImageUtils.loadImg(
                findViewById<View>(R.id.include_clock_in_3)
                    .findViewById<ImageView>(R.id.iv_clock_in), mList[2].url
            )
            ImageUtils.loadImg(
                findViewById<View>(R.id.include_clock_in_4)
                    .findViewById<ImageView>(R.id.iv_clock_in), mList[3].url
            )
            ImageUtils.loadImg(
                findViewById<View>(R.id.include_clock_in_5)
                    .findViewById<ImageView>(R.id.iv_clock_in), mList[4].url
            )
            ImageUtils.loadImg(
                findViewById<View>(R.id.include_clock_in_6)
                    .findViewById<ImageView>(R.id.iv_clock_in), mList[5].url
            )
            ImageUtils.loadImg(
                findViewById<View>(R.id.include_clock_in_7)
                    .findViewById<ImageView>(R.id.iv_clock_in), mList[6].url
            )
            ImageUtils.loadImg(
                findViewById<View>(R.id.include_clock_in_8)
                    .findViewById<ImageView>(R.id.iv_clock_in), mList[7].url
            )
            ImageUtils.loadImg(
                findViewById<View>(R.id.include_clock_in_9)
                    .findViewById<ImageView>(R.id.iv_clock_in), mList[8].url
            )
            ImageUtils.loadImg(
                findViewById<View>(R.id.include_clock_in_10)
                    .findViewById<ImageView>(R.id.iv_clock_in), mList[9].url
            )
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ClockInActivity::class.java)
            context.startActivity(intent)
        }
    }


    /**
     * Appends ten congratulation lines to marList, one for each index 0..9, then hands the whole
     * list to the marquee. Each line pairs a display name with a skin name.
     */
    private fun initMarquee(clockInList: List<ClockInBean>) {
        for (i in 0..9) {
            // The bean's name is used while the index is inside the list, and a fixed fallback
            // skin name is used after that; a 3-bean list gives 3 real names followed by 7
            // fallbacks.
            val name = if (clockInList.size >= i + 1) {
                clockInList[i].name
            } else {
                "特斯拉-珍珠白"
            }
            // A new uid is generated for every line and passed through
            // DesensitizationUtils.getShowName before it goes into the text.
            val uid = RandomNameUtil.genUid()
            marList.add(
                String.format(
                    "恭喜 %s 成功获得 %s",
                    DesensitizationUtils.getShowName(uid),
                    name
                )
            )
        }
        binding.marqueeView?.startWithList(marList)
    }

    /**
     * Left empty; this screen does no extra setup in this hook.
     */
    override fun initSuperData() {

    }

    /**
     * Stops the marquee while the screen is hidden, but only when lines exist and the activity is
     * not already destroyed.
     */
    override fun onStop() {
        super.onStop()
        if (!isDestroyed && marList.size != 0) {
            binding.marqueeView?.stopFlipping()
        }
    }

    /**
     * Restarts the marquee from the existing lines when it is not flipping. A null marqueeView
     * makes the comparison with false fail, so the restart is skipped. While marList is still
     * empty nothing starts here; initMarquee starts the marquee once data arrives.
     */
    override fun onResume() {
        super.onResume()
        val marqueeView = binding.marqueeView
        if (marqueeView?.isFlipping == false && marList.size != 0)
            marqueeView.startWithList(marList)
    }
}
