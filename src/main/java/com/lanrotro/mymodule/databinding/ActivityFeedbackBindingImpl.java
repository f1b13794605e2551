/*
 * Finds the feedback screen's six id'd views and its root LinearLayout in one pass, then passes
 * them to the ActivityFeedbackBinding constructor. A single dirty bit is set when the binding is
 * created and cleared on the next executeBindings, which writes nothing to any view.
 * hasPendingBindings only reports whether that bit is still set.
 */
package com.lanrotro.mymodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.mymodule.R;

/**
 * Concrete binding for activity_feedback. The layout declares no variables, so binding only looks up
 * views.
 */
public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so the
   * six ids take slots 1 to 6, and the array size passed below is 7.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_suggestion_type, 1);
    sViewsWithIds.put(R.id.spinner_select, 2);
    sViewsWithIds.put(R.id.et_content, 3);
    sViewsWithIds.put(R.id.et_phone, 4);
    sViewsWithIds.put(R.id.btn_feedback, 5);
    sViewsWithIds.put(R.id.fl_ad, 6);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass parameter order, not slot order: btn_feedback is in slot 5
    // but is the first view argument. The 0 means no observable fields are tracked, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (EditText) bindings[3]
        , (EditText) bindings[4]
        , (FrameLayout) bindings[6]
        , (Spinner) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view, so a later bind() on that view can return it.
    setRootTag(root);
    // Runs after the field initializer has set every bit. It replaces them with bit 0x1 alone, so
    // exactly one first pass is scheduled.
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
    // Reports every id as accepted and stores nothing, since the layout has no variable to match.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole pass, because no view here depends on data.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
