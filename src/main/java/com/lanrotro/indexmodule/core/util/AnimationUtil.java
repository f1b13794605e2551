/*
 * Builds the view animations used by the index screens. Most factory methods return a new
 * Animation that loops forever, driven by a CycleInterpolator(3f) so that each run swings three
 * times around its start value, and callers start it on their own views. translate returns a
 * one-shot move. chuTou starts its rotation on the given view itself and reports to a CallBack
 * when it finishes. No state is kept between calls, so each call gives a separate instance.
 */
package com.lanrotro.indexmodule.core.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.lanrotro.indexmodule.R;

public class AnimationUtil {

    public static Animation wishing(Context context) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_wishing);
        // The linear interpolator replaces any interpolator declared in the XML resource, so the
        // animation advances at a constant rate.
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        return anim;
    }

    public static Animation shakeClockIn() {
        // Only the Y scale changes, pivoting on the view's bottom-right corner, so the bottom edge
        // stays put.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        // CycleInterpolator(3f) maps progress t to sin(6πt), which ranges from -1 to 1. The height
        // therefore swings between 0.9 and 1.1 three times per 3100 ms run, about once every 1033
        // ms.
        CycleInterpolator cycleInterpolator = new CycleInterpolator(3f);
        scaleAnimation.setInterpolator(cycleInterpolator);
        scaleAnimation.setDuration(3100);
        // -1 equals Animation.INFINITE, so the animation runs until it is cleared.
        scaleAnimation.setRepeatCount(-1);
        return scaleAnimation;
    }

    public static Animation shakeAnimation() {
        // Rotates about the view's centre; with the cycle interpolator the angle swings between -3
        // and +3 degrees, three times per second.
        Animation shake = new RotateAnimation(0, 3, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        CycleInterpolator cycleInterpolator = new CycleInterpolator(3f);
        shake.setInterpolator(cycleInterpolator);
        shake.setRepeatCount(-1);
        shake.setDuration(1000L);
        return shake;
    }

    public static Animation shakeBall() {
        // Deltas are in pixels. The Y offset is -5 + 10 × value, with value in [-1, 1], so the
        // view moves between -15 and 5 px and starts at -5; the three swings span 8000 ms.
        Animation shake = new TranslateAnimation(0, 0, -5, 5);
        CycleInterpolator cycleInterpolator = new CycleInterpolator(3f);
        shake.setInterpolator(cycleInterpolator);
        shake.setRepeatCount(-1);
        shake.setDuration(8000L);
        return shake;
    }

    public static Animation scaleBox() {
        // Same height swing as shakeClockIn, but pivoted at the bottom centre instead of the
        // bottom-right corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 1, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        CycleInterpolator cycleInterpolator = new CycleInterpolator(3f);
        scaleAnimation.setInterpolator(cycleInterpolator);
        scaleAnimation.setDuration(3100);
        scaleAnimation.setRepeatCount(-1);
        return scaleAnimation;
    }

    public static Animation translate(float toX, float toY) {
        // Moves the view by toX and toY pixels from its own position over one second, with no
        // repeat. fillAfter stays off, so the view is drawn back at its start when the move ends.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, toX, 0, toY);
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    public static Animation scaleOneLine() {
        // Both axes swing between 0.9 and 1.1 around the centre; fillAfter keeps the final
        // transformation applied if the animation ends.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.1f, 1, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        CycleInterpolator cycleInterpolator = new CycleInterpolator(3f);
        scaleAnimation.setInterpolator(cycleInterpolator);
        scaleAnimation.setDuration(3000);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    public static Animation scalePkBanner() {
        // Both axes swing between 0.9 and 1.1, pivoted at the bottom centre, with the three swings
        // spread over 8000 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.1f, 1, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        CycleInterpolator cycleInterpolator = new CycleInterpolator(3f);
        scaleAnimation.setInterpolator(cycleInterpolator);
        scaleAnimation.setDuration(8000);
        scaleAnimation.setRepeatCount(-1);
        return scaleAnimation;
    }

    public static void chuTou(View view, final CallBack callBack) {
        // Turns from 0 to -70 degrees, counterclockwise, around the bottom-right corner.
        RotateAnimation rotate = new RotateAnimation(0, -70, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 1f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setDuration(450);
        // Four repeats give five 450 ms turns, about 2260 ms with the 10 ms start offset. Each
        // repeat restarts from 0 under the default RESTART mode, and fillAfter false returns the
        // view to rest afterwards.
        rotate.setRepeatCount(4);
        rotate.setFillAfter(false);
        rotate.setStartOffset(10);
        view.startAnimation(rotate);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs once, after the fifth turn; the argument is always 0, and a null callBack
                // is skipped.
                if (callBack != null) {
                    callBack.call(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
