/*
 * Gives callers final, typed references to the card-bag screen's views, and holds the adapter
 * variable that feeds its list. The static inflate overloads build R.layout.activity_my_card_bag
 * and return its binding. The bind overloads attach a binding to a view already inflated from that
 * layout. Each short overload forwards to the component-taking one using
 * DataBindingUtil.getDefaultComponent(). The subclass supplies the views through the constructor
 * and implements setAdapter, which schedules the pass that pushes mAdapter into rvContent.
 */
package com.lanrotro.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Typed holder for the views of R.layout.activity_my_card_bag; each field is a view with an id in that
 * layout.
 */
public abstract class ActivityMyCardBagBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final TextView ivCall;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final ViewPager2 vpgContent;

  @Bindable
  protected CardAdapter mAdapter;

  /**
   * Each view is stored once and never reassigned. The subclass picks the views out of its binding
   * array and must pass them in exactly this order.
   */
  protected ActivityMyCardBagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAd, TextView ivCall, RecyclerView rvContent, TextView tvOperation, TextView tvSend, ViewPager2 vpgContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAd = flAd;
    this.ivCall = ivCall;
    this.rvContent = rvContent;
    this.tvOperation = tvOperation;
    this.tvSend = tvSend;
    this.vpgContent = vpgContent;
  }

  /**
   * Implementations store the adapter, mark it dirty and request a rebind. Null is allowed and is
   * passed on to the list.
   */
  public abstract void setAdapter(@Nullable CardAdapter adapter);

  @Nullable
  public CardAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityMyCardBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot keeps LayoutInflater's meaning: true adds the inflated tree to root, while
    // false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCardBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCardBagBinding>inflateInternal(inflater, R.layout.activity_my_card_bag, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCardBagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root view gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCardBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCardBagBinding>inflateInternal(inflater, R.layout.activity_my_card_bag, null, false, component);
  }

  public static ActivityMyCardBagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCardBagBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built. The cast holds only for a view inflated
    // from activity_my_card_bag.
    return (ActivityMyCardBagBinding)bind(component, view, R.layout.activity_my_card_bag);
  }
}
