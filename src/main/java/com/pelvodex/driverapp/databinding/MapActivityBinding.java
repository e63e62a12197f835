/*
 * Base binding type for the map_activity layout: it exposes the root CoordinatorLayout and holds
 * the CurrentFreightModel shown there, while the concrete subclass implements setFreight. The
 * static inflate and bind methods produce this type for that layout, and the overloads without a
 * component pass DataBindingUtil's default one.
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
import com.pelvodex.driverapp.model.CurrentFreightModel;

public abstract class MapActivityBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout mainLayout;

  /**
   * Read through getFreight; writes go through setFreight so the views are marked stale as well.
   */
  @Bindable
  protected CurrentFreightModel mFreight;

  protected MapActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
  }

  public abstract void setFreight(@Nullable CurrentFreightModel freight);

  @Nullable
  public CurrentFreightModel getFreight() {
    return mFreight;
  }

  @NonNull
  public static MapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates map_activity under the given parent and returns the binding
    // attached to it.
    return ViewDataBinding.<MapActivityBinding>inflateInternal(inflater, R.layout.map_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the layout is inflated standalone and not added to
    // any view group.
    return ViewDataBinding.<MapActivityBinding>inflateInternal(inflater, R.layout.map_activity, null, false, component);
  }

  @NonNull
  public static MapActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree inflated from map_activity instead of inflating a new one.
    return (MapActivityBinding)bind(component, view, R.layout.map_activity);
  }
}
