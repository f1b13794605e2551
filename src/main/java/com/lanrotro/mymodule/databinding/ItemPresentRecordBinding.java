/*
 * Abstract binding for the present-record list item. It holds typed references to the item's image
 * view and two text views, plus the bean variable. Its static inflate and bind methods create the
 * binding for R.layout.item_present_record. The shorter overloads fall through to the
 * component-taking ones using DataBindingUtil's default component. setBean is abstract, so the
 * subclass decides what a new bean updates, while getBean only reads mBean back.
 */
package com.lanrotro.mymodule.databinding;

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

import com.lanrotro.mymodule.R;
import com.lanrotro.mymodule.core.my_card_bag.present_record.PresentRecordBean;

/**
 * Typed holder for the views of R.layout.item_present_record; each field is a view with an id in that
 * layout.
 */
public abstract class ItemPresentRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @Bindable
  protected PresentRecordBean mBean;

  /**
   * Only the subclass calls this, after mapping the layout's views; it passes the mapped views in
   * as these arguments.
   */
  protected ItemPresentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContent, TextView tvName, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  public abstract void setBean(@Nullable PresentRecordBean bean);

  @Nullable
  public PresentRecordBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemPresentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPresentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout params for the item; the view
    // is not added to it.
    return ViewDataBinding.<ItemPresentRecordBinding>inflateInternal(inflater, R.layout.item_present_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPresentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPresentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the item's root has no parent layout params from XML until a
    // container adds it.
    return ViewDataBinding.<ItemPresentRecordBinding>inflateInternal(inflater, R.layout.item_present_record, null, false, component);
  }

  public static ItemPresentRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPresentRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from item_present_record instead of inflating a new
    // one.
    return (ItemPresentRecordBinding)bind(component, view, R.layout.item_present_record);
  }
}
