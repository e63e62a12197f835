/*
 * Shows one freight's details in a map sheet: loading date, origin and destination, product,
 * packing, weight, vehicle and loading type, payment type, pricing title and start-point phone. It
 * also sets the visibility of an expandable section and of two layouts tied to the phone. The
 * constructor resolves 34 view slots, passes the id-only views and root scroll view to
 * FreightOnMapSheetDialogBinding, and keeps the 14 bound views. setFreight and invalidateAll set
 * dirty bits and request a rebind. executeBindings recomputes every value when bit 0x1 or 0x2 is
 * set, records each null test as extra bits in a local copy, and uses two of those to decide
 * whether province and city fallback text is built.
 */
package com.pelvodex.driverapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.driverapp.BR;
import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.model.ServerFreightModel;

public class FreightOnMapSheetDialogBindingImpl extends FreightOnMapSheetDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 15 to 33 hold views found by id; slots 0 to 14 belong to the root and the bound views,
     * so this table and the count 34 in the constructor must stay in step.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.srcDot, 15);
        sViewsWithIds.put(R.id.dstDot, 16);
        sViewsWithIds.put(R.id.lineLoc, 17);
        sViewsWithIds.put(R.id.srcLayout, 18);
        sViewsWithIds.put(R.id.dstLayout, 19);
        sViewsWithIds.put(R.id.freight_dot, 20);
        sViewsWithIds.put(R.id.packing_dot, 21);
        sViewsWithIds.put(R.id.weight_dot, 22);
        sViewsWithIds.put(R.id.line, 23);
        sViewsWithIds.put(R.id.freightLayout, 24);
        sViewsWithIds.put(R.id.packingLayout, 25);
        sViewsWithIds.put(R.id.weightLayout, 26);
        sViewsWithIds.put(R.id.expandBtn, 27);
        sViewsWithIds.put(R.id.vehicle_dot, 28);
        sViewsWithIds.put(R.id.barrier_dot, 29);
        sViewsWithIds.put(R.id.vline, 30);
        sViewsWithIds.put(R.id.vehicleLayout, 31);
        sViewsWithIds.put(R.id.barrierLayout, 32);
        sViewsWithIds.put(R.id.verifyBtn, 33);
    }
    // views
    @NonNull
    private final com.pelvodex.driverapp.view.customViews.FontFitTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;

    public FreightOnMapSheetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the bindings array length, covering slots 0 to 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FreightOnMapSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass parameters follow FreightOnMapSheetDialogBinding's alphabetical field
        // order, not slot order. For example, barrierDot is slot 29, scrollView is slot 0 and
        // verifyBtn is slot 33. The leading 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[29]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[27]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[21]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.Button) bindings[33]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            );
        // Slots 1 to 14 are the views executeBindings writes to, slot 1 being the FontFitTextView
        // for the loading date; each view's lookup tag is cleared once the view is found.
        this.mboundView1 = (com.pelvodex.driverapp.view.customViews.FontFitTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.scrollView.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding on that view returns this
        // instance.
        setRootTag(root);
        // Bit 0x2 makes the first pass write every view even before a model is set: with no model,
        // the expandable section and both phone layouts end up GONE.
        invalidateAll();
    }

    /**
     * Replaces rather than merges the pending bits; 0x2 alone passes every 0x3 test in
     * executeBindings, so all values are rebuilt from mFreight.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setFreight or invalidateAll until executeBindings clears the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.freight == variableId) {
            // The cast throws ClassCastException for a value that is not a ServerFreightModel;
            // null passes through and clears the model.
            setFreight((ServerFreightModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * mFreight is assigned before bit 0x1 is raised, so the pass that follows reads the new model.
     * Passing the same model again still forces a full rebind, which is how changes made inside it
     * reach the views.
     */
    public void setFreight(@Nullable ServerFreightModel Freight) {
        this.mFreight = Freight;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered for BR.freight, then schedules executeBindings for later
        // rather than running it now.
        notifyPropertyChanged(BR.freight);
        super.requestRebind();
    }

    /**
     * Nothing inside the model is observed, so flipping its expanded value alone does not show or
     * hide the section in slot 7 until setFreight or invalidateAll runs again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask atomically, so a setFreight arriving mid-pass sets new
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String freightLoadingDateString = null;
        java.lang.String freightWeightJavaLangObjectNullMboundView6AndroidStringTuna = null;
        java.lang.Boolean androidXDatabindingViewDataBindingSafeUnboxFreightExpanded = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxFreightExpanded1 = false;
        java.lang.String freightFromCity = null;
        java.lang.String freightPaymentTypeString = null;
        boolean freightStartPointPhoneIsNull = false;
        java.lang.String freightPricingMethodTitle = null;
        java.lang.String freightFromProvince = null;
        java.lang.String freightToProvinceJavaLangStringFreightToCity = null;
        java.lang.String freightProduct = null;
        java.lang.Float freightWeight = null;
        java.lang.String freightPacking = null;
        int freightStartPointPhoneIsNullViewGONEViewVISIBLE = 0;
        java.lang.String freightEndPointAddress = null;
        java.lang.String freightVehicleType = null;
        int androidXDatabindingViewDataBindingSafeUnboxFreightExpandedViewVISIBLEViewGONE = 0;
        java.lang.String freightStartPointPhone = null;
        boolean freightEndPointAddressIsNotNull = false;
        boolean freightStartPointAddressIsNotNull = false;
        com.pelvodex.driverapp.model.ServerFreightModel freight = mFreight;
        java.lang.String freightToProvince = null;
        java.lang.String freightFromProvinceJavaLangStringFreightFromCity = null;
        java.lang.String freightStartPointAddress = null;
        java.lang.String freightToCity = null;
        java.lang.String freightLoadingType = null;

        // Every displayed value depends only on the model, so bit 0x1 or 0x2 rebuilds the whole
        // set at once.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model, all getter results, expanded included, stay null.
                if (freight != null) {
                    // read freight.loadingDateString
                    freightLoadingDateString = freight.getLoadingDateString();
                    // read freight.weight
                    freightWeight = freight.getWeight();
                    // read freight.endPointAddress
                    freightEndPointAddress = freight.getEndPointAddress();
                    // read freight.paymentTypeString
                    freightPaymentTypeString = freight.getPaymentTypeString();
                    // read freight.loadingType
                    freightLoadingType = freight.getLoadingType();
                    // read freight.packing
                    freightPacking = freight.getPacking();
                    // read freight.expanded
                    androidXDatabindingViewDataBindingSafeUnboxFreightExpanded = freight.isExpanded();
                    // read freight.startPointPhone
                    freightStartPointPhone = freight.getStartPointPhone();
                    // read freight.product
                    freightProduct = freight.getProduct();
                    // read freight.vehicleType
                    freightVehicleType = freight.getVehicleType();
                    // read freight.pricingMethodTitle
                    freightPricingMethodTitle = freight.getPricingMethodTitle();
                    // read freight.startPointAddress
                    freightStartPointAddress = freight.getStartPointAddress();
                }


                // toString runs only on a non-null weight.
                if (freightWeight != null) {
                    // read freight.weight.toString()
                    freightWeightJavaLangObjectNullMboundView6AndroidStringTuna = freightWeight.toString();
                }
                // read (freight.endPointAddress) != (null)
                freightEndPointAddressIsNotNull = (freightEndPointAddress) != (null);
                // read androidx.databinding.ViewDataBinding.safeUnbox(freight.expanded)
                androidXDatabindingViewDataBindingSafeUnboxFreightExpanded1 = androidx.databinding.ViewDataBinding.safeUnbox(androidXDatabindingViewDataBindingSafeUnboxFreightExpanded);
                // read (freight.startPointPhone) == (null)
                freightStartPointPhoneIsNull = (freightStartPointPhone) == (null);
                // read (freight.startPointAddress) != (null)
                freightStartPointAddressIsNotNull = (freightStartPointAddress) != (null);
            // Each of the four blocks below records, in the local copy only, which side of one
            // null test holds; bits 0x40 and 0x10 then gate the fallback blocks further down.
            if((dirtyFlags & 0x3L) != 0) {
                if(freightEndPointAddressIsNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // safeUnbox turns a null expanded into false, so a model without that value, or no
            // model at all, leaves the LinearLayout in slot 7 GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidXDatabindingViewDataBindingSafeUnboxFreightExpanded1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // A null phone sets both layouts in slots 12 and 13 to GONE, which also removes the
            // space they take; any non-null phone makes them VISIBLE.
            if((dirtyFlags & 0x3L) != 0) {
                if(freightStartPointPhoneIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // A null start address sets bit 0x10, which makes the block further down read
            // fromProvince and fromCity.
            if((dirtyFlags & 0x3L) != 0) {
                if(freightStartPointAddressIsNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read freight.weight.toString() + " "
                freightWeightJavaLangObjectNullMboundView6AndroidStringTuna = freightWeightJavaLangObjectNullMboundView6AndroidStringTuna + " ";
                // read androidx.databinding.ViewDataBinding.safeUnbox(freight.expanded) ? View.VISIBLE : View.GONE
                androidXDatabindingViewDataBindingSafeUnboxFreightExpandedViewVISIBLEViewGONE = ((androidXDatabindingViewDataBindingSafeUnboxFreightExpanded1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ((freight.startPointPhone) == (null)) ? View.GONE : View.VISIBLE
                freightStartPointPhoneIsNullViewGONEViewVISIBLE = ((freightStartPointPhoneIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // read (freight.weight.toString() + " ") + (mboundView6.getResources().getString(R.string.tuna))
                freightWeightJavaLangObjectNullMboundView6AndroidStringTuna = freightWeightJavaLangObjectNullMboundView6AndroidStringTuna + (mboundView6.getResources().getString(R.string.tuna));
        }

        // Runs only when the end address is null and builds toProvince, a comma and toCity with no
        // space; for example, Province A and City B give "Province A,City B". It must stay after
        // the branch bits are set and before the views are written, or the fallback would stay
        // null.
        if ((dirtyFlags & 0x40L) != 0) {



                if (freight != null) {
                    // read freight.toProvince
                    freightToProvince = freight.getToProvince();
                    // read freight.toCity
                    freightToCity = freight.getToCity();
                }


                // read freight.toProvince + ","
                freightToProvinceJavaLangStringFreightToCity = freightToProvince + ",";
                // read (freight.toProvince + ",") + (freight.toCity)
                freightToProvinceJavaLangStringFreightToCity = freightToProvinceJavaLangStringFreightToCity + freightToCity;
        }

        // Same pattern for the origin: only when startPointAddress is null are fromProvince and
        // fromCity read and joined, so the getters are skipped whenever an address exists.
        if ((dirtyFlags & 0x10L) != 0) {



                if (freight != null) {
                    // read freight.fromProvince
                    freightFromProvince = freight.getFromProvince();
                    // read freight.fromCity
                    freightFromCity = freight.getFromCity();
                }


                // read freight.fromProvince + ","
                freightFromProvinceJavaLangStringFreightFromCity = freightFromProvince + ",";
                // read (freight.fromProvince + ",") + (freight.fromCity)
                freightFromProvinceJavaLangStringFreightFromCity = freightFromProvinceJavaLangStringFreightFromCity + freightFromCity;
        }
        // Uses the same 0x3 gate, so a pass that carries neither bit 0x1 nor 0x2 leaves every view
        // as it was.
        if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, freightLoadingDateString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, freightPaymentTypeString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, freightPricingMethodTitle);
                // Both layouts share one visibility value derived from the phone null test.
                this.mboundView12.setVisibility(freightStartPointPhoneIsNullViewGONEViewVISIBLE);
                this.mboundView13.setVisibility(freightStartPointPhoneIsNullViewGONEViewVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, freightStartPointPhone);
                // Shows the start address when present, otherwise the province-and-city text built
                // above.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, freightStartPointAddressIsNotNull ? freightStartPointAddress : freightFromProvinceJavaLangStringFreightFromCity);
                // Shows the end address when present, otherwise the destination fallback.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, freightEndPointAddressIsNotNull ? freightEndPointAddress : freightToProvinceJavaLangStringFreightToCity);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, freightProduct);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, freightPacking);
                // Example: a weight of 3.0f shows as "3.0 " followed by the R.string.tuna text
                // from mboundView6's resources.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, freightWeightJavaLangObjectNullMboundView6AndroidStringTuna);
                // VISIBLE only when expanded unboxes to true.
                this.mboundView7.setVisibility(androidXDatabindingViewDataBindingSafeUnboxFreightExpandedViewVISIBLEViewGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, freightVehicleType);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, freightLoadingType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): freight
        flag 1 (0x2L): null
        flag 2 (0x4L): (freight.startPointPhone) == (null) is false
        flag 3 (0x8L): (freight.startPointPhone) == (null) is true
        flag 4 (0x10L): (freight.startPointAddress) != (null) is false
        flag 5 (0x20L): (freight.startPointAddress) != (null) is true
        flag 6 (0x40L): (freight.endPointAddress) != (null) is false
        flag 7 (0x80L): (freight.endPointAddress) != (null) is true
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(freight.expanded) is false
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(freight.expanded) is true
            flag mapping end*/
}
