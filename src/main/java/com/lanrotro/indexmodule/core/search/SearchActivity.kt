/*
 * Search screen that reads a keyword, asks SearchViewModel for matching welfare items and shows
 * them in a two-column grid with an info-flow ad above. Collect and uncollect taps go through a
 * separate WelfareViewModel. That result only carries a Boolean, so the tapped row is kept in
 * mCurrentCollectPosition for the observers to update. Item actions first require a logged-in
 * user. Search shows the loading view before the request, and each result observer hides it.
 */
package com.lanrotro.indexmodule.core.search

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lanrotro.advertisement.base.InfoFlowType
import com.lanrotro.advertisement.gromore.InfoFlowAdHelper
import com.lanrotro.basicmodule.base.mvvm.BaseMvvmActivity
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.happy_call.lolgin.LoginHelper
import com.lanrotro.basicmodule.utils.DpAndPx
import com.lanrotro.basicmodule.utils.FastClickUtil
import com.lanrotro.basicmodule.utils.SoftKeyboardUtil
import com.lanrotro.basicmodule.widgets.AutoCleanEditText
import com.lanrotro.indexmodule.R
import com.lanrotro.indexmodule.core.welfare.WelfareAdapter
import com.lanrotro.indexmodule.core.welfare.WelfareViewModel
import com.lanrotro.indexmodule.core.welfare.entity.WelfareBean
import com.lanrotro.indexmodule.core.welfare.utils.CompositeHelper
import com.lanrotro.indexmodule.core.welfare.utils.WelfareDecoration
import com.lanrotro.indexmodule.databinding.ActivitySearchBinding

//搜索页面
class SearchActivity : BaseMvvmActivity<ActivitySearchBinding, SearchViewModel>() {

    private var mList: ArrayList<WelfareBean> = arrayListOf()
    /**
     * Lazy, so the adapter is built around mList the first time initView attaches it.
     */
    private val mAdapter by lazy { WelfareAdapter(mList) }

    private val welfareViewModel by lazy { ViewModelProvider(this)[WelfareViewModel::class.java] }

    /**
     * -1 means no collect request is pending, and the observers then ignore results. There is only
     * one slot, so a second tap before the first result arrives overwrites it.
     */
    private var mCurrentCollectPosition = -1   //当前收藏/取消的position

    override fun initViewModel() = SearchViewModel()

    override fun getLayout() = R.layout.activity_search

    override fun initView() {

        binding!!.rvSearch.adapter=mAdapter
        val layoutManager = GridLayoutManager(this@SearchActivity, 2)
        // An empty list or the footer row spans both columns (full width). Every other item takes
        // one of the 2 spans, so positions 0 and 1 share a row.
        layoutManager.spanSizeLookup=object :GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                return if (mList.isNullOrEmpty()||mAdapter.footerViewPosition==position) 2 else 1
            }
        }
        binding!!.rvSearch.layoutManager=layoutManager
        binding!!.rvSearch.addItemDecoration(WelfareDecoration(DpAndPx.dp2px(4f)))

        //进入搜索页面，需要显示搜索信息流
        InfoFlowAdHelper.initAd(this, binding!!.flAd, InfoFlowType.Search)

    }

    override fun initData() {

    }

    override fun initListener() {

        binding!!.tvSearch.setOnClickListener { search() }

        // Only an Enter key-down triggers search. A null event, such as an IME action with no key,
        // does nothing. Returning false leaves the action unconsumed.
        binding!!.etSearch.setOnEditorActionListener { _, _, event ->
            event?.apply {
                if (KeyEvent.KEYCODE_ENTER == keyCode && action == KeyEvent.ACTION_DOWN) {
                    search()
                }
            }
            return@setOnEditorActionListener false
        }

        //福利列表子控件点击
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (FastClickUtil.isFastClick(view.id)) return@setOnItemChildClickListener

            // Logged-out users get a toast and the login flow, and no request is sent.
            if (!SpUser.checkLogin()) {
                showToast("啊哦~网络走神了，您可以再试试看哦~")
                LoginHelper.login(this)
                return@setOnItemChildClickListener
            }

            // A null item at this position aborts the click.
            val item = adapter.data[position] as WelfareBean? ?: return@setOnItemChildClickListener

            when (view.id) {
                R.id.iv_collect -> {    //收藏/取消收藏
                    // Stored before the request so the result observer knows which row to flip.
                    mCurrentCollectPosition = position
                    // The current state picks the call: collected items are uncollected, others
                    // are collected.
                    if (item.isCollect()) {
                        welfareViewModel.unCollect(item.id)
                    } else {
                        welfareViewModel.collect(item.id)
                    }
                }
                R.id.tv_call -> {   //呼叫
                    CompositeHelper().call(this, item, welfareViewModel)
                }
            }
        }

        binding!!.ivBack.setOnClickListener { finish() }
    }

    override fun initResponseListener() {

        //搜索接口请求结果
        viewModel.searchResult.observe(this) {
            hideLoading()
            // The view model turns failures into an empty list too, so errors land here. The
            // previous results stay on screen.
            if (it.isNullOrEmpty()) {
                showToast("没搜到相关福利，要不换个姿势再试试看~")
            } else {
                mAdapter.setList(it)
            }
        }

        //收藏接口请求结果
        welfareViewModel.collectResult.observe(this) {
            hideLoading()
            // The row updates only on success, with a pending position still inside the data. For
            // example, with 3 items, position 2 passes (3-1 >= 2) but position 3 is skipped.
            // changeCollect flips the local state and notifyCollectStatusChanged redraws that row.
            if (it == true && mCurrentCollectPosition != -1 && mAdapter.data.size - 1 >= mCurrentCollectPosition) {
                showToast("关注成功")
                mAdapter.data[mCurrentCollectPosition].changeCollect()
                mAdapter.notifyCollectStatusChanged(mCurrentCollectPosition)
            }
        }

        //取消收藏接口结果
        welfareViewModel.unCollectResult.observe(this) {
            hideLoading()
            // Same guard as the collect observer, applied to the uncollect result.
            if (it == true && mCurrentCollectPosition != -1 && mAdapter.data.size - 1 >= mCurrentCollectPosition) {
                showToast("取消关注")
                mAdapter.data[mCurrentCollectPosition].changeCollect()
                mAdapter.notifyCollectStatusChanged(mCurrentCollectPosition)
            }
        }
    }

    //搜索
    private fun search() {
        // Trims every char <= ' ' (spaces and control characters). Blank input stops with a toast
        // before loading is shown.
        val keyword: String = findViewById<AutoCleanEditText>(R.id.et_search).text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入想要搜索的福利")
            return
        }

        showLoading()
        viewModel.search(keyword)
    }

    override fun initSuperData() {

    }


    override fun onPause() {
        super.onPause()

        // Hides the keyboard whenever the screen leaves the foreground.
        SoftKeyboardUtil.hideSoftKeyboard(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the ad helper started in initView.
        InfoFlowAdHelper.release()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Plain launch with no extras. The keyword is always typed on this screen.
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }
}
