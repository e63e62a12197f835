/*
 * Implements the exist_freight_fragment binding, which has no binding expressions. It maps two
 * views, clears the root's tag, and keeps the usual dirty-flag bookkeeping. executeBindings only
 * resets the flags, because nothing here is bound to the FreightModel variable.
 */
package com.pelvodex.driverapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.driverapp.BR;
import com.pelvodex.driverapp.R;

public class ExistFreightFragmentBindingImpl extends ExistFreightFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // The fab has only an id, so it gets slot 1, after the root at slot 0.
        sViewsWithIds.put(R.id.fab, 1);
    }

    private long mDirtyFlags = -1L;

    public ExistFreightFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses two slots: the coordinator root and the fab.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ExistFreightFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        );
        // Only the root carried a binding tag, so only its tag is cleared.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a full refresh; the pass it schedules just clears the bits.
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
        if (BR.freightModel == variableId) {
            setFreightModel((com.pelvodex.driverapp.model.FreightModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFreightModel(@Nullable com.pelvodex.driverapp.model.FreightModel FreightModel) {
        // Only stores the model, with no dirty bit, notification or rebind after it, since no view
        // here depends on the model.
        this.mFreightModel = FreightModel;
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
        // Clears the pending bits so hasPendingBindings reports false; there are no views to
        // update.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
