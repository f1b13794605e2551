/*
 * Gives typed access to seven views of the activity_search layout. These are a top spacer, the
 * search bar container with a back image, an AutoCleanEditText input and a search text, a
 * RecyclerView for results, and a FrameLayout. Its static factories inflate the layout or wrap an
 * existing view of it, all routed through ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.activity_search. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanrotro.indexmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.basicmodule.widgets.AutoCleanEditText;
import com.lanrotro.indexmodule.R;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final AutoCleanEditText etSearch;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView tvSearch;

  /**
   * Parameters are listed by field name, not by their position in the layout. Every reference is
   * final, so the binding always points at the views it was built with.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSearch, AutoCleanEditText etSearch, FrameLayout flAd, ImageView ivBack,
      RecyclerView rvSearch, Space topSpace, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.flAd = flAd;
    this.ivBack = ivBack;
    this.rvSearch = rvSearch;
    this.topSpace = topSpace;
    this.tvSearch = tvSearch;
  }

  /**
   * Passing a null root makes LayoutInflater ignore attachToRoot, which leaves the result
   * detached.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false. The returned root therefore has no
   * parent-derived layout params.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  /**
   * The two-argument form casts the library's result to ActivitySearchBinding, so the view must
   * come from activity_search.
   */
  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
