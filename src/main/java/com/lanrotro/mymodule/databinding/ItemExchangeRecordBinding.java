/*
 * Gives an exchange-record row a typed reference to its tv_state view and holds the bean that
 * fills the row. The inflate overloads build R.layout.item_exchange_record, and the bind overloads
 * wrap an existing row view. The short overloads use DataBindingUtil.getDefaultComponent(). The
 * subclass implements setBean, whose scheduled pass writes the bean's image, product name and
 * result text into the row.
 */
package com.lanrotro.mymodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.mymodule.R;
import com.lanrotro.mymodule.core.exchange_record.ExchangeRecordBean;

/**
 * Typed holder for the views of R.layout.item_exchange_record; each field is a view with an id in that
 * layout.
 */
public abstract class ItemExchangeRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvState;

  /**
   * Null until setBean runs. getBean returns the value last stored.
   */
  @Bindable
  protected ExchangeRecordBean mBean;

  /**
   * Only tv_state is exposed. The image and name views stay private to the subclass.
   */
  protected ItemExchangeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvState = tvState;
  }

  /**
   * Implementations store the bean and schedule a rebind. Null clears the row's texts on the next
   * pass.
   */
  public abstract void setBean(@Nullable ExchangeRecordBean bean);

  @Nullable
  public ExchangeRecordBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemExchangeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and the list as root, the row takes the list's layout parameters
    // without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExchangeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExchangeRecordBinding>inflateInternal(inflater, R.layout.item_exchange_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExchangeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExchangeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExchangeRecordBinding>inflateInternal(inflater, R.layout.item_exchange_record, null, false, component);
  }

  public static ItemExchangeRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExchangeRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides the concrete class, so the cast assumes the view came from
    // item_exchange_record.
    return (ItemExchangeRecordBinding)bind(component, view, R.layout.item_exchange_record);
  }
}
