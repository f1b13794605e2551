package com.lanrotro.treasuremodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.treasuremodule.R;

/**
 * Binding for R.layout.item_treasure. Each field is a view from that layout, set once in the
 * constructor and never null.
 */
public abstract class ItemTreasureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRewardIcon;

  @NonNull
  public final ImageView ivTaskIcon;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvRewardDesc;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * _localFieldCount is how many observable fields the binding watches. The views are passed in
   * already looked up from the layout.
   */
  protected ItemTreasureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRewardIcon, ImageView ivTaskIcon, TextView tvOperation, TextView tvRewardDesc,
      TextView tvTaskDesc, TextView tvTaskName, TextView tvTaskTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRewardIcon = ivRewardIcon;
    this.ivTaskIcon = ivTaskIcon;
    this.tvOperation = tvOperation;
    this.tvRewardDesc = tvRewardDesc;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskName = tvTaskName;
    this.tvTaskTitle = tvTaskTitle;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static ItemTreasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing too many compilation errors if compilation fails for
   * another reason.
   */
  @Deprecated
  @NonNull
  public static ItemTreasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTreasureBinding>inflateInternal(inflater, R.layout.item_treasure, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ItemTreasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing too many compilation errors if compilation fails for
   * another reason.
   */
  @Deprecated
  @NonNull
  public static ItemTreasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTreasureBinding>inflateInternal(inflater, R.layout.item_treasure, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_treasure layout; the result is cast to this
   * binding type.
   */
  public static ItemTreasureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing too many compilation errors if compilation fails for
   * another reason.
   */
  @Deprecated
  public static ItemTreasureBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTreasureBinding)bind(component, view, R.layout.item_treasure);
  }
}
