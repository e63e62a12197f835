/*
 * Shows five strings of a ProfileModel (full name, phone number, national code, vehicle type and
 * loading type) in five read-only text views. setProfileModel or invalidateAll sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes those bits and pushes all five
 * texts at once. Nothing is written back and the model is not observed, so a changed model shows
 * only after it is set again or everything is invalidated.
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
import com.pelvodex.driverapp.model.ProfileModel;
/**
 * Binds the driver's ProfileModel to the activity_profile layout, one line of text a field.
 */
public class ActivityProfileBindingImpl extends ActivityProfileBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The avatar at slot 6 and the progress bar at slot 7 are found by id only; slot 0 is the
        // root, which becomes the base's mainLayout.
        sViewsWithIds.put(R.id.avatarImg, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, five text views, the avatar and the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: avatar (6), root layout (0) and progress
        // bar (7), with no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[7]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Replaces the all-ones flags left by the field initializer with 0x2, so the first pass
        // fills every view.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, because this layout has no other variable.
        if (BR.profileModel == variableId) {
            setProfileModel((ProfileModel) variable);
            return true;
        }
        return false;
    }

    public void setProfileModel(@Nullable ProfileModel ProfileModel) {
        this.mProfileModel = ProfileModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding hear of the new model first, and the views follow in the
        // requested rebind.
        notifyPropertyChanged(BR.profileModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are taken and cleared under the lock, so a setProfileModel call during binding
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileModel profileModel = mProfileModel;
        java.lang.String text1 = null;
        java.lang.String text2 = null;
        java.lang.String text3 = null;
        java.lang.String text4 = null;
        java.lang.String text5 = null;
        // 0x3 is profileModel (0x1) or invalidate-all (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setProfileModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
            // texts refresh; a null model leaves all five null, and null is still pushed.
            if (profileModel != null) {
                text1 = profileModel.getFullName();
                text2 = profileModel.getPhoneNumber();
                text3 = profileModel.getNationalCode();
                text4 = profileModel.getVehicleType();
                text5 = profileModel.getLoadingType();
            }
            TextViewBindingAdapter.setText(this.mboundView1, text1);
            TextViewBindingAdapter.setText(this.mboundView2, text2);
            TextViewBindingAdapter.setText(this.mboundView3, text3);
            TextViewBindingAdapter.setText(this.mboundView4, text4);
            TextViewBindingAdapter.setText(this.mboundView5, text5);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
