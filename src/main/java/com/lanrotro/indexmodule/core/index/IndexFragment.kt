/*
 * Builds the index screen: a collapsing header whose fade and toolbar visibility follow the app
 * bar offset, a notice marquee, an auto-looping image banner, feature entry views and category
 * tabs. The tabs come from welfareTypeResult after initData asks the view model for welfare types.
 * The clock-in entry and the third banner image both depend on AdConfig.OPEN_AD and the day count
 * in SpClockIn. Banner taps and entry clicks require login; otherwise the login dialog opens.
 */
package com.lanrotro.indexmodule.core.index

import android.content.Intent
import android.view.View

import com.google.android.material.appbar.AppBarLayout
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.basicmodule.base.mvvm.BaseMvvmFragment
import com.lanrotro.basicmodule.config.Config
import com.lanrotro.basicmodule.happy_call.lolgin.LoginHelper
import com.lanrotro.basicmodule.utils.ArithHelper
import com.lanrotro.basicmodule.utils.NoticeHelper
import com.lanrotro.basicmodule.utils.image.ImageLoaderUtils
import com.lanrotro.indexmodule.R
import com.lanrotro.indexmodule.core.cardcollect.CardCollectActivity
import com.lanrotro.indexmodule.core.clockin.ClockInActivity
import com.lanrotro.indexmodule.core.entity.SpUser
import com.lanrotro.indexmodule.core.util.SpClockIn
import com.lanrotro.indexmodule.databinding.FragmentIndexBinding
import com.lanrotro.treasuremodule.core.dice.RectangularRingDiceActivity
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils
import kotlinx.android.synthetic.main.fragment_index.*

class IndexFragment : BaseMvvmFragment<FragmentIndexBinding, IndexViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance(): IndexFragment {
            return IndexFragment()
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_index
    }

    override fun initSuperData() {
    }

    // Starts the welfare-type request; the result arrives through welfareTypeResult, which is
    // observed in initResponseListener.
    override fun initData() {
        viewModel.getWelfareType()
    }

    override fun initView() {
        v_marquee.startWithList(NoticeHelper.getWelfareNotice())
        // The listener fires on every offset change. verticalOffset is zero when the bar is fully
        // expanded and negative while it collapses, so its absolute value is what gets compared
        // with totalScrollRange.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val alpha: Float =
                1 - ArithHelper.div(Math.abs(verticalOffset), appBarLayout.totalScrollRange)
            binding.constraintLayout.alpha = alpha
            // The toolbar shows only at full collapse: with a range of 300, an offset of -299
            // keeps it gone and -300 shows it. The visibility checks skip redundant sets on each
            // offset step.
            if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                if (binding.toolbar.visibility != View.VISIBLE) {
                    binding.toolbar.visibility = View.VISIBLE
                }
            } else {
                if (binding.toolbar.visibility != View.GONE) {
                    binding.toolbar.visibility = View.GONE
                }
            }
        })
        // 初始化banner图
        initBanner()
        // This uses the same condition as initBannerList, so the clock-in entry and its banner
        // show or hide together. Both are hidden once the stored days reach CLOCK_IN_DAYS.
        if (AdConfig.OPEN_AD &&
            SpClockIn.getDays() < Config.CLOCK_IN_DAYS
        ) {
            binding.llDaka.visibility = View.VISIBLE
        } else {
            binding.llDaka.visibility = View.GONE
        }
    }

    // Holds the banner images in display order. The banner click handler maps positions 0, 1 and 2
    // to these entries, so reordering here changes which activity a tap opens.
    var bannerList = ArrayList<Int>()
    private fun initBannerList() {
        // Cleared first so that a repeated call does not append duplicates.
        bannerList.clear()
        bannerList.add(R.mipmap.banner_jika)
        bannerList.add(R.mipmap.banner_nine_color)
        if (AdConfig.OPEN_AD &&
            SpClockIn.getDays() < Config.CLOCK_IN_DAYS
        ) {
            // Added last, so position 2 exists only while the condition holds.
            bannerList.add(R.mipmap.banner_daka)
        }
    }

    override fun initListener() {
        // A single listener serves all four views and dispatches by view id.
        var listener = IndexListener(this)
        binding.tvSearch.setOnClickListener(listener)
        binding.llDaka.setOnClickListener(listener)
        binding.llJika.setOnClickListener(listener)
        binding.llNineColor.setOnClickListener(listener)
    }

    override fun initResponseListener() {
        // Each emission creates a new IndexTabHelper and re-initialises the tab layout and view
        // pager with the received list.
        viewModel.welfareTypeResult.observe(this) {
            // 初始化tab数据和viewPager
            val indexTabHelper = IndexTabHelper(this@IndexFragment, it)
            indexTabHelper.init(binding.tabLayout, binding.viewPager)
        }
    }

    override fun initViewModel(): IndexViewModel {
        return IndexViewModel()
    }

    override fun onStop() {
        super.onStop()
        // Stops the marquee only while the fragment is attached to a live activity and the
        // synthetic view is present, because v_marquee can be null once the view is gone.
        if (activity != null && !requireActivity().isDestroyed) {
            if (v_marquee != null) {
                v_marquee.stopFlipping()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (v_marquee != null) {
            // Restarts only when the marquee is not already flipping, which covers returning after
            // onStop stopped it; the notice list is fetched afresh.
            if (!v_marquee.isFlipping) {
                v_marquee.startWithList(NoticeHelper.getWelfareNotice())
            }
        }
    }

    private fun initBanner() {
        // bannerList must be filled before the adapter and setDatas receive it.
        initBannerList()
        binding.banner
            .addBannerLifecycleObserver(this)//添加生命周期观察者
            .setAdapter(object : BannerImageAdapter<Int>(bannerList) {
                override fun onBindView(
                    holder: BannerImageHolder?,
                    data: Int,
                    position: Int,
                    size: Int
                ) {
                    holder?.let {
                        ImageLoaderUtils.loadImage(it.imageView, data)
                    }
                }
            })
            .setIndicator(RectangleIndicator(requireContext()))
            .setIndicatorNormalColorRes(R.color.banner_normal)
            .setIndicatorSelectedColorRes(R.color.banner_select)
            .setIndicatorNormalWidth(BannerUtils.dp2px(6F).toInt())
            .setIndicatorSelectedWidth(BannerUtils.dp2px(15F).toInt())
            .setIndicatorHeight(BannerUtils.dp2px(6F).toInt())
            .setIndicatorRadius(10)
            .setIndicatorMargins(
                IndicatorConfig.Margins(
                    BannerUtils.dp2px(5F).toInt(),
                    BannerUtils.dp2px(5F).toInt(),
                    BannerUtils.dp2px(5F).toInt(),
                    BannerUtils.dp2px(13F).toInt()
                )
            )
            .setDatas(bannerList)
            .setOnBannerListener { data, position ->
                //点击事件
                if (SpUser.checkLogin()) {
                    // Positions follow bannerList order, and position 2 can only be tapped when
                    // the clock-in image was added. Taps while logged out open the login dialog
                    // instead.
                    when (position) {
                        0 -> {
                            startActivity(Intent(context, CardCollectActivity::class.java))
                        }

                        1 -> {
                            startActivity(Intent(context, RectangularRingDiceActivity::class.java))
                        }

                        2 -> {
                            startActivity(Intent(context, ClockInActivity::class.java))
                        }
                    }
                } else {
                    LoginHelper.showLoginDialog(this@IndexFragment)
                }
            }
            .isAutoLoop(true)
    }
}
