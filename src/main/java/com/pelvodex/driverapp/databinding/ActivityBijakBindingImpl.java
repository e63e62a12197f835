/*
 * Shows a BijakModel's start and end city titles in two text views and its weight, driver price
 * and description in three edit fields, then copies each edit straight back into the model.
 * Setters and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits, pushes the model's values to the views, and on the full pass
 * attaches the three text watchers. The model is read and written but never observed, so changes
 * made to it elsewhere reach the screen only when setItem or invalidateAll runs again.
 */
package com.pelvodex.driverapp.databinding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelvodex.driverapp.BR;
import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.model.BijakModel;
/**
 * Binds a BijakModel to the activity_bijak layout: the route is shown, and the weight, the price
 * and the description write their edits back into the model (a number that does not parse is null).
 */
public class ActivityBijakBindingImpl extends ActivityBijakBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no expression are found by id, and each number is the view's slot in the
        // bindings array: the progress bar at 6 and the insert button at 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.insertBtn, 7);
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    /**
     * Fires on each edit of the weight field, and the text goes through toInteger, so a field
     * holding abc or nothing stores a null weight; with no item set, the edit is dropped.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = TextViewBindingAdapter.getTextString(mboundView3);
            BijakModel item = mItem;
            if (item != null) {
                item.setWeight(toInteger(text));
            }
        }
    };
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = TextViewBindingAdapter.getTextString(mboundView4);
            BijakModel item = mItem;
            if (item != null) {
                item.setPriceFromDriver(toInteger(text));
            }
        }
    };
    /**
     * The description is stored exactly as typed, with no parsing or trimming.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = TextViewBindingAdapter.getTextString(mboundView5);
            BijakModel item = mItem;
            if (item != null) {
                item.setDescription(text);
            }
        }
    };

    public ActivityBijakBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, the five bound views at 1 to 5, and the id-only views at 6
        // and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBijakBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange returning false; the button and
        // progress bar reach the base from slots 7 and 6.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // The field initializer has already set every flag bit; this narrows them to 0x2, so the
        // first executeBindings both fills the views and attaches the watchers.
        invalidateAll();
    }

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
            // True while any bit waits for executeBindings, for example 0x1 right after setItem.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, telling the caller that this layout has no such
        // variable.
        if (BR.item == variableId) {
            setItem((BijakModel) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable BijakModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding hear of the new item before the views catch up in the rebind
        // that follows.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here ever starts a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setter that runs during binding marks
        // a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BijakModel item = mItem;
        java.lang.String text1 = null;
        java.lang.String text2 = null;
        java.lang.String text3 = null;
        java.lang.String text4 = null;
        java.lang.String text5 = null;
        // 0x3 is item (0x1) or invalidate-all (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item all five texts stay null, and null is still pushed to every view.
            if (item != null) {
                text1 = item.getStartPointCityTitle();
                text2 = item.getEndPointCityTitle();
                // A weight of 120 shows as 120, and a null weight gives null text rather than the
                // word null.
                text3 = item.getWeight() == null ? null : java.lang.String.valueOf(item.getWeight());
                text4 = item.getPriceFromDriver() == null ? null : java.lang.String.valueOf(item.getPriceFromDriver());
                text5 = item.getDescription();
            }
            TextViewBindingAdapter.setText(this.mboundView1, text1);
            TextViewBindingAdapter.setText(this.mboundView2, text2);
            TextViewBindingAdapter.setText(this.mboundView3, text3);
            TextViewBindingAdapter.setText(this.mboundView4, text4);
            TextViewBindingAdapter.setText(this.mboundView5, text5);
        }
        // The text watchers are attached once, on the invalidate-all pass.
        if ((dirtyFlags & 0x2L) != 0) {
            // Example: after setItem alone the flags are 0x1, and 0x1 & 0x2 is zero, so the texts
            // refresh but no second set of watchers is added.
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
        }
    }
    /**
     * Parses an edit for the integer fields: " 12 " becomes 12 after trimming, while an empty
     * text, 12.5 or a value past Integer.MAX_VALUE throws NumberFormatException and comes back as
     * null.
     */
    private static java.lang.Integer toInteger(java.lang.String text) {
        try {
            return java.lang.Integer.valueOf(text.trim());
        } catch (java.lang.NumberFormatException e) {
            return null;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
