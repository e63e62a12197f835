/*
 * Abstract binding for the exist_freight_row layout. It holds a nested
 * FreightListIncludeLayoutBinding for an included layout, a verify button, and a
 * ServerFreightModel variable. The static inflate and bind overloads build or attach the generated
 * subclass, which implements setFreight.
 */
package com.pelvodex.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.model.ServerFreightModel;

public abstract class ExistFreightRowBinding extends ViewDataBinding {
  /**
   * Binding of the included layout, so the included views are reached through this object rather
   * than as direct fields.
   */
  @NonNull
  public final FreightListIncludeLayoutBinding includedLayout;

  @NonNull
  public final Button verifyBtn;

  /**
   * Written by the subclass in setFreight; getFreight returns the last stored value, or null
   * before that.
   */
  @Bindable
  protected ServerFreightModel mFreight;

  protected ExistFreightRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FreightListIncludeLayoutBinding includedLayout, Button verifyBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedLayout = includedLayout;
    this.verifyBtn = verifyBtn;
  }

  public abstract void setFreight(@Nullable ServerFreightModel freight);

  @Nullable
  public ServerFreightModel getFreight() {
    return mFreight;
  }

  @NonNull
  public static ExistFreightRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExistFreightRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates exist_freight_row and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ExistFreightRowBinding>inflateInternal(inflater, R.layout.exist_freight_row, root, attachToRoot, component);
  }

  @NonNull
  public static ExistFreightRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExistFreightRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the row with no parent, so it starts detached.
    return ViewDataBinding.<ExistFreightRowBinding>inflateInternal(inflater, R.layout.exist_freight_row, null, false, component);
  }

  public static ExistFreightRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExistFreightRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from exist_freight_row; the cast assumes that layout.
    return (ExistFreightRowBinding)bind(component, view, R.layout.exist_freight_row);
  }
}
