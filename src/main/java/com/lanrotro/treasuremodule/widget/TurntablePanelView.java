/*
 * A prize wheel with eight award slots, a background image, a start button and an arrow that
 * spins. After the first layout, a one-shot listener sizes the slots and sets their circle radius
 * from the background's width, while initData(List) fills in their names and images. The start
 * button calls the Callback. startTurntable with type true spins the arrow in repeating 360° turns
 * until setResult has stored a position and five repeats have passed. Then a final spin of
 * position × 45° runs, and the AnimListener's end callback fires when that spin ends.
 */
package com.lanrotro.treasuremodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrotro.treasuremodule.R;
import com.lanrotro.treasuremodule.model.PrizeInfoDto;

import java.util.Arrays;
import java.util.List;

/**
 * 描述: 转盘
 */
public class TurntablePanelView extends BaseAppView implements Animation.AnimationListener {

    public ImageView ivBg, ivArrow;

    public List<TurntableAwardsView> turntableAwardsViewList;

    public Callback callback;

    /**
     * -1 means no result yet; while it stays -1, the repeating spin is never cancelled.
     */
    public int rewardPosition = -1;

    public AnimListener listener;

    public int animRepeatCount = 0;

    /**
     * 动画是否正在执行
     */
    public boolean isPlayAnim;

    public TurntablePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSetup() {

    }

    @Override
    public void initView() {
        ivBg = findViewById(R.id.iv_bg);
        ivArrow = findViewById(R.id.iv_arrow);

        turntableAwardsViewList = Arrays.asList(
                findViewById(R.id.turntable_award_1),
                findViewById(R.id.turntable_award_2),
                findViewById(R.id.turntable_award_3),
                findViewById(R.id.turntable_award_4),
                findViewById(R.id.turntable_award_5),
                findViewById(R.id.turntable_award_6),
                findViewById(R.id.turntable_award_7),
                findViewById(R.id.turntable_award_8));

        findViewById(R.id.btn_start).setOnClickListener(this);

        // The slots can be sized only once the background has a measured width, so the work waits
        // for a global layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(TurntablePanelView.this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_turntable_panel;
    }

    public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public final TurntablePanelView panelView;

        public LayoutListener(TurntablePanelView panelView) {
            this.panelView = panelView;
        }

        @Override
        public void onGlobalLayout() {
            // Removing the listener first makes the sizing run on the first layout only.
            panelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            panelView.initData();
        }
    }

    public Runnable clearAnimationTask = new ClearAnimationRunnable(TurntablePanelView.this);

    public class ClearAnimationRunnable implements Runnable {

        public final TurntablePanelView turntablePanelView;

        public ClearAnimationRunnable(TurntablePanelView turntablePanelView) {
            this.turntablePanelView = turntablePanelView;
        }

        @Override
        public void run() {
            // Clearing the animation also drops the rotation that setFillAfter kept on the arrow.
            turntablePanelView.ivArrow.clearAnimation();
        }
    }

    public void onDestroy() {
        if (null != callback)
            callback = null;

        if (null != listener)
            listener = null;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setDrawAnimationCallback(AnimListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化奖品
     */
    public void initData(List<PrizeInfoDto> dataList) {
        // Fills at most the eight slots in the list; extra prizes are ignored, and slots beyond a
        // shorter list keep their content.
        for (int i = 0; i < dataList.size() && i < turntableAwardsViewList.size(); i++) {
            PrizeInfoDto dto = dataList.get(i);
            TurntableAwardsView turntableAwardsView = turntableAwardsViewList.get(i);
            turntableAwardsView.setAwardName(dto.getPrizeName());
            turntableAwardsView.setAwardImage(dto.getImageUrl());
        }
    }

    public final void initData() {
        // Integer math from the background width: a width of 668 gives a radius of 167 and an
        // image width of 668 * 25 / 334 = 50.
        int circleRadius = ivBg.getWidth() / 4;
        int itemWidth = ivBg.getWidth() * 25 / 334;
        for (TurntableAwardsView turntableAwardsView : turntableAwardsViewList) {
            turntableAwardsView.setAwardImageWidth(itemWidth);

            // The cast requires each slot to be a direct child of a ConstraintLayout, and
            // circleRadius has an effect only when the slot uses a circular constraint.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) turntableAwardsView.getLayoutParams();
            layoutParams.circleRadius = circleRadius;

            turntableAwardsView.setLayoutParams(layoutParams);
        }
    }

    public void setResult(int rewardPosition) {
        // Valid positions are 0 to 7, one per slot.
        if (rewardPosition < 0 || rewardPosition >= 8)
            throw new IllegalArgumentException("中奖位置超出范围！");


        this.rewardPosition = rewardPosition;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_start) {
            if (null != callback)
                callback.call();
        }
    }

    public int getRewardPosition() {
        return rewardPosition;
    }

    public boolean isPlayAnim() {
        return isPlayAnim;
    }

    /**
     * type 为true的时候，执行转盘的动画
     *
     * @param angle 转动角度必须是45的倍数
     * @param type  true一直转圈，false要回到中奖的位置
     */
    public void startTurntable(int angle, boolean type) {
        // A call is ignored while isPlayAnim is set, which lasts from onAnimationStart until
        // onAnimationEnd.
        if (isPlayAnim())
            return;

        // The check runs even when type is true, although the angle is then replaced by 360.
        if (angle % 45 != 0)
            throw new IllegalArgumentException("旋转的角度必须是45°的倍数");

        angle = type ? 360 : angle;
        // Two milliseconds per degree: one repeating turn lasts 720 ms, and a final spin to
        // position 3 turns 135° in 270 ms.
        int duration = angle * 2;

        RotateAnimation animation = new RotateAnimation(0, angle,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        if (type)
            animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        // Each animation starts from 0°, and fill-after keeps the arrow at its end angle
        // afterwards.
        animation.setFillAfter(true);
        animation.setAnimationListener(TurntablePanelView.this);

        ivArrow.startAnimation(animation);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        isPlayAnim = true;
        animRepeatCount = 0;

        if (null != listener)
            listener.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // isPlayAnim is cleared before any follow-up spin; otherwise the guard in startTurntable
        // would drop it.
        isPlayAnim = false;
        animRepeatCount = 0;

        // Only the end of the repeating spin leads to a final spin. Position 0 skips it and goes
        // straight to the listener, and the final spin's own end also falls through to the
        // listener.
        if (animation.getRepeatCount() == Animation.INFINITE && rewardPosition > 0) {
            startTurntable(rewardPosition * 45, false);
            return;
        }

        if (null != listener)
            listener.onAnimationEnd(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        animRepeatCount++;

        // Cancelling ends the repeating animation and so triggers onAnimationEnd, which starts the
        // final spin.
        if (rewardPosition != -1 && animRepeatCount >= 5) {
            animation.cancel();
        }
    }

    public interface Callback {
        void call();
    }

    /**
     * onAnimationRepeat is final and empty, so subclasses handle only start and end, while the
     * panel counts repeats itself.
     */
    public static abstract class AnimListener implements Animation.AnimationListener {

        @Override
        public abstract void onAnimationEnd(Animation animation);

        @Override
        public final void onAnimationRepeat(Animation animation) {

        }

        @Override
        public abstract void onAnimationStart(Animation animation);
    }

}
