/*
 * Builds the exchange-record row binding from a four-slot array. Every view is found by its tag
 * because each one carries an expression. The bean enters through setVariable or setBean, which
 * set dirty bit 0x1 and request a rebind; invalidateAll sets 0x2 instead. executeBindings copies
 * and clears the flags under the lock, reads three values from the bean, and writes them to the
 * image view, the name view and tvState.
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
import com.lanrotro.mymodule.core.exchange_record.ExchangeRecordBean;

/**
 * Concrete binding for item_exchange_record. The bean variable fills the image (loadImage), the
 * product name and tv_state (compositeResult()).
 */
public class ItemExchangeRecordBindingImpl extends ItemExchangeRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because no view is found only by id. mapBindings locates all four through their binding
   * tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final TextView mboundView2;

  public ItemExchangeRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemExchangeRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    // The bound views' lookup tags are cleared once each reference is held.
    this.tvState.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 forces a full pass with the current bean, even when setBean was never called.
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
    if (BR.bean == variableId) {
      setBean((ExchangeRecordBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBean(@Nullable ExchangeRecordBean Bean) {
    this.mBean = Bean;
    synchronized(this) {
        // OR leaves a pending 0x2 in place.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bean);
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
      // Reading and clearing happen in one locked step, so a setBean during the pass is not lost
      // and triggers another pass.
      mDirtyFlags = 0;
    }
    ExchangeRecordBean bean = mBean;
    String beanProdImg = null;
    String beanProdName = null;
    String beanCompositeResult = null;

    // Example: after setBean the flags are 0x1, and 0x1 & 0x3 = 1, so the three values are read.
    // After invalidateAll they are 0x2, which also passes.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null bean leaves all three values null instead of throwing.
      if (bean != null) {
        beanProdImg = bean.getProd_img();
        beanProdName = bean.getProd_name();
        beanCompositeResult = bean.compositeResult();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      com.lanrotro.basicmodule.utils.image.XmlBindingAdapterKt.loadImage(this.mboundView1, beanProdImg);
      // TextView shows empty text for a null value, so a null bean blanks both texts.
      this.mboundView2.setText(beanProdName);
      this.tvState.setText(beanCompositeResult);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
