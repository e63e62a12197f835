/*
 * Fills the freight_info_sheet views from a CurrentFreightModel. The constructor collects the
 * layout's views into a 31-slot array, keeps the bound ones, and calls invalidateAll so the first
 * pass draws every view. setFreight and invalidateAll set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the instance lock, reads the
 * model with a null check at each level, builds the combined texts and visibilities, and writes
 * them to the views. The shared flag state is read and written only inside synchronized(this).
 */
package com.pelvodex.driverapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.driverapp.BR;
import com.pelvodex.driverapp.R;

public class FreightInfoSheetBindingImpl extends FreightInfoSheetBinding {

  /**
   * This sheet has no included layouts, so mapBindings gets no include table.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 15 to 30 of the bindings array; slots 0 to 14 hold the root and the
   * views that carry bound expressions.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.peekHeightView, 15);
    sViewsWithIds.put(R.id.progressBar, 16);
    sViewsWithIds.put(R.id.srcDot, 17);
    sViewsWithIds.put(R.id.dstDot, 18);
    sViewsWithIds.put(R.id.lineLoc, 19);
    sViewsWithIds.put(R.id.srcLayout, 20);
    sViewsWithIds.put(R.id.dstLayout, 21);
    sViewsWithIds.put(R.id.vehicle_dot, 22);
    sViewsWithIds.put(R.id.freight_dot, 23);
    sViewsWithIds.put(R.id.packing_dot, 24);
    sViewsWithIds.put(R.id.weight_dot, 25);
    sViewsWithIds.put(R.id.line, 26);
    sViewsWithIds.put(R.id.vehicleLayout, 27);
    sViewsWithIds.put(R.id.freightLayout, 28);
    sViewsWithIds.put(R.id.packingLayout, 29);
    sViewsWithIds.put(R.id.weightLayout, 30);
  }
  /**
   * Text and chip views filled by executeBindings; the number in each name is its slot in the
   * bindings array, for example mboundView8 comes from bindings[8].
   */
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView10;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView11;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView12;
  @NonNull
  private final com.google.android.material.chip.Chip mboundView13;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView14;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView3;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView4;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView5;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView6;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView7;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView8;

  /**
   * Starts with every bit set; bit 0x1 means the freight changed and 0x2 means everything must be
   * redrawn. invalidateAll in the constructor replaces this value with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * mapBindings walks root and fills an Object array of 31 slots, which the private constructor
   * then unpacks.
   */
  public FreightInfoSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }
  /**
   * Casts each slot to the field type the base class expects; slot 0 is the root NestedScrollView
   * and slot 9 is the explanation layout.
   */
  private FreightInfoSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[18]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[9]
        , (android.view.View) bindings[23]
        , (android.widget.LinearLayout) bindings[28]
        , (android.view.View) bindings[26]
        , (android.view.View) bindings[19]
        , (android.view.View) bindings[24]
        , (android.widget.LinearLayout) bindings[29]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.ProgressBar) bindings[16]
        , (androidx.core.widget.NestedScrollView) bindings[0]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.LinearLayout) bindings[20]
        , (android.view.View) bindings[22]
        , (android.widget.LinearLayout) bindings[27]
        , (android.view.View) bindings[25]
        , (android.widget.LinearLayout) bindings[30]
        );
    // The views' binding tags are only needed to find them during mapBindings, so they are cleared
    // here, and setRootTag then records this binding on the root view.
    this.explanationLayout.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (com.google.android.material.chip.Chip) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView14 = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
    this.mboundView8.setTag(null);
    this.scrollView.setTag(null);
    setRootTag(root);
    // Queues the first full pass so the views are filled even if setFreight is never called; with
    // a null freight that pass hides both the explanation layout and the chip.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Overwrites rather than ORs the flags, which drops a pending 0x1 bit, but 0x2 alone still
    // passes the 0x3 test in executeBindings, so the full pass still reads the current mFreight.
    synchronized(this) {
            mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True whenever any dirty bit is set, for example after setFreight and before executeBindings
    // has cleared the flags.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only the freight variable exists in this layout. Any other id is ignored and returns false,
   * so the caller can tell the variable is not here.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.freight == variableId) {
      setFreight((com.pelvodex.driverapp.model.CurrentFreightModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFreight(@Nullable com.pelvodex.driverapp.model.CurrentFreightModel Freight) {
    // The model is stored before the flag is set under the lock, and executeBindings reads
    // mFreight only after taking the flags under that same lock.
    this.mFreight = Freight;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners of the freight property are told first; the views change only when
    // executeBindings runs.
    notifyPropertyChanged(BR.freight);
    // Repeated setFreight calls before the pass runs only OR the same 0x1 bit again, so only the
    // last model is drawn.
    super.requestRebind();
  }

  /**
   * No observable fields are tracked, since the constructor passes a local field count of 0, so no
   * field change ever triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes a snapshot of the flags and clears them under the lock, so a setFreight that arrives
    // during this pass sets a fresh bit and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults stay in place when freight is null: false for the booleans and null for the
    // texts and nested models.
    int freightCanCancelFreightViewVISIBLEViewGONE = 0;
    java.lang.String freightWeightToString = null;
    // Reads the field once, so every value in this pass comes from the same model even if
    // setFreight runs in the meantime.
    com.pelvodex.driverapp.model.CurrentFreightModel freight = mFreight;
    java.lang.String freightEndPointAddress = null;
    java.lang.String freightStartPointCityTitle = null;
    boolean freightCanCancelFreight = false;
    java.lang.String freightReceivedPrice = null;
    java.lang.String freightEndPointCityTitle = null;
    java.lang.String freightPaymentTypeTitle = null;
    com.pelvodex.driverapp.model.ElementModel freightEndPointProvince = null;
    java.lang.Float freightWeight = null;
    java.lang.String freightExplanation = null;
    com.pelvodex.driverapp.model.ElementModel freightLoadVehicleTypeLoadingType = null;
    com.pelvodex.driverapp.model.LoadVehicleTypeModel freightLoadVehicleType = null;
    com.pelvodex.driverapp.model.ElementModel freightLoadVehicleTypeVehicleType = null;
    com.pelvodex.driverapp.model.ElementModel freightStartPointProvince = null;
    java.lang.String freightEndPointProvinceTitleFreightEndPointCityTitleFreightEndPointAddress = null;
    java.lang.String freightStartPointProvinceTitleFreightStartPointCityTitleFreightStartPointAddress = null;
    java.lang.String freightStartPointAddress = null;
    java.lang.String freightProductTitle = null;
    com.pelvodex.driverapp.model.ElementModel freightPacking = null;
    com.pelvodex.driverapp.model.ElementModel freightEndPointCity = null;
    com.pelvodex.driverapp.model.ElementModel freightStartPointCity = null;
    java.lang.String freightStartPointProvinceTitle = null;
    java.lang.String freightPackingTitle = null;
    java.lang.String freightEndPointTitle = null;
    java.lang.String freightStartPointTitle = null;
    java.lang.String freightWeightToStringMboundView8AndroidStringTuna = null;
    com.pelvodex.driverapp.model.ElementModel freightProduct = null;
    java.lang.String freightLoadVehicleTypeVehicleTypeTitleFreightLoadVehicleTypeLoadingTypeTitle = null;
    java.lang.String freightLoadVehicleTypeVehicleTypeTitle = null;
    java.lang.String freightLoadVehicleTypeLoadingTypeTitle = null;
    java.lang.String freightEndPointProvinceTitle = null;
    java.lang.String freightPricingMethodTitle = null;
    boolean freightExplanationIsNull = false;
    int freightExplanationIsNullViewGONEViewVISIBLE = 0;

    // Bit 0x1 (freight set) and bit 0x2 (invalidateAll) both lead to a full recompute; for
    // example, the constructor's flags 0x2 give 0x2 & 0x3 = 0x2, which is non-zero.
    if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every read is skipped, the locals keep their defaults, and the
                // nested reads below are all skipped too.
                if (freight != null) {
                    // read freight.canCancelFreight()
                    freightCanCancelFreight = freight.canCancelFreight();
                    // read freight.weight
                    freightWeight = freight.getWeight();
                    // read freight.endPointAddress
                    freightEndPointAddress = freight.getEndPointAddress();
                    // read freight.startPointCity
                    freightStartPointCity = freight.getStartPointCity();
                    // read freight.startPointTitle
                    freightStartPointTitle = freight.getStartPointTitle();
                    // read freight.endPointProvince
                    freightEndPointProvince = freight.getEndPointProvince();
                    // read freight.packing
                    freightPacking = freight.getPacking();
                    // read freight.paymentTypeTitle
                    freightPaymentTypeTitle = freight.getPaymentTypeTitle();
                    // read freight.endPointTitle
                    freightEndPointTitle = freight.getEndPointTitle();
                    // read freight.product
                    freightProduct = freight.getProduct();
                    // read freight.endPointCity
                    freightEndPointCity = freight.getEndPointCity();
                    // read freight.explanation
                    freightExplanation = freight.getExplanation();
                    // read freight.loadVehicleType
                    freightLoadVehicleType = freight.getLoadVehicleType();
                    // read freight.pricingMethodTitle
                    freightPricingMethodTitle = freight.getPricingMethodTitle();
                    // read freight.startPointProvince
                    freightStartPointProvince = freight.getStartPointProvince();
                    // read freight.receivedPrice
                    freightReceivedPrice = freight.getReceivedPrice();
                    // read freight.startPointAddress
                    freightStartPointAddress = freight.getStartPointAddress();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(freightCanCancelFreight) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read freight.canCancelFreight() ? View.VISIBLE : View.GONE
                freightCanCancelFreightViewVISIBLEViewGONE = ((freightCanCancelFreight) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read (freight.explanation) == (null)
                freightExplanationIsNull = (freightExplanation) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(freightExplanationIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // Each nested read is guarded, so a missing part leaves its local null instead of
            // throwing; for example, a null weight leaves freightWeightToString null.
            if (freightWeight != null) {
                // read freight.weight.toString()
                freightWeightToString = freightWeight.toString();
            }
            if (freightStartPointCity != null) {
                // read freight.startPointCity.title
                freightStartPointCityTitle = freightStartPointCity.getTitle();
            }
            if (freightEndPointProvince != null) {
                // read freight.endPointProvince.title
                freightEndPointProvinceTitle = freightEndPointProvince.getTitle();
            }
            if (freightPacking != null) {
                // read freight.packing.title
                freightPackingTitle = freightPacking.getTitle();
            }
            if (freightProduct != null) {
                // read freight.product.title
                freightProductTitle = freightProduct.getTitle();
            }
            if (freightEndPointCity != null) {
                // read freight.endPointCity.title
                freightEndPointCityTitle = freightEndPointCity.getTitle();
            }
            // loadVehicleType supplies both the loading type and the vehicle type, so if it is
            // null both titles stay null.
            if (freightLoadVehicleType != null) {
                // read freight.loadVehicleType.loadingType
                freightLoadVehicleTypeLoadingType = freightLoadVehicleType.getLoadingType();
                // read freight.loadVehicleType.vehicleType
                freightLoadVehicleTypeVehicleType = freightLoadVehicleType.getVehicleType();
            }
            if (freightStartPointProvince != null) {
                // read freight.startPointProvince.title
                freightStartPointProvinceTitle = freightStartPointProvince.getTitle();
            }

                // read (freight.explanation) == (null) ? View.GONE : View.VISIBLE
                freightExplanationIsNullViewGONEViewVISIBLE = ((freightExplanationIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

            // The loading and vehicle titles are read only after their parent objects, since each
            // level may be null independently.
            if (freightLoadVehicleTypeLoadingType != null) {
                // read freight.loadVehicleType.loadingType.title
                freightLoadVehicleTypeLoadingTypeTitle = freightLoadVehicleTypeLoadingType.getTitle();
            }
            if (freightLoadVehicleTypeVehicleType != null) {
                // read freight.loadVehicleType.vehicleType.title
                freightLoadVehicleTypeVehicleTypeTitle = freightLoadVehicleTypeVehicleType.getTitle();
            }

                // read freight.weight.toString() + " " + @string/tuna
                freightWeightToStringMboundView8AndroidStringTuna = freightWeightToString + " " + mboundView8.getResources().getString(R.string.tuna);

                // read freight.endPointProvince.title + "," + freight.endPointCity.title + "," + freight.endPointAddress
                freightEndPointProvinceTitleFreightEndPointCityTitleFreightEndPointAddress = freightEndPointProvinceTitle + "," + freightEndPointCityTitle + "," + freightEndPointAddress;

                // read freight.startPointProvince.title + "," + freight.startPointCity.title + "," + freight.startPointAddress
                freightStartPointProvinceTitleFreightStartPointCityTitleFreightStartPointAddress = freightStartPointProvinceTitle + "," + freightStartPointCityTitle + "," + freightStartPointAddress;

                // read freight.loadVehicleType.vehicleType.title + " ," + freight.loadVehicleType.loadingType.title
                freightLoadVehicleTypeVehicleTypeTitleFreightLoadVehicleTypeLoadingTypeTitle = freightLoadVehicleTypeVehicleTypeTitle + " " + "," + freightLoadVehicleTypeLoadingTypeTitle;
        }

        // Uses the same mask as the compute block, so views are written only in a pass where their
        // values were recomputed. Null parts are joined by Java string concatenation as the text
        // null; for example, province title A, no city and address B give A,null,B.
        if ((dirtyFlags & 0x3L) != 0) {
            // GONE when the explanation is null and VISIBLE otherwise, which includes an empty
            // string.
            this.explanationLayout.setVisibility(freightExplanationIsNullViewGONEViewVISIBLE);
            // The start and end lines show province, city and address joined by commas with no
            // spaces.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, freightStartPointProvinceTitleFreightStartPointCityTitleFreightStartPointAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, freightExplanation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, freightPaymentTypeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, freightPricingMethodTitle);
            // The chip is shown only when canCancelFreight returns true; a null model leaves the
            // flag false and hides it.
            this.mboundView13.setVisibility(freightCanCancelFreightViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, freightReceivedPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, freightEndPointProvinceTitleFreightEndPointCityTitleFreightEndPointAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, freightStartPointTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, freightEndPointTitle);
            // The vehicle title, a space, a comma, then the loading title; for example, titles X
            // and Y give "X ,Y".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, freightLoadVehicleTypeVehicleTypeTitleFreightLoadVehicleTypeLoadingTypeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, freightProductTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, freightPackingTitle);
            // The weight text is the Float's toString plus a space and the R.string.tuna text, so
            // a weight of 12.5f gives "12.5 " followed by that text. It is read from mboundView8's
            // resources.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, freightWeightToStringMboundView8AndroidStringTuna);
        }
    }
}
