/*
 * Declares the binding type for the login layout. It holds public final references to seven of its
 * views and two bindable model slots, a GetTokenResponseModel and a UserModel, whose setters a
 * subclass supplies. Static factories inflate R.layout.login or bind an already-inflated view, and
 * the overloads without a component pass DataBindingUtil.getDefaultComponent() through.
 */
package com.pelvodex.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.pelvodex.driverapp.model.GetTokenResponseModel;
import com.pelvodex.driverapp.model.UserModel;

public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView editPhone;

  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final ScrollView mainLayout;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView retryToken;

  @NonNull
  public final TextView signupBtn;

  @Bindable
  protected GetTokenResponseModel mGetTokenResponse;

  @Bindable
  protected UserModel mUserModel;

  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView editPhone, AppCompatButton loginBtn, ScrollView mainLayout, EditText passwordEt,
      ProgressBar progressBar, TextView retryToken, TextView signupBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editPhone = editPhone;
    this.loginBtn = loginBtn;
    this.mainLayout = mainLayout;
    this.passwordEt = passwordEt;
    this.progressBar = progressBar;
    this.retryToken = retryToken;
    this.signupBtn = signupBtn;
  }

  /**
   * Abstract here; getGetTokenResponse returns whatever the subclass stored in mGetTokenResponse.
   */
  public abstract void setGetTokenResponse(@Nullable GetTokenResponseModel getTokenResponse);

  @Nullable
  public GetTokenResponseModel getGetTokenResponse() {
    return mGetTokenResponse;
  }

  public abstract void setUserModel(@Nullable UserModel userModel);

  @Nullable
  public UserModel getUserModel() {
    return mUserModel;
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the inflated view is added
   * to it.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.login, root, attachToRoot, component);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets no container layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.login, null, false, component);
  }

  /**
   * Wraps a view already inflated from the login layout, using the default component.
   */
  public static LoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginBinding)bind(component, view, R.layout.login);
  }
}
