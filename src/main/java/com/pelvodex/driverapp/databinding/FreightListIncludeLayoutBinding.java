/*
 * Holds typed references to the views of the freight_list_include_layout layout and the
 * ServerFreightModel bound to it. The views include the call, map and expand controls. It offers
 * static inflate and bind factories for that layout, each ending in a ViewDataBinding call with
 * R.layout.freight_list_include_layout; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the views through the constructor and
 * implements setFreight, and getFreight returns whatever is stored in mFreight.
 */
package com.pelvodex.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.model.ServerFreightModel;

public abstract class FreightListIncludeLayoutBinding extends ViewDataBinding {

  public final View barrierDot;

  public final LinearLayout barrierLayout;

  public final FloatingActionButton callBtn;

  public final ImageView dstDot;

  public final LinearLayout dstLayout;

  public final ImageView expandBtn;

  public final ImageView expandBtn1;

  public final View freightDot;

  public final LinearLayout freightLayout;

  public final View line;

  public final View lineLoc;

  public final Chip onCallBtn;

  public final Chip onMapBtn;

  public final View packingDot;

  public final LinearLayout packingLayout;

  public final ImageView srcDot;

  public final LinearLayout srcLayout;

  public final View vehicleDot;

  public final LinearLayout vehicleLayout;

  public final View vline;

  public final View weightDot;

  public final LinearLayout weightLayout;

  @Bindable
  protected ServerFreightModel mFreight;

  /**
   * Stores each view passed in by the subclass in a final field, so callers can reach controls
   * such as callBtn, onCallBtn, onMapBtn and the two expand buttons without a lookup;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FreightListIncludeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View barrierDot, LinearLayout barrierLayout, FloatingActionButton callBtn,
      ImageView dstDot, LinearLayout dstLayout, ImageView expandBtn, ImageView expandBtn1,
      View freightDot, LinearLayout freightLayout, View line, View lineLoc, Chip onCallBtn,
      Chip onMapBtn, View packingDot, LinearLayout packingLayout, ImageView srcDot,
      LinearLayout srcLayout, View vehicleDot, LinearLayout vehicleLayout, View vline,
      View weightDot, LinearLayout weightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierDot = barrierDot;
    this.barrierLayout = barrierLayout;
    this.callBtn = callBtn;
    this.dstDot = dstDot;
    this.dstLayout = dstLayout;
    this.expandBtn = expandBtn;
    this.expandBtn1 = expandBtn1;
    this.freightDot = freightDot;
    this.freightLayout = freightLayout;
    this.line = line;
    this.lineLoc = lineLoc;
    this.onCallBtn = onCallBtn;
    this.onMapBtn = onMapBtn;
    this.packingDot = packingDot;
    this.packingLayout = packingLayout;
    this.srcDot = srcDot;
    this.srcLayout = srcLayout;
    this.vehicleDot = vehicleDot;
    this.vehicleLayout = vehicleLayout;
    this.vline = vline;
    this.weightDot = weightDot;
    this.weightLayout = weightLayout;
  }

  /**
   * Accepts null, and the subclass decides how the views show a missing model.
   */
  public abstract void setFreight(@Nullable ServerFreightModel freight);

  @Nullable
  public ServerFreightModel getFreight() {
    return mFreight;
  }

  /**
   * With attachToRoot false the new view is not added to root, and root only supplies layout
   * parameters.
   */
  @NonNull
  public static FreightListIncludeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other overloads end up here or in the parentless variant below, with or without an
   * explicit binding component.
   */
  @NonNull
  @Deprecated
  public static FreightListIncludeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FreightListIncludeLayoutBinding>inflateInternal(inflater, R.layout.freight_list_include_layout, root, attachToRoot, component);
  }

  /**
   * Parentless inflate, so the caller must add the returned root view to a hierarchy itself.
   */
  @NonNull
  public static FreightListIncludeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FreightListIncludeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FreightListIncludeLayoutBinding>inflateInternal(inflater, R.layout.freight_list_include_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from freight_list_include_layout instead of inflating a new one.
   */
  public static FreightListIncludeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view's layout belongs to this binding type.
   */
  @Deprecated
  public static FreightListIncludeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FreightListIncludeLayoutBinding)bind(component, view, R.layout.freight_list_include_layout);
  }
}
