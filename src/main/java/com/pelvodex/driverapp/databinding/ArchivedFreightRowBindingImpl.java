/*
 * Fills one archived-freight list row from the ServerFreightModel held in mFreight. setFreight and
 * invalidateAll set bits in mDirtyFlags and ask for a rebind. The later executeBindings pass takes
 * and clears those bits under the object lock, reads every shown value from the model, and pushes
 * text and visibility into the tagged views. A route endpoint falls back to a "province,city"
 * string when the model gives no street address, and the weight and price get unit strings from
 * resources appended. The eighteen id-only views go to the base class and are not written here.
 */
package com.pelvodex.driverapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.driverapp.BR;
import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.view.customViews.FontFitTextView;

/**
 * Concrete binding for this row layout. The parent ArchivedFreightRowBinding holds mFreight and
 * the id-only view fields that the constructor passes up.
 */
public class ArchivedFreightRowBindingImpl extends ArchivedFreightRowBinding {

    /**
     * There are no included sub-layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Maps each view id that has no binding expression to its slot in the bindings array.
        // Slots 12 to 29 follow the 0 to 11 used by tagged views, so the array needs 30 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.srcDot, 12);
        sViewsWithIds.put(R.id.dstDot, 13);
        sViewsWithIds.put(R.id.lineLoc, 14);
        sViewsWithIds.put(R.id.srcLayout, 15);
        sViewsWithIds.put(R.id.dstLayout, 16);
        sViewsWithIds.put(R.id.freight_dot, 17);
        sViewsWithIds.put(R.id.packing_dot, 18);
        sViewsWithIds.put(R.id.weight_dot, 19);
        sViewsWithIds.put(R.id.line, 20);
        sViewsWithIds.put(R.id.freightLayout, 21);
        sViewsWithIds.put(R.id.packingLayout, 22);
        sViewsWithIds.put(R.id.weightLayout, 23);
        sViewsWithIds.put(R.id.vehicle_dot, 24);
        sViewsWithIds.put(R.id.barrier_dot, 25);
        sViewsWithIds.put(R.id.vline, 26);
        sViewsWithIds.put(R.id.vehicleLayout, 27);
        sViewsWithIds.put(R.id.barrierLayout, 28);
        sViewsWithIds.put(R.id.bijakBtn, 29);
    }

    /**
     * Views found through their binding tags, each named by its slot number. executeBindings
     * writes slots 1 to 11, while slot 0 is the root layout and only has its tag cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView10;
    @NonNull
    private final FontFitTextView mboundView11;
    @NonNull
    private final FontFitTextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final AppCompatTextView mboundView5;
    @NonNull
    private final AppCompatTextView mboundView6;
    @NonNull
    private final AppCompatTextView mboundView7;
    @NonNull
    private final AppCompatTextView mboundView8;
    @NonNull
    private final AppCompatTextView mboundView9;

    /**
     * Bit 0x1 means the freight variable changed and bit 0x2 means a full refresh was requested;
     * executeBindings tests both with the mask 0x3. The field starts at -1, all bits set, until
     * the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ArchivedFreightRowBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 30 covers the highest slot, 29 for bijakBtn, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ArchivedFreightRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observable fields this binding tracks, which is why
        // onFieldChange has no cases. The id-only views are passed in the order the parent
        // constructor declares, not in slot order.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[25]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.Button) bindings[29]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[16]
                , (android.view.View) bindings[17]
                , (android.widget.LinearLayout) bindings[21]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[18]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[15]
                , (android.view.View) bindings[24]
                , (android.widget.LinearLayout) bindings[27]
                , (android.view.View) bindings[26]
                , (android.view.View) bindings[19]
                , (android.widget.LinearLayout) bindings[23]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings read.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (FontFitTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (FontFitTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from it.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view even if setFreight is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: any pending bits are replaced, and 0x2 alone still
            // passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero bits mean a requested executeBindings pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell this layout does not declare it.
        if (BR.freight == variableId) {
            setFreight((com.pelvodex.driverapp.model.ServerFreightModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFreight(@Nullable com.pelvodex.driverapp.model.ServerFreightModel Freight) {
        this.mFreight = Freight;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear, so a
            // bit set during a pass is kept for the next pass rather than lost.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the freight property changed; requestRebind then
        // schedules the pass that updates the views.
        notifyPropertyChanged(BR.freight);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them in one locked step; the rest of the pass
        // works on the local copy.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvodex.driverapp.model.ServerFreightModel Freight = mFreight;
        java.lang.Float FreightInfoWeight = null;
        java.lang.String FreightInfoPriceForDriverWithSeperator = null;
        java.lang.String freightEndPointAddressFreightEndAddress = null;
        java.lang.String FreightLoadingType = null;
        java.lang.Boolean FreightIsPorterage = null;
        java.lang.String FreightFromProvinceAndFreightFromCity = null;
        java.lang.String FreightToProvinceAndFreightToCity = null;
        java.lang.String FreightProduct = null;
        java.lang.String FreightPackingOfProductAndFreightPackingOfProduct = null;
        java.lang.String FreightVehicleType = null;
        int FreightPorterageVisibility = 0;
        java.lang.String FreightPricingMethodTitle = null;
        java.lang.String FreightLoadingDateString = null;
        java.lang.String freightStartPointAddressFreightStartAddress = null;
        java.lang.String FreightWeightAndFreightWeight = null;
        boolean FreightHasEndPointAddress = false;
        boolean FreightHasStartPointAddress = false;

        // Runs on either a new freight or a full refresh. With a null freight every read value
        // stays null, the porterage flag unboxes to false, and the porterage icon is hidden.
        if ((dirtyFlags & 0x3L) != 0) {


            // All model reads sit behind this null check, while the derived values below are
            // computed either way.
            if (Freight != null) {
                // read Freight.weight
                FreightInfoWeight = Freight.getWeight();
                // read Freight.priceForDriverWithSeperator
                FreightInfoPriceForDriverWithSeperator = Freight.getPriceForDriverWithSeperator();
                // read Freight.endPointAddress
                freightEndPointAddressFreightEndAddress = Freight.getEndPointAddress();
                // read Freight.loadingType
                FreightLoadingType = Freight.getLoadingType();
                // read Freight.porterage
                FreightIsPorterage = Freight.isPorterage();
                // read Freight.product
                FreightProduct = Freight.getProduct();
                // read Freight.packingOfProduct
                FreightPackingOfProductAndFreightPackingOfProduct = Freight.getPacking();
                // read Freight.vehicleType
                FreightVehicleType = Freight.getVehicleType();
                // read Freight.pricingMethod.title
                FreightPricingMethodTitle = Freight.getPricingMethodTitle();
                // read Freight.loadingDateString
                FreightLoadingDateString = Freight.getLoadingDateString();
                // read Freight.startPointAddress
                freightStartPointAddressFreightStartAddress = Freight.getStartPointAddress();
            }


            // read Freight.weight.toString()
            java.lang.String FreightWeightString = FreightInfoWeight != null ? FreightInfoWeight.toString() : null;
            // read Freight.endPointAddress != null
            FreightHasEndPointAddress = freightEndPointAddressFreightEndAddress != null;
            // read androidx.databinding.ViewDataBinding.safeUnbox(Freight.porterage)
            boolean FreightPorterageValue = androidx.databinding.ViewDataBinding.safeUnbox(FreightIsPorterage);
            // read Freight.startPointAddress != null
            FreightHasStartPointAddress = freightStartPointAddressFreightStartAddress != null;
            // a missing address is shown as "province,city" instead
            if (!FreightHasEndPointAddress) {
                // 0x100 and 0x10 are never stored in mDirtyFlags. They are local markers in
                // dirtyFlags that switch on the fallback blocks below only when the matching
                // street address is missing, and they can be set only inside the 0x3 block.
                dirtyFlags |= 0x100L;
            }
            if (!FreightHasStartPointAddress) {
                dirtyFlags |= 0x10L;
            }
            // read Freight.weight.toString() + " " + tuna
            FreightWeightAndFreightWeight = FreightWeightString + " " + mboundView7.getResources().getString(R.string.tuna);
            // read Freight.priceForDriverWithSeperator + " " + toman_str
            FreightInfoPriceForDriverWithSeperator = FreightInfoPriceForDriverWithSeperator + " " + mboundView11.getResources().getString(R.string.toman_str);
            // read androidx.databinding.ViewDataBinding.safeUnbox(Freight.porterage) ? View.VISIBLE : View.GONE
            FreightPorterageVisibility = ((FreightPorterageValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Builds the destination fallback only when endPointAddress was null. For example,
        // toProvince "A" and toCity "B" give "A,B".
        if ((dirtyFlags & 0x100L) != 0) {
            java.lang.String FreightToProvince = null;
            java.lang.String FreightToCity = null;

            if (Freight != null) {
                // read Freight.toProvince
                FreightToProvince = Freight.getToProvince();
                // read Freight.toCity
                FreightToCity = Freight.getToCity();
            }
            FreightToProvinceAndFreightToCity = FreightToProvince + "," + FreightToCity;
        }
        // Builds the origin fallback the same way from fromProvince and fromCity, only when
        // startPointAddress was null.
        if ((dirtyFlags & 0x10L) != 0) {
            java.lang.String FreightFromProvince = null;
            java.lang.String FreightFromCity = null;

            if (Freight != null) {
                // read Freight.fromProvince
                FreightFromProvince = Freight.getFromProvince();
                // read Freight.fromCity
                FreightFromCity = Freight.getFromCity();
            }
            FreightFromProvinceAndFreightFromCity = FreightFromProvince + "," + FreightFromCity;
        }
        // Views are written only under the same 0x3 condition that computed the values, so a pass
        // with neither bit set leaves them untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(FreightPorterageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, FreightPricingMethodTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, FreightInfoPriceForDriverWithSeperator);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, FreightLoadingDateString);
            // A present street address wins; otherwise the fallback string built above is shown.
            // The fallback variable is filled exactly when its 0x10 or 0x100 marker was set, which
            // is exactly when this choice picks it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, FreightHasStartPointAddress ? freightStartPointAddressFreightStartAddress : FreightFromProvinceAndFreightFromCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, FreightHasEndPointAddress ? freightEndPointAddressFreightEndAddress : FreightToProvinceAndFreightToCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, FreightProduct);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, FreightPackingOfProductAndFreightPackingOfProduct);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, FreightWeightAndFreightWeight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, FreightVehicleType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, FreightLoadingType);
        }
    }
}
