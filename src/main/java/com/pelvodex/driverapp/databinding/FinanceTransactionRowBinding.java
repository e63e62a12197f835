/*
 * Declares the binding type for the finance_transaction_row layout. It holds the bound
 * FinanceTransactionModel and offers inflate and bind factories that hand off to the data binding
 * library, which builds the instance.
 */
package com.pelvodex.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.model.FinanceTransactionModel;

public abstract class FinanceTransactionRowBinding extends ViewDataBinding {
  /**
   * Read by getFinanceTransactionModel; the subclass's setter writes it and schedules the views'
   * refresh.
   */
  @Bindable
  protected FinanceTransactionModel mFinanceTransactionModel;

  protected FinanceTransactionRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFinanceTransactionModel(FinanceTransactionModel financeTransactionModel);

  public FinanceTransactionModel getFinanceTransactionModel() {
    return mFinanceTransactionModel;
  }

  public static FinanceTransactionRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so a component set there applies to these
    // rows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinanceTransactionRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FinanceTransactionRowBinding>inflateInternal(inflater, R.layout.finance_transaction_row, root, attachToRoot, component);
  }

  public static FinanceTransactionRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinanceTransactionRowBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and no attaching, so the caller adds the row to a container itself.
    return ViewDataBinding.<FinanceTransactionRowBinding>inflateInternal(inflater, R.layout.finance_transaction_row, null, false, component);
  }

  public static FinanceTransactionRowBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinanceTransactionRowBinding bind(View view,
      Object component) {
    // Binds a view already inflated from finance_transaction_row instead of inflating a new one.
    return (FinanceTransactionRowBinding)bind(component, view, R.layout.finance_transaction_row);
  }
}
