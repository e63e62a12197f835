/*
 * Holds the views of an archived freight row, all found by id, and the ServerFreightModel bound to
 * the row. The static inflate methods build the row from archived_freight_row through
 * ViewDataBinding.inflateInternal, which returns the binding generated for that layout. The
 * concrete class implements setFreight and fills the views. Callers reach the views through these
 * public final fields and the current freight through getFreight.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.model.ServerFreightModel;

/**
 * Abstract binding for the archived_freight_row layout: a past or rejected freight, with the views
 * reached by id that the row draws its route and details around.
 */
public abstract class ArchivedFreightRowBinding extends ViewDataBinding {
  @NonNull
  public final View barrierDot;

  @NonNull
  public final LinearLayout barrierLayout;

  @NonNull
  public final Button bijakBtn;

  @NonNull
  public final ImageView dstDot;

  @NonNull
  public final LinearLayout dstLayout;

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
  public final ImageView srcDot;

  @NonNull
  public final LinearLayout srcLayout;

  @NonNull
  public final View vehicleDot;

  @NonNull
  public final LinearLayout vehicleLayout;

  @NonNull
  public final View vline;

  @NonNull
  public final View weightDot;

  @NonNull
  public final LinearLayout weightLayout;

  /**
   * Only subclasses can assign this field, and it stays null until one does.
   */
  @Bindable
  protected ServerFreightModel mFreight;

  /**
   * Each view is stored exactly as given and nothing is checked, so a subclass must pass the views
   * in this parameter order.
   */
  protected ArchivedFreightRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View barrierDot,
      LinearLayout barrierLayout,
      Button bijakBtn,
      ImageView dstDot,
      LinearLayout dstLayout,
      View freightDot,
      LinearLayout freightLayout,
      View line,
      View lineLoc,
      View packingDot,
      LinearLayout packingLayout,
      ImageView srcDot,
      LinearLayout srcLayout,
      View vehicleDot,
      LinearLayout vehicleLayout,
      View vline,
      View weightDot,
      LinearLayout weightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierDot = barrierDot;
    this.barrierLayout = barrierLayout;
    this.bijakBtn = bijakBtn;
    this.dstDot = dstDot;
    this.dstLayout = dstLayout;
    this.freightDot = freightDot;
    this.freightLayout = freightLayout;
    this.line = line;
    this.lineLoc = lineLoc;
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

  public abstract void setFreight(@Nullable ServerFreightModel freight);

  @Nullable
  public ServerFreightModel getFreight() {
    // Returns whatever mFreight holds, which can be null.
    return mFreight;
  }

  @NonNull
  public static ArchivedFreightRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; with attachToRoot false the row is inflated
    // against root but not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArchivedFreightRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through untyped; inflateInternal inflates the layout and returns its
    // binding, cast to this type.
    return ViewDataBinding.<ArchivedFreightRowBinding>inflateInternal(inflater, R.layout.archived_freight_row, root, attachToRoot, component);
  }
}
