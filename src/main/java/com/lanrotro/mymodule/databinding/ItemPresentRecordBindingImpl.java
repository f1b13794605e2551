/*
 * Concrete binding for the present-record item. It maps the layout's five views once, keeps the
 * root and the date text view private, and writes the bean's creation date into that text view.
 * setBean sets a dirty bit and requests a rebind. executeBindings later reads and clears the bits
 * under the lock and rebinds the date only when a bit is set. Bit 0x1 marks a new bean and bit 0x2
 * a full invalidation, so the mask 0x3 covers both.
 */
package com.lanrotro.mymodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.mymodule.BR;
import com.lanrotro.mymodule.R;
import com.lanrotro.mymodule.core.my_card_bag.present_record.PresentRecordBean;

/**
 * Concrete binding for item_present_record. The bean variable fills the date; PresentRecordAdapter
 * fills the image, name and state.
 */
public class ItemPresentRecordBindingImpl extends ItemPresentRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_content, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.tv_state, 4);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView3;

  public ItemPresentRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the size of the bindings array, slots 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemPresentRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The tag was only needed to find the view during mapping.
    this.mboundView0.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Schedules a first bind, so the date text is set, to null, even if setBean is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough, since 0x2 alone makes executeBindings rebind everything.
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
    // Only BR.bean belongs to this layout; any other id returns false so the caller knows nothing
    // was set.
    if (BR.bean == variableId) {
      setBean((PresentRecordBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBean(@Nullable PresentRecordBean Bean) {
    this.mBean = Bean;
    synchronized(this) {
        // The lock pairs with the read-and-clear in executeBindings.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bean);
    // Rebinds on a later frame, not now; executePendingBindings forces it sooner.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable is watched and no change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing in one locked step means a setBean arriving mid-bind sets fresh bits
      // for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PresentRecordBean bean = mBean;
    String beanCreateDate = null;

    // Example: flags 0x1 after setBean or 0x2 after invalidateAll both give non-zero; 0 leaves the
    // text as it was.
    if ((dirtyFlags & 0x3L) != 0) {
      if (bean != null) {
        beanCreateDate = bean.getCreate_date();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView3.setText(beanCreateDate);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
