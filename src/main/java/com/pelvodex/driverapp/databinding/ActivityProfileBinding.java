/*
 * Holds the profile screen's views that are found by id, along with the ProfileModel that the
 * concrete binding shows. Subclasses pass the views into the constructor and implement
 * setProfileModel.
 */
package com.pelvodex.driverapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.driverapp.model.ProfileModel;

/**
 * Abstract binding for the activity_profile layout: the driver's profile, with the avatar, the
 * snackbar parent and the progress bar reached by id.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bindable and protected: the concrete setProfileModel stores the model here before it requests
   * a rebind.
   */
  @Bindable
  protected ProfileModel mProfileModel;

  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImg,
      LinearLayout mainLayout,
      ProgressBar progressBar) {
    // The local field count is the number of observed fields, and the concrete class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImg = avatarImg;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
  }

  public abstract void setProfileModel(@Nullable ProfileModel profileModel);
}
