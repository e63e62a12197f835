/*
 * Binds a ServerFreightModel to the freight-on-map screen by passing it into an included
 * FreightOnMapInfoSheetBinding; this class sets no view properties itself. setFreight sets dirty
 * bit 0x1 and requests a rebind. executeBindings forwards the freight when bit 0x1 or 0x2 is set
 * and then runs the sheet's pending bindings. Invalidation, pending-work checks and the lifecycle
 * owner are all passed down to the sheet.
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
import com.pelvodex.driverapp.model.ServerFreightModel;

public class ShowFreightOnMapActivityBindingImpl extends ShowFreightOnMapActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots: freight_on_map_info_sheet is included inside slot 1, the content layout, and
    // its binding fills slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(1, 
            new String[] {"freight_on_map_info_sheet"},
            new int[] {2},
            new int[] {R.layout.freight_on_map_info_sheet});
    sViewsWithIds = null;
  }

  @NonNull
  private final CoordinatorLayout contentLayout;

  /**
   * Receives every freight set on this binding; the change reaches its views only when
   * executeBindingsOn runs it.
   */
  @NonNull
  private final com.pelvodex.driverapp.databinding.FreightOnMapInfoSheetBinding freightInfoSheet;

  public ShowFreightOnMapActivityBindingImpl(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ShowFreightOnMapActivityBindingImpl(
        androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CoordinatorLayout) bindings[0]
        );
    this.mainLayout.setTag(null);
    this.contentLayout = (CoordinatorLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.freightInfoSheet = (com.pelvodex.driverapp.databinding.FreightOnMapInfoSheetBinding) bindings[2];
    // Makes this binding the sheet's container, so the sheet's rebind requests are routed through
    // this binding.
    setContainedBinding(this.freightInfoSheet);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets bit 0x2 here and fully invalidates the sheet, so both refresh on the next pass.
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
        setFreight((ServerFreightModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * A null freight is forwarded to the sheet unchanged.
   */
  public void setFreight(@Nullable ServerFreightModel Freight) {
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
    ServerFreightModel freight = mFreight;

    // Example: setFreight sets 0x1, and 0x1 & 0x3 is nonzero, so the sheet gets the new freight; a
    // pass with neither bit set skips the hand-off.
    if ((dirtyFlags & 0x3L) != 0) {

      this.freightInfoSheet.setFreight(freight);
    }
    // Runs even when no bit was set, so the sheet's own pending work is done in this pass.
    executeBindingsOn(freightInfoSheet);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): freight
      flag 1 (0x2L): invalidate all
    flag mapping end*/
}
