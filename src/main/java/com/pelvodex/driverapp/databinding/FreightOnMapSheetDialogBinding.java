/*
 * Declares the binding type for the freight_on_map_sheet_dialog layout. It holds public final
 * references to the layout's id-carrying views, a bindable ServerFreightModel slot whose setter a
 * subclass supplies, and static factories that inflate or bind that layout. Each overload without
 * a component passes DataBindingUtil.getDefaultComponent() to the matching overload that takes
 * one. The inflate overloads then call inflateInternal with R.layout.freight_on_map_sheet_dialog,
 * and bind does the same lookup for a view that is already inflated.
 */
package com.pelvodex.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.model.ServerFreightModel;

public abstract class FreightOnMapSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final View barrierDot;

  @NonNull
  public final LinearLayout barrierLayout;

  @NonNull
  public final ImageView dstDot;

  @NonNull
  public final LinearLayout dstLayout;

  @NonNull
  public final ImageView expandBtn;

  @NonNull
  public final View freightDot;

  @NonNull
  public final LinearLayout freightLayout;

  @NonNull
  public final View line;

  @NonNull
  public final View lineLoc;

  @NonNull
  public final View packingDot;

  @NonNull
  public final LinearLayout packingLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView srcDot;

  @NonNull
  public final LinearLayout srcLayout;

  @NonNull
  public final View vehicleDot;

  @NonNull
  public final LinearLayout vehicleLayout;

  @NonNull
  public final Button verifyBtn;

  @NonNull
  public final View vline;

  @NonNull
  public final View weightDot;

  @NonNull
  public final LinearLayout weightLayout;

  @Bindable
  protected ServerFreightModel mFreight;

  /**
   * The subclass resolves each view from its bindings array and passes it in; each is stored once
   * here. _localFieldCount is the number of observable fields the subclass watches.
   */
  protected FreightOnMapSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View barrierDot, LinearLayout barrierLayout, ImageView dstDot, LinearLayout dstLayout,
      ImageView expandBtn, View freightDot, LinearLayout freightLayout, View line, View lineLoc,
      View packingDot, LinearLayout packingLayout, NestedScrollView scrollView, ImageView srcDot,
      LinearLayout srcLayout, View vehicleDot, LinearLayout vehicleLayout, Button verifyBtn,
      View vline, View weightDot, LinearLayout weightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierDot = barrierDot;
    this.barrierLayout = barrierLayout;
    this.dstDot = dstDot;
    this.dstLayout = dstLayout;
    this.expandBtn = expandBtn;
    this.freightDot = freightDot;
    this.freightLayout = freightLayout;
    this.line = line;
    this.lineLoc = lineLoc;
    this.packingDot = packingDot;
    this.packingLayout = packingLayout;
    this.scrollView = scrollView;
    this.srcDot = srcDot;
    this.srcLayout = srcLayout;
    this.vehicleDot = vehicleDot;
    this.vehicleLayout = vehicleLayout;
    this.verifyBtn = verifyBtn;
    this.vline = vline;
    this.weightDot = weightDot;
    this.weightLayout = weightLayout;
  }

  /**
   * FreightOnMapSheetDialogBindingImpl implements this by storing the model in mFreight, marking
   * it dirty and requesting a rebind, so the views change on a later pass rather than during this
   * call.
   */
  public abstract void setFreight(@Nullable ServerFreightModel freight);

  @Nullable
  public ServerFreightModel getFreight() {
    return mFreight;
  }

  /**
   * As with LayoutInflater, root supplies layout parameters and attachToRoot decides whether the
   * new view is added to it.
   */
  @NonNull
  public static FreightOnMapSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FreightOnMapSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FreightOnMapSheetDialogBinding>inflateInternal(inflater, R.layout.freight_on_map_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FreightOnMapSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FreightOnMapSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root gets no layout parameters from a container and is
    // not attached to one.
    return ViewDataBinding.<FreightOnMapSheetDialogBinding>inflateInternal(inflater, R.layout.freight_on_map_sheet_dialog, null, false, component);
  }

  /**
   * Wraps a view already inflated from freight_on_map_sheet_dialog, using the default component.
   */
  public static FreightOnMapSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FreightOnMapSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FreightOnMapSheetDialogBinding)bind(component, view, R.layout.freight_on_map_sheet_dialog);
  }
}
