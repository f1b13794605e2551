/*
 * Shows a full-screen, transparent dialog fragment whose five image layers animate at once: two
 * slow counter-rotations, a faster spin, a growing pulse and a fade. onCreateView lays out the
 * window, finds the image views and starts all five. Each animation is built lazily and cached in
 * a field, so onDismiss cancels the same instances it started. The fast spin's listener ends the
 * show: after setBringBringOnceTime, the spin's first repeat cancels it, notifies the end listener
 * and, through onAnimationEnd, dismisses the dialog.
 */
package com.lanrotro.indexmodule.core.welfare;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanrotro.indexmodule.R;

/**
 * 文件描述：复合dialog
 */
public class CompositeDialog extends DialogFragment {

    /**
     * Notified at the fast spin's first repeat when mRepeat is true; may be null.
     */
    private OnBringBringEndListener mOnBringBringEndListener;
    public Animation rotateAnim, rotateEndAnim, reverseRotateAnim, scaleAnim, alphaAnim;
    public ImageView imageOne, imageTwo, imageFour, imageFive, imageSix;
    /**
     * True means stop after the first full turn of rotateEndAnim; set only by
     * setBringBringOnceTime.
     */
    public boolean mRepeat = false;

    /**
     * Caller-owned object carried with the dialog through setPayload and getPayload.
     */
    public Object payload;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, for the style to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog already exists when onCreateView runs, so its window can be laid out before
        // the view is inflated.
        applyWindowLayout(getDialog().getWindow());
        View view = inflater.inflate(R.layout.dialog_composite, container, false);
        findView(view);
        // findView has to run first, because startBringBring reads the image fields that findView
        // fills.
        startBringBring();
        return view;
    }


    public void applyWindowLayout(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // MATCH_PARENT in both directions plus the transparent background makes the window cover
        // the screen, with only the layout's own drawing visible.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    public final Animation getReverseRotateAnimation() {
        // Cached, so every call returns the same instance. At -360 degrees per 9000 ms it turns at
        // 40 degrees a second, opposite to getRotateAnimation at the same speed.
        if (reverseRotateAnim == null) {
            reverseRotateAnim = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            reverseRotateAnim.setDuration(9000L);
            reverseRotateAnim.setRepeatCount(Animation.INFINITE);
            reverseRotateAnim.setInterpolator(new LinearInterpolator());
        }
        return reverseRotateAnim;
    }

    public Animation getRotateAnimation() {
        if (rotateAnim == null) {
            rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setDuration(9000L);
            rotateAnim.setRepeatCount(Animation.INFINITE);
            rotateAnim.setInterpolator(new LinearInterpolator());
        }
        return rotateAnim;
    }

    public Animation getRotateEndAnimation() {
        if (rotateEndAnim == null) {
            rotateEndAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // One turn per 3600 ms, or 100 degrees a second; each 3600 ms repeat is the point at
            // which MyAnimationListener checks mRepeat.
            rotateEndAnim.setDuration(3600L);
            rotateEndAnim.setInterpolator(new LinearInterpolator());
            rotateEndAnim.setRepeatCount(Animation.INFINITE);
            rotateEndAnim.setAnimationListener(new MyAnimationListener(this));
        }
        return rotateEndAnim;
    }

    public Animation getScaleAnimation() {
        if (scaleAnim == null) {
            // Grows from zero to full size about the centre every 900 ms, restarting each time.
            // The 900 ms alpha fade matches it, so the two layers pulse in step.
            scaleAnim = new ScaleAnimation(0f, 1f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setDuration(900);
            scaleAnim.setRepeatCount(Animation.INFINITE);
            scaleAnim.setRepeatMode(ScaleAnimation.RESTART);
            scaleAnim.setInterpolator(new LinearInterpolator());
        }
        return scaleAnim;
    }

    public Animation getAlphaAnimation() {
        if (alphaAnim == null) {
            alphaAnim = new AlphaAnimation(1.0f, 0.0f);
            alphaAnim.setDuration(900);
            alphaAnim.setRepeatCount(Animation.INFINITE);
            alphaAnim.setRepeatMode(AlphaAnimation.RESTART);
            alphaAnim.setInterpolator(new LinearInterpolator());
        }
        return alphaAnim;
    }

    public Object getPayload() {

        return payload;
    }

    /**
     * 仅开启第一次（不循环）
     */
    public CompositeDialog setBringBringOnceTime() {
        // Makes the fast spin stop and the end listener fire after one 3600 ms turn, instead of
        // looping forever.
        mRepeat = true;
        return this;
    }

    public CompositeDialog setOnBringBringEndListener(OnBringBringEndListener onBringBringEndListener) {
        mOnBringBringEndListener = onBringBringEndListener;
        return this;
    }

    public void startBringBring() {
        // Relies on findView having run; onCreateView calls it right after.
        imageOne.startAnimation(getReverseRotateAnimation());
        imageTwo.startAnimation(getRotateAnimation());
        imageFour.startAnimation(getRotateEndAnimation());
        imageFive.startAnimation(getScaleAnimation());
        imageSix.startAnimation(getAlphaAnimation());
    }

    public void onDismiss() {
        // Each view is cleared and its cached animation cancelled before the fragment is
        // dismissed. dismissAllowingStateLoss still dismisses after the activity has saved its
        // state.
        imageOne.clearAnimation();
        getReverseRotateAnimation().cancel();
        imageTwo.clearAnimation();
        getRotateAnimation().cancel();
        imageFour.clearAnimation();
        getRotateEndAnimation().cancel();
        imageFive.clearAnimation();
        getScaleAnimation().cancel();
        imageSix.clearAnimation();
        getAlphaAnimation().cancel();
        dismissAllowingStateLoss();
    }

    public interface OnBringBringEndListener {

        public void end();
    }

    public class MyAnimationListener implements Animation.AnimationListener {
        /**
         * Same object as the enclosing dialog, since getRotateEndAnimation passes this.
         * onAnimationRepeat reads mRepeat through this field, while onAnimationEnd uses the outer
         * reference.
         */
        public final CompositeDialog dialog;

        public MyAnimationListener(CompositeDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Reached when the spin is cancelled, such as after the once-only repeat, and tears
            // the dialog down.
            CompositeDialog.this.onDismiss();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            if (dialog.mRepeat){
                // cancel ends the animation at once and fires onAnimationEnd, which runs
                // onDismiss. By the time end() is called, the dialog has therefore already
                // requested dismissal.
                animation.cancel();
                if (mOnBringBringEndListener != null) {
                    mOnBringBringEndListener.end();
                }
            }
        }
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    private void findView(View view) {
        // Fills the image fields that startBringBring and onDismiss read.
        imageOne = view.findViewById(R.id.iv_image_1);
        imageTwo = view.findViewById(R.id.iv_image_2);
        imageFour = view.findViewById(R.id.iv_image_4);
        imageFive = view.findViewById(R.id.iv_image_5);
        imageSix = view.findViewById(R.id.iv_image_6);
    }
}
