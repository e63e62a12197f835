/*
 * Holds a typed binding for the accepted_freight_row layout: the cancel and start buttons, the
 * binding of the included freight list layout and a bindable freight variable. The concrete
 * subclass implements setFreight and performs the view updates. The static inflate and bind
 * factories pass the layout id, and a binding component that defaults to DataBindingUtil's,
 * through to ViewDataBinding.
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

public abstract class AcceptedFreightRowBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final FreightListIncludeLayoutBinding includedLayout;

  @NonNull
  public final Button startBtn;

  /**
   * Written by the subclass's setFreight, so the getter returns the last freight set, or null
   * before any is set.
   */
  @Bindable
  protected ServerFreightModel mFreight;

  protected AcceptedFreightRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelBtn, FreightListIncludeLayoutBinding includedLayout, Button startBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.includedLayout = includedLayout;
    this.startBtn = startBtn;
  }

  public abstract void setFreight(@Nullable ServerFreightModel freight);

  @Nullable
  public ServerFreightModel getFreight() {
    return mFreight;
  }

  @NonNull
  public static AcceptedFreightRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default-component overloads delegate to the deprecated ones, passing
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcceptedFreightRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AcceptedFreightRowBinding>inflateInternal(inflater, R.layout.accepted_freight_row, root, attachToRoot, component);
  }

  @NonNull
  public static AcceptedFreightRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcceptedFreightRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no layout params from a parent are applied
    // to the root.
    return ViewDataBinding.<AcceptedFreightRowBinding>inflateInternal(inflater, R.layout.accepted_freight_row, null, false, component);
  }

  public static AcceptedFreightRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcceptedFreightRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Takes a view already inflated from accepted_freight_row and returns its binding cast to this
    // type.
    return (AcceptedFreightRowBinding)bind(component, view, R.layout.accepted_freight_row);
  }
}
