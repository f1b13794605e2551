/*
 * Fills one card-collect grid cell from a CardBean.Data: the image goes through ImageUtils.loadImg
 * and the name goes into the text view. The constructor finds the three tagged views, clears their
 * tags and marks a full refresh. setBean stores the bean, sets bit 0x1 and schedules a rebind.
 * executeBindings then reads and clears the flags and redraws both views when bit 0x1 or the
 * full-refresh bit 0x2 is set.
 */
package com.lanrotro.indexmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.indexmodule.BR;
import com.lanrotro.indexmodule.core.entity.CardBean;
import com.lanrotro.indexmodule.core.util.ImageUtils;

/**
 * Concrete binding for item_free_card_goods: binds bean.good_image and bean.name.
 */
public class ItemFreeCardGoodsBindingImpl extends ItemFreeCardGoodsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * There are no id-only views here. All three slots (root 0, image 1, name 2) are found by
   * binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final TextView mboundView2;

  public ItemFreeCardGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemFreeCardGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        );
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.rlRoot.setTag(null);
    setRootTag(root);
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
    if (BR.bean == variableId) {
      setBean((CardBean.Data) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * A null bean is accepted. The next pass then empties the name and passes null to loadImg.
   */
  public void setBean(@Nullable CardBean.Data Bean) {
    this.mBean = Bean;
    synchronized(this) {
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
      mDirtyFlags = 0;
    }
    CardBean.Data bean = mBean;
    String beanGoodImage = null;
    String beanName = null;
    // Worked case: after the first pass the flags are 0. setBean sets 0x1, and 0x1 & 0x3 is
    // nonzero, so both views redraw. With a null bean both values stay null, so setText(null)
    // shows empty text and loadImg receives null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (bean != null) {
        beanGoodImage = bean.getGood_image();
        beanName = bean.getName();
      }
      ImageUtils.loadImg(this.mboundView1, beanGoodImage);
      this.mboundView2.setText(beanName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
