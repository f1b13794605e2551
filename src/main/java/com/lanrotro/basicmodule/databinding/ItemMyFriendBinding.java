/*
 * Gives typed access to item_my_friend's avatar view and to its bindable bean, obtained by
 * inflating the layout or by binding an existing root. The bean's name reaches the row's text view
 * through ItemMyFriendBindingImpl. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanrotro.basicmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.basicmodule.R;
import com.lanrotro.basicmodule.happy_call.invite_friend.my_friend.MyFriendBean;

/**
 * Typed holder for R.layout.item_my_friend: the avatar view and the bean whose name the row shows.
 */
public abstract class ItemMyFriendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContent;

  /**
   * Only setBean writes this field, and the same call schedules the rebind that copies the name
   * into the text view.
   */
  @Bindable
  protected MyFriendBean mBean;

  protected ItemMyFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
  }

  public abstract void setBean(@Nullable MyFriendBean bean);

  @Nullable
  public MyFriendBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root at once; with false, root only lends layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyFriendBinding>inflateInternal(inflater, R.layout.item_my_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater ignores the layout_* attributes of the row's root.
    return ViewDataBinding.<ItemMyFriendBinding>inflateInternal(inflater, R.layout.item_my_friend, null, false, component);
  }

  public static ItemMyFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_my_friend layout.
    return (ItemMyFriendBinding)bind(component, view, R.layout.item_my_friend);
  }
}
