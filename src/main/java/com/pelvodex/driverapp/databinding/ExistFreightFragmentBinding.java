/*
 * Abstract binding for the exist_freight_fragment layout. It exposes a floating action button, the
 * coordinator root, and a FreightModel variable. The static inflate and bind overloads reach the
 * generated subclass through the data binding runtime, using the default component when none is
 * given.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.model.FreightModel;

public abstract class ExistFreightFragmentBinding extends ViewDataBinding {
  /**
   * The fab is found by its view id rather than by a binding tag.
   */
  @NonNull
  public final FloatingActionButton fab;

  /**
   * The root view of the layout.
   */
  @NonNull
  public final CoordinatorLayout mainLayout;

  /**
   * Set through the subclass's setFreightModel; getFreightModel returns whatever was last stored,
   * or null before that.
   */
  @Bindable
  protected FreightModel mFreightModel;

  protected ExistFreightFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, CoordinatorLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.mainLayout = mainLayout;
  }

  /**
   * Implemented by the generated subclass.
   */
  public abstract void setFreightModel(@Nullable FreightModel freightModel);

  @Nullable
  public FreightModel getFreightModel() {
    return mFreightModel;
  }

  @NonNull
  public static ExistFreightFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExistFreightFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates exist_freight_fragment and adds the view to root only when attachToRoot is true.
    return ViewDataBinding.<ExistFreightFragmentBinding>inflateInternal(inflater, R.layout.exist_freight_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ExistFreightFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExistFreightFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view with no parent, so it starts detached.
    return ViewDataBinding.<ExistFreightFragmentBinding>inflateInternal(inflater, R.layout.exist_freight_fragment, null, false, component);
  }

  public static ExistFreightFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExistFreightFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout; the cast assumes the view was inflated from
    // exist_freight_fragment.
    return (ExistFreightFragmentBinding)bind(component, view, R.layout.exist_freight_fragment);
  }
}
