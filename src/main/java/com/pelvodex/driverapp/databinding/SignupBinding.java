/*
 * Base binding type for the signup layout: it holds eleven views from that layout as public final
 * fields, plus a bindable UserModel, and leaves setUserModel to the concrete subclass. The
 * constructor stores the views passed in by the subclass. The static inflate and bind methods
 * return this type for the signup layout, passing DataBindingUtil's default component when none is
 * given.
 */
package com.pelvodex.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.model.UserModel;

public abstract class SignupBinding extends ViewDataBinding {
  @NonNull
  public final EditText Plaque2DigitEt;

  @NonNull
  public final EditText Plaque3DigitEt;

  @NonNull
  public final EditText PlaqueCharEt;

  @NonNull
  public final EditText PlaqueSerialEt;

  @NonNull
  public final EditText lastNameEt;

  @NonNull
  public final TextView lawTxt;

  @NonNull
  public final ScrollView mainLayout;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText phoneNumEt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton signupBtn;

  /**
   * Filled by the subclass's setUserModel; getUserModel returns it as is, or null before any model
   * is set.
   */
  @Bindable
  protected UserModel mUserModel;

  /**
   * Views arrive in the order the subclass passes them from its bindings array, and the parameter
   * order here must match that call, since several share the type EditText and a swap would still
   * compile.
   */
  protected SignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText Plaque2DigitEt, EditText Plaque3DigitEt, EditText PlaqueCharEt,
      EditText PlaqueSerialEt, EditText lastNameEt, TextView lawTxt, ScrollView mainLayout,
      EditText nameEt, EditText phoneNumEt, ProgressBar progressBar, AppCompatButton signupBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Plaque2DigitEt = Plaque2DigitEt;
    this.Plaque3DigitEt = Plaque3DigitEt;
    this.PlaqueCharEt = PlaqueCharEt;
    this.PlaqueSerialEt = PlaqueSerialEt;
    this.lastNameEt = lastNameEt;
    this.lawTxt = lawTxt;
    this.mainLayout = mainLayout;
    this.nameEt = nameEt;
    this.phoneNumEt = phoneNumEt;
    this.progressBar = progressBar;
    this.signupBtn = signupBtn;
  }

  public abstract void setUserModel(@Nullable UserModel userModel);

  @Nullable
  public UserModel getUserModel() {
    return mUserModel;
  }

  /**
   * attachToRoot decides whether the inflated root is added to root; these overloads pass
   * DataBindingUtil's default component.
   */
  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SignupBinding>inflateInternal(inflater, R.layout.signup, root, attachToRoot, component);
  }

  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated layout is not added to any view group.
    return ViewDataBinding.<SignupBinding>inflateInternal(inflater, R.layout.signup, null, false, component);
  }

  @NonNull
  public static SignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignupBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from the signup layout; the result is cast to this type.
    return (SignupBinding)bind(component, view, R.layout.signup);
  }
}
