/*
 * Shows a bottom panel with two tabs: a today tab showing a reward-pool image and a ranking tab
 * showing a list. initView binds the views, and initData, which uses them, sets a count of zero
 * and opens the today tab. The user's own ranking row is built lazily and kept in step with the
 * complete count, and it is appended to each ranking list passed in.
 */
package com.lanrotro.treasuremodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.basicmodule.db.user.SpUser;
import com.lanrotro.basicmodule.utils.image.ImageLoaderUtils;
import com.lanrotro.treasuremodule.R;
import com.lanrotro.treasuremodule.adapter.NineColorRankAdapter;
import com.lanrotro.treasuremodule.model.RankingDto;

import java.util.ArrayList;
import java.util.List;

public class NineColorBottomView extends BaseAppView {
    public TextView tv_completeNum, tv_tab_today, tv_tab_ranking;
    public ImageView iv_rewardPool;
    public RecyclerView recyclerView;
    public NineColorRankAdapter rankAdapter;
    public int completeCount;
    public Callback callback;
    public View hintView;
    public RankingDto userRankData;

    public interface Callback {
        void onButtonClick();

        void onRankingTabSelected();
    }

    public NineColorBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both calls use views bound in initView, so that method must have run first.
     */
    @Override
    public void initData() {
        setCompleteCount(0);
        selectTab(tv_tab_today);
    }

    @Override
    public void initView() {
        tv_completeNum = findViewById(R.id.arg_APKTOOL_DUPLICATENAME_0x7f080430);
        tv_tab_today = findViewById(R.id.arg_APKTOOL_DUPLICATENAME_0x7f08046b);
        tv_tab_ranking = findViewById(R.id.arg_APKTOOL_DUPLICATENAME_0x7f080483);
        iv_rewardPool = findViewById(R.id.arg_APKTOOL_DUPLICATENAME_0x7f08019d);
        recyclerView = findViewById(R.id.arg_APKTOOL_DUPLICATENAME_0x7f0802e0);
        hintView = findViewById(R.id.arg_APKTOOL_DUPLICATENAME_0x7f0804b3);

        setupRecyclerView();
        findViewById(R.id.arg_APKTOOL_DUPLICATENAME_0x7f0801a0).setOnClickListener(this);
        tv_tab_today.setOnClickListener(this);
        tv_tab_ranking.setOnClickListener(this);
    }

    /**
     * The adapter is created lazily by getRankAdapter, so data set through it before or after this
     * reaches the same instance.
     */
    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(getRankAdapter());
    }

    private NineColorRankAdapter getRankAdapter() {
        if (rankAdapter == null) {
            rankAdapter = new NineColorRankAdapter(mContext);
        }
        return rankAdapter;
    }

    /**
     * Built on first use with the stored user's nickname; later calls reuse it, so a nickname
     * change after that is not picked up.
     */
    private RankingDto getUserRankData() {
        if (userRankData == null) {
            userRankData = new RankingDto();
            userRankData.setNickname(SpUser.getUserInfo().getNickname());
            userRankData.setNum(String.valueOf(completeCount));
        }
        return userRankData;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_nine_color_bottom;
    }

    /**
     * The click goes to BaseAppView first; the button then reports to the Callback, and either tab
     * switches the panel.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.arg_APKTOOL_DUPLICATENAME_0x7f0801a0) {
            if (callback != null) callback.onButtonClick();
        } else if (id == R.id.arg_APKTOOL_DUPLICATENAME_0x7f080483 || id == R.id.arg_APKTOOL_DUPLICATENAME_0x7f08046b) {
            selectTab(v);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Updates the label and the user's row; the list is refreshed only while the ranking tab is
     * shown.
     */
    public void setCompleteCount(int count) {
        this.completeCount = count;
        tv_completeNum.setText(mContext.getString(R.string.arg_APKTOOL_DUPLICATENAME_0x7f0e011f, count));
        getUserRankData().setNum(String.valueOf(completeCount));
        if (tv_tab_ranking.isSelected()) {
            getRankAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The user's row is appended to the given list, so the caller's list is changed, and a null
     * list becomes a list holding only that row. Non-empty input reaches the adapter twice, before
     * and after the append.
     */
    public void setRankData(List<RankingDto> data) {
        if (data != null && !data.isEmpty()) {
            getRankAdapter().setData(data);
        }
        RankingDto userData = getUserRankData();
        userData.setNum(String.valueOf(completeCount));
        if (data == null) data = new ArrayList<>();
        data.add(userData);
        getRankAdapter().setData(data);
    }

    public void setRewardPoolPrize(String imgUrl) {
        ImageLoaderUtils.INSTANCE.loadImage(iv_rewardPool, imgUrl, 0, 0);
    }

    /**
     * Any tab change hides the hint. Any view other than the today tab counts as ranking, which
     * shows the list and notifies the Callback each time.
     */
    public final void selectTab(View v) {
        hintView.setVisibility(GONE);
        if (v == tv_tab_today) {
            tv_tab_today.setSelected(true);
            iv_rewardPool.setVisibility(VISIBLE);
            tv_tab_ranking.setSelected(false);
            recyclerView.setVisibility(GONE);
        } else {
            tv_tab_today.setSelected(false);
            iv_rewardPool.setVisibility(GONE);
            tv_tab_ranking.setSelected(true);
            recyclerView.setVisibility(VISIBLE);

            if (callback != null) {
                callback.onRankingTabSelected();
            }
        }
    }
}
