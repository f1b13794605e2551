/*
 * Locates the user-info screen's nine id'd views and its root LinearLayout with one mapBindings
 * call and hands them to ActivityUserInfoBinding. With no variables and no expressions, the dirty
 * flag is the only state. It is set to 0x1 on creation, cleared by executeBindings, and read by
 * hasPendingBindings.
 */
package com.lanrotro.mymodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.mymodule.R;

/**
 * Concrete binding for activity_user_info. The layout declares no variables, so binding only looks up
 * views.
 */
public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers follow view order in the layout. Slot 0 is the root, so nine ids need an array of
   * 10.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_head, 1);
    sViewsWithIds.put(R.id.tv_user_id, 2);
    sViewsWithIds.put(R.id.fl_nickname, 3);
    sViewsWithIds.put(R.id.tv_nickname, 4);
    sViewsWithIds.put(R.id.fl_phone, 5);
    sViewsWithIds.put(R.id.fl_wechat, 6);
    sViewsWithIds.put(R.id.tv_wechat, 7);
    sViewsWithIds.put(R.id.tv_sign_out, 8);
    sViewsWithIds.put(R.id.tv_logout, 9);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass parameter order. For example, tv_logout comes from slot 9
    // but is the fifth view argument, and tv_user_id comes from slot 2 but is the eighth.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[3]
        , (FrameLayout) bindings[5]
        , (FrameLayout) bindings[6]
        , (ImageView) bindings[1]
        , (TextView) bindings[9]
        , (TextView) bindings[4]
        , (TextView) bindings[8]
        , (TextView) bindings[2]
        , (TextView) bindings[7]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root, so bind() on the same view finds it.
    setRootTag(root);
    // Overwrites the all-ones initial flag with 0x1, so one pass is pending after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Every id counts as set, though nothing is stored, since the layout has no variables.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only the flag is cleared, because no view is bound to data.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
