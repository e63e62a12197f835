/*
 * Binds a FilterFreightModel held in mFreight onto a filter sheet and writes the three radio
 * buttons' checked state back into it. The constructor maps 41 views, hands the id-only ones to
 * the base class, keeps the 14 tagged ones, and then calls invalidateAll. setFreight or
 * invalidateAll raise a bit in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, reads the model's getters once, and pushes titles, date texts and checked
 * states into the views. The checked-change listeners are attached only by the invalidateAll pass,
 * and each one writes to whatever model mFreight holds at the moment of the tap.
 */
package com.pelvodex.driverapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputEditText;
import com.pelvodex.driverapp.BR;
import com.pelvodex.driverapp.model.Date;
import com.pelvodex.driverapp.model.ElementModel;
import com.pelvodex.driverapp.model.FilterFreightModel;
import com.pelvodex.driverapp.view.customViews.FontFitTextView;

public class FilterFreightSheetDialogBindingImpl extends FilterFreightSheetDialogBinding {

    /**
     * Both tables feed mapBindings in the public constructor. There are no included layouts, and
     * sViewsWithIds gives each view that is found only by its id a slot in the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 13 belong to views tagged in the layout, so id-only views start at 14. For
        // example, clearSrcCity lands in slot 15 and is then passed to the base class as
        // (ImageView) bindings[15]. Every slot here must agree with the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 14);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.clearSrcCity, 15);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.selectSrcCityLayout, 16);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.clearSrcProvince, 17);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.selectSrcProvinceLayout, 18);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.clearDstCity, 19);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.selectDstCityLayout, 20);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.clearDstProvince, 21);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.selectDstProvinceLayout, 22);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.clearBarrier, 23);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.selectBarrierLayout, 24);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.clearVehicle, 25);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.selectVehicleLayout, 26);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.clearPacking, 27);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.selectPackingLayout, 28);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.clearFreight, 29);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.selectFreightLayout, 30);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.clearToDate, 31);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.toDateLayout, 32);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.clearFromDate, 33);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.fromDateLayout, 34);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.toPriceEt, 35);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.fromPriceEt, 36);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.toOwnerPriceEt, 37);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.fromOwnerPriceEt, 38);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.filterBtn, 39);
        sViewsWithIds.put(com.pelvodex.driverapp.R.id.resetBtn, 40);
    }
    // views
    private final FontFitTextView mboundView1;
    /**
     * Together with mboundView1, views 1 to 8 show the titles of the srcCity, srcProvince,
     * dstCity, dstProvince, barrier, vehicle, packing and freight models, in that order. Views 9
     * and 10 show the to-date and from-date text, and 11 to 13 are the radio buttons for allMode,
     * onlineMode and cashMode.
     */
    private final FontFitTextView mboundView10;
    private final RadioButton mboundView11;
    private final RadioButton mboundView12;
    private final RadioButton mboundView13;
    private final FontFitTextView mboundView2;
    private final FontFitTextView mboundView3;
    private final FontFitTextView mboundView4;
    private final FontFitTextView mboundView5;
    private final FontFitTextView mboundView6;
    private final FontFitTextView mboundView7;
    private final FontFitTextView mboundView8;
    private final FontFitTextView mboundView9;
    // listeners
    private InverseBindingListener mboundView11androidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when mboundView11's checked state changes and copies it into allMode. With no model
        // set, the tap is stored nowhere, and the button keeps its state until the next pass from
        // a model.
        @Override
        public void onChange() {
            // Inverse of mFreight.allMode
            //         is mFreight.setAllMode(callbackArg_0)
            boolean callbackArg_0 = mboundView11.isChecked();
            // localize variables for thread safety
            // mFreight
            FilterFreightModel mFreight = FilterFreightSheetDialogBindingImpl.this.mFreight;
            // mFreight != null
            boolean mFreightJavaLangObjectNull = (mFreight) != (null);
            if (mFreightJavaLangObjectNull) {
                mFreight.setAllMode(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for mboundView12, written to onlineMode. Like the other two, it follows
     * whichever model is current rather than the one present when it was attached.
     */
    private InverseBindingListener mboundView12androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mFreight.onlineMode
            //         is mFreight.setOnlineMode(callbackArg_0)
            boolean callbackArg_0 = mboundView12.isChecked();
            // localize variables for thread safety
            // mFreight
            FilterFreightModel mFreight = FilterFreightSheetDialogBindingImpl.this.mFreight;
            // mFreight != null
            boolean mFreightJavaLangObjectNull = (mFreight) != (null);
            if (mFreightJavaLangObjectNull) {
                mFreight.setOnlineMode(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes mboundView13's checked state to cashMode. Each of these listeners reports only its
     * own button's state.
     */
    private InverseBindingListener mboundView13androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mFreight.cashMode
            //         is mFreight.setCashMode(callbackArg_0)
            boolean callbackArg_0 = mboundView13.isChecked();
            // localize variables for thread safety
            // mFreight
            FilterFreightModel mFreight = FilterFreightSheetDialogBindingImpl.this.mFreight;
            // mFreight != null
            boolean mFreightJavaLangObjectNull = (mFreight) != (null);
            if (mFreightJavaLangObjectNull) {
                mFreight.setCashMode(((boolean) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks root and fills a 41-slot array before the private constructor casts its
     * entries: slots 0 to 13 come from layout tags and slots 14 to 40 from sViewsWithIds.
     */
    public FilterFreightSheetDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * The base class receives the id-only views in its own parameter order, not slot order, so
     * clearBarrier from slot 23 comes first. The 0 tells it this binding observes no fields of the
     * model. Reordering either side without the other puts a view in the wrong field or fails a
     * cast.
     */
    private FilterFreightSheetDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[23]
            , (ImageView) bindings[19]
            , (ImageView) bindings[21]
            , (ImageView) bindings[29]
            , (ImageView) bindings[33]
            , (ImageView) bindings[27]
            , (ImageView) bindings[15]
            , (ImageView) bindings[17]
            , (ImageView) bindings[31]
            , (ImageView) bindings[25]
            , (Button) bindings[39]
            , (LinearLayout) bindings[34]
            , (TextInputEditText) bindings[38]
            , (TextInputEditText) bindings[36]
            , (CoordinatorLayout) bindings[0]
            , (Button) bindings[40]
            , (NestedScrollView) bindings[14]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[32]
            , (TextInputEditText) bindings[37]
            , (TextInputEditText) bindings[35]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so they
        // don't stay on the views after binding.
        this.mainLayout.setTag(null);
        this.mboundView1 = (FontFitTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (FontFitTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (RadioButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (RadioButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (RadioButton) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (FontFitTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FontFitTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FontFitTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (FontFitTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (FontFitTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (FontFitTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (FontFitTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (FontFitTextView) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag links root to this binding so later lookups on the root view return it.
        // invalidateAll then queues the first pass, which attaches the listeners and fills every
        // view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns flag 0x2 rather than OR-ing it in, and that bit alone makes executeBindings both
     * refill the views and reattach the listeners. Any pending 0x1 is dropped, but the 0x3 test
     * still passes, so nothing is lost.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while a setFreight or invalidateAll has raised a bit that executeBindings has not yet
     * taken.
     */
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller learns this layout has no such variable. A
        // value of the wrong type throws ClassCastException at the cast.
        if (BR.freight == variableId) {
            setFreight((FilterFreightModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before raising 0x1 so that the pass which follows reads the new value. The
     * rebind is scheduled, so the views change on the next pass, not when this returns. A null
     * model is accepted and leaves the titles null and both date views on the chooe_date_str text.
     */
    @Override
    public void setFreight(FilterFreightModel freight) {
        this.mFreight = freight;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.freight);
        super.requestRebind();
    }

    /**
     * Returns false because no model fields are registered here. Changes made inside the model
     * after it is set reach the views only through another setFreight or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a setFreight that arrives during this pass
     * raises a fresh bit and triggers another pass instead of being lost. Everything after this
     * works on the local copies.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // mFreight
        FilterFreightModel mFreight = this.mFreight;
        // mFreight.freightModel
        ElementModel mFreightFreightModel = null;
        // mFreight.allMode
        boolean mFreightAllMode = false;
        // mFreight.dstCityModel
        ElementModel mFreightDstCityModel = null;
        // mFreight.vehicleModel
        ElementModel mFreightVehicleModel = null;
        // mFreight.cashMode
        boolean mFreightCashMode = false;
        // mFreight.dstProvinceModel
        ElementModel mFreightDstProvinceModel = null;
        // mFreight.srcCityModel
        ElementModel mFreightSrcCityModel = null;
        // mFreight.barrierModel
        ElementModel mFreightBarrierModel = null;
        // mFreight.onlineMode
        boolean mFreightOnlineMode = false;
        // mFreight.packingModel
        ElementModel mFreightPackingModel = null;
        // mFreight.toDate
        Date mFreightToDate = null;
        // mFreight.toDate == null
        boolean mFreightToDateIsNull = false;
        // mFreight.srcProvinceModel
        ElementModel mFreightSrcProvinceModel = null;
        // mFreight.fromDate
        Date mFreightFromDate = null;
        // mFreight.fromDate == null
        boolean mFreightFromDateIsNull = false;
        // mFreight.mJalaliToDate
        String mFreightMJalaliToDate = null;
        // mFreight.mJalaliFromDate
        String mFreightMJalaliFromDate = null;
        // mFreight.freightModel.title
        String mFreightFreightModelTitle = null;
        // mFreight.dstCityModel.title
        String mFreightDstCityModelTitle = null;
        // mFreight.vehicleModel.title
        String mFreightVehicleModelTitle = null;
        // mFreight.dstProvinceModel.title
        String mFreightDstProvinceModelTitle = null;
        // mFreight.srcCityModel.title
        String mFreightSrcCityModelTitle = null;
        // mFreight.barrierModel.title
        String mFreightBarrierModelTitle = null;
        // mFreight.packingModel.title
        String mFreightPackingModelTitle = null;
        // mFreight.srcProvinceModel.title
        String mFreightSrcProvinceModelTitle = null;
        // mFreight.toDate == null ? @string/chooe_date_str : mFreight.mJalaliToDate
        String mboundView9AndroidStringChooeDateStr = null;
        // mFreight.fromDate == null ? @string/chooe_date_str : mFreight.mJalaliFromDate
        String mboundView10AndroidStringChooeDateStr = null;

        // Bit 0x1 or 0x2 means the model or the whole view needs refreshing, and either way every
        // getter is read in one go. With a null model, every value keeps the default set above:
        // titles null, modes false, dates null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (mFreight != null) {
                // read mFreight.freightModel
                mFreightFreightModel = mFreight.getFreightModel();
                // read mFreight.allMode
                mFreightAllMode = mFreight.getAllMode();
                // read mFreight.dstCityModel
                mFreightDstCityModel = mFreight.getDstCityModel();
                // read mFreight.vehicleModel
                mFreightVehicleModel = mFreight.getVehicleModel();
                // read mFreight.cashMode
                mFreightCashMode = mFreight.getCashMode();
                // read mFreight.dstProvinceModel
                mFreightDstProvinceModel = mFreight.getDstProvinceModel();
                // read mFreight.srcCityModel
                mFreightSrcCityModel = mFreight.getSrcCityModel();
                // read mFreight.barrierModel
                mFreightBarrierModel = mFreight.getBarrierModel();
                // read mFreight.onlineMode
                mFreightOnlineMode = mFreight.getOnlineMode();
                // read mFreight.packingModel
                mFreightPackingModel = mFreight.getPackingModel();
                // read mFreight.toDate
                mFreightToDate = mFreight.getToDate();
                // read mFreight.srcProvinceModel
                mFreightSrcProvinceModel = mFreight.getSrcProvinceModel();
                // read mFreight.fromDate
                mFreightFromDate = mFreight.getFromDate();
            }

                // Each nested title is read only when its element model is non-null, so a missing
                // selection leaves that title null instead of throwing.
                if (mFreightFreightModel != null) {
                    // read mFreight.freightModel.title
                    mFreightFreightModelTitle = mFreightFreightModel.getTitle();
                }
                if (mFreightDstCityModel != null) {
                    // read mFreight.dstCityModel.title
                    mFreightDstCityModelTitle = mFreightDstCityModel.getTitle();
                }
                if (mFreightVehicleModel != null) {
                    // read mFreight.vehicleModel.title
                    mFreightVehicleModelTitle = mFreightVehicleModel.getTitle();
                }
                if (mFreightDstProvinceModel != null) {
                    // read mFreight.dstProvinceModel.title
                    mFreightDstProvinceModelTitle = mFreightDstProvinceModel.getTitle();
                }
                if (mFreightSrcCityModel != null) {
                    // read mFreight.srcCityModel.title
                    mFreightSrcCityModelTitle = mFreightSrcCityModel.getTitle();
                }
                if (mFreightBarrierModel != null) {
                    // read mFreight.barrierModel.title
                    mFreightBarrierModelTitle = mFreightBarrierModel.getTitle();
                }
                if (mFreightPackingModel != null) {
                    // read mFreight.packingModel.title
                    mFreightPackingModelTitle = mFreightPackingModel.getTitle();
                }

                // read mFreight.toDate == null
                mFreightToDateIsNull = (mFreightToDate) == (null);
                // read mFreight.fromDate == null
                mFreightFromDateIsNull = (mFreightFromDate) == (null);
            // These extra bits live only in the local copy and record which side of each date
            // condition applies, so the steps below read only the value that will be shown. For
            // example, a null toDate sets 0x20, which leaves 0x10 clear and getMJalaliToDate
            // unread.
            if((dirtyFlags & 0x3L) != 0) {
                if(mFreightToDateIsNull) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Same for fromDate: 0x8 when it is null, 0x4 when it is set.
            if((dirtyFlags & 0x3L) != 0) {
                if(mFreightFromDateIsNull) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

                if (mFreightSrcProvinceModel != null) {
                    // read mFreight.srcProvinceModel.title
                    mFreightSrcProvinceModelTitle = mFreightSrcProvinceModel.getTitle();
                }
        }
        // Reached only when the current model has a non-null toDate, so the formatted string is
        // fetched only when it will be displayed.
        if ((dirtyFlags & 0x10L) != 0) {
                if (mFreight != null) {
                    // read mFreight.mJalaliToDate
                    mFreightMJalaliToDate = mFreight.getMJalaliToDate();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
                if (mFreight != null) {
                    // read mFreight.mJalaliFromDate
                    mFreightMJalaliFromDate = mFreight.getMJalaliFromDate();
                }
        }
        // Picks each date view's text. With fromDate null, mboundView10 gets the chooe_date_str
        // resource; otherwise it gets getMJalaliFromDate(). mboundView9 does the same for toDate.
        // The string that is not chosen was never read and stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                // read mFreight.fromDate == null ? @string/chooe_date_str : mFreight.mJalaliFromDate
                mboundView10AndroidStringChooeDateStr = mFreightFromDateIsNull ? mboundView10.getResources().getString(com.pelvodex.driverapp.R.string.chooe_date_str) : mFreightMJalaliFromDate;
                // read mFreight.toDate == null ? @string/chooe_date_str : mFreight.mJalaliToDate
                mboundView9AndroidStringChooeDateStr = mFreightToDateIsNull ? mboundView9.getResources().getString(com.pelvodex.driverapp.R.string.chooe_date_str) : mFreightMJalaliToDate;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView1, mFreightSrcCityModelTitle);
            TextViewBindingAdapter.setText(this.mboundView10, mboundView10AndroidStringChooeDateStr);
            // Once the inverse listeners are attached, setting a checked state can fire them, and
            // they write the same value back to the model. The adapter skips the call when the
            // button already has that state.
            CompoundButtonBindingAdapter.setChecked(this.mboundView11, mFreightAllMode);
            CompoundButtonBindingAdapter.setChecked(this.mboundView12, mFreightOnlineMode);
            CompoundButtonBindingAdapter.setChecked(this.mboundView13, mFreightCashMode);
            TextViewBindingAdapter.setText(this.mboundView2, mFreightSrcProvinceModelTitle);
            TextViewBindingAdapter.setText(this.mboundView3, mFreightDstCityModelTitle);
            TextViewBindingAdapter.setText(this.mboundView4, mFreightDstProvinceModelTitle);
            TextViewBindingAdapter.setText(this.mboundView5, mFreightBarrierModelTitle);
            TextViewBindingAdapter.setText(this.mboundView6, mFreightVehicleModelTitle);
            TextViewBindingAdapter.setText(this.mboundView7, mFreightPackingModelTitle);
            TextViewBindingAdapter.setText(this.mboundView8, mFreightFreightModelTitle);
            TextViewBindingAdapter.setText(this.mboundView9, mboundView9AndroidStringChooeDateStr);
        }
        // Only the 0x2 bit from invalidateAll reaches this block. Listeners are therefore attached
        // on the constructor's first pass and after any later invalidateAll, never by setFreight
        // alone. No plain OnCheckedChangeListener is passed, only the inverse ones.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setListeners(this.mboundView11, (CompoundButton.OnCheckedChangeListener)null, mboundView11androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView12, (CompoundButton.OnCheckedChangeListener)null, mboundView12androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView13, (CompoundButton.OnCheckedChangeListener)null, mboundView13androidCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): freight
        flag 1 (0x2L): null
        flag 2 (0x4L): freight.fromDate != null
        flag 3 (0x8L): freight.fromDate == null
        flag 4 (0x10L): freight.toDate != null
        flag 5 (0x20L): freight.toDate == null
    flag mapping end*/
}
