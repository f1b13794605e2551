/*
 * Shows one welfare type's products in a paged two-column grid, with pull-to-refresh, load-more,
 * collect toggling and a call/exchange action. newInstance stores the type in the arguments.
 * initSuperData reads it before initData asks the view model for page 1. The page and isLoadMore
 * fields decide whether a result replaces the list or is appended. A page of 20 items means more
 * may follow. A collect tap records its position, which the result observers later use to flip
 * that item and redraw its icon. Card events from EventBus redraw the call state on every row.
 */
package com.lanrotro.indexmodule.core.welfare

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.basicmodule.base.mvvm.BaseMvvmFragment
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.event.CardEvent
import com.lanrotro.basicmodule.event.CardTransformEvent
import com.lanrotro.basicmodule.happy_call.lolgin.LoginHelper
import com.lanrotro.basicmodule.utils.DpAndPx
import com.lanrotro.basicmodule.utils.FastClickUtil
import com.lanrotro.indexmodule.R
import com.lanrotro.indexmodule.core.welfare.entity.WelfareBean
import com.lanrotro.indexmodule.core.welfare.utils.CompositeHelper
import com.lanrotro.indexmodule.core.welfare.utils.WelfareDecoration
import com.lanrotro.indexmodule.databinding.FragmentWelfareBinding

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val ARG_WELFARE_TYPE = "welfare_type"

class WelfareFragment : BaseMvvmFragment<FragmentWelfareBinding, WelfareViewModel>(), OnLoadMoreListener {

    /**
     * Stays 1 when no arguments were supplied.
     */
    private var mWelfareType = 1
    private var page = 1
    /**
     * When false, the next welfareResult replaces the list. When true, the result is appended.
     * initData resets it to false and onLoadMore sets it to true.
     */
    private var isLoadMore = false // 是否要用来显示加载更多数据
    private var mList = arrayListOf<WelfareBean>()
    private val mAdapter by lazy { WelfareAdapter(mList) }
    /**
     * Index of the latest collect tap, or -1 before any tap. Both collect observers read it, so
     * only the most recent tap is tracked.
     */
    private var mCurrentCollectPosition = -1

    override fun getLayout(): Int {
        return R.layout.fragment_welfare
    }

    companion object {
        @JvmStatic
        fun newInstance(welfareType: Int): WelfareFragment {
            return WelfareFragment().apply {
                arguments = Bundle().apply { putInt(ARG_WELFARE_TYPE, welfareType) }
            }
        }
    }

    override fun initSuperData() {
        arguments?.run {
            mWelfareType = this.getInt(ARG_WELFARE_TYPE)
        }
    }

    /**
     * Serves both the first load and pull-to-refresh: it returns to page 1 in replace mode.
     */
    override fun initData() {
        isLoadMore = false
        page = 1
        viewModel.getWelfare(page, mWelfareType)
    }

    override fun initView() {
        binding.adapter = mAdapter


        val gridLayoutManager = GridLayoutManager(context, 2)
        // Span 2 makes a row full width. That happens when the list is empty or at the load-more
        // footer's position. Every product takes span 1, so two fit per row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (mList.isNullOrEmpty() || mAdapter.footerViewPosition == position) return 2
                return 1
            }
        }
        binding.rvWelfare.layoutManager = gridLayoutManager
        binding.rvWelfare.addItemDecoration(WelfareDecoration(DpAndPx.dp2px(4f)))
    }

    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener {
            initData()
        }

        // Fast repeat taps on the same view id are ignored. A user who is not logged in gets the
        // login dialog and no request is made.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (FastClickUtil.isFastClick(view.id)) return@setOnItemChildClickListener
            if (SpUser.checkLogin().not()) {
                LoginHelper.showLoginDialog(this)
                return@setOnItemChildClickListener
            }

            val item = mAdapter.data[position] ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.iv_collect -> { // 关注和取消关注
                    // The position is saved before the request so the observer knows which item to
                    // flip when the result arrives.
                    mCurrentCollectPosition = position
                    if (item.isCollect()) {
                        viewModel.unCollect(item.id)
                    } else {
                        viewModel.collect(item.id)
                    }
                }
                R.id.tv_call -> {
                    CompositeHelper().call(activity as BaseActivity, item, viewModel)
                }
            }
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener(this)
    }

    override fun initResponseListener() {
        // Only a true result acts. The saved position must also still lie within the data, because
        // a refresh may have shortened the list. For example, with size 5 and position 7, 4 < 7
        // means nothing happens. The local flag is flipped instead of reloading.
        viewModel.collectResult.observe(this) {
            hideLoading()
            if (it != true) return@observe
            if (mCurrentCollectPosition == -1) return@observe
            if (mAdapter.data.size - 1 < mCurrentCollectPosition) return@observe
            showToast("关注成功")
            mAdapter.data[mCurrentCollectPosition].changeCollect()
            mAdapter.notifyCollectStatusChanged(mCurrentCollectPosition)
        }

        // Mirrors the collect observer and uses the same saved position.
        viewModel.unCollectResult.observe(this) {
            hideLoading()
            if (it != true) return@observe
            if (mCurrentCollectPosition == -1) return@observe
            if (mAdapter.data.size - 1 < mCurrentCollectPosition) return@observe
            showToast("取消关注")
            mAdapter.data[mCurrentCollectPosition].changeCollect()
            mAdapter.notifyCollectStatusChanged(mCurrentCollectPosition)
        }

        // A null or empty result ends load-more and leaves the rows already shown. Exactly 20
        // items marks load-more complete so another page may be requested. Fewer items, such as
        // 13, ends it. A full last page costs one more request, which returns empty and ends.
        viewModel.welfareResult.observe(this) {
            hideLoading()
            if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh()

            if (it.isNullOrEmpty()) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                if (!isLoadMore) {
                    mAdapter.setList(it)
                } else {
                    mAdapter.addData(it)
                }

                if (it.size == 20) {
                    mAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    mAdapter.loadMoreModule.loadMoreEnd()
                }
            }

            // 为空的话的处理
            initEmptyView()
        }
    }

    override fun initViewModel(): WelfareViewModel {
        return WelfareViewModel()
    }

    /**
     * Either card event redraws the call button and shortfall text on every row through the
     * tv_call payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardEvent(event: CardEvent) {
        mAdapter.notifyCompositeStatusChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardTransformEvent(event: CardTransformEvent) {
        mAdapter.notifyCompositeStatusChanged()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Returns early once loading has ended. Otherwise it advances the page and switches to append
     * mode before the request.
     */
    override fun onLoadMore() {
        // 加载更多
        if (mAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) return
        isLoadMore = true
        page += 1
        viewModel.getWelfare(page, mWelfareType)
    }

    /**
     * 展示空视图
     */
    private fun initEmptyView() {
        // Runs after every list result, so the empty view shows whenever the adapter holds no
        // rows.
        if (mAdapter.data.size == 0) {
            binding.includeEmpty.visibility = View.VISIBLE
        } else {
            binding.includeEmpty.visibility = View.GONE
        }
    }
}
