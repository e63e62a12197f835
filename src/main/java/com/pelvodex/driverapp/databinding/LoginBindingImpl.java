/*
 * Keeps a login screen's views in step with a UserModel and a GetTokenResponseModel. Each setter
 * stores its model, sets one bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears the bits under the lock and refreshes only the views tied to the bits it found. Text
 * typed into the phone and password fields flows back into the UserModel through two
 * InverseBindingListener objects, which are attached only on a full invalidation.
 */
package com.pelvodex.driverapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.driverapp.BR;
import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.model.GetTokenResponseModel;
import com.pelvodex.driverapp.model.UserModel;

public class LoginBindingImpl extends LoginBinding {

    /**
     * Null because no other binding layouts are included here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The four views located by id fill slots 5 to 8 of the nine-slot bindings array; slots 0
        // to 4 are the five views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editPhone, 5);
        sViewsWithIds.put(2131296535, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.signupBtn, 8);
    }
    @NonNull
    private final android.widget.EditText phoneNumberEt;
    @NonNull
    private final android.widget.RelativeLayout progressLayout;
    /**
     * Copies the phone field's text into the UserModel on each change; while no model is set,
     * typed text stays only in the view.
     */
    private InverseBindingListener phoneNumberTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userModel.phoneNumber
            //         is userModel.setPhoneNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneNumberEt);
            // localize variables for thread safety
            // userModel
            UserModel userModel = mUserModel;
            // userModel != null
            boolean userModelJavaLangObjectNull = false;

            userModelJavaLangObjectNull = (userModel) != (null);
            if (userModelJavaLangObjectNull) {

                userModel.setPhoneNumber(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * The password field's text is written to the model's token, mirroring executeBindings, which
     * fills passwordEt from getToken.
     */
    private InverseBindingListener passwordTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userModel.token
            //         is userModel.setToken((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEt);
            // localize variables for thread safety
            // userModel
            UserModel userModel = mUserModel;
            // userModel != null
            boolean userModelJavaLangObjectNull = false;

            userModelJavaLangObjectNull = (userModel) != (null);
            if (userModelJavaLangObjectNull) {

                userModel.setToken(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public LoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to super means no observable fields are registered, which is why onFieldChange
     * always returns false.
     */
    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.loginBtn.setTag(null);
        this.mainLayout.setTag(null);
        this.phoneNumberEt = (android.widget.EditText) bindings[1];
        this.phoneNumberEt.setTag(null);
        this.progressLayout = (android.widget.RelativeLayout) bindings[2];
        this.progressLayout.setTag(null);
        this.passwordEt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x4, which each mask in executeBindings (0x5, 0x6 and 0x4)
     * contains, so the next pass refreshes every view and reattaches the text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings clears the flags, and true again
     * after any setter or invalidateAll.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and changes nothing.
        if (BR.userModel == variableId) {
            setUserModel((UserModel) variable);
        }
        else if (BR.getTokenResponse == variableId) {
            setGetTokenResponse((GetTokenResponseModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed: both fields are then set to null text and edits are no longer
     * stored.
     */
    public void setUserModel(@Nullable UserModel UserModel) {
        this.mUserModel = UserModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the user model are told first, then a rebind is scheduled so executeBindings
        // applies the new model.
        notifyPropertyChanged(BR.userModel);
        super.requestRebind();
    }
    /**
     * Bit 0x2 on its own is read only by the 0x6 branches, so a new response changes the button
     * text, the phone field's enabled state and the progress layout but does not rewrite the typed
     * fields.
     */
    public void setGetTokenResponse(@Nullable GetTokenResponseModel GetTokenResponse) {
        this.mGetTokenResponse = GetTokenResponse;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.getTokenResponse);
        super.requestRebind();
    }

    /**
     * Property changes inside either model are not observed; views refresh only when a setter or
     * invalidateAll sets a bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a setter running during this pass sets new
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userModelPhoneNumber = null;
        java.lang.String userModelToken = null;
        boolean getTokenResponseSmsNotSent = false;
        int getTokenResponseSmsNotSentViewGONEViewVISIBLE = 0;
        java.lang.String loginBtnText = null;
        UserModel userModel = mUserModel;
        GetTokenResponseModel getTokenResponse = mGetTokenResponse;

        // Example: after setUserModel alone the flags are 0x1, so 0x1 & 0x5 is nonzero while 0x1 &
        // 0x6 is zero, and only the phone and password strings are read.
        if ((dirtyFlags & 0x5L) != 0) {

            if (userModel != null) {
                // read userModel.phoneNumber
                userModelPhoneNumber = userModel.getPhoneNumber();
                // read userModel.token
                userModelToken = userModel.getToken();
            }
        }
        // safeUnbox turns a null response or a null smsSent into false, so in those cases
        // smsNotSent is true: the phone field is enabled, the progress layout is GONE and the
        // button shows get_code_title. Only smsSent true flips all three to disabled, VISIBLE and
        // login_title.
        if ((dirtyFlags & 0x6L) != 0) {

                // read !getTokenResponse.smsSent
                getTokenResponseSmsNotSent = !androidx.databinding.ViewDataBinding.safeUnbox(getTokenResponse != null ? getTokenResponse.getSmsSent() : null);
            if((dirtyFlags & 0x6L) != 0) {
                if(getTokenResponseSmsNotSent) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


            // read !getTokenResponse.smsSent ? View.GONE : View.VISIBLE
            getTokenResponseSmsNotSentViewGONEViewVISIBLE = ((getTokenResponseSmsNotSent) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read !getTokenResponse.smsSent ? @string/get_code_title : @string/login_title
            loginBtnText = loginBtn.getResources().getString((getTokenResponseSmsNotSent) ? (R.string.get_code_title) : (R.string.login_title));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginBtn, loginBtnText);
            this.phoneNumberEt.setEnabled(getTokenResponseSmsNotSent);
            this.progressLayout.setVisibility(getTokenResponseSmsNotSentViewGONEViewVISIBLE);
        }
        // The adapter's setText skips a field whose text already matches, so a value that just
        // came from an inverse listener is not written back over the user's typing.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberEt, userModelPhoneNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEt, userModelToken);
        }
        // Bit 0x4 comes only from invalidateAll, so the watchers are attached on the first pass
        // rather than on each model change; the three null callbacks leave only the inverse
        // listener active.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumberEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneNumberTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordTextAttrChanged);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userModel
        flag 1 (0x2L): getTokenResponse
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
