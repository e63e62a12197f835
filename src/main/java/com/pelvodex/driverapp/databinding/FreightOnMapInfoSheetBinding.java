/*
 * Declares the abstract binding for the freight_on_map_info_sheet layout: final references to its
 * id-bearing views plus a bindable freight model. A subclass supplies setFreight and fills these
 * fields through the protected constructor. The static inflate overloads create a new view tree
 * through inflateInternal, and the bind overloads wrap an already inflated view. The overloads
 * without a component delegate with DataBindingUtil.getDefaultComponent().
 */
package com.pelvodex.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.model.ServerFreightModel;

public abstract class FreightOnMapInfoSheetBinding extends ViewDataBinding {
  @NonNull
  public final View freightDot;

  @NonNull
  public final LinearLayout freightLayout;

  @NonNull
  public final View line;

  @NonNull
  public final View packingDot;

  @NonNull
  public final LinearLayout packingLayout;

  @NonNull
  public final LinearLayout peekHeightView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View vehicleDot;

  @NonNull
  public final LinearLayout vehicleLayout;

  @NonNull
  public final View weightDot;

  @NonNull
  public final LinearLayout weightLayout;

  @Bindable
  protected ServerFreightModel mFreight;

  protected FreightOnMapInfoSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View freightDot, LinearLayout freightLayout, View line, View packingDot,
      LinearLayout packingLayout, LinearLayout peekHeightView, NestedScrollView scrollView,
      View vehicleDot, LinearLayout vehicleLayout, View weightDot, LinearLayout weightLayout) {
    // _localFieldCount tells the base class how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.freightDot = freightDot;
    this.freightLayout = freightLayout;
    this.line = line;
    this.packingDot = packingDot;
    this.packingLayout = packingLayout;
    this.peekHeightView = peekHeightView;
    this.scrollView = scrollView;
    this.vehicleDot = vehicleDot;
    this.vehicleLayout = vehicleLayout;
    this.weightDot = weightDot;
    this.weightLayout = weightLayout;
  }

  public abstract void setFreight(@Nullable ServerFreightModel freight);

  @Nullable
  public ServerFreightModel getFreight() {
    return mFreight;
  }

  @NonNull
  public static FreightOnMapInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FreightOnMapInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FreightOnMapInfoSheetBinding>inflateInternal(inflater, R.layout.freight_on_map_info_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FreightOnMapInfoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FreightOnMapInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the root view itself.
    return ViewDataBinding.<FreightOnMapInfoSheetBinding>inflateInternal(inflater, R.layout.freight_on_map_info_sheet, null, false, component);
  }

  public static FreightOnMapInfoSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FreightOnMapInfoSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout; the result is cast to this type.
    return (FreightOnMapInfoSheetBinding)bind(component, view, R.layout.freight_on_map_info_sheet);
  }
}
