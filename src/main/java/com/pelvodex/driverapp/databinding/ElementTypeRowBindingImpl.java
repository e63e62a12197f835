/*
 * Binds an ElementModel to a check box and a label in one row. setItem stores the model, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings clears
 * the bits under lock and, when either bit is set, copies checked and title into the two views.
 */
package com.pelvodex.driverapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.driverapp.BR;

public class ElementTypeRowBindingImpl extends ElementTypeRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The layout has neither includes nor id-only views, so all three slots come from binding
        // tags.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.CheckBox mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ElementTypeRowBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses three slots: the row root at 0, the check box at 1 and the label at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ElementTypeRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
        );
        this.mboundView1 = (android.widget.CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The row root is also the parent's row field, so its tag is cleared through that field.
        this.row.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which forces the next pass to rewrite both
            // views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id is reported as not set.
        if (BR.item == variableId) {
            setItem((com.pelvodex.driverapp.model.ElementModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.pelvodex.driverapp.model.ElementModel Item) {
        this.mItem = Item;
        synchronized (this) {
            // The bit is set under the lock that executeBindings uses to take the bits, so a
            // change made during a pass is not dropped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot of the bits and clears them in one locked step.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ItemChecked = false;
        com.pelvodex.driverapp.model.ElementModel Item = mItem;
        java.lang.String ItemTitle = null;

        // A null item leaves checked false and title null, so the box is unchecked and setText
        // receives null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (Item != null) {
                // read Item.checked
                ItemChecked = Item.getChecked();
                // read Item.title
                ItemTitle = Item.getTitle();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Either bit 0x1 or bit 0x2 leads here; the adapters write the checked state and the
            // text from the values read above.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, ItemChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ItemTitle);
        }
    }
}
