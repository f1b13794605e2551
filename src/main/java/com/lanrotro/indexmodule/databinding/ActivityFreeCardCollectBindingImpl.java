/*
 * Implements the free-card-collect binding by locating four views in one pass over the inflated
 * tree. Three go to the base class, and the root ConstraintLayout is kept privately. Because
 * nothing is bound to the views, invalidateAll, executeBindings and hasPendingBindings only set,
 * clear and test a single dirty flag.
 */
package com.lanrotro.indexmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.indexmodule.R;

public class ActivityFreeCardCollectBindingImpl extends ActivityFreeCardCollectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns slots 1 to 3 by view ID. Slot 0 has no entry and is read back as the root
   * ConstraintLayout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layout_main, 1);
    sViewsWithIds.put(R.id.iv_title_back, 2);
    sViewsWithIds.put(R.id.tv_title_right, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityFreeCardCollectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots match indices 0 through 3, which the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityFreeCardCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order. For example, ivTitleBack comes from slot 2
    // and layoutMain from slot 1.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (View) bindings[1]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called after all fields are set. It turns the flag from its all-bits-set initial value into
    // 0x1L and requests a rebind.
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
    // Accepts and ignores any id and value, always reporting true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing to 0 is the whole rebind, and it makes hasPendingBindings false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
