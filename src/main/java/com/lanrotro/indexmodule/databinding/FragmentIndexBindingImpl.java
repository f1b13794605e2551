/*
 * Implements the index fragment binding. In one mapping pass it collects seventeen views, passes
 * sixteen to the base class and keeps the root CoordinatorLayout privately. Since nothing is
 * written to the views, the binding life cycle is reduced to a dirty flag. invalidateAll sets the
 * flag to 0x1L and requests a rebind, executeBindings resets it to 0, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.lanrotro.indexmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanrotro.indexmodule.R;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public class FragmentIndexBindingImpl extends FragmentIndexBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each of the sixteen IDs gets its own slot, 1 through 16. Slot 0 is left for the root view,
   * which is read back as a CoordinatorLayout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.constraint_layout, 2);
    sViewsWithIds.put(R.id.banner, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.fl_search, 5);
    sViewsWithIds.put(R.id.tv_search, 6);
    sViewsWithIds.put(R.id.ll_daka, 7);
    sViewsWithIds.put(R.id.iv_nvite_friend, 8);
    sViewsWithIds.put(R.id.ll_jika, 9);
    sViewsWithIds.put(R.id.iv_lucky_wheel, 10);
    sViewsWithIds.put(R.id.ll_nine_color, 11);
    sViewsWithIds.put(R.id.iv_nice_color, 12);
    sViewsWithIds.put(R.id.tab_layout, 13);
    sViewsWithIds.put(R.id.fl_notice, 14);
    sViewsWithIds.put(R.id.v_marquee, 15);
    sViewsWithIds.put(R.id.view_pager, 16);
  }
  // views
  @NonNull
  private final CoordinatorLayout mboundView0;

  public FragmentIndexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of seventeen covers slots 0 through 16. Adding a view with a new slot would need
    // this count raised to match.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private FragmentIndexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. For example, the second and
    // third arguments are banner from slot 3 and constraintLayout from slot 2. flNotice comes from
    // slot 14 and the next argument, flSearch, from slot 5. The leading 0 means no observable
    // fields are tracked.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (Banner) bindings[3]
        , (ConstraintLayout) bindings[2]
        , (FrameLayout) bindings[14]
        , (FrameLayout) bindings[5]
        , (ImageView) bindings[10]
        , (ImageView) bindings[12]
        , (ImageView) bindings[8]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[11]
        , (TabLayout) bindings[13]
        , (Toolbar) bindings[4]
        , (TextView) bindings[6]
        , (MarqueeView) bindings[15]
        , (ViewPager2) bindings[16]
        );
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root so that later lookups on that view return this instance.
    setRootTag(root);
    // Runs after every view field is assigned. It replaces the all-bits-set initial flag with 0x1L
    // and schedules the first rebind.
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
      // Pending from construction or any invalidateAll until executeBindings clears the flag.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and answers true for any id or value, including null.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, so no field change notification schedules a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting the flag is the only work, and afterwards hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
