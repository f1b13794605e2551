/*
 * Declares the typed views of activity_exchange_record and its adapter variable, and factories
 * that inflate the layout or bind a tree that is already inflated. The subclass implements
 * setAdapter and hands the adapter to rvWelfare on rebind. refreshLayout and includeEmpty are
 * exposed for the caller to drive directly. The overloads without a component use the default
 * component from DataBindingUtil.
 */
package com.lanrotro.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.mymodule.R;
import com.lanrotro.mymodule.core.exchange_record.ExchangeRecordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed holder for the views of R.layout.activity_exchange_record; each field is a view with an id in that
 * layout.
 */
public abstract class ActivityExchangeRecordBinding extends ViewDataBinding {
  /**
   * This field is typed only as View, so callers must cast it to reach any more specific methods.
   */
  @NonNull
  public final View includeEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWelfare;

  /**
   * Held for getAdapter. It is set only through the subclass's setAdapter, which also schedules
   * the rebind.
   */
  @Bindable
  protected ExchangeRecordAdapter mAdapter;

  /**
   * Arguments are stored in parameter order, so the subclass must pass them as includeEmpty,
   * refreshLayout, rvWelfare.
   */
  protected ActivityExchangeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View includeEmpty, SmartRefreshLayout refreshLayout, RecyclerView rvWelfare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmpty = includeEmpty;
    this.refreshLayout = refreshLayout;
    this.rvWelfare = rvWelfare;
  }

  public abstract void setAdapter(@Nullable ExchangeRecordAdapter adapter);

  @Nullable
  public ExchangeRecordAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityExchangeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root. With false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExchangeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExchangeRecordBinding>inflateInternal(inflater, R.layout.activity_exchange_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExchangeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExchangeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not resolved against one.
    return ViewDataBinding.<ActivityExchangeRecordBinding>inflateInternal(inflater, R.layout.activity_exchange_record, null, false, component);
  }

  public static ActivityExchangeRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExchangeRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails unless the view is the root of an inflated activity_exchange_record. The result is
    // cast to this type.
    return (ActivityExchangeRecordBinding)bind(component, view, R.layout.activity_exchange_record);
  }
}
