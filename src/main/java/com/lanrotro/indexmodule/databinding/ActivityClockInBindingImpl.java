/*
 * Builds the concrete clock-in binding. At construction it looks up the layout's views once,
 * passes six of them to the base class and keeps the two outer containers in private fields.
 * setVariable and onFieldChange store and observe nothing, so the rebind cycle only moves a dirty
 * flag. invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.lanrotro.indexmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.indexmodule.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class ActivityClockInBindingImpl extends ActivityClockInBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view IDs to slots in the bindings array. Slots 0 and 1 have no ID entry, and the
   * constructor reads them back as the root NestedScrollView and the inner ConstraintLayout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.clock_list, 2);
    sViewsWithIds.put(R.id.clock_main, 3);
    sViewsWithIds.put(R.id.iv_back, 4);
    sViewsWithIds.put(R.id.iv_clock_in_text, 5);
    sViewsWithIds.put(R.id.fl_marquee, 6);
    sViewsWithIds.put(R.id.marquee_view, 7);
  }
  // views
  @NonNull
  private final NestedScrollView mboundView0;
  @NonNull
  private final ConstraintLayout mboundView1;

  public ActivityClockInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of eight covers indices 0 through 7, which the private constructor reads. The
    // highest index used, 7 for marqueeView, must stay below this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  /**
   * The super arguments follow the base constructor's parameter order, not slot order. For
   * example, flMarquee comes from slot 6 while ivBack, the next argument, comes from slot 4. The 0
   * means no observable fields are tracked.
   */
  private ActivityClockInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[2]
        , (View) bindings[3]
        , (FrameLayout) bindings[6]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (MarqueeView) bindings[7]
        );
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Stores this binding on the root view so that later lookups on the same view can find this
    // instance.
    setRootTag(root);
    // Runs last, after every view field is assigned, and marks the binding for its first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The field starts with every bit set, but this assignment replaces that with 0x1L during
        // construction. Any nonzero value makes hasPendingBindings return true.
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
    // Stores nothing and reports true for any id and any value, including null.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means a field change notification never leads to a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is written to the views, so a rebind only resets the flag to 0. After that,
    // hasPendingBindings returns false until invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
