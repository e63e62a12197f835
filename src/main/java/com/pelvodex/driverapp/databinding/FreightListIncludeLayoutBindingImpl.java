/*
 * Binds one ServerFreightModel to the views of a freight list row. The constructor locates every
 * view in a 42-slot array, passes the id-bearing ones to the superclass and keeps the tag-bound
 * ones as private fields, then calls invalidateAll so a first bind is scheduled. setFreight or
 * setVariable stores the model, sets a dirty bit and requests a rebind. executeBindings later
 * takes and clears the dirty flags under a lock, derives texts and visibilities from the model,
 * and writes them all to the views in one block. Bit 0x1 means the freight changed and 0x2 means
 * invalidate all; either one starts a full pass.
 */
package com.pelvodex.driverapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvodex.driverapp.BR;
import com.pelvodex.driverapp.R;

public class FreightListIncludeLayoutBindingImpl extends FreightListIncludeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 21 to 41 of the bindings array; slots 0 to 20 hold views found
        // by tag instead. The 42 passed to mapBindings must cover the highest slot, 41.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srcDot, 21);
        sViewsWithIds.put(R.id.dstDot, 22);
        sViewsWithIds.put(R.id.lineLoc, 23);
        sViewsWithIds.put(R.id.srcLayout, 24);
        sViewsWithIds.put(R.id.onMapBtn, 25);
        sViewsWithIds.put(R.id.dstLayout, 26);
        sViewsWithIds.put(R.id.callBtn, 27);
        sViewsWithIds.put(R.id.expandBtn, 28);
        sViewsWithIds.put(R.id.freight_dot, 29);
        sViewsWithIds.put(R.id.packing_dot, 30);
        sViewsWithIds.put(R.id.weight_dot, 31);
        sViewsWithIds.put(R.id.line, 32);
        sViewsWithIds.put(R.id.freightLayout, 33);
        sViewsWithIds.put(R.id.packingLayout, 34);
        sViewsWithIds.put(R.id.weightLayout, 35);
        sViewsWithIds.put(R.id.expandBtn1, 36);
        sViewsWithIds.put(R.id.vehicle_dot, 37);
        sViewsWithIds.put(R.id.barrier_dot, 38);
        sViewsWithIds.put(R.id.vline, 39);
        sViewsWithIds.put(R.id.vehicleLayout, 40);
        sViewsWithIds.put(R.id.barrierLayout, 41);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true before the constructor finishes.
     * Every read and write of this field is inside synchronized(this). Only bits 0x1 and 0x2 are
     * stored here; the higher bits are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView16;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView17;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final com.pelvodex.driverapp.view.customViews.FontFitTextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.pelvodex.driverapp.view.customViews.FontFitTextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;

    /**
     * mapBindings walks the root's view hierarchy and fills each slot, using sViewsWithIds for
     * views with ids and the layout tags for the rest.
     */
    public FreightListIncludeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private FreightListIncludeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views must be passed in the exact order the superclass constructor declares them, or
        // the casts bind the wrong view to a field. The 0 means no observable fields are tracked,
        // so onFieldChange is never needed.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[38]
            , (android.widget.LinearLayout) bindings[41]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[27]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[36]
            , (android.view.View) bindings[29]
            , (android.widget.LinearLayout) bindings[33]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[23]
            , (com.google.android.material.chip.Chip) bindings[6]
            , (com.google.android.material.chip.Chip) bindings[25]
            , (android.view.View) bindings[30]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[24]
            , (android.view.View) bindings[37]
            , (android.widget.LinearLayout) bindings[40]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[31]
            , (android.widget.LinearLayout) bindings[35]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag once the view is located, so the layout tag is not mistaken for anything
        // later. The same is done for each tag-bound view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.AppCompatTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (androidx.appcompat.widget.AppCompatTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (com.pelvodex.driverapp.view.customViews.FontFitTextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.pelvodex.driverapp.view.customViews.FontFitTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        // onCallBtn is a superclass field but is also tag-bound, so its tag is cleared like the
        // private views.
        this.onCallBtn.setTag(null);
        setRootTag(root);
        // Schedules a bind even if no freight is ever set. With a null model the texts still get
        // built, for example the request code ends in " null".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced. That is harmless because
                // 0x2 alone passes the 0x3 mask and forces the same full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the initial all-ones value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.freight is accepted; the cast throws if the object is not a ServerFreightModel.
        boolean variableSet = true;
        // Any other id returns false and changes nothing.
        if (BR.freight == variableId) {
            setFreight((com.pelvodex.driverapp.model.ServerFreightModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFreight(@Nullable com.pelvodex.driverapp.model.ServerFreightModel Freight) {
        // The model reference is written outside the lock; only the dirty bit is set under it.
        this.mFreight = Freight;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of the freight property that the freight changed.
        notifyPropertyChanged(BR.freight);
        // The rebind is requested after the listeners have been notified, so a listener that reads
        // getFreight already sees the new model.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is nothing to react to and no rebind is
        // triggered from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock. A setFreight that arrives
        // during this pass sets a fresh bit and causes another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String freightPaymentTypeString = null;
        java.lang.Integer freightId = null;
        java.lang.Boolean freightPorterage = null;
        java.lang.Boolean freightExpanded = null;
        java.lang.String freightStartPointPhone = null;
        java.lang.String freightPricingMethodTitle = null;
        java.lang.String freightLoadingDateString = null;
        java.lang.Float freightWeight = null;
        java.lang.String freightPriceForDriverWithSeperator = null;
        java.lang.String freightEndPointAddress = null;
        java.lang.String freightLoadingType = null;
        java.lang.String freightPacking = null;
        java.lang.String freightProduct = null;
        java.util.List<com.pelvodex.driverapp.model.ElementModel> freightTags = null;
        java.lang.String freightVehicleType = null;
        java.lang.String freightStartPointAddress = null;
        java.lang.String freightIdString = null;
        boolean freightPorterageUnboxed = false;
        boolean freightExpandedUnboxed = false;
        boolean startPointPhoneIsNull = false;
        boolean pricingMethodTitleIsNull = false;
        boolean endPointAddressIsNotNull = false;
        boolean startPointAddressIsNotNull = false;
        java.lang.String freightWeightString = null;
        int freightTagsSize = 0;
        boolean freightTagsNotEmpty = false;
        boolean freightTagsEmpty = false;
        java.lang.String requestCodeText = null;
        int porterageVisibility = 0;
        int expandedVisibility = 0;
        int callBtnVisibility = 0;
        int pricingMethodTitleVisibility = 0;
        int tagsVisibility = 0;
        java.lang.String priceText = null;
        java.lang.String weightText = null;
        java.lang.String descriptionText = null;
        java.lang.String toProvinceCity = null;
        java.lang.String fromProvinceCity = null;
        java.lang.String firstTagTitle = null;
        java.lang.String startPointText = null;
        java.lang.String endPointText = null;
        java.lang.String tagText = null;
        // The model is read once into a local, so every value in this pass comes from the same
        // object even if setFreight runs concurrently.
        com.pelvodex.driverapp.model.ServerFreightModel freight = mFreight;

        // True when the freight changed (0x1) or everything was invalidated (0x2). With a null
        // freight every value below stays null, false or 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (freight != null) {
                    // read freight.paymentTypeString
                    freightPaymentTypeString = freight.getPaymentTypeString();
                    // read freight.id
                    freightId = freight.getId();
                    // read freight.isPorterage
                    freightPorterage = freight.isPorterage();
                    // read freight.expanded
                    freightExpanded = freight.isExpanded();
                    // read freight.startPointPhone
                    freightStartPointPhone = freight.getStartPointPhone();
                    // read freight.pricingMethodTitle
                    freightPricingMethodTitle = freight.getPricingMethodTitle();
                    // read freight.loadingDateString
                    freightLoadingDateString = freight.getLoadingDateString();
                    // read freight.weight
                    freightWeight = freight.getWeight();
                    // read freight.priceForDriverWithSeperator
                    freightPriceForDriverWithSeperator = freight.getPriceForDriverWithSeperator();
                    // read freight.endPointAddress
                    freightEndPointAddress = freight.getEndPointAddress();
                    // read freight.loadingType
                    freightLoadingType = freight.getLoadingType();
                    // read freight.packing
                    freightPacking = freight.getPacking();
                    // read freight.product
                    freightProduct = freight.getProduct();
                    // read freight.tags
                    freightTags = freight.getTags();
                    // read freight.vehicleType
                    freightVehicleType = freight.getVehicleType();
                    // read freight.startPointAddress
                    freightStartPointAddress = freight.getStartPointAddress();
                }

                // A null id leaves the id string null, which later appears as "null" in the
                // request code text.
                if (freightId != null) {
                    // read freight.id.toString()
                    freightIdString = freightId.toString();
                }
                // safeUnbox turns a null Boolean into false, so a missing porterage or expanded
                // value hides its view.
                freightPorterageUnboxed = ViewDataBinding.safeUnbox(freightPorterage);
                freightExpandedUnboxed = ViewDataBinding.safeUnbox(freightExpanded);
                startPointPhoneIsNull = (freightStartPointPhone) == (null);
                pricingMethodTitleIsNull = (freightPricingMethodTitle) == (null);
                endPointAddressIsNotNull = (freightEndPointAddress) != (null);
                startPointAddressIsNotNull = (freightStartPointAddress) != (null);

                // Each block below records one outcome as a local bit, in pairs: porterage
                // 0x800/0x400, expanded 0x20000/0x10000, phone null 0x8/0x4, pricing title null
                // 0x80/0x40, end address 0x8000/0x4000, start address 0x200/0x100. Of these, only
                // 0x4000 and 0x100 are read later. The inner mask test repeats the outer one and
                // is always true here.
                if((dirtyFlags & 0x3L) != 0) {
                    if(freightPorterageUnboxed) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(freightExpandedUnboxed) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(startPointPhoneIsNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(pricingMethodTitleIsNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    // 0x4000 is set only when the end address is null; it gates building the
                    // province and city fallback for the destination.
                    if(endPointAddressIsNotNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    // 0x100 is set only when the start address is null; it gates the fallback for
                    // the origin.
                    if(startPointAddressIsNotNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                if (freightWeight != null) {
                    // read freight.weight.toString()
                    freightWeightString = freightWeight.toString();
                }
                // Null tags leave the size at 0, so a missing list is treated as empty.
                if (freightTags != null) {
                    // read freight.tags.size()
                    freightTagsSize = freightTags.size();
                }

                // For example, id 57 gives the request_code string, a space and "57".
                requestCodeText = mboundView5.getResources().getString(R.string.request_code) + " " + freightIdString;
                // GONE rather than INVISIBLE, so hidden views take no space in the row.
                porterageVisibility = ((freightPorterageUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                expandedVisibility = ((freightExpandedUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // The call button shows only when a start point phone exists.
                callBtnVisibility = ((startPointPhoneIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                pricingMethodTitleVisibility = ((pricingMethodTitleIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // The price string, a space, then the toman_str resource. A null price shows as
                // "null".
                priceText = freightPriceForDriverWithSeperator + " " + mboundView20.getResources().getString(R.string.toman_str);
                // Size cannot be negative, so exactly one of these two flags is true.
                freightTagsNotEmpty = freightTagsSize > 0;
                freightTagsEmpty = freightTagsSize == 0;

                if((dirtyFlags & 0x3L) != 0) {
                    // 0x2000 is set only for a non-empty list; it gates reading the first tag, so
                    // get(0) is never called on an empty list.
                    if(freightTagsNotEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(freightTagsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // For example, a weight of 12.5f becomes "12.5", a space and the tuna resource
                // string. A null weight gives "null".
                weightText = freightWeightString + " " + mboundView12.getResources().getString(R.string.tuna);
                // The same visibility is used for both tag views, mboundView2 and mboundView3.
                tagsVisibility = ((freightTagsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // product - packing - weight unit
                descriptionText = freightProduct + " " + "-" + " " + freightPacking + " " + "-" + " " + freightWeightString + " " + mboundView9.getResources().getString(R.string.tuna);
        }

        // Runs only when the end address is null. A province "A" and a city "B" give "A,B". A null
        // freight gives "null,null".
        if ((dirtyFlags & 0x4000L) != 0) {
                java.lang.String toProvince = null;
                java.lang.String toCity = null;
                if (freight != null) {
                    // read freight.toProvince
                    toProvince = freight.getToProvince();
                    // read freight.toCity
                    toCity = freight.getToCity();
                }
                toProvinceCity = toProvince + "," + toCity;
        }

        // Same as the destination case, but for the origin; it runs only when the start address is
        // null.
        if ((dirtyFlags & 0x100L) != 0) {
                java.lang.String fromProvince = null;
                java.lang.String fromCity = null;
                if (freight != null) {
                    // read freight.fromProvince
                    fromProvince = freight.getFromProvince();
                    // read freight.fromCity
                    fromCity = freight.getFromCity();
                }
                fromProvinceCity = fromProvince + "," + fromCity;
        }

        // Only the first tag's title is shown. A null first element leaves the title null.
        if ((dirtyFlags & 0x2000L) != 0) {
                com.pelvodex.driverapp.model.ElementModel firstTag = null;
                if (freightTags != null) {
                    // read freight.tags.get(0)
                    firstTag = freightTags.get(0);
                }
                if (firstTag != null) {
                    // read freight.tags.get(0).title
                    firstTagTitle = firstTag.getTitle();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // Uses the address when present, otherwise the province,city string that was built
                // above under 0x100.
                startPointText = ((startPointAddressIsNotNull) ? (freightStartPointAddress) : (fromProvinceCity));
                // With no tags, the nothing resource string is shown instead of a tag title.
                tagText = ((freightTagsNotEmpty) ? (firstTagTitle) : (mboundView2.getResources().getString(R.string.nothing)));
                // Uses the end address when present, otherwise the fallback that was built under
                // 0x4000.
                endPointText = ((endPointAddressIsNotNull) ? (freightEndPointAddress) : (toProvinceCity));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The views are written only on a full pass, so every bound view is refreshed together
            // from one snapshot of the model.
            this.mboundView1.setVisibility(porterageVisibility);
            TextViewBindingAdapter.setText(this.mboundView10, freightProduct);
            TextViewBindingAdapter.setText(this.mboundView11, freightPacking);
            TextViewBindingAdapter.setText(this.mboundView12, weightText);
            this.mboundView13.setVisibility(expandedVisibility);
            TextViewBindingAdapter.setText(this.mboundView14, freightVehicleType);
            TextViewBindingAdapter.setText(this.mboundView15, freightLoadingType);
            TextViewBindingAdapter.setText(this.mboundView16, freightPaymentTypeString);
            // The pricing title goes to both mboundView17 and mboundView19. Only mboundView19 is
            // hidden when the title is null.
            TextViewBindingAdapter.setText(this.mboundView17, freightPricingMethodTitle);
            TextViewBindingAdapter.setText(this.mboundView18, freightStartPointPhone);
            TextViewBindingAdapter.setText(this.mboundView19, freightPricingMethodTitle);
            this.mboundView19.setVisibility(pricingMethodTitleVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, tagText);
            this.mboundView2.setVisibility(tagsVisibility);
            TextViewBindingAdapter.setText(this.mboundView20, priceText);
            this.mboundView3.setVisibility(tagsVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, freightLoadingDateString);
            TextViewBindingAdapter.setText(this.mboundView5, requestCodeText);
            TextViewBindingAdapter.setText(this.mboundView7, startPointText);
            TextViewBindingAdapter.setText(this.mboundView8, endPointText);
            TextViewBindingAdapter.setText(this.mboundView9, descriptionText);
            // The visibility depends only on whether the start point phone is null.
            this.onCallBtn.setVisibility(callBtnVisibility);
        }
    }
}
