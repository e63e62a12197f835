/*
 * Fills a freight info sheet's four bound text views from a ServerFreightModel: vehicle type
 * joined with loading type, product, packing, and weight followed by the R.string.tuna text. The
 * public constructor resolves the layout's views into a 15-slot array, gives the id-only views and
 * the root scroll view to the superclass, and keeps the four text views itself. setFreight stores
 * the model, sets dirty bit 0x1 and requests a rebind. executeBindings later takes and clears the
 * bits under this object's lock, and when bit 0x1 or 0x2 is set it reads the model's five getters
 * and writes all four texts.
 */
package com.pelvodex.driverapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.driverapp.BR;
import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.model.ServerFreightModel;

public class FreightOnMapInfoSheetBindingImpl extends FreightOnMapInfoSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views found by id to their slots in the bindings array. Slots 0 to 4 go to
     * the root scroll view and the four bound text views, so these slots run from 5 to 14.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wdot, 5);
        sViewsWithIds.put(R.id.vehicle_dot, 6);
        sViewsWithIds.put(R.id.freight_dot, 7);
        sViewsWithIds.put(R.id.packing_dot, 8);
        sViewsWithIds.put(R.id.weight_dot, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.vehicleLayout, 11);
        sViewsWithIds.put(R.id.freightLayout, 12);
        sViewsWithIds.put(R.id.packingLayout, 13);
        sViewsWithIds.put(R.id.weightLayout, 14);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;

    public FreightOnMapInfoSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the bindings array length, one slot for each index from 0 to 14; a slot number
        // above 14 in sViewsWithIds would not fit in it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FreightOnMapInfoSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the id-only views and the root NestedScrollView from slot 0 to the superclass. The
        // 0 before them is the number of observable fields watched, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            );
        // Slots 1 to 4 hold the text views that executeBindings writes to; clearing each tag
        // removes the marker by which mapBindings found the view.
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.scrollView.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding on that view
        // returns this instance.
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings pass writes all four texts even if setFreight
        // is never called.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, which replaces any pending bits; 0x2 alone passes the 0x3 test in
     * executeBindings, so every text is recomputed from the current model.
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
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (BR.freight == variableId) {
            // The cast throws ClassCastException for a value that is not a ServerFreightModel;
            // null passes the cast and clears the model.
            setFreight((ServerFreightModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns mFreight before raising bit 0x1 so the scheduled pass reads the new model. A null
     * model leaves the first three texts null, because every getter result stays null.
     */
    public void setFreight(@Nullable ServerFreightModel Freight) {
        this.mFreight = Freight;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding for BR.freight; requestRebind then
        // schedules executeBindings instead of running it inside this call.
        notifyPropertyChanged(BR.freight);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so changes made inside the model never cause a rebind
     * on their own; only setFreight or invalidateAll do.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step, so a setFreight that lands during this
        // pass sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String freightLoadingType = null;
        java.lang.String freightProduct = null;
        boolean freightLoadingTypeIsNull = false;
        java.lang.Float freightWeight = null;
        java.lang.String freightPacking = null;
        java.lang.String freightVehicleTypeJavaLangStringFreightLoadingType = null;
        java.lang.String freightWeightJavaLangObjectNullMboundView4AndroidStringTuna = null;
        com.pelvodex.driverapp.model.ServerFreightModel freight = mFreight;
        java.lang.String freightVehicleType = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (freight != null) {
                    // read freight.loadingType
                    freightLoadingType = freight.getLoadingType();
                    // read freight.product
                    freightProduct = freight.getProduct();
                    // read freight.weight
                    freightWeight = freight.getWeight();
                    // read freight.packing
                    freightPacking = freight.getPacking();
                    // read freight.vehicleType
                    freightVehicleType = freight.getVehicleType();
                }


                // toString is called only on a non-null weight.
                if (freightWeight != null) {
                    // read freight.weight.toString()
                    freightWeightJavaLangObjectNullMboundView4AndroidStringTuna = freightWeight.toString();
                }
                // read (freight.loadingType) == (null)
                freightLoadingTypeIsNull = (freightLoadingType) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(freightLoadingTypeIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read freight.weight.toString() + " "
                freightWeightJavaLangObjectNullMboundView4AndroidStringTuna = freightWeightJavaLangObjectNullMboundView4AndroidStringTuna + " ";

                // read (freight.weight.toString() + " ") + (mboundView4.getResources().getString(R.string.tuna))
                freightWeightJavaLangObjectNullMboundView4AndroidStringTuna = freightWeightJavaLangObjectNullMboundView4AndroidStringTuna + (mboundView4.getResources().getString(R.string.tuna));

                // read (freight.vehicleType) + (" ")
                freightVehicleTypeJavaLangStringFreightLoadingType = freightVehicleType + " ";

                // read ((freight.vehicleType) + (" ")) + (",")
                freightVehicleTypeJavaLangStringFreightLoadingType = freightVehicleTypeJavaLangStringFreightLoadingType + ",";
                // read (((freight.vehicleType) + (" ")) + (",")) + (freight.loadingType)
                freightVehicleTypeJavaLangStringFreightLoadingType = freightVehicleTypeJavaLangStringFreightLoadingType + freightLoadingType;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Example: vehicleType Trailer and loadingType Bulk give "Trailer ,Bulk", because
                // the space is appended before the comma. A null loadingType shows the vehicle
                // type alone.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, freightLoadingTypeIsNull ? freightVehicleType : freightVehicleTypeJavaLangStringFreightLoadingType);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, freightProduct);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, freightPacking);
                // Example: a weight of 12.5f shows as "12.5 " followed by the R.string.tuna text
                // looked up through mboundView4's resources.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, freightWeightJavaLangObjectNullMboundView4AndroidStringTuna);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): freight
        flag 1 (0x2L): null
        flag 2 (0x4L): (freight.loadingType) == (null) is false
        flag 3 (0x8L): (freight.loadingType) == (null) is true
            flag mapping end*/
}
