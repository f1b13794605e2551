/*
 * Maps an inflated activity_exchange_record tree into fields and keeps rvWelfare's adapter equal
 * to the adapter variable. The constructor fills a four-slot array, gives the empty view, refresh
 * layout and list to the parent, clears the lookup tags and marks a full refresh. setAdapter or
 * setVariable sets bit 0x1 and schedules a rebind. executeBindings takes and clears the flags
 * under the lock and sets the adapter when bit 0x1 or the full-refresh bit 0x2 is set.
 */
package com.lanrotro.mymodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.mymodule.BR;
import com.lanrotro.mymodule.R;
import com.lanrotro.mymodule.core.exchange_record.ExchangeRecordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Concrete binding for activity_exchange_record. Its one variable, adapter, is bound to rv_welfare
 * (app:adapter="@{adapter}").
 */
public class ActivityExchangeRecordBindingImpl extends ActivityExchangeRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * refresh_layout and include_empty have ids but no expression, so they go to slots 1 and 3. The
   * root (0) and the list (2) are found by their tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.include_empty, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityExchangeRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityExchangeRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[3]
        , (SmartRefreshLayout) bindings[1]
        , (RecyclerView) bindings[2]
        );
    // The root is a LinearLayout here, so this cast fails if the layout's root changes type.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rvWelfare.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. A pending adapter bit is covered because the 0x3 mask also
        // matches 0x2.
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
    // An object of another type throws ClassCastException here instead of making the method return
    // false.
    if (BR.adapter == variableId) {
      setAdapter((ExchangeRecordAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAdapter(@Nullable ExchangeRecordAdapter Adapter) {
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
      // Reading and resetting under one lock means that a setAdapter during the pass sets a new
      // bit and gets its own later pass.
      mDirtyFlags = 0;
    }
    ExchangeRecordAdapter adapter = mAdapter;
    // Example: setAdapter after the first pass leaves the flags at 0x1, and 0x1 & 0x3 = 1, so
    // rvWelfare receives the new adapter. Passing null detaches the list's adapter the same way.
    if ((dirtyFlags & 0x3L) != 0) {
      this.rvWelfare.setAdapter(adapter);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
