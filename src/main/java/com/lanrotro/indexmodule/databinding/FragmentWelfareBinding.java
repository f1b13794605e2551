/*
 * Exposes three views of the fragment_welfare layout: an empty-state view, a SmartRefreshLayout
 * and a RecyclerView. It also holds a bindable WelfareAdapter variable with an abstract setter and
 * a concrete getter. The static factories inflate fragment_welfare or wrap an existing view of it
 * through ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the shorter overloads add
 * DataBindingUtil's default component.
 */
package com.lanrotro.indexmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrotro.indexmodule.R;
import com.lanrotro.indexmodule.core.welfare.WelfareAdapter;

public abstract class FragmentWelfareBinding extends ViewDataBinding {
  @NonNull
  public final View includeEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWelfare;

  @Bindable
  protected WelfareAdapter mAdapter;

  /**
   * The views are final and set only here. The adapter is not a constructor argument, so it starts
   * out null.
   */
  protected FragmentWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View includeEmpty, SmartRefreshLayout refreshLayout, RecyclerView rvWelfare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmpty = includeEmpty;
    this.refreshLayout = refreshLayout;
    this.rvWelfare = rvWelfare;
  }

  /**
   * Subclasses decide how storing the adapter affects the views. Null is an accepted value.
   */
  public abstract void setAdapter(@Nullable WelfareAdapter adapter);

  /**
   * Returns the current mAdapter value, which is null if no adapter has been stored.
   */
  @Nullable
  public WelfareAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * A null root makes LayoutInflater ignore attachToRoot, so nothing is attached.
   */
  @NonNull
  public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWelfareBinding>inflateInternal(inflater, R.layout.fragment_welfare, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view gets no parent layout params.
   */
  @NonNull
  public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWelfareBinding>inflateInternal(inflater, R.layout.fragment_welfare, null, false, component);
  }

  /**
   * The two-argument form casts the library's result, so the view must come from fragment_welfare.
   */
  public static FragmentWelfareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWelfareBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWelfareBinding)bind(component, view, R.layout.fragment_welfare);
  }
}
