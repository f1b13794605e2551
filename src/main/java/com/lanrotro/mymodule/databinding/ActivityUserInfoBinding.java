/*
 * Gives callers final, typed references to the user-info screen's head image, its text rows and
 * the FrameLayout rows that wrap them. The layout declares no variables, so the binding only
 * locates views and never fills them. The inflate overloads build R.layout.activity_user_info, and
 * the bind overloads wrap a tree already inflated from it. The short forms supply
 * DataBindingUtil.getDefaultComponent() to the deprecated component-taking forms, and all
 * construction goes through ViewDataBinding.
 */
package com.lanrotro.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.mymodule.R;

/**
 * Typed holder for the views of R.layout.activity_user_info; each field is a view with an id in that
 * layout.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flNickname;

  @NonNull
  public final FrameLayout flPhone;

  @NonNull
  public final FrameLayout flWechat;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSignOut;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvWechat;

  /**
   * The subclass pulls each view from its binding array and must pass them in this parameter
   * order. Every field is assigned once here.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flNickname, FrameLayout flPhone, FrameLayout flWechat, ImageView ivHead, TextView tvLogout, TextView tvNickname, TextView tvSignOut, TextView tvUserId, TextView tvWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flNickname = flNickname;
    this.flPhone = flPhone;
    this.flWechat = flWechat;
    this.ivHead = ivHead;
    this.tvLogout = tvLogout;
    this.tvNickname = tvNickname;
    this.tvSignOut = tvSignOut;
    this.tvUserId = tvUserId;
    this.tvWechat = tvWechat;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot keeps LayoutInflater's meaning: true adds the new tree to root, while false
    // uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false together mean the root view's own layout parameters come from the
    // layout file without a parent to resolve them.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type. The layout id decides which concrete class is
    // built, so the view must come from activity_user_info.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
