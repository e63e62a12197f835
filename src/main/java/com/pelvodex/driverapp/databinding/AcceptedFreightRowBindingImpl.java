/*
 * Wires the accepted-freight row: it maps the inflated views into the base class fields, records
 * pending changes as bits in mDirtyFlags and applies them in executeBindings. The cancel button is
 * shown only when the freight can be cancelled, and the same freight is passed down to the
 * included layout's binding. Setters and invalidation set bits and request a rebind.
 * executeBindings reads and clears the bits under a lock, applies the updates and then runs the
 * included binding's pending work.
 */
package com.pelvodex.driverapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelvodex.driverapp.BR;
import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.model.ServerFreightModel;

public class AcceptedFreightRowBindingImpl extends AcceptedFreightRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are four binding slots: 0 is the root LinearLayout, 1 cancelBtn, 2 the included
        // layout and 3 startBtn.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside root slot 0 and its binding is stored in slot 2.
        sIncludes.setIncludes(0,
                new String[]{"freight_list_include_layout"},
                new int[]{2},
                new int[]{R.layout.freight_list_include_layout});
        sViewsWithIds = new SparseIntArray();
        // startBtn is found by id into slot 3, and cancelBtn reaches slot 1 through its binding
        // tag.
        sViewsWithIds.put(R.id.startBtn, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public AcceptedFreightRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AcceptedFreightRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, is observed; it is the included binding, whose changes go to
        // onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[1]
                , (com.pelvodex.driverapp.databinding.FreightListIncludeLayoutBinding) bindings[2]
                , (android.widget.Button) bindings[3]
        );
        // The tags that mapBindings used to locate views are cleared once the views are mapped.
        this.cancelBtn.setTag(null);
        // Registering the included binding routes its changes to onFieldChange with local field id
        // 0.
        setContainedBinding(this.includedLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full refresh. executeBindings tests 0x6, so the freight-dependent
            // updates also run after invalidateAll.
            mDirtyFlags = 0x4L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding has dirty bits or the included binding has its own
        // pending bindings.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids are reported as not handled.
        if (BR.freight == variableId) {
            // A non-ServerFreightModel value for BR.freight throws ClassCastException here.
            setFreight((com.pelvodex.driverapp.model.ServerFreightModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFreight(@Nullable com.pelvodex.driverapp.model.ServerFreightModel Freight) {
        this.mFreight = Freight;
        synchronized (this) {
            // Bit 0x2 marks the freight as changed so the next executeBindings recomputes the
            // cancel button visibility and the included freight.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.freight);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the included layout can observe LiveData under the same
        // lifecycle.
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludedLayout((com.pelvodex.driverapp.databinding.FreightListIncludeLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludedLayout(
            com.pelvodex.driverapp.databinding.FreightListIncludeLayoutBinding IncludedLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1, and changes to any other field id are
        // ignored.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so changes made while bindings
            // execute set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvodex.driverapp.model.ServerFreightModel freight = mFreight;
        int freightCanCancelFreightViewGoneVisible = 0;

        // 0x6 is 0x2 | 0x4. Example: after setFreight only, dirtyFlags is 0x2, and 0x2 & 0x6 =
        // 0x2, which is nonzero, so the freight is rebound.
        if ((dirtyFlags & 0x6L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                // A null freight counts as not cancellable, so the cancel button becomes GONE.
                freightCanCancelFreightViewGoneVisible = ((freight != null) ? (freight.canCancelFreight()) : (false)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.cancelBtn.setVisibility(freightCanCancelFreightViewGoneVisible);
            this.includedLayout.setFreight(freight);
        }
        // Runs the included binding's pending updates on every pass, whether or not the freight
        // changed.
        executeBindingsOn(includedLayout);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedLayout
        flag 1 (0x2L): freight
        flag 2 (0x4L): null
        flag 3 (0x8L): freight.canCancelFreight()
        flag 4 (0x10L): freight.canCancelFreight()
    flag mapping end*/
}
