/*
 * Exposes sixteen typed views of the fragment_index layout. These include an AppBarLayout with a
 * Toolbar, a Banner, a search FrameLayout and text, three LinearLayouts each paired with an
 * ImageView, a TabLayout, a notice FrameLayout holding a MarqueeView, and a ViewPager2. Static
 * factories inflate fragment_index or wrap an existing view of it, and every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_index. The
 * overloads without a component fill in DataBindingUtil's default. Callers read the public final
 * fields directly, and no variables are declared here.
 */
package com.lanrotro.indexmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanrotro.indexmodule.R;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public abstract class FragmentIndexBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout flNotice;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ImageView ivLuckyWheel;

  @NonNull
  public final ImageView ivNiceColor;

  @NonNull
  public final ImageView ivNviteFriend;

  @NonNull
  public final LinearLayout llDaka;

  @NonNull
  public final LinearLayout llJika;

  @NonNull
  public final LinearLayout llNineColor;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final MarqueeView vMarquee;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters come in field-name order, so two arguments of the same type, such as flNotice and
   * flSearch, are told apart only by position. Swapping two arguments would compile but bind the
   * wrong views. Each reference is set once and is final.
   */
  protected FragmentIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Banner banner, ConstraintLayout constraintLayout, FrameLayout flNotice,
      FrameLayout flSearch, ImageView ivLuckyWheel, ImageView ivNiceColor, ImageView ivNviteFriend,
      LinearLayout llDaka, LinearLayout llJika, LinearLayout llNineColor, TabLayout tabLayout,
      Toolbar toolbar, TextView tvSearch, MarqueeView vMarquee, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.banner = banner;
    this.constraintLayout = constraintLayout;
    this.flNotice = flNotice;
    this.flSearch = flSearch;
    this.ivLuckyWheel = ivLuckyWheel;
    this.ivNiceColor = ivNiceColor;
    this.ivNviteFriend = ivNviteFriend;
    this.llDaka = llDaka;
    this.llJika = llJika;
    this.llNineColor = llNineColor;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvSearch = tvSearch;
    this.vMarquee = vMarquee;
    this.viewPager = viewPager;
  }

  /**
   * With a null root, LayoutInflater ignores attachToRoot. With a non-null root and attachToRoot
   * false, the root view gets that parent's layout params but is not added to it.
   */
  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the two-argument variant below with the same layout id.
   * Only the parent, the attach flag and the component differ.
   */
  @Deprecated
  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIndexBinding>inflateInternal(inflater, R.layout.fragment_index, root, attachToRoot, component);
  }

  /**
   * Inflates fully detached. Without a parent, LayoutInflater produces no layout params for the
   * root view.
   */
  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIndexBinding>inflateInternal(inflater, R.layout.fragment_index, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from fragment_index. The cast in the two-argument form
   * depends on the library returning a binding for that layout.
   */
  public static FragmentIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIndexBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIndexBinding)bind(component, view, R.layout.fragment_index);
  }
}
