/*
 * Declares the feedback row's two view references, the bindable item and the static entry points
 * that inflate or bind the feedback_row layout. Every inflate and bind overload ends in a
 * ViewDataBinding helper keyed by R.layout.feedback_row and passes the default
 * DataBindingComponent when none is given. The concrete subclass supplies setItem and the view
 * wiring.
 */
package com.pelvodex.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.model.FeedbackModel;

public abstract class FeedbackRowBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox reasonChk;

  @NonNull
  public final LinearLayout rowLayout;

  /**
   * Written by the subclass's setItem and read back by getItem; null means no item is bound.
   */
  @Bindable
  protected FeedbackModel mItem;

  /**
   * Subclasses pass views already located in the inflated tree; _localFieldCount tells the base
   * how many observable fields to track.
   */
  protected FeedbackRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox reasonChk, LinearLayout rowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reasonChk = reasonChk;
    this.rowLayout = rowLayout;
  }

  public abstract void setItem(@Nullable FeedbackModel item);

  @Nullable
  public FeedbackModel getItem() {
    return mItem;
  }

  @NonNull
  public static FeedbackRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a root but attachToRoot false, root only supplies layout parameters and the row is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FeedbackRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FeedbackRowBinding)ViewDataBinding.<FeedbackRowBinding>inflateInternal(inflater, R.layout.feedback_row, root, attachToRoot, component);
  }

  @NonNull
  public static FeedbackRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FeedbackRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated detached and without parent layout parameters.
    return (FeedbackRowBinding)ViewDataBinding.<FeedbackRowBinding>inflateInternal(inflater, R.layout.feedback_row, null, false, component);
  }

  public static FeedbackRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FeedbackRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from feedback_row.
    return (FeedbackRowBinding)bind(component, view, R.layout.feedback_row);
  }
}
