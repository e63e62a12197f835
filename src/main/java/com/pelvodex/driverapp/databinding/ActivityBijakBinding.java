/*
 * Holds a typed binding for the activity_bijak layout: the insert button, the progress bar and a
 * bindable BijakModel item. The concrete subclass implements setItem and applies the item to the
 * views. The static inflate and bind factories pass the layout id, and a binding component that
 * defaults to DataBindingUtil's, through to ViewDataBinding.
 */
package com.pelvodex.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.model.BijakModel;

public abstract class ActivityBijakBinding extends ViewDataBinding {
  @NonNull
  public final Button insertBtn;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Written by the subclass's setItem, so getItem returns the last item set, or null before any is
   * set.
   */
  @Bindable
  protected BijakModel mItem;

  protected ActivityBijakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button insertBtn, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.insertBtn = insertBtn;
    this.progressBar = progressBar;
  }

  /**
   * Implementations store the item and schedule a rebind, so the views update on the next binding
   * pass, not immediately.
   */
  public abstract void setItem(@Nullable BijakModel item);

  @Nullable
  public BijakModel getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityBijakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload using DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBijakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBijakBinding>inflateInternal(inflater, R.layout.activity_bijak, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBijakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBijakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view to a
    // container itself.
    return ViewDataBinding.<ActivityBijakBinding>inflateInternal(inflater, R.layout.activity_bijak, null, false, component);
  }

  public static ActivityBijakBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBijakBinding bind(@NonNull View view, @Nullable Object component) {
    // Takes a view already inflated from activity_bijak and returns its binding cast to this type.
    return (ActivityBijakBinding)bind(component, view, R.layout.activity_bijak);
  }
}
