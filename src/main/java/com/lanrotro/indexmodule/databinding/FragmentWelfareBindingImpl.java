/*
 * Turns an inflated fragment_welfare view tree into typed fields and keeps the grid's adapter
 * equal to the adapter variable. The constructor maps the tree into a four-slot array, hands the
 * id-only views to the parent and marks a full refresh. setAdapter or setVariable records the
 * change in mDirtyFlags and schedules a rebind. executeBindings later takes and clears the flags
 * under the lock and pushes the adapter to rvWelfare. Bit 0x1 means the adapter changed and bit
 * 0x2 means a full refresh.
 */
package com.lanrotro.indexmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.indexmodule.BR;
import com.lanrotro.indexmodule.R;
import com.lanrotro.indexmodule.core.welfare.WelfareAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Concrete binding for fragment_welfare. Its one variable, adapter, is bound to rv_welfare
 * (app:adapter="@{adapter}").
 */
public class FragmentWelfareBindingImpl extends FragmentWelfareBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have an id but no expression, keyed to their slot in the bindings array:
   * refresh_layout goes to slot 1 and include_empty to slot 3. Slots 0 (root) and 2 (rv_welfare)
   * are found by their binding tags instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.include_empty, 3);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public FragmentWelfareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentWelfareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[3]
        , (SmartRefreshLayout) bindings[1]
        , (RecyclerView) bindings[2]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the tag that was used to find this view, leaving the view's tag free for other use.
    this.mboundView0.setTag(null);
    this.rvWelfare.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. An earlier adapter bit is folded into the full refresh, which
        // does no harm because executeBindings treats 0x1 and 0x2 alike.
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
      setAdapter((WelfareAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAdapter(@Nullable WelfareAdapter Adapter) {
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
      // Flags are read and reset in one locked step. A setter that runs during the pass sets a
      // fresh bit and gets its own later pass, so its change is not lost.
      mDirtyFlags = 0;
    }
    WelfareAdapter adapter = mAdapter;
    // The grid gets its adapter only here: WelfareFragment sets it through the binding.
    if ((dirtyFlags & 0x3L) != 0) {
      this.rvWelfare.setAdapter(adapter);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
