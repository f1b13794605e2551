/*
 * Screen that collects a feedback type, content and contact number and hands them to
 * FeedbackViewModel for checking and sending. The type comes from a spinner backed by mList, and
 * the label view opens that spinner when tapped. A selection listener, attached after a delay,
 * stores the chosen type in mFeedBackType and shows its name on the label. The submit button
 * passes the current type and field texts to viewModel.feedback, and the screen closes once
 * feedbackResult delivers a non-null value. The title bar's right view opens a web page listing
 * earlier replies for the stored user.
 */
package com.lanrotro.mymodule.core.feedback

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.lanrotro.advertisement.base.InfoFlowType
import com.lanrotro.advertisement.gromore.InfoFlowAdHelper
import com.lanrotro.basicmodule.base.mvvm.BaseMvvmActivity
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.basicmodule.utils.SoftKeyboardUtil
import com.lanrotro.mymodule.R
import com.lanrotro.mymodule.databinding.ActivityFeedbackBinding

/**
 * 用户反馈界面
 */
class FeedbackActivity : BaseMvvmActivity<ActivityFeedbackBinding, FeedbackViewModel>() {
    /**
     * NULL comes first and is the spinner's initial selection, so picking either real type is a
     * change that the spinner reports.
     */
    private var mList = ArrayList<FeedBackType>()
    /**
     * Stays NULL until the delayed listener reports a choice; the view model rejects NULL, so
     * submitting before choosing only shows a prompt.
     */
    var mFeedBackType = FeedBackType.NULL
    private var mFirst = true
    private val mAdapter: FeedbackSpinnerAdapter by lazy { FeedbackSpinnerAdapter(this, mList) }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras, so the screen starts the same way every time.
            val intent = Intent(context, FeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Runs before the lazy adapter is first read, so the spinner gets every item.
     */
    init {
        mList.clear()
        mList.add(FeedBackType.NULL)
        mList.add(FeedBackType.BUG)
        mList.add(FeedBackType.SUGGESTION)
    }

    override fun initSuperData() {
    }

    override fun initData() {
    }

    override fun initViewModel(): FeedbackViewModel = FeedbackViewModel()

    override fun getLayout(): Int = R.layout.activity_feedback

    override fun initView() {
        initTitle("意见反馈")
        // If the base class gives no right view, the records entry is neither shown nor wired up
        // in initListener.
        titleBarRightView?.let {
            it.text = "反馈记录"
            it.visibility = View.VISIBLE
        }
        binding.spinnerSelect.adapter = mAdapter
        // The ad is placed into the fl_ad container of this layout.
        InfoFlowAdHelper.initAd(this, findViewById(R.id.fl_ad), InfoFlowType.Search)
    }

    override fun initListener() {
        titleBarRightView?.let {
            it.setOnClickListener(object : OnFastClickListener() {
                override fun onViewClick(view: View) {
                    // Opens the routed H5 screen with the reply list page; %s is filled with the
                    // stored user's userId.
                    RouterHelper.build("/basic_module/H5Activity")
                        .withString(
                            "url",
                            String.format(
                                "https://app.example/static/html/app/index.html#/pages/reply/list?uid=%s&type=1",
                                SpUser.getUserInfo().userId
                            )
                        )
                        .navigation()
                }
            })
        }

        binding.btnFeedback.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                // Field texts are read at click time and passed unchecked, so empty or short
                // values reach the view model's checks as they are.
                viewModel.feedback(
                    mFeedBackType,
                    binding.etContent.getString(),
                    binding.etPhone.getString()
                )
            }
        })

        binding.tvSuggestionType.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                // Tapping the label opens the spinner's dropdown, so the label serves as the
                // visible trigger.
                binding.spinnerSelect.performClick()
            }
        })

        // A Spinner reports its initial position 0 once laid out; attaching the listener later
        // keeps that automatic call from touching the label without a user choice.
        binding.spinnerSelect.postDelayed({
            binding.spinnerSelect.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position indexes mList order, e.g. 1 gives BUG; choosing position 0 sets the
                    // type back to NULL and shows the prompt text.
                    mFeedBackType = mAdapter.getItem(position)
                    // The colour changes on any reported selection, including a return to NULL.
                    binding.tvSuggestionType.setTextColor(
                        ContextCompat.getColor(
                            this@FeedbackActivity,
                            R.color.white
                        )
                    )
                    binding.tvSuggestionType.text = mFeedBackType.typeName
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }, 500)
    }

    override fun initResponseListener() {
        viewModel.feedbackResult.observe(this, Observer {
            // Null values are skipped; the view model only ever posts true, and only on success,
            // so the screen closes only after a successful submit.
            it ?: return@Observer
            finish()
        })
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen pauses, so it does not stay open over the next
        // screen.
        SoftKeyboardUtil.hideSoftKeyboard(this)
    }
}
