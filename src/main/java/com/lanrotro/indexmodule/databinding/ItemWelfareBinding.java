/*
 * Declares the typed views and the two variables of the item_welfare cell, with factory methods
 * that inflate the layout or attach to an existing view. The concrete subclass implements both
 * setters and renders the bean on rebind. Callers inflate or bind here, set the variables, and
 * then work on the public view fields. The overloads without a component use DataBindingUtil's
 * default component.
 */
package com.lanrotro.indexmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.indexmodule.R;
import com.lanrotro.indexmodule.core.welfare.entity.WelfareBean;
import com.lanrotro.indexmodule.core.welfare.utils.WelfareHelper;

/**
 * Binding for R.layout.item_welfare, one welfare good of the grid. The image, name and cost come
 * from the bean variable; the adapter sets the rest through the view fields.
 */
public abstract class ItemWelfareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivVideoTag;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvLackCard;

  /**
   * The bean binding also writes this field, setting it to the cost. A value set directly is
   * overwritten on the next pass that sees the bean bit or the full-refresh bit.
   */
  @NonNull
  public final TextView tvPrice;

  @Bindable
  protected WelfareBean mBean;

  /**
   * Setting this through the subclass marks nothing dirty, so it never causes the views to redraw.
   */
  @Bindable
  protected WelfareHelper mWelfareHelper;

  /**
   * Several parameters share a type (two ImageViews and three TextViews). A swapped argument still
   * compiles and silently wires the wrong view to a field.
   */
  protected ItemWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCollect, ImageView ivVideoTag, TextView tvCall, TextView tvLackCard,
      TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollect = ivCollect;
    this.ivVideoTag = ivVideoTag;
    this.tvCall = tvCall;
    this.tvLackCard = tvLackCard;
    this.tvPrice = tvPrice;
  }

  public abstract void setBean(@Nullable WelfareBean bean);

  @Nullable
  public WelfareBean getBean() {
    return mBean;
  }

  public abstract void setWelfareHelper(@Nullable WelfareHelper welfareHelper);

  @Nullable
  public WelfareHelper getWelfareHelper() {
    return mWelfareHelper;
  }

  @NonNull
  public static ItemWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root. With false, root only supplies layout
    // params.
    return ViewDataBinding.<ItemWelfareBinding>inflateInternal(inflater, R.layout.item_welfare, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not resolved against one.
    return ViewDataBinding.<ItemWelfareBinding>inflateInternal(inflater, R.layout.item_welfare, null, false, component);
  }

  public static ItemWelfareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWelfareBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails unless the view is the root of an inflated item_welfare. The result is cast to this
    // type.
    return (ItemWelfareBinding)bind(component, view, R.layout.item_welfare);
  }
}
