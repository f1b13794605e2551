/*
 * Renders a dice board: a 5-column, 30-cell grid whose 18 outer cells form a clockwise ring of
 * prize slots, plus a strength bar, a refill countdown and a spinning die. prizeIndexMap turns a
 * ring step (0–17) into a grid position, and viewTypes holds the cell models that DiceDataAdapter
 * draws, so every highlight change goes through both. A roll runs in a fixed order: a click checks
 * strength, starts an endless spin and asks the Callback to roll. The host then calls finishRoll
 * with the result, which spins nine more turns, shows the face and moves the highlight step by
 * step before it reports the new position through ResponseInterface. setData must run before the
 * countdown methods, because it supplies the interval and restart time they read.
 */
package com.lanrotro.treasuremodule.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.basicmodule.db.dice.SpDice;
import com.lanrotro.basicmodule.utils.FastClickUtil;
import com.lanrotro.treasuremodule.R;
import com.lanrotro.treasuremodule.adapter.DiceDataAdapter;
import com.lanrotro.treasuremodule.adapter.ResponseInterface;
import com.lanrotro.treasuremodule.model.ColorGridConfReq;
import com.lanrotro.treasuremodule.model.GameCalculateLogColorGrid;
import com.lanrotro.treasuremodule.model.LuckyWheelDto;
import com.lanrotro.treasuremodule.model.PrizeInfoDto;
import com.lanrotro.treasuremodule.model.ViewType;
import com.lanrotro.treasuremodule.util.BusinessUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DiceRectangularRingView extends LinearLayout implements View.OnClickListener {
    /**
     * Drawable ids for faces 1 to 6; a die value v is shown with index v - 1, so a value outside
     * 1..6 throws ArrayIndexOutOfBoundsException.
     */
    public int[] diceImageIds;
    public Context mContext;
    public View mView;
    public TextView mTvCountDown;
    public ProgressBar mProgressBar;
    public TextView mTvStrength;
    public TextView mTvConsumeTip;
    public ImageView mIvDice;
    public TextView mTvExplore;
    public RecyclerView mRecyclerView;
    /**
     * One model per grid cell, indexed by grid position, 30 in all once initDice has run; the
     * adapter draws from this list.
     */
    public List<ViewType> viewTypes = new ArrayList<>();
    /**
     * Ring step to grid position; the insertion order 0..17 is the clockwise ring order, which
     * clearSelection and setDatas rely on when they iterate it.
     */
    public LinkedHashMap<Integer, Integer> prizeIndexMap = new LinkedHashMap<>();

    /**
     * When true, startCountDown does not start a timer.
     */
    public boolean fullStrength = false;
    public boolean hasStrength;
    /**
     * Ring step of the highlighted cell; it keeps growing past 17 after rolls, so lookups reduce
     * it modulo the ring size.
     */
    public int selectedIndex = 0;
    /**
     * Last die face, 1..6, which is also the number of steps animateSelection moves.
     */
    public int diceValue = 3;
    public Callback mCallback;
    public DiceDataAdapter diceDataAdapter;
    /**
     * Refill interval in milliseconds, converted from minutes in setData.
     */
    public long mCountTime;
    /**
     * Milliseconds left until the next refill, recomputed on each tick.
     */
    public long mTime;
    /**
     * Server restart time that BusinessUtil.getElapsedMillis measures from.
     */
    public String mRestartTime;
    public CountDownTimer mCountDownTimer;
    /**
     * The running spin, kept so finishRoll can replay it with a finite repeat count; null when no
     * spin is running.
     */
    public Animation rotateAnimation;


    /**
     * Inflates the layout only; the ring map and grid cells are built by initDice, which this
     * constructor does not call.
     */
    public DiceRectangularRingView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public DiceRectangularRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout, then builds the ring map and cells; initDice uses mRecyclerView from
     * initView, so this order is required.
     */
    public DiceRectangularRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initDice();
    }

    /**
     * 初始化view
     */
    public final void initView() {
        // Inflating with this view as the root attaches the layout to it, so mView is this view
        // itself.
        mView = LayoutInflater.from(mContext).inflate(R.layout.dice_rectangular_ring_view, this);
        mRecyclerView = mView.findViewById(R.id.rv_dice);
        // Five columns over 30 cells give a 6-row grid whose border is the 18-cell ring.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        mRecyclerView.setLayoutManager(layoutManager);

        mTvCountDown = mView.findViewById(R.id.tv_count_down);
        mProgressBar = mView.findViewById(R.id.arg_APKTOOL_DUPLICATENAME_0x7f0802b2);
        mTvStrength = mView.findViewById(R.id.tv_strength);
        mTvConsumeTip = mView.findViewById(R.id.tv_consume_tip);
        mIvDice = mView.findViewById(R.id.iv_dice);
        mTvExplore = mView.findViewById(R.id.tv_explore);
        mView.findViewById(R.id.tv_add_strength).setOnClickListener(this);
        mIvDice.setOnClickListener(this);
        mTvExplore.setOnClickListener(this);
        // INVISIBLE hides the add-strength button when ads are off but keeps its space in the
        // layout.
        if (!AdConfig.OPEN_AD) {
            mView.findViewById(R.id.tv_add_strength).setVisibility(INVISIBLE);
        }
    }

    /**
     * Needs mCountTime above zero (set by setData); otherwise the modulo throws
     * ArithmeticException.
     */
    public final void startCountDown() {
        // Time left in the current interval is the interval minus elapsed time modulo the
        // interval. For example, with a 300000 ms interval and 130000 ms elapsed, 170000 ms
        // remain.
        mTime = mCountTime - BusinessUtil.getElapsedMillis(mRestartTime) % mCountTime;
        if (mTime < 0) {
            return;
        }
        // A full bar needs no refill, so no timer runs. Any existing timer is cancelled first so
        // that two never tick at once.
        if (!fullStrength) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Ticks once a second for the rest of the interval.
            mCountDownTimer = new StrengthCountDownTimer(this, mTime, 1000);
            mCountDownTimer.start();
        }
    }

    /**
     * Restarts only a timer that pauseCountDown stopped; cancelCountDown sets the field to null,
     * so after it this call does nothing. The limit of 10 is the same one setData uses.
     */
    public void resumeCountDownIfNeeded() {
        if (SpDice.getDiceTime() < 10 && mCountDownTimer != null) {
            startCountDown();
        }
    }

    public void resetDiceAnimation() {
        mIvDice.clearAnimation();
        mTvExplore.setEnabled(true);
        rotateAnimation = null;
    }

    /**
     * Updates the countdown label every second and tells the Callback when the interval ends.
     */
    public class StrengthCountDownTimer extends CountDownTimer {
        public final DiceRectangularRingView mDiceRectangularRingView;

        public StrengthCountDownTimer(DiceRectangularRingView diceRectangularRingView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.mDiceRectangularRingView = diceRectangularRingView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The label is driven by the clock and restart time, not by millisUntilFinished, so it
            // follows the real elapsed time.
            mDiceRectangularRingView.mTime = mDiceRectangularRingView.mCountTime - BusinessUtil.getElapsedMillis(mDiceRectangularRingView.mRestartTime) % mDiceRectangularRingView.mCountTime;
            if (mDiceRectangularRingView.mTime < 0) {
                mDiceRectangularRingView.mTvCountDown.setText("00:00");
                DiceRectangularRingView.this.mTvCountDown.setText("");
                mDiceRectangularRingView.cancelCountDown();
                return;
            }
            long second = mDiceRectangularRingView.mTime / 1000;
            // Hours are dropped: 170000 ms gives second 170, min 2 and sec 50.
            long min = second % 3600 / 60;
            long sec = second % 60;
            mDiceRectangularRingView.mTvCountDown.setText(String.format("%s:%s", BusinessUtil.formatTimeUnit(min), BusinessUtil.formatTimeUnit(sec)));
        }

        /**
         * When the interval ends, the label is cleared and the Callback is told. The timer is then
         * cancelled and dropped, so a new one can only come from startCountDown.
         */
        @Override
        public void onFinish() {
            mDiceRectangularRingView.mTvCountDown.setText("");
            DiceRectangularRingView.this.mTvCountDown.setText("");
            if (mDiceRectangularRingView.mCallback != null) {
                mDiceRectangularRingView.mCallback.endCountDown();
            }
            mDiceRectangularRingView.cancelCountDown();
        }
    }

    /**
     * Clears the highlight on the ring cells only; cells off the ring are never selected.
     */
    public final void clearSelection() {
        for (Map.Entry<Integer, Integer> entry : prizeIndexMap.entrySet()) {
            viewTypes.get(entry.getValue()).isSelected = false;
        }
    }


    /**
     * FastClickUtil drops repeated clicks on the same view id within a short span.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (FastClickUtil.isFastClick(viewId)) {
            return;
        }
        if (viewId == R.id.tv_add_strength) {
            if (mCallback != null) {
                mCallback.onAddStrengthClick();
            }
            return;
        }

        if (viewId == R.id.tv_explore || viewId == R.id.iv_dice) {
            // A roll needs at least 6 strength, the cost shown in the consume tip; the stored
            // value is only read here, not reduced.
            if (SpDice.getDiceTime() >= 6) {
                // The explore button stays disabled until resetDiceAnimation runs at the end of
                // the spin, which blocks a second roll during it.
                mTvExplore.setEnabled(false);
                startRotateAnimation(mIvDice);
                if (mCallback != null) {
                    mCallback.dice();
                }
            } else {
                if (mCallback != null) {
                    mCallback.noStrength();
                }
            }
        }
    }

    /**
     * Refreshes the strength text and bar from stored strength, then stops the timer at full
     * strength or restarts it below that. It assumes maxValue is non-zero and that setData has set
     * the interval.
     */
    public void updateView(LuckyWheelDto data) {
        if (data == null) {
            return;
        }
        ColorGridConfReq colorGridConf = data.colorGridConf;
        if (colorGridConf != null) {
            mTvStrength.setText(String.format(" 体力 %s/%s",
                    SpDice.getDiceTime(),
                    colorGridConf.maxValue
            ));

            // Percent filled, by integer division: 30 of 60 gives 50.
            mProgressBar.setProgress(SpDice.getDiceTime() * 100 / colorGridConf.maxValue);
            if (SpDice.getDiceTime() >= colorGridConf.maxValue) {
                cancelCountDown();
                mTvCountDown.setText("");
            } else {
                startCountDown();
            }
        }
    }

    /**
     * Applies a full server snapshot, and data must be non-null. Strength settings come first,
     * then the saved ring position and restart time, then the highlight and, when enough prizes
     * are given, the prize list.
     */
    public void setData(LuckyWheelDto data) {
        ColorGridConfReq colorGridConf = data.colorGridConf;
        if (colorGridConf != null) {
            mTvStrength.setText(String.format(" 体力 %s/%s",
                    SpDice.getDiceTime(),
                    colorGridConf.maxValue
            ));

            // The cost per roll is fixed at 6, matching the check in onClick.
            mTvConsumeTip.setText(String.format("每次消耗体力值%s点", 6));
            mProgressBar.setProgress(SpDice.getDiceTime() * 100 / colorGridConf.maxValue);
            // timeIntercal is in minutes: 5 becomes 300000 ms.
            mCountTime = data.colorGridConf.timeIntercal * 60000L;
            fullStrength = data.isFullStrength();
            hasStrength = data.isHasStrength();
        }

        GameCalculateLogColorGrid gameCalculateLogColorGrid = data.gameCalculateLogColorGrid;
        if (gameCalculateLogColorGrid != null) {
            // currentSort is 1-based and is wrapped into 0..17, so 20 becomes 19 % 18 = 1. A
            // currentSort of 0 or less gives a negative remainder, which is clamped to 0.
            selectedIndex = (gameCalculateLogColorGrid.currentSort - 1) % prizeIndexMap.size();
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }
            mRestartTime = data.gameCalculateLogColorGrid.restartTime;
            // The timer starts only below 10 strength.
            if (SpDice.getDiceTime() < 10) {
                startCountDown();
            }
        }

        clearSelection();
        // The modulo keeps the lookup inside the 18-entry map.
        viewTypes.get(prizeIndexMap.get(selectedIndex % prizeIndexMap.size())).isSelected = true;

        if (data.getList() == null) {
            return;
        }
        List<PrizeInfoDto> list = data.getList();
        // Prizes are applied only when every ring cell gets one; extra entries are ignored.
        if (list.isEmpty() || list.size() < prizeIndexMap.size()) {
            return;
        }
        setDatas(list);
    }


    public void setDelegate(Callback callback) {
        mCallback = callback;
    }

    /**
     * Stops and forgets the timer, so resumeCountDownIfNeeded will not restart it.
     */
    public void cancelCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Stops the timer but keeps the reference, which lets resumeCountDownIfNeeded restart it
     * later.
     */
    public void pauseCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Gives the i-th prize to the i-th ring cell in clockwise order, then redraws.
     */
    private void setDatas(List<PrizeInfoDto> list) {
        int index = 0;
        for (Map.Entry<Integer, Integer> entry : prizeIndexMap.entrySet()) {
            viewTypes.get(entry.getValue()).data = list.get(index);
            index++;
        }
        initRecyclerView();
    }

    /**
     * Builds 30 cells: ring cells get type 4097, the rest 4098, and the cell at selectedIndex
     * starts highlighted. It appends to viewTypes, so it must run only once per view.
     */
    private void getSimulationDatas() {
        int size = 30;
        for (int i = 0; i < size; i++) {
            ViewType entity = new ViewType();
            entity.type = 4098;
            entity.id = i;
            viewTypes.add(entity);
        }

        // 奖品所在的格子
        for (Map.Entry<Integer, Integer> entry : prizeIndexMap.entrySet()) {
            viewTypes.get(entry.getValue()).type = 4097;
        }

        viewTypes.get(prizeIndexMap.get(selectedIndex)).isSelected = true;
    }

    /**
     * Creates the adapter on the first call; later calls pass the same list through updateData,
     * and the step animation calls this on each new step.
     */
    public final void initRecyclerView() {
        if (diceDataAdapter == null) {
            diceDataAdapter = new DiceDataAdapter(viewTypes);
            diceDataAdapter.setHasStableIds(true);
            mRecyclerView.setAdapter(diceDataAdapter);
        } else {
            diceDataAdapter.updateData(viewTypes);
        }
    }

    /**
     * One turn every 150 ms about the view's centre, repeated until the animation is cleared.
     */
    public final void startRotateAnimation(ImageView iv) {
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillAfter(true);
        rotate.setDuration(150);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        iv.startAnimation(rotate);
        rotateAnimation = rotate;
    }

    /**
     * Ends the endless spin and replays the same animation with 8 repeats, so the die turns 9 more
     * times, about 1350 ms, before DiceRollAnimationListener shows result, which must be 1..6. If
     * no spin is running, nothing is replayed and responseInterface is never called.
     */
    public void finishRoll(int result, ResponseInterface responseInterface) {
        // 停止旋转动画
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        if (mIvDice != null) {
            mIvDice.clearAnimation();
        }

        // 再旋转 8 次后停下
        if (rotateAnimation != null) {
            rotateAnimation.setRepeatCount(8);
        }
        if (mIvDice != null) {
            if (rotateAnimation != null) {
                mIvDice.startAnimation(rotateAnimation);
            }
        }
        if (rotateAnimation != null) {
            // The listener is attached after the restart; it still fires because it only acts when
            // the animation ends.
            rotateAnimation.setAnimationListener(new DiceRollAnimationListener(this, result, responseInterface));
        }
    }

    /**
     * Runs once the final spins end: it clears the spin, stores the face, shows its image and
     * starts moving the highlight by that many steps.
     */
    public class DiceRollAnimationListener implements Animation.AnimationListener {
        public final DiceRectangularRingView diceRectangularRingView;
        public final int targetValue;
        public final ResponseInterface responseInterface;


        public DiceRollAnimationListener(DiceRectangularRingView diceRectangularRingView, int result, ResponseInterface responseInterface) {
            this.diceRectangularRingView = diceRectangularRingView;
            this.targetValue = result;
            this.responseInterface = responseInterface;
        }


        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            resetDiceAnimation();
            diceRectangularRingView.diceValue = targetValue;
            // 设置骰子图片
            mIvDice.setImageResource(diceImageIds[diceRectangularRingView.diceValue - 1]);

            // 设置步数
            animateSelection(responseInterface);
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Hooks the host implements: dice asks it to roll and later call finishRoll; the others report
     * a blocked roll, a refill request and the end of a refill interval.
     */
    public interface Callback {

        /**
         * 点击掷骰子
         */
        void dice();

        /**
         * 无体力
         */
        void noStrength();

        /**
         * 添加体力
         */
        void onAddStrengthClick();

        /**
         * 倒计时结束
         */
        void endCountDown();
    }

    /**
     * Builds the clockwise ring over the grid border: top row 0–4, right column 9–29, bottom row
     * 28–25 right to left, and left column 20–5 upward, 18 steps in total.
     */
    public final void initDice() {
        diceImageIds = new int[]{
                R.mipmap.ic_dice_1,
                R.mipmap.ic_dice_2,
                R.mipmap.ic_dice_3,
                R.mipmap.ic_dice_4,
                R.mipmap.ic_dice_5,
                R.mipmap.ic_dice_6,
        };

        prizeIndexMap.put(0, 0);
        prizeIndexMap.put(1, 1);
        prizeIndexMap.put(2, 2);
        prizeIndexMap.put(3, 3);
        prizeIndexMap.put(4, 4);
        prizeIndexMap.put(5, 9);
        prizeIndexMap.put(6, 14);
        prizeIndexMap.put(7, 19);
        prizeIndexMap.put(8, 24);
        prizeIndexMap.put(9, 29);
        prizeIndexMap.put(10, 28);
        prizeIndexMap.put(11, 27);
        prizeIndexMap.put(12, 26);
        prizeIndexMap.put(13, 25);
        prizeIndexMap.put(14, 20);
        prizeIndexMap.put(15, 15);
        prizeIndexMap.put(16, 10);
        prizeIndexMap.put(17, 5);

        getSimulationDatas();
        initRecyclerView();
    }

    /**
     * Moves the highlight diceValue steps at 300 ms per step. For example, from step 16 with a 4,
     * the animator runs 16..20 over 1200 ms and the highlight visits 16, 17, 0, 1 and 2. stepIds
     * records visited steps so each one is drawn once.
     */
    public final void animateSelection(ResponseInterface responseInterface) {
        Map<Integer, Integer> stepIds = new HashMap<>();
        // Held in a one-element array so the end listener can clear the reference.
        final ValueAnimator[] valueAnimator = {
                ValueAnimator
                        .ofInt(selectedIndex, selectedIndex + diceValue)
                        .setDuration(diceValue * 300)
        };
        valueAnimator[0].addUpdateListener(new DiceSelectionUpdateListener(this, stepIds));
        valueAnimator[0].addListener(new DiceSelectionEndListener(this, valueAnimator, responseInterface, stepIds));
        valueAnimator[0].start();
    }

    /**
     * Adds the roll to selectedIndex, so 16 + 4 gives 20, left unwrapped. It reports that value to
     * responseInterface, then empties the visited-step map.
     */
    public class DiceSelectionEndListener extends AnimatorListenerAdapter {
        public final DiceRectangularRingView diceRectangularRingView;
        public final ValueAnimator[] valueAnimator;
        public final ResponseInterface responseInterface;
        public final Map map;

        public DiceSelectionEndListener(DiceRectangularRingView diceRectangularRingView, ValueAnimator[] valueAnimator, ResponseInterface responseInterface, Map map) {
            this.diceRectangularRingView = diceRectangularRingView;
            this.valueAnimator = valueAnimator;
            this.responseInterface = responseInterface;
            this.map = map;
        }

        public void onAnimationEnd(Animator animation) {
            diceRectangularRingView.selectedIndex += diceRectangularRingView.diceValue;
            valueAnimator[0] = null;
            if (responseInterface != null) {
                responseInterface.onSuccessResponse(selectedIndex);
            }
            map.clear();
        }
    }

    public class DiceSelectionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final DiceRectangularRingView diceRectangularRingView;
        public final Map map;

        public DiceSelectionUpdateListener(DiceRectangularRingView diceRectangularRingView, Map map) {
            this.diceRectangularRingView = diceRectangularRingView;
            this.map = map;
        }

        /**
         * Wraps the animated value onto the ring. The first time each step appears, it moves the
         * highlight there and redraws; later frames on the same step do nothing.
         */
        public void onAnimationUpdate(ValueAnimator animation) {
            final int value = ((int) animation.getAnimatedValue()) % diceRectangularRingView.prizeIndexMap.size();

            if (!map.containsKey(value)) {
                map.put(value, value);
                diceRectangularRingView.clearSelection();
                diceRectangularRingView.viewTypes.get(diceRectangularRingView.prizeIndexMap.get(value)).isSelected = true;
                diceRectangularRingView.initRecyclerView();
            }
        }
    }
}
