/*
 * Base for composite views built from a layout. The hooks run inside this constructor. A
 * subclass's own field initializers therefore have not run yet when onSetup, initView or initData
 * is called. onSetup is the only hook that runs before the child views exist.
 */
package com.lanrotro.treasuremodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of the composite views: inflates getLayoutId() into itself, then runs initView and
 * initData. Children that call setOnClickListener(this) land in onClick.
 */
public abstract class BaseAppView extends FrameLayout implements View.OnClickListener {

    public Context mContext;

    public BaseAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Runs before inflation, so child views cannot be looked up here.
        onSetup();
        // Passing this as root attaches the layout's views as children of this FrameLayout.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initView();
        initData();
    }

    public void onSetup() {
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
