/*
 * Renders one welfare good from a WelfareBean: the image via ImageUtils.loadImg, the name into a
 * text view and the cost into tvPrice. The constructor fills an eight-slot array, passes the
 * id-only views and the price view to the parent, clears the lookup tags and requests a full
 * refresh. setBean records bit 0x1 and schedules a rebind. executeBindings takes and clears the
 * flags under the lock and redraws the three views when bit 0x1 or the full-refresh bit 0x4 is
 * set.
 */
package com.lanrotro.indexmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.indexmodule.BR;
import com.lanrotro.indexmodule.R;
import com.lanrotro.indexmodule.core.util.ImageUtils;
import com.lanrotro.indexmodule.core.welfare.entity.WelfareBean;
import com.lanrotro.indexmodule.core.welfare.utils.WelfareHelper;

/**
 * Concrete binding for item_welfare: binds bean.img, bean.name and bean.cost. welfareHelper is
 * kept for the layout but no expression reads it.
 */
public class ItemWelfareBindingImpl extends ItemWelfareBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id-only views map to slots 2, 5, 6 and 7. The tagged slots 0, 1, 3 and 4 hold the root, image,
   * name and price.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_collect, 2);
    sViewsWithIds.put(R.id.tv_call, 5);
    sViewsWithIds.put(R.id.iv_video_tag, 6);
    sViewsWithIds.put(R.id.tv_lack_card, 7);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final TextView mboundView3;

  public ItemWelfareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItemWelfareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent's parameter order differs from slot order: ivCollect is 2, ivVideoTag 6, tvCall
    // 5, tvLackCard 7 and tvPrice 4.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ImageView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.tvPrice.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-refresh bit here is 0x4, not 0x2 as in the single-variable bindings. The mask
        // in executeBindings must include it.
        mDirtyFlags = 0x4L;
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
      setBean((WelfareBean) variable);
    }
    else if (BR.welfareHelper == variableId) {
      setWelfareHelper((WelfareHelper) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBean(@Nullable WelfareBean Bean) {
    this.mBean = Bean;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bean);
    super.requestRebind();
  }

  public void setWelfareHelper(@Nullable WelfareHelper WelfareHelper) {
    // No dirty bit is set and no rebind is scheduled, so this call alone never changes the views.
    this.mWelfareHelper = WelfareHelper;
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
    WelfareBean bean = mBean;
    String beanImg = null;
    String beanName = null;
    String beanCost = null;
    // 0x5 tests the bean bit (0x1) and the full-refresh bit (0x4). Example: setBean on a bound
    // cell gives flags 0x1, and 0x1 & 0x5 = 1, so all three views redraw. A null bean leaves every
    // value null, which empties both texts and passes null to loadImg.
    if ((dirtyFlags & 0x5L) != 0) {
      if (bean != null) {
        beanImg = bean.getImg();
        beanName = bean.getName();
        // String.valueOf turns the cost into text, so a cost of 120 shows as "120".
        beanCost = String.valueOf(bean.getCost());
      }
      ImageUtils.loadImg(this.mboundView1, beanImg);
      this.mboundView3.setText(beanName);
      this.tvPrice.setText(beanCost);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
