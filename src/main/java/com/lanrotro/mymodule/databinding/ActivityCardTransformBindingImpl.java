/*
 * Maps an inflated activity_card_transform tree into fields and keeps rvContent's adapter equal to
 * the adapter variable. The constructor fills a four-slot array, gives the pager, list and text
 * view to the parent, clears the lookup tags and marks a full refresh. setAdapter or setVariable
 * sets bit 0x1 and schedules a rebind. executeBindings later swaps the flags out under the lock
 * and sets the adapter when bit 0x1 or the full-refresh bit 0x2 is set.
 */
package com.lanrotro.mymodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lanrotro.mymodule.BR;
import com.lanrotro.mymodule.R;
import com.lanrotro.mymodule.core.my_card_bag.adapter.CardAdapter;

/**
 * Concrete binding for activity_card_transform. Its one variable, adapter, is bound to rv_content
 * (app:adapter="@{adapter}").
 */
public class ActivityCardTransformBindingImpl extends ActivityCardTransformBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * vpg_content and tv_operation have ids but no expression, so they go to slots 1 and 3. The root
   * (0) and rv_content (2) are found by their tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.vpg_content, 1);
    sViewsWithIds.put(R.id.tv_operation, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityCardTransformBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityCardTransformBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (TextView) bindings[3]
        , (ViewPager2) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rvContent.setTag(null);
    setRootTag(root);
    // Marks a full refresh so that the first pass sets rvContent's adapter, even if that adapter
    // is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    if (BR.adapter == variableId) {
      // An object of another type throws ClassCastException here instead of making the method
      // return false.
      setAdapter((CardAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAdapter(@Nullable CardAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CardAdapter adapter = mAdapter;
    // Example: before the first pass the flags are 0x2, or 0x3 if setAdapter came first. Either
    // way the mask matches and rvContent receives the current adapter, even when it is null.
    if ((dirtyFlags & 0x3L) != 0) {
      this.rvContent.setAdapter(adapter);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
