/*
 * Binds one freight row, a LinearLayout container holding an included freight list layout and a
 * verify button, and pushes a single freight model down into the included binding. setFreight,
 * invalidateAll and change reports from the included binding each set a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock,
 * forwards the freight only when the freight or full-refresh bit is set, and then runs the
 * included binding's own pending work.
 */
package com.pelvodex.driverapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.driverapp.BR;
import com.pelvodex.driverapp.R;

public class ExistFreightRowBindingImpl extends ExistFreightRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the three bound views; entry 0, the container, includes the freight list
        // layout, whose binding lands at index 1 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"freight_list_include_layout"},
            new int[] {1},
            new int[] {R.layout.freight_list_include_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The verify button has no binding expressions, so it is found by id and stored at index
        // 2.
        sViewsWithIds.put(R.id.verifyBtn, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;

    public ExistFreightRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ExistFreightRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which the included binding occupies as id 0
        // (see onFieldChange).
        super(bindingComponent, root, 1
            , (com.pelvodex.driverapp.databinding.FreightListIncludeLayoutBinding) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        // Registers the included binding so its change notifications reach onFieldChange as local
        // field 0.
        setContainedBinding(this.includedLayout);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Starts from a full refresh so the first pass forwards the current freight, even when it
        // is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone still passes the 0x6 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent can still have work pending in the included binding.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false and are not applied.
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
        this.mFreight = Freight;
        synchronized(this) {
            // ORing keeps bits from earlier calls that no pass has consumed yet.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.freight);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner as this row.
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLayout((com.pelvodex.driverapp.databinding.FreightListIncludeLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedLayout(com.pelvodex.driverapp.databinding.FreightListIncludeLayoutBinding IncludedLayout, int fieldId) {
        // Field id 0 means the whole included binding changed; bit 0x1 triggers a rebind but no
        // freight push, because 0x1 & 0x6 is 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and zeroed together, so a concurrent setter either lands in this pass or leaves its
        // bit for the next.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvodex.driverapp.model.ServerFreightModel freight = mFreight;
        // After setFreight, 0x2 & 0x6 = 0x2 and the freight is forwarded; after a full refresh,
        // 0x4 & 0x6 = 0x4 and it is forwarded too.
        if ((dirtyFlags & 0x6L) != 0) {
            this.includedLayout.setFreight(freight);
        }
        executeBindingsOn(includedLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedLayout
        flag 1 (0x2L): freight
        flag 2 (0x4L): null
    flag mapping end*/
}
