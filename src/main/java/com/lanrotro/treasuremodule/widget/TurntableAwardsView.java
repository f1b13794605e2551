/*
 * One prize slot on the wheel, showing a name and an image. initView binds the two child views
 * from the layout given by getLayoutId, and the setters write to them, so the setters need
 * initView to have run first.
 */
package com.lanrotro.treasuremodule.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotro.basicmodule.utils.image.ImageLoaderUtils;
import com.lanrotro.treasuremodule.R;

/**
 * 描述:奖品
 */
public class TurntableAwardsView extends BaseAppView {

    public TextView tvName;
    public ImageView ivAward;


    public TurntableAwardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSetup() {

    }

    @Override
    public void initView() {
        tvName = findViewById(R.id.tv_award_name);
        ivAward = findViewById(R.id.iv_award);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_turntable_awards;
    }

    /**
     * 中奖的名称
     */
    public void setAwardName(CharSequence value) {
        tvName.setText(value);
    }

    /**
     * 中奖的图片
     */
    public void setAwardImage(String url) {
        // Loading from the URL is handed to the shared ImageLoaderUtils instance.
        ImageLoaderUtils.INSTANCE.loadImage(ivAward, url, 0, 0);
    }

    /**
     * 中奖的图片大小
     */
    public void setAwardImageWidth(int width) {
        ViewGroup.LayoutParams layoutParams = ivAward.getLayoutParams();
        // Without existing params, a square FrameLayout.LayoutParams is made, so a width of 50
        // gives 50 x 50; otherwise only the width changes and the height stays as it was.
        if (null == layoutParams) {
            layoutParams = new FrameLayout.LayoutParams(width, width);
        } else {
            layoutParams.width = width;
        }
        // Setting the params back makes the view lay out again with the new width.
        ivAward.setLayoutParams(layoutParams);
    }

    /**
     * 中奖的图片
     */
    public void setAwardBitmap(Bitmap value) {
        ivAward.setImageBitmap(value);
    }

    /**
     * 中奖的图片
     */
    public void setAwardDrawable(Drawable value) {
        ivAward.setImageDrawable(value);
    }

}
