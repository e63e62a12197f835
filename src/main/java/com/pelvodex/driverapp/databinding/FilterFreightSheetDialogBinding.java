/*
 * Holds typed references to every view of the freight filter sheet and the FilterFreightModel
 * bound to it, plus static methods that inflate or bind the filter_freight_sheet_dialog layout.
 * The constructor receives views already found in the inflated tree and stores each in a final
 * field, so callers reach them directly once inflate or bind returns. setFreight is abstract, so
 * the concrete subclass decides how the model reaches the views, while getFreight returns whatever
 * mFreight holds.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.model.FilterFreightModel;

public abstract class FilterFreightSheetDialogBinding extends ViewDataBinding {
  /**
   * First of ten ImageView fields whose names start with clear; like every view field here, it is
   * non-null and fixed once the constructor runs.
   */
  @NonNull
  public final ImageView clearBarrier;

  @NonNull
  public final ImageView clearDstCity;

  @NonNull
  public final ImageView clearDstProvince;

  @NonNull
  public final ImageView clearFreight;

  @NonNull
  public final ImageView clearFromDate;

  @NonNull
  public final ImageView clearPacking;

  @NonNull
  public final ImageView clearSrcCity;

  @NonNull
  public final ImageView clearSrcProvince;

  @NonNull
  public final ImageView clearToDate;

  @NonNull
  public final ImageView clearVehicle;

  /**
   * One of two buttons on the sheet; resetBtn is the other.
   */
  @NonNull
  public final Button filterBtn;

  /**
   * Ten LinearLayout fields (fromDateLayout, toDateLayout and eight select ones) are exposed as
   * plain containers; this class attaches no behaviour to them.
   */
  @NonNull
  public final LinearLayout fromDateLayout;

  /**
   * One of four TextInputEditText fields exposed so callers can read or set the entered text
   * directly.
   */
  @NonNull
  public final TextInputEditText fromOwnerPriceEt;

  @NonNull
  public final TextInputEditText fromPriceEt;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout selectBarrierLayout;

  @NonNull
  public final LinearLayout selectDstCityLayout;

  @NonNull
  public final LinearLayout selectDstProvinceLayout;

  @NonNull
  public final LinearLayout selectFreightLayout;

  @NonNull
  public final LinearLayout selectPackingLayout;

  @NonNull
  public final LinearLayout selectSrcCityLayout;

  @NonNull
  public final LinearLayout selectSrcProvinceLayout;

  @NonNull
  public final LinearLayout selectVehicleLayout;

  @NonNull
  public final LinearLayout toDateLayout;

  @NonNull
  public final TextInputEditText toOwnerPriceEt;

  @NonNull
  public final TextInputEditText toPriceEt;

  /**
   * Bindable, so notifyPropertyChanged on the freight property can refresh views bound to it; null
   * until a model is set.
   */
  @Bindable
  protected FilterFreightModel mFreight;

  /**
   * Arguments follow field order, and many share a type, so a subclass passing them out of order
   * would silently put a view in the wrong field.
   */
  protected FilterFreightSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView clearBarrier, ImageView clearDstCity,
      ImageView clearDstProvince, ImageView clearFreight, ImageView clearFromDate,
      ImageView clearPacking, ImageView clearSrcCity, ImageView clearSrcProvince,
      ImageView clearToDate, ImageView clearVehicle, Button filterBtn, LinearLayout fromDateLayout,
      TextInputEditText fromOwnerPriceEt, TextInputEditText fromPriceEt,
      CoordinatorLayout mainLayout, Button resetBtn, NestedScrollView scrollView,
      LinearLayout selectBarrierLayout, LinearLayout selectDstCityLayout,
      LinearLayout selectDstProvinceLayout, LinearLayout selectFreightLayout,
      LinearLayout selectPackingLayout, LinearLayout selectSrcCityLayout,
      LinearLayout selectSrcProvinceLayout, LinearLayout selectVehicleLayout,
      LinearLayout toDateLayout, TextInputEditText toOwnerPriceEt, TextInputEditText toPriceEt) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearBarrier = clearBarrier;
    this.clearDstCity = clearDstCity;
    this.clearDstProvince = clearDstProvince;
    this.clearFreight = clearFreight;
    this.clearFromDate = clearFromDate;
    this.clearPacking = clearPacking;
    this.clearSrcCity = clearSrcCity;
    this.clearSrcProvince = clearSrcProvince;
    this.clearToDate = clearToDate;
    this.clearVehicle = clearVehicle;
    this.filterBtn = filterBtn;
    this.fromDateLayout = fromDateLayout;
    this.fromOwnerPriceEt = fromOwnerPriceEt;
    this.fromPriceEt = fromPriceEt;
    this.mainLayout = mainLayout;
    this.resetBtn = resetBtn;
    this.scrollView = scrollView;
    this.selectBarrierLayout = selectBarrierLayout;
    this.selectDstCityLayout = selectDstCityLayout;
    this.selectDstProvinceLayout = selectDstProvinceLayout;
    this.selectFreightLayout = selectFreightLayout;
    this.selectPackingLayout = selectPackingLayout;
    this.selectSrcCityLayout = selectSrcCityLayout;
    this.selectSrcProvinceLayout = selectSrcProvinceLayout;
    this.selectVehicleLayout = selectVehicleLayout;
    this.toDateLayout = toDateLayout;
    this.toOwnerPriceEt = toOwnerPriceEt;
    this.toPriceEt = toPriceEt;
  }

  /**
   * The subclass stores the model and decides which views it updates.
   */
  public abstract void setFreight(@Nullable FilterFreightModel freight);

  @Nullable
  public FilterFreightModel getFreight() {
    return mFreight;
  }

  @NonNull
  public static FilterFreightSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A root with attachToRoot false gives the sheet that parent's layout parameters without
    // adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FilterFreightSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the layout id fixes which binding class is created.
    return (FilterFreightSheetDialogBinding)ViewDataBinding.<FilterFreightSheetDialogBinding>inflateInternal(inflater, R.layout.filter_freight_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FilterFreightSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload with an explicit component and no parent, so the sheet is inflated
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FilterFreightSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FilterFreightSheetDialogBinding)ViewDataBinding.<FilterFreightSheetDialogBinding>inflateInternal(inflater, R.layout.filter_freight_sheet_dialog, null, false, component);
  }

  public static FilterFreightSheetDialogBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from filter_freight_sheet_dialog for the cast
    // to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FilterFreightSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id, which selects the binding class built
    // for the view.
    return (FilterFreightSheetDialogBinding)bind(component, view, R.layout.filter_freight_sheet_dialog);
  }
}
