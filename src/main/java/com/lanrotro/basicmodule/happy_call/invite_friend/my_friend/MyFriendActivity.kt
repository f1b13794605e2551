/*
 * Shows the paged friend list. initData requests page 1 through MyFriendViewModel, and the
 * observer in initResponseListener turns each response into a replace or append on the adapter
 * plus a load-more state. Pull-to-refresh reruns initData, while the adapter's load-more callback
 * sets isLoadMore and requests the next page. Because isLoadMore and page are shared by these
 * paths, a refresh must reset both before it requests. The share image repeats the login-gated
 * share dialog, and activity results go on to UmShareManage.
 */
package com.lanrotro.basicmodule.happy_call.invite_friend.my_friend

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.base.mvvm.BaseMvvmActivity
import com.lanrotro.basicmodule.databinding.ActivityMyFriendBinding
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.happy_call.lolgin.LoginHelper
import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.basicmodule.utils.DpAndPx
import com.lanrotro.basicmodule.utils.decoration.ItemDecoration
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import com.lanrotro.basicmodule.widgets.dialog.share.ShareDialog
import com.lanrotro.basicmodule.widgets.dialog.share.ShareType
import com.lanrotro.umeng.share.UmShareManage

class MyFriendActivity : BaseMvvmActivity<ActivityMyFriendBinding, MyFriendViewModel>(), OnLoadMoreListener {

    companion object {
        @JvmStatic
        fun start(context: Context){
            val intent = Intent(context, MyFriendActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * True while the next response should be appended instead of replacing the list. onLoadMore
     * sets it and initData clears it.
     */
    private var isLoadMore = false
    /**
     * The 1-based page number sent to the server. It is incremented before each load-more request.
     */
    private var page = 1
    private var mList = ArrayList<MyFriendBean>()
    /**
     * Lazy, so the adapter is created on first use and wraps mList.
     */
    private val mAdapter by lazy { MyFriendAdapter(mList) }

    override fun getLayout(): Int = R.layout.activity_my_friend

    override fun initSuperData() {

    }

    /**
     * Resets paging so the response replaces the list. It runs at startup and for every
     * pull-to-refresh.
     */
    override fun initData() {
        isLoadMore = false
        page = 1
        viewModel.getMyFriends(page)
    }

    override fun initView() {
        initTitle("我的好友")
        binding.setAdapter(mAdapter)
        binding.rvFriend.addItemDecoration(ItemDecoration(0, 0, 0, DpAndPx.dp2px(10f)))
    }

    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                initData()
            }

        })

        mAdapter.loadMoreModule.setOnLoadMoreListener(this)
        findViewById<ImageView>(R.id.iv_share).setOnClickListener(object : OnFastClickListener(){
            override fun onViewClick(view: View) {
                if (SpUser.checkLogin()) {
                    DialogHelper.show(ShareDialog().setShareInfo(ShareType.InviteFriend), this@MyFriendActivity)
                } else {
                    LoginHelper.login(this@MyFriendActivity)
                }
            }

        })
    }

    override fun initViewModel(): MyFriendViewModel = MyFriendViewModel()

    override fun initResponseListener() {
        viewModel.getMyFriends().observe(this, Observer {
            if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh()

            // A null list (request failure) or an empty one stops further load-more and leaves the
            // rows already shown untouched.
            if (it.isNullOrEmpty()) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                if (!isLoadMore) {
                    mAdapter.setList(it)
                } else {
                    mAdapter.addData(it)
                }
                // a full page means there may be more to load
                if (it.size == 20) {
                    // The 20 mirrors pageSize in MyFriendViewModel. For example, if page 1 returns
                    // 20 rows, load-more stays open; if page 2 then returns 7, the rows total 27
                    // and load-more ends.
                    mAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    mAdapter.loadMoreModule.loadMoreEnd()
                }
            }
            // Runs after every response, including failures, so the empty view always follows the
            // adapter's current row count.
            initEmptyView()
        })
    }

    override fun onLoadMore() {
        // Once the list has ended, the callback is ignored, so page is never advanced past the
        // last page.
        if(mAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End){
            return
        }
        isLoadMore = true
        // Pre-increment: from page 1 this requests page 2 and leaves page at 2 for the next call.
        viewModel.getMyFriends(++page)
    }

    private fun initEmptyView(){
        if(mAdapter.data.size == 0){
            binding.includeEmpty.visibility = View.VISIBLE
        }else{
            binding.includeEmpty.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UmShareManage.onActivityResult(this, requestCode, resultCode, data)
    }
}
