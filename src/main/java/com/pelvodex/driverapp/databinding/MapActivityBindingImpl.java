/*
 * Binds a CurrentFreightModel to the map screen and hands it on to an included freight info sheet
 * binding. setFreight sets dirty bit 0x1 and requests a rebind. executeBindings then gives the
 * freight to the sheet, sets the change-status button label from the freight's next status title,
 * and runs the sheet's own pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also act on the sheet, so the pair refreshes together.
 */
package com.pelvodex.driverapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelvodex.driverapp.BR;
import com.pelvodex.driverapp.R;
import com.pelvodex.driverapp.model.CurrentFreightModel;

public class MapActivityBindingImpl extends MapActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots: the freight_info_sheet layout is included inside slot 1, the content layout, and
    // its binding fills slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1, 
            new String[] {"freight_info_sheet"},
            new int[] {3},
            new int[] {R.layout.freight_info_sheet});
    sViewsWithIds = null;
  }

  @NonNull
  private final CoordinatorLayout contentLayout;

  @NonNull
  private final com.pelvodex.driverapp.databinding.FreightInfoSheetBinding freightInfoSheet;

  @NonNull
  private final android.widget.Button changeStatusBtn;

  public MapActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MapActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CoordinatorLayout) bindings[0]
        );
    this.mainLayout.setTag(null);
    this.contentLayout = (CoordinatorLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.freightInfoSheet = (com.pelvodex.driverapp.databinding.FreightInfoSheetBinding) bindings[3];
    // Makes this binding the sheet's container, so the sheet's rebind requests are routed through
    // this binding.
    setContainedBinding(this.freightInfoSheet);
    this.changeStatusBtn = (android.widget.Button) bindings[2];
    this.changeStatusBtn.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the invalidate-all bit 0x2 here and invalidates the sheet as well, so both refresh on the
   * next pass.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x2L;
    }
    freightInfoSheet.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the sheet alone is enough to report true.
    if (freightInfoSheet.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Other ids return false.
      if (BR.freight == variableId) {
        setFreight((CurrentFreightModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setFreight(@Nullable CurrentFreightModel Freight) {
    this.mFreight = Freight;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.freight);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    freightInfoSheet.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String stringValueOfFreightNextStatusTitle = null;
    CurrentFreightModel freight = mFreight;
    java.lang.String changeStatusBtnAndroidStringChangeStatusToStringValueOfFreightNextStatusTitleChangeStatusBtnGetResourcesGetString = null;

    // Mask 0x3 covers the freight bit and the invalidate-all bit. Example: after the constructor's
    // invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the first pass sets the label
    // and the sheet's freight.
    if ((dirtyFlags & 0x3L) != 0) {
      if (freight != null) {
        // read freight.nextStatusTitle
        stringValueOfFreightNextStatusTitle = freight.getNextStatusTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The sheet gets the freight before its bindings run at the end of this method.
      this.freightInfoSheet.setFreight(freight);
      // read @string/change_status_to
      changeStatusBtnAndroidStringChangeStatusToStringValueOfFreightNextStatusTitleChangeStatusBtnGetResourcesGetString = changeStatusBtn.getResources().getString(R.string.change_status_to)
                  + " " + stringValueOfFreightNextStatusTitle;
      // The label is the change_status_to string, one space, then the next status title.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.changeStatusBtn, changeStatusBtnAndroidStringChangeStatusToStringValueOfFreightNextStatusTitleChangeStatusBtnGetResourcesGetString);
    }
    // Runs on every pass whatever the flags, so pending sheet bindings, including the freight just
    // passed in, execute within this pass.
    executeBindingsOn(freightInfoSheet);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): freight
      flag 1 (0x2L): invalidate all
    flag mapping end*/
}
