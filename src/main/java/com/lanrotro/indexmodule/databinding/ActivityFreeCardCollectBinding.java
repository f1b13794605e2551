/*
 * Exposes three views of the activity_free_card_collect layout: a back image, a main container and
 * a right-hand title text. It also provides static factories that inflate or bind that layout.
 * Each overload passes R.layout.activity_free_card_collect to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The variants without a component only supply DataBindingUtil's default.
 */
package com.lanrotro.indexmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.indexmodule.R;

public abstract class ActivityFreeCardCollectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final View layoutMain;

  @NonNull
  public final TextView tvTitleRight;

  /**
   * The three references are final and set only here. layoutMain is typed as a plain View, so
   * callers get no container-specific methods through it.
   */
  protected ActivityFreeCardCollectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTitleBack, View layoutMain, TextView tvTitleRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleBack = ivTitleBack;
    this.layoutMain = layoutMain;
    this.tvTitleRight = tvTitleRight;
  }

  /**
   * If root is null, attachToRoot has no effect and the inflated tree stays detached.
   */
  @NonNull
  public static ActivityFreeCardCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFreeCardCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFreeCardCollectBinding>inflateInternal(inflater, R.layout.activity_free_card_collect, root, attachToRoot, component);
  }

  /**
   * Equivalent to inflating with a null parent and attachToRoot false. The root view therefore
   * gets no layout params from a parent.
   */
  @NonNull
  public static ActivityFreeCardCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFreeCardCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFreeCardCollectBinding>inflateInternal(inflater, R.layout.activity_free_card_collect, null, false, component);
  }

  /**
   * The two-argument form casts the library's result, so it expects a view that was inflated from
   * activity_free_card_collect.
   */
  public static ActivityFreeCardCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFreeCardCollectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFreeCardCollectBinding)bind(component, view, R.layout.activity_free_card_collect);
  }
}
