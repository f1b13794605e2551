/*
 * Shows a paged list of present records. initData resets to page 1 and asks the view model for
 * records, swipe-to-refresh reruns initData, and the adapter's load-more hook fetches the next
 * page. Each batch that arrives through the observed LiveData either replaces the list or is
 * appended to it, depending on isLoadMore. The observer then sets the load-more state and shows or
 * hides the empty view.
 */
package com.lanrotro.mymodule.core.my_card_bag.present_record

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.lanrotro.basicmodule.base.mvvm.BaseMvvmActivity
import com.lanrotro.basicmodule.utils.DpAndPx
import com.lanrotro.basicmodule.utils.decoration.ItemDecoration
import com.lanrotro.mymodule.R
import com.lanrotro.mymodule.databinding.ActivityPresentRecordBinding

class PresentRecordActivity : BaseMvvmActivity<ActivityPresentRecordBinding, PresentRecordViewModel>(), OnLoadMoreListener {
    private var page = 1
    private var isLoadMore = false
    private var mList: ArrayList<PresentRecordBean> = arrayListOf()
    private val mAdapter by lazy { PresentRecordAdapter(mList) }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PresentRecordActivity::class.java))
        }
    }

    override fun initSuperData() {

    }


    override fun getLayout(): Int {
        return R.layout.activity_present_record
    }

    override fun initViewModel(): PresentRecordViewModel {
        return PresentRecordViewModel()
    }

    override fun initData() {
        // Resetting isLoadMore makes the next response replace the list instead of appending to
        // it.
        this.isLoadMore = false
        this.page = 1
        viewModel.getPresentRecord(page)
    }

    override fun initView() {
        initTitle("赠送记录")

        binding.adapter = mAdapter

        binding.rvRecord.addItemDecoration(ItemDecoration(0, 0, 0, DpAndPx.dp2px(10F)))
    }

    override fun initListener() {

        binding.refreshLayout.setOnRefreshListener {
            initData()
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener(this)
    }

    override fun initResponseListener() {

        viewModel.presentRecord.observe(this) {

            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }

            // A null or empty batch ends load-more and leaves the shown list unchanged.
            if (it == null || it.isEmpty()) {
                mAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                if (!isLoadMore) {
                    mAdapter.setList(it)
                } else {
                    mAdapter.addData(it)
                }
                // A batch of exactly 20 counts as a full page, so load-more stays open. For
                // example, 20 rows allow another fetch, while 7 rows end it.
                if (it.size == 20) {
                    mAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    mAdapter.loadMoreModule.loadMoreEnd(false)
                }
            }

            // This runs after every response, so the empty view matches the adapter's data even
            // when the batch was empty.
            initEmptyView()
        }
    }

    /**
     * 加载更多
     */
    override fun onLoadMore() {
        // Once load-more has ended, no further page is requested and the page number stays the
        // same.
        if (mAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) return
        this.isLoadMore = true
        this.page++
        viewModel.getPresentRecord(page)
    }

    private fun initEmptyView() {
        binding.includeEmpty.visibility = if (mAdapter.data.size == 0) View.VISIBLE else View.GONE
    }
}
