/*
 * Fills the signup form from a UserModel and writes each of the eight edit fields (the two names,
 * national code, phone number and four Plaque parts) back into the model as the user types. Two
 * text views only show the titles of the model's vehicle and barrier choices. setUserModel or
 * invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings then pushes all
 * ten texts, and the full pass also attaches the eight watchers. The model is never observed, so a
 * new vehicle or barrier choice shows only after the model is set again or everything is
 * invalidated.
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
import com.pelvodex.driverapp.model.UserModel;
/**
 * Binds a UserModel to the signup layout: each field writes its edits back into the model, and the
 * two list rows show the chosen vehicle and loading type (their tags, 1 and 2, pick the list).
 */
public class SignupBindingImpl extends SignupBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with no expression are found by id at slots 11 to 13: lawTxt, progressBar and
        // signupBtn.
        sViewsWithIds.put(R.id.lawTxt, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
        sViewsWithIds.put(R.id.signupBtn, 13);
    }
    /**
     * The national code field; the other edit fields are named fields of the base, so this class
     * holds only this field and the two list rows.
     */
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Watcher for nameEt (slot 1): it copies the text into firstName as typed and drops the edit
     * when no model is set. The watchers below follow the same shape, each for its own field.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = TextViewBindingAdapter.getTextString(nameEt);
            UserModel userModel = mUserModel;
            if (userModel != null) {
                userModel.setFirstName(text);
            }
        }
    };
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = TextViewBindingAdapter.getTextString(lastNameEt);
            UserModel userModel = mUserModel;
            if (userModel != null) {
                userModel.setLastName(text);
            }
        }
    };
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = TextViewBindingAdapter.getTextString(mboundView3);
            UserModel userModel = mUserModel;
            if (userModel != null) {
                userModel.setNationalCode(text);
            }
        }
    };
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = TextViewBindingAdapter.getTextString(phoneNumEt);
            UserModel userModel = mUserModel;
            if (userModel != null) {
                userModel.setPhoneNumber(text);
            }
        }
    };
    /**
     * Plaque parts are stored as raw strings, with no digit check or length limit at this point.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = TextViewBindingAdapter.getTextString(Plaque2DigitEt);
            UserModel userModel = mUserModel;
            if (userModel != null) {
                userModel.setPlaque2Digit(text);
            }
        }
    };
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = TextViewBindingAdapter.getTextString(PlaqueCharEt);
            UserModel userModel = mUserModel;
            if (userModel != null) {
                userModel.setPlaqueChar(text);
            }
        }
    };
    private InverseBindingListener mboundView9androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = TextViewBindingAdapter.getTextString(Plaque3DigitEt);
            UserModel userModel = mUserModel;
            if (userModel != null) {
                userModel.setPlaque3Digit(text);
            }
        }
    };
    private InverseBindingListener mboundView10androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = TextViewBindingAdapter.getTextString(PlaqueSerialEt);
            UserModel userModel = mUserModel;
            if (userModel != null) {
                userModel.setPlaqueSerial(text);
            }
        }
    };

    public SignupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root at 0, ten bound views at 1 to 10, and id-only views at 11 to
        // 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base constructor's parameter order, not slot order, which is why
        // slot 9 comes before 8 and the root ScrollView (0) sits in the middle of the list.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            );
        this.nameEt.setTag(null);
        this.lastNameEt.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.phoneNumEt.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        // Unlike the other bound views, these two keep a tag after mapping instead of having it
        // cleared.
        this.mboundView5.setTag("1");
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag("2");
        this.Plaque2DigitEt.setTag(null);
        this.PlaqueCharEt.setTag(null);
        this.Plaque3DigitEt.setTag(null);
        this.PlaqueSerialEt.setTag(null);
        setRootTag(root);
        // Narrows the all-ones flags from the field initializer to 0x2, so the first pass fills
        // the views and attaches the watchers.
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
        if (BR.userModel == variableId) {
            setUserModel((UserModel) variable);
            return true;
        }
        return false;
    }

    public void setUserModel(@Nullable UserModel UserModel) {
        this.mUserModel = UserModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding hear of the new model first, and the views follow in the
        // requested rebind.
        notifyPropertyChanged(BR.userModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits to the model never start a rebind from
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are taken and cleared under the lock, so a setUserModel call during binding
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserModel userModel = mUserModel;
        java.lang.String text1 = null;
        java.lang.String text2 = null;
        java.lang.String text3 = null;
        java.lang.String text4 = null;
        java.lang.String text5 = null;
        java.lang.String text6 = null;
        java.lang.String text7 = null;
        java.lang.String text8 = null;
        java.lang.String text9 = null;
        java.lang.String text10 = null;
        // 0x3 is userModel (0x1) or invalidate-all (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves all ten texts null, and null still goes to every view.
            if (userModel != null) {
                text1 = userModel.getFirstName();
                text2 = userModel.getLastName();
                text3 = userModel.getNationalCode();
                text4 = userModel.getPhoneNumber();
                // A null vehicle model gives null text instead of a NullPointerException, and the
                // barrier row below works the same way.
                text5 = userModel.getVehicleModel() != null ? userModel.getVehicleModel().getTitle() : null;
                text6 = userModel.getBarrierModel() != null ? userModel.getBarrierModel().getTitle() : null;
                text7 = userModel.getPlaque2Digit();
                text8 = userModel.getPlaqueChar();
                text9 = userModel.getPlaque3Digit();
                text10 = userModel.getPlaqueSerial();
            }
            TextViewBindingAdapter.setText(this.nameEt, text1);
            TextViewBindingAdapter.setText(this.lastNameEt, text2);
            TextViewBindingAdapter.setText(this.mboundView3, text3);
            TextViewBindingAdapter.setText(this.phoneNumEt, text4);
            // These two rows get no watcher, so they only show the model's value.
            TextViewBindingAdapter.setText(this.mboundView5, text5);
            TextViewBindingAdapter.setText(this.mboundView6, text6);
            TextViewBindingAdapter.setText(this.Plaque2DigitEt, text7);
            TextViewBindingAdapter.setText(this.PlaqueCharEt, text8);
            TextViewBindingAdapter.setText(this.Plaque3DigitEt, text9);
            TextViewBindingAdapter.setText(this.PlaqueSerialEt, text10);
        }
        // The text watchers are attached once, on the invalidate-all pass.
        if ((dirtyFlags & 0x2L) != 0) {
            // Example: with flags at 0x1 from setUserModel, 0x1 & 0x2 is zero, so no watchers are
            // added twice; with flags at 0x2, all eight are attached.
            TextViewBindingAdapter.setTextWatcher(this.nameEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.lastNameEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phoneNumEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.Plaque2DigitEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.PlaqueCharEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.Plaque3DigitEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.PlaqueSerialEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView10androidTextAttrChanged);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
