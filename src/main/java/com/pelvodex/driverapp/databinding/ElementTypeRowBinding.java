/*
 * Abstract binding for a row layout with one named LinearLayout and one ElementModel variable. The
 * static inflate and bind overloads create or attach the generated implementation, and setItem is
 * left to that subclass.
 */
package com.pelvodex.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.model.ElementModel;

public abstract class ElementTypeRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout row;

  /**
   * Written by the subclass's setItem and read back by getItem.
   */
  @Bindable
  protected ElementModel mItem;

  protected ElementTypeRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout row) {
    super(_bindingComponent, _root, _localFieldCount);
    this.row = row;
  }

  public abstract void setItem(@Nullable ElementModel item);

  @Nullable
  public ElementModel getItem() {
    return mItem;
  }

  @NonNull
  public static ElementTypeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElementTypeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the element_type_row layout and returns its binding; attachToRoot decides whether
    // the new view is added to root.
    return ViewDataBinding.<ElementTypeRowBinding>inflateInternal(inflater, R.layout.element_type_row, root, attachToRoot, component);
  }

  @NonNull
  public static ElementTypeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElementTypeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the same layout with no parent, so the view is not attached.
    return ViewDataBinding.<ElementTypeRowBinding>inflateInternal(inflater, R.layout.element_type_row, null, false, component);
  }

  public static ElementTypeRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElementTypeRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from element_type_row; the cast relies on that
    // layout id.
    return (ElementTypeRowBinding)bind(component, view, R.layout.element_type_row);
  }
}
