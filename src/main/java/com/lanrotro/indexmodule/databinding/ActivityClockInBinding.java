/*
 * Holds typed references to six views of the activity_clock_in layout and offers static factories
 * that either inflate that layout or wrap a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_clock_in. The
 * shorter overloads only add DataBindingUtil's default component, so all paths build the binding
 * the same way, and the concrete instance comes from the data binding library.
 */
package com.lanrotro.indexmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.indexmodule.R;
import com.sunfusheng.marqueeview.MarqueeView;

public abstract class ActivityClockInBinding extends ViewDataBinding {
  @NonNull
  public final View clockList;

  @NonNull
  public final View clockMain;

  @NonNull
  public final FrameLayout flMarquee;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClockInText;

  @NonNull
  public final MarqueeView marqueeView;

  /**
   * Only a subclass can call this. Each view reference is assigned exactly once, and because the
   * fields are final it cannot be replaced later. _localFieldCount goes straight to the base
   * class, which uses it to size its tracking of observable fields.
   */
  protected ActivityClockInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View clockList, View clockMain, FrameLayout flMarquee, ImageView ivBack,
      ImageView ivClockInText, MarqueeView marqueeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockList = clockList;
    this.clockMain = clockMain;
    this.flMarquee = flMarquee;
    this.ivBack = ivBack;
    this.ivClockInText = ivClockInText;
    this.marqueeView = marqueeView;
  }

  /**
   * When root is null, LayoutInflater ignores attachToRoot, so in that case the result is never
   * attached to a parent.
   */
  @NonNull
  public static ActivityClockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClockInBinding>inflateInternal(inflater, R.layout.activity_clock_in, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent and attachToRoot false. Because no parent is given, no
   * parent layout params are produced for the root view.
   */
  @NonNull
  public static ActivityClockInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClockInBinding>inflateInternal(inflater, R.layout.activity_clock_in, null, false, component);
  }

  /**
   * Wraps an existing view from activity_clock_in. The cast in the two-argument form relies on the
   * library returning a binding for that same layout id.
   */
  public static ActivityClockInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClockInBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityClockInBinding)bind(component, view, R.layout.activity_clock_in);
  }
}
