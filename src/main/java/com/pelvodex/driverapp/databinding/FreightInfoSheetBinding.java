/*
 * Holds typed references to the views of the freight_info_sheet layout and the CurrentFreightModel
 * shown in it, and offers static inflate and bind factories for that layout. Each factory ends in
 * a ViewDataBinding call with R.layout.freight_info_sheet, and the overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). A subclass supplies the views through the
 * constructor and implements setFreight, which stores the model in mFreight, and getFreight reads
 * it back.
 */
package com.pelvodex.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.model.CurrentFreightModel;

public abstract class FreightInfoSheetBinding extends ViewDataBinding {

  public final ImageView dstDot;

  public final LinearLayout dstLayout;

  public final LinearLayout explanationLayout;

  public final View freightDot;

  public final LinearLayout freightLayout;

  public final View line;

  public final View lineLoc;

  public final View packingDot;

  public final LinearLayout packingLayout;

  public final LinearLayout peekHeightView;

  public final ProgressBar progressBar;

  public final NestedScrollView scrollView;

  public final ImageView srcDot;

  public final LinearLayout srcLayout;

  public final View vehicleDot;

  public final LinearLayout vehicleLayout;

  public final View weightDot;

  public final LinearLayout weightLayout;

  @Bindable
  protected CurrentFreightModel mFreight;

  /**
   * Receives view objects that have already been found and keeps them in final fields, so each
   * view is looked up once when the binding is built; _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected FreightInfoSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dstDot, LinearLayout dstLayout, LinearLayout explanationLayout, View freightDot,
      LinearLayout freightLayout, View line, View lineLoc, View packingDot,
      LinearLayout packingLayout, LinearLayout peekHeightView, ProgressBar progressBar,
      NestedScrollView scrollView, ImageView srcDot, LinearLayout srcLayout, View vehicleDot,
      LinearLayout vehicleLayout, View weightDot, LinearLayout weightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dstDot = dstDot;
    this.dstLayout = dstLayout;
    this.explanationLayout = explanationLayout;
    this.freightDot = freightDot;
    this.freightLayout = freightLayout;
    this.line = line;
    this.lineLoc = lineLoc;
    this.packingDot = packingDot;
    this.packingLayout = packingLayout;
    this.peekHeightView = peekHeightView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.srcDot = srcDot;
    this.srcLayout = srcLayout;
    this.vehicleDot = vehicleDot;
    this.vehicleLayout = vehicleLayout;
    this.weightDot = weightDot;
    this.weightLayout = weightLayout;
  }

  /**
   * A null model is accepted, and it is also the value the views are first drawn from when no
   * model has been set yet.
   */
  public abstract void setFreight(@Nullable CurrentFreightModel freight);

  @Nullable
  public CurrentFreightModel getFreight() {
    return mFreight;
  }

  /**
   * With attachToRoot false the new view is not added to root, and root only supplies layout
   * parameters.
   */
  @NonNull
  public static FreightInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other overloads end up here or in the parentless variant below, with or without an
   * explicit binding component.
   */
  @NonNull
  @Deprecated
  public static FreightInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FreightInfoSheetBinding>inflateInternal(inflater, R.layout.freight_info_sheet, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static FreightInfoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FreightInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FreightInfoSheetBinding>inflateInternal(inflater, R.layout.freight_info_sheet, null, false, component);
  }

  /**
   * Wraps a view already inflated from freight_info_sheet instead of inflating a new one.
   */
  public static FreightInfoSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view's layout belongs to this binding type.
   */
  @Deprecated
  public static FreightInfoSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (FreightInfoSheetBinding)bind(component, view, R.layout.freight_info_sheet);
  }
}
