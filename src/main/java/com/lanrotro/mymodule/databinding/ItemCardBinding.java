/*
 * Gives an adapter final, typed references to one card row's icon, icon background, name and count
 * views. The layout has no variables, so code outside the binding must write these views itself.
 * The inflate overloads build R.layout.item_card, and the bind overloads wrap a row view already
 * inflated from that layout. The variants without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanrotro.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.mymodule.R;

/**
 * Typed holder for the views of R.layout.item_card; each field is a view with an id in that
 * layout.
 */
public abstract class ItemCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCardIcon;

  @NonNull
  public final TextView tvCardCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ConstraintLayout viewCardIconBoard;

  /**
   * The subclass casts these views from its binding array and must pass them in this order. Each
   * one is assigned exactly once.
   */
  protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCardIcon, TextView tvCardCount, TextView tvName, ConstraintLayout viewCardIconBoard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCardIcon = ivCardIcon;
    this.tvCardCount = tvCardCount;
    this.tvName = tvName;
    this.viewCardIconBoard = viewCardIconBoard;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list rows, root is normally the parent RecyclerView with attachToRoot false, so the row
    // gets the parent's layout parameters without being added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCardBinding>inflateInternal(inflater, R.layout.item_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row's layout parameters are not resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCardBinding>inflateInternal(inflater, R.layout.item_card, null, false, component);
  }

  public static ItemCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The concrete binding class is chosen by the layout id, so the cast holds only for a view
    // from item_card.
    return (ItemCardBinding)bind(component, view, R.layout.item_card);
  }
}
