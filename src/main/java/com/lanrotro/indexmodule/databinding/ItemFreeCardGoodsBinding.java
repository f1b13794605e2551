/*
 * Declares the typed root view and the bean variable of item_free_card_goods, plus factory methods
 * that inflate the layout or attach to a view that is already inflated. The concrete subclass
 * implements setBean and renders the bean. Callers create the binding here, set the bean, and let
 * the rebind fill the views. The overloads without a component pass the default component from
 * DataBindingUtil.
 */
package com.lanrotro.indexmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.indexmodule.R;
import com.lanrotro.indexmodule.core.entity.CardBean;

/**
 * Binding for R.layout.item_free_card_goods, one gift of the card-collect grid. rlRoot is the
 * root, whose background marks the selection.
 */
public abstract class ItemFreeCardGoodsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Holds the last bean passed to setBean. getBean returns it as is, and it is null until a bean
   * is set.
   */
  @Bindable
  protected CardBean.Data mBean;

  protected ItemFreeCardGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRoot = rlRoot;
  }

  public abstract void setBean(@Nullable CardBean.Data bean);

  @Nullable
  public CardBean.Data getBean() {
    return mBean;
  }

  @NonNull
  public static ItemFreeCardGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new view is added to root. With false, root only supplies layout
    // params for the item's root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFreeCardGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFreeCardGoodsBinding>inflateInternal(inflater, R.layout.item_free_card_goods, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFreeCardGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the item's root are not resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFreeCardGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFreeCardGoodsBinding>inflateInternal(inflater, R.layout.item_free_card_goods, null, false, component);
  }

  public static ItemFreeCardGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFreeCardGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_free_card_goods. The result is cast to this
    // type.
    return (ItemFreeCardGoodsBinding)bind(component, view, R.layout.item_free_card_goods);
  }
}
