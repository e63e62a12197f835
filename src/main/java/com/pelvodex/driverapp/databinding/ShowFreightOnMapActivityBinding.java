/*
 * Base binding type for the show_freight_on_map_activity layout: it exposes the root
 * CoordinatorLayout and holds the ServerFreightModel displayed there, with setFreight left to the
 * concrete subclass. The static inflate and bind methods return this type for that layout, and the
 * overloads without a component pass DataBindingUtil's default component to the deprecated ones.
 */
package com.pelvodex.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.model.ServerFreightModel;

public abstract class ShowFreightOnMapActivityBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout mainLayout;

  /**
   * Filled by the subclass's setFreight, which also marks the views stale.
   */
  @Bindable
  protected ServerFreightModel mFreight;

  protected ShowFreightOnMapActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
  }

  public abstract void setFreight(@Nullable ServerFreightModel freight);

  @Nullable
  public ServerFreightModel getFreight() {
    return mFreight;
  }

  /**
   * attachToRoot decides whether the inflated root is added to the given parent.
   */
  @NonNull
  public static ShowFreightOnMapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowFreightOnMapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates show_freight_on_map_activity under the given parent and returns its
    // binding.
    return ViewDataBinding.<ShowFreightOnMapActivityBinding>inflateInternal(inflater, R.layout.show_freight_on_map_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ShowFreightOnMapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowFreightOnMapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated layout is not added to any view group.
    return ViewDataBinding.<ShowFreightOnMapActivityBinding>inflateInternal(inflater, R.layout.show_freight_on_map_activity, null, false, component);
  }

  @NonNull
  public static ShowFreightOnMapActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowFreightOnMapActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree already inflated from this layout rather than inflating a new one.
    return (ShowFreightOnMapActivityBinding)bind(component, view, R.layout.show_freight_on_map_activity);
  }
}
