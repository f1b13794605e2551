/*
 * Shows the records the ViewModel fetches as a paged, pull-to-refresh list. Each request goes
 * through ExchangeRecordViewModel.getExchangeRecord with a page number. The single observer on
 * exchangeRecordResult either replaces or appends the adapter's rows, depending on isLoadMore,
 * then sets the load-more state and the empty view. The page and isLoadMore fields are shared
 * state: initData resets them and onLoadMore advances them, and they must be set before each
 * request is sent.
 */
package com.lanrotro.mymodule.core.exchange_record

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.lanrotro.advertisement.AdManage
import com.lanrotro.basicmodule.base.mvvm.BaseMvvmActivity
import com.lanrotro.basicmodule.utils.DpAndPx
import com.lanrotro.basicmodule.utils.decoration.ItemDecoration
import com.lanrotro.mymodule.R
import com.lanrotro.mymodule.databinding.ActivityExchangeRecordBinding

class ExchangeRecordActivity : BaseMvvmActivity<ActivityExchangeRecordBinding, ExchangeRecordViewModel>(), OnLoadMoreListener {

    /**
     * Next page to request, starting at 1. Only onLoadMore advances it and initData resets it.
     */
    private var page = 1
    /**
     * Tells the observer whether the next result appends (true) or replaces the list (false).
     */
    private var isLoadMore = false
    private var mList = ArrayList<ExchangeRecordBean>()
    /**
     * Built lazily over mList, so the adapter is created on first access with that list as its
     * data.
     */
    private val mAdapter: ExchangeRecordAdapter by lazy { ExchangeRecordAdapter(mList) }

    override fun getLayout(): Int = R.layout.activity_exchange_record

    override fun initSuperData() {}

    /**
     * Serves both the first load and pull-to-refresh. Going back to page 1 with isLoadMore false
     * makes the next result replace all rows.
     */
    override fun initData() {
        isLoadMore = false
        page = 1
        viewModel.getExchangeRecord(page)
    }

    override fun initView() {
        initTitle("合成记录")
        binding.adapter = mAdapter

        binding.rvWelfare.addItemDecoration(ItemDecoration(0, 0, 0, DpAndPx.dp2px(10f)))

        // The safe call skips the ad when AdManage.instance is null.
        AdManage.instance?.showInsertAd(this, null)
    }

    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener { initData() }

        mAdapter.loadMoreModule.setOnLoadMoreListener(this)
    }

    override fun initViewModel(): ExchangeRecordViewModel = ExchangeRecordViewModel()

    override fun initResponseListener() {
        viewModel.exchangeRecordResult.observe(this) {
            // Ends the refresh spinner for any result, including an empty one.
            if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh()

            if (!it.isNullOrEmpty()) {
                if (!isLoadMore) mAdapter.setList(it)
                else mAdapter.addData(it)

                // a full page means more records may follow
                if (it.size == 20) {
                    // 20 matches the pageSize the ViewModel sends. For example, page 2 returning
                    // 20 rows allows page 3, while 7 rows calls loadMoreEnd.
                    mAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    mAdapter.loadMoreModule.loadMoreEnd()
                }
            } else {
                // A null or empty result ends load-more without touching the existing rows.
                mAdapter.loadMoreModule.loadMoreEnd()
            }

            // Runs after the adapter update so it checks the rows actually shown.
            initEmptyView()
        }
    }

    override fun onLoadMore() {
        // Once loadMoreEnd has been called, further load-more triggers send no request.
        if (mAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) return
        // Set before the request so the observer appends the returned rows.
        isLoadMore = true
        page += 1
        viewModel.getExchangeRecord(page)
    }

    private fun initEmptyView() {
        if (mAdapter.data.size == 0) {
            binding.includeEmpty.visibility = View.VISIBLE
        } else {
            binding.includeEmpty.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Lets Java code call ExchangeRecordActivity.start(context) without the Companion
         * qualifier.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ExchangeRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

}
