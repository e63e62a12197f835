/*
 * Shows one FinanceTransactionModel in a row of four text views. The first shows the time, the
 * second the date, the third the amount followed by a space and the rial_str resource, and the
 * fourth the tracking code. setFinanceTransactionModel or invalidateAll raise a dirty bit and
 * request a rebind, after which executeBindings takes the bits, reads the model once and writes
 * all four texts. Because no fields of the model are observed, it is read again only when it is
 * replaced or the binding is invalidated.
 */
package com.pelvodex.driverapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvodex.driverapp.BR;
import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.model.FinanceTransactionModel;

public class FinanceTransactionRowBindingImpl extends FinanceTransactionRowBinding {

    /**
     * No included layouts and no id-only views: all five views are found by their layout tags, so
     * mapBindings fills five slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;

    public FinanceTransactionRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Passes a local field count of 0, which is why onFieldChange has nothing to handle. Slot 0 is
     * the root LinearLayout.
     */
    private FinanceTransactionRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Links root to this binding and queues the first pass, which fills the row.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2. executeBindings treats this like a model change, since both
     * bits fall under the 0x3 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports work left between a flag being raised and executeBindings clearing it.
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
        // Any other id returns false.
        if (BR.financeTransactionModel == variableId) {
            setFinanceTransactionModel((FinanceTransactionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before raising 0x1 so the next pass reads it. The texts change on that
     * pass, not when this returns. Null is accepted.
     */
    @Override
    public void setFinanceTransactionModel(FinanceTransactionModel financeTransactionModel) {
        this.mFinanceTransactionModel = financeTransactionModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.financeTransactionModel);
        super.requestRebind();
    }

    /**
     * No fields are observed, so changes inside the model after it is set show only after another
     * set or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock, so a setter call during this pass schedules a
     * new pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // mFinanceTransactionModel.amount
        String mFinanceTransactionModelAmount = null;
        // mFinanceTransactionModel.trackingCode
        String mFinanceTransactionModelTrackingCode = null;
        // mFinanceTransactionModel.time
        String mFinanceTransactionModelTime = null;
        // mFinanceTransactionModel.date
        String mFinanceTransactionModelDate = null;
        // mFinanceTransactionModel
        FinanceTransactionModel mFinanceTransactionModel = this.mFinanceTransactionModel;
        // mFinanceTransactionModel.amount + " " + @string/rial_str
        String mFinanceTransactionModelAmountMboundView3AndroidStringRialStr = null;

        // A null model leaves all four strings null, and Java string concatenation then makes the
        // third view read "null " followed by the rial_str text. An amount of "25000" gives "25000
        // " plus that text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (mFinanceTransactionModel != null) {
                    // read mFinanceTransactionModel.date
                    mFinanceTransactionModelDate = mFinanceTransactionModel.getDate();
                    // read mFinanceTransactionModel.amount
                    mFinanceTransactionModelAmount = mFinanceTransactionModel.getAmount();
                    // read mFinanceTransactionModel.trackingCode
                    mFinanceTransactionModelTrackingCode = mFinanceTransactionModel.getTrackingCode();
                    // read mFinanceTransactionModel.time
                    mFinanceTransactionModelTime = mFinanceTransactionModel.getTime();
                }

                // read mFinanceTransactionModel.amount + " "
                mFinanceTransactionModelAmountMboundView3AndroidStringRialStr = (mFinanceTransactionModelAmount) + (" ");
                // read mFinanceTransactionModel.amount + " " + @string/rial_str
                mFinanceTransactionModelAmountMboundView3AndroidStringRialStr = mFinanceTransactionModelAmountMboundView3AndroidStringRialStr + mboundView3.getResources().getString(R.string.rial_str);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView1, mFinanceTransactionModelTime);
            // All four texts are written in one batch, and TextViewBindingAdapter leaves a view
            // alone when its text is unchanged.
            TextViewBindingAdapter.setText(this.mboundView2, mFinanceTransactionModelDate);
            TextViewBindingAdapter.setText(this.mboundView3, mFinanceTransactionModelAmountMboundView3AndroidStringRialStr);
            TextViewBindingAdapter.setText(this.mboundView4, mFinanceTransactionModelTrackingCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): financeTransactionModel
        flag 1 (0x2L): null
    flag mapping end*/
}
