/*
 * Declares the typed views of activity_card_transform and its adapter variable, plus factories
 * that inflate the layout or attach to an existing view tree. The concrete subclass implements
 * setAdapter and pushes the adapter into rvContent on the next rebind. vpgContent and tvOperation
 * are only handed out, so callers must set them up directly. A screen inflates through here, sets
 * the adapter and then uses the view fields.
 */
package com.lanrotro.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lanrotro.mymodule.R;
import com.lanrotro.mymodule.core.my_card_bag.adapter.CardAdapter;

/**
 * Typed holder for the views of R.layout.activity_card_transform; each field is a view with an id in that
 * layout.
 */
public abstract class ActivityCardTransformBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final ViewPager2 vpgContent;

  /**
   * Holds the last adapter passed to setAdapter, which getAdapter returns as is. It is null until
   * an adapter is set.
   */
  @Bindable
  protected CardAdapter mAdapter;

  /**
   * Arguments are stored in parameter order, so the subclass must pass the list, the text view and
   * the pager in exactly this order.
   */
  protected ActivityCardTransformBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvContent, TextView tvOperation, ViewPager2 vpgContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
    this.tvOperation = tvOperation;
    this.vpgContent = vpgContent;
  }

  public abstract void setAdapter(@Nullable CardAdapter adapter);

  @Nullable
  public CardAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityCardTransformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root. With false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCardTransformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCardTransformBinding>inflateInternal(inflater, R.layout.activity_card_transform, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardTransformBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCardTransformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCardTransformBinding>inflateInternal(inflater, R.layout.activity_card_transform, null, false, component);
  }

  public static ActivityCardTransformBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardTransformBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails unless the view is the root of an inflated activity_card_transform. The result is cast
    // to this type.
    return (ActivityCardTransformBinding)bind(component, view, R.layout.activity_card_transform);
  }
}
