/*
 * A title bar that inflates layout_titlebar into itself and reads optional title text, right-hand
 * text, colors and sizes from XML attributes. It applies only the values that were given, so the
 * layout keeps its own styling for the rest. Every constructor ends in initViews, which binds the
 * child views and pushes the stored values through the same public setters that code can call
 * later. Taps on the back icon and the right text reach a Listener stored by setListener or
 * setDelegate.
 */
package com.lanrotro.treasuremodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrotro.treasuremodule.R;

/**
 * 描述: 标题栏
 */
public class TitleNavigationbar extends LinearLayout implements View.OnClickListener {

    public Context context;
    public View view;
    public ImageView ivBack, ivClose, ivRight;
    public TextView tvTitle, tvRight;

    public Listener listener;

    public int color_bg;

    public String str_title;
    public int color_title;
    public float size_title;

    public String str_right;
    public int color_right;
    public float size_right;

    /**
     * Whether the layout set each color: -1 is opaque white as well, so it cannot mark a color unset.
     */
    public boolean has_color_bg, has_color_title, has_color_right;

    /**
     * Code-only constructor: titles stay null, sizes hold the marker and no color is marked set, so
     * initViews keeps what layout_titlebar defines.
     */
    public TitleNavigationbar(Context context) {
        super(context);
        this.context = context;

        // -1 表示未设置，保持布局中的默认样式
        color_bg = -1;
        color_right = -1;
        size_right = -1;
        color_title = -1;
        size_title = -1;

        initViews();
    }


    /**
     * Used when the bar is inflated from XML; it passes 0, so no default style attribute is looked
     * up.
     */
    public TitleNavigationbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleNavigationbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray attributes =
                context.obtainStyledAttributes(attrs, R.styleable.TitleNavigationbar, defStyleAttr, 0);

        // The -1 default is only what getColor returns for a missing attribute; whether the color
        // is applied is decided by the hasValue read on the next line, not by this value.
        color_bg = attributes.getColor(R.styleable.TitleNavigationbar_tnb_bg_color, -1);
        has_color_bg = attributes.hasValue(R.styleable.TitleNavigationbar_tnb_bg_color);

        str_right = attributes.getString(R.styleable.TitleNavigationbar_tnb_right_text);
        color_right = attributes.getColor(R.styleable.TitleNavigationbar_tnb_right_text_color, -1);
        has_color_right = attributes.hasValue(R.styleable.TitleNavigationbar_tnb_right_text_color);
        // getDimension converts the value to pixels, which is why initViews applies it with
        // COMPLEX_UNIT_PX; for example, 16sp with a scale of 2 reads as 32f and is set as 32 px,
        // while a missing attribute returns the -1 marker.
        size_right = attributes.getDimension(R.styleable.TitleNavigationbar_tnb_right_text_size, -1);

        str_title = attributes.getString(R.styleable.TitleNavigationbar_tnb_title_text);
        color_title = attributes.getColor(R.styleable.TitleNavigationbar_tnb_title_text_color, -1);
        has_color_title = attributes.hasValue(R.styleable.TitleNavigationbar_tnb_title_text_color);
        size_title = attributes.getDimension(R.styleable.TitleNavigationbar_tnb_title_text_size, -1);

        // All attribute reads come before recycle, since the TypedArray must not be used once it
        // is returned.
        attributes.recycle();

        initViews();
    }

    public final void initViews() {
        // With a non-null root, inflate adds the layout's children to this bar and returns the bar
        // itself, so view and this are the same object.
        view = LayoutInflater.from(context).inflate(R.layout.layout_titlebar, this);

        // findViewById returns null when the id is not in layout_titlebar, and the listener call
        // right after it would then throw a NullPointerException.
        ivBack = view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);

        ivRight = view.findViewById(R.id.iv_right);
        ivRight.setOnClickListener(this);

        tvTitle = view.findViewById(R.id.tv_title);

        tvRight = view.findViewById(R.id.tv_right);
        tvRight.setOnClickListener(this);

        // Each value is applied only when it differs from the unset marker or empty text, or for a
        // color when the layout set it, so an absent attribute keeps the layout's value.
        if (!TextUtils.isEmpty(str_title)) {
            setTitleText(str_title);
        }
        if (has_color_title) {
            setTitleTextColor(color_title);
        }
        // The exact float comparison works because the marker is stored unchanged when no size was
        // read.
        if (size_title != -1) {
            setTitleTextSize(TypedValue.COMPLEX_UNIT_PX, size_title);
        }

        if (!TextUtils.isEmpty(str_right)) {
            setRightText(str_right);
        }
        if (has_color_right) {
            setRightTextColor(color_right);
        }
        if (size_right != -1) {
            setRightTextSize(TypedValue.COMPLEX_UNIT_PX, size_right);
        }

        if (has_color_bg) {
            setBackgroundColor(color_bg);
        }
    }

    /**
     * Picks the action by the clicked view's id; only the back icon and the right text map to a
     * callback, and with no listener set the tap does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            if (listener != null) {
                listener.onBack();
            }
        } else if (v.getId() == R.id.tv_right) {
            if (listener != null) {
                listener.onRight();
            }
        }
    }

    /**
     * setListener and setDelegate write the same field, so whichever is called last receives the
     * clicks.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 设置左边图标的可见性
     */
    public void setLeftImgVis(int visibility) {
        ivBack.setVisibility(visibility);
    }

    /**
     * 设置右边图标
     *
     * @param resId 图标的资源id
     */
    public void setRightImgRes(int resId) {
        // Making the icon visible here means one call both sets the image and reveals it.
        ivRight.setImageResource(resId);

        ivRight.setVisibility(VISIBLE);
    }

    /**
     * 设置右边文字内容
     *
     * @param text 内容
     */
    public void setRightText(CharSequence text) {
        tvRight.setText(text);
    }

    /**
     * 设置右边文字颜色
     *
     * @param color 颜色值
     */
    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    /**
     * 设置右边文字大小
     *
     * @param size 大小（单位：sp）
     */
    public void setRightTextSize(float size) {
        tvRight.setTextSize(size);
    }

    /**
     * 设置右边文字大小
     *
     * @param unit 大小的单位,例如TypedValue.COMPLEX_UNIT_SP等等
     * @param size 文字大小
     */
    public void setRightTextSize(int unit, float size) {
        tvRight.setTextSize(unit, size);
    }

    /**
     * 设置标题
     *
     * @param text 内容
     */
    public void setTitleText(CharSequence text) {
        tvTitle.setText(text);
    }

    /**
     * 设置标题文字颜色
     *
     * @param color 颜色值
     */
    public void setTitleTextColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * 设置标题文字大小
     *
     * @param size 大小（单位：sp）
     */
    public void setTitleTextSize(float size) {
        tvTitle.setTextSize(size);
    }

    /**
     * 设置标题文字大小
     *
     * @param unit 大小的单位,例如TypedValue.COMPLEX_UNIT_SP等等
     * @param size 文字大小
     */
    public void setTitleTextSize(int unit, float size) {
        tvTitle.setTextSize(unit, size);
    }

    /**
     * 设置接口回调
     *
     * @param listener 接口回调对象
     */
    @SuppressWarnings("unused")
    public void setDelegate(Listener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks have empty bodies, so a subclass overrides only the events it needs; because
     * the class is abstract, callers must subclass it, even if only anonymously.
     */
    public abstract static class Listener {

        public void onBack() {
        }

        public void onRight() {
        }

    }

}
