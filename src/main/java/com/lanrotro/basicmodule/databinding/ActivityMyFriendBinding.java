/*
 * Gives typed access to the views of activity_my_friend and to one bindable adapter, and offers
 * ways to obtain the binding: inflate it, with or without a parent, or bind it to an already
 * inflated view. Every path ends in ViewDataBinding. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanrotro.basicmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.basicmodule.R;
import com.lanrotro.basicmodule.happy_call.invite_friend.my_friend.MyFriendAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed holder for R.layout.activity_my_friend, with one bindable variable, mAdapter, bound to
 * rvFriend.
 */
public abstract class ActivityMyFriendBinding extends ViewDataBinding {
  @NonNull
  public final View includeEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFriend;

  /**
   * Only the subclass's setAdapter writes this field, and the same call schedules the rebind that
   * hands it to rvFriend.
   */
  @Bindable
  protected MyFriendAdapter mAdapter;

  /**
   * _localFieldCount is the number of observed fields; ActivityMyFriendBindingImpl passes 0.
   */
  protected ActivityMyFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View includeEmpty, SmartRefreshLayout refreshLayout, RecyclerView rvFriend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmpty = includeEmpty;
    this.refreshLayout = refreshLayout;
    this.rvFriend = rvFriend;
  }

  public abstract void setAdapter(@Nullable MyFriendAdapter adapter);

  @Nullable
  public MyFriendAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the returned root view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyFriendBinding>inflateInternal(inflater, R.layout.activity_my_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_* attributes on the layout's root are ignored by LayoutInflater.
    return ViewDataBinding.<ActivityMyFriendBinding>inflateInternal(inflater, R.layout.activity_my_friend, null, false, component);
  }

  public static ActivityMyFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_my_friend layout.
    return (ActivityMyFriendBinding)bind(component, view, R.layout.activity_my_friend);
  }
}
