/*
 * Maps the eighteen layout resources of this app, and their root-view tags, to data-binding
 * classes, and turns binding-variable ids into names. A layout id first becomes a small local
 * number through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that number, checks the
 * root view's tag and builds the matching binding. getLayoutId goes the other way, from tag text
 * to layout id, through InnerLayoutIdLookup, and convertBrIdToString reads names from
 * InnerBrLookup, whose keys mirror the BR constants. The forward table, the switch and the tag
 * table must list the same layouts, or the two directions of lookup disagree.
 */
package com.pelvodex.driverapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.driverapp.databinding.AcceptedFreightRowBindingImpl;
import com.pelvodex.driverapp.databinding.ActivityBijakBindingImpl;
import com.pelvodex.driverapp.databinding.ActivityProfileBindingImpl;
import com.pelvodex.driverapp.databinding.ArchivedFreightRowBindingImpl;
import com.pelvodex.driverapp.databinding.ElementTypeRowBindingImpl;
import com.pelvodex.driverapp.databinding.ExistFreightFragmentBindingImpl;
import com.pelvodex.driverapp.databinding.ExistFreightRowBindingImpl;
import com.pelvodex.driverapp.databinding.FeedbackRowBindingImpl;
import com.pelvodex.driverapp.databinding.FilterFreightSheetDialogBindingImpl;
import com.pelvodex.driverapp.databinding.FinanceTransactionRowBindingImpl;
import com.pelvodex.driverapp.databinding.FreightInfoSheetBindingImpl;
import com.pelvodex.driverapp.databinding.FreightListIncludeLayoutBindingImpl;
import com.pelvodex.driverapp.databinding.FreightOnMapInfoSheetBindingImpl;
import com.pelvodex.driverapp.databinding.FreightOnMapSheetDialogBindingImpl;
import com.pelvodex.driverapp.databinding.LoginBindingImpl;
import com.pelvodex.driverapp.databinding.MapActivityBindingImpl;
import com.pelvodex.driverapp.databinding.ShowFreightOnMapActivityBindingImpl;
import com.pelvodex.driverapp.databinding.SignupBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup tables are static and filled once in static initializers, so an instance holds no
 * state of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so 0 has
   * to mean "not a layout of this mapper". The values run from 1 to 18 with no gaps.
   */
  private static final int LAYOUT_ACCEPTEDFREIGHTROW = 1;

  private static final int LAYOUT_ACTIVITYBIJAK = 2;

  private static final int LAYOUT_ACTIVITYPROFILE = 3;

  private static final int LAYOUT_ARCHIVEDFREIGHTROW = 4;

  private static final int LAYOUT_ELEMENTTYPEROW = 5;

  private static final int LAYOUT_EXISTFREIGHTFRAGMENT = 6;

  private static final int LAYOUT_EXISTFREIGHTROW = 7;

  private static final int LAYOUT_FEEDBACKROW = 8;

  private static final int LAYOUT_FILTERFREIGHTSHEETDIALOG = 9;

  private static final int LAYOUT_FINANCETRANSACTIONROW = 10;

  private static final int LAYOUT_FREIGHTINFOSHEET = 11;

  private static final int LAYOUT_FREIGHTLISTINCLUDELAYOUT = 12;

  private static final int LAYOUT_FREIGHTONMAPINFOSHEET = 13;

  private static final int LAYOUT_FREIGHTONMAPSHEETDIALOG = 14;

  private static final int LAYOUT_LOGIN = 15;

  private static final int LAYOUT_MAPACTIVITY = 16;

  private static final int LAYOUT_SHOWFREIGHTONMAPACTIVITY = 17;

  private static final int LAYOUT_SIGNUP = 18;

  /**
   * Keys are R.layout ids and values are the local ids above; the initial capacity matches the 18
   * entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Each put pairs a layout resource with its local id. A new layout needs an entry here, a case
    // in getDataBinder and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.accepted_freight_row, LAYOUT_ACCEPTEDFREIGHTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bijak, LAYOUT_ACTIVITYBIJAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.archived_freight_row, LAYOUT_ARCHIVEDFREIGHTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_type_row, LAYOUT_ELEMENTTYPEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exist_freight_fragment, LAYOUT_EXISTFREIGHTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exist_freight_row, LAYOUT_EXISTFREIGHTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_row, LAYOUT_FEEDBACKROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_freight_sheet_dialog, LAYOUT_FILTERFREIGHTSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.finance_transaction_row, LAYOUT_FINANCETRANSACTIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.freight_info_sheet, LAYOUT_FREIGHTINFOSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.freight_list_include_layout, LAYOUT_FREIGHTLISTINCLUDELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.freight_on_map_info_sheet, LAYOUT_FREIGHTONMAPINFOSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.freight_on_map_sheet_dialog, LAYOUT_FREIGHTONMAPSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login, LAYOUT_LOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_activity, LAYOUT_MAPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_freight_on_map_activity, LAYOUT_SHOWFREIGHTONMAPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.signup, LAYOUT_SIGNUP);
  }

  /**
   * Builds the binding for one inflated root view. Example: layoutId R.layout.login yields local
   * id 15, and the LAYOUT_LOGIN case checks that the tag equals "layout/login_0" and returns a new
   * LoginBindingImpl. A tag of "layout/login_1" would throw IllegalArgumentException instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id absent from the table comes back as 0, which skips the whole block and ends in
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag must equal the layout's "layout/<name>_0" string, so a view carrying
      // another layout's tag is rejected rather than bound to the wrong class.
      final Object tag = view.getTag();
      if(tag == null) {
        // A view with no tag at all fails here with RuntimeException, before any case is tried.
        throw new RuntimeException("view must have a tag");
      }
      // The lookup only yields values 1 to 18, and every one of those cases either returns a
      // binding or throws, so control never falls out of the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCEPTEDFREIGHTROW: {
          if ("layout/accepted_freight_row_0".equals(tag)) {
            return new AcceptedFreightRowBindingImpl(component, view);
          }
          // Only the _0 tag is accepted; any other tag text, including the tag of a different
          // layout, ends here.
          throw new IllegalArgumentException("The tag for accepted_freight_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIJAK: {
          if ("layout/activity_bijak_0".equals(tag)) {
            return new ActivityBijakBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bijak is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ARCHIVEDFREIGHTROW: {
          if ("layout/archived_freight_row_0".equals(tag)) {
            return new ArchivedFreightRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for archived_freight_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEMENTTYPEROW: {
          if ("layout/element_type_row_0".equals(tag)) {
            return new ElementTypeRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for element_type_row is invalid. Received: " + tag);
        }
        case  LAYOUT_EXISTFREIGHTFRAGMENT: {
          if ("layout/exist_freight_fragment_0".equals(tag)) {
            return new ExistFreightFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exist_freight_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EXISTFREIGHTROW: {
          if ("layout/exist_freight_row_0".equals(tag)) {
            return new ExistFreightRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exist_freight_row is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKROW: {
          if ("layout/feedback_row_0".equals(tag)) {
            return new FeedbackRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_row is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERFREIGHTSHEETDIALOG: {
          if ("layout/filter_freight_sheet_dialog_0".equals(tag)) {
            return new FilterFreightSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_freight_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FINANCETRANSACTIONROW: {
          if ("layout/finance_transaction_row_0".equals(tag)) {
            return new FinanceTransactionRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for finance_transaction_row is invalid. Received: " + tag);
        }
        case  LAYOUT_FREIGHTINFOSHEET: {
          if ("layout/freight_info_sheet_0".equals(tag)) {
            return new FreightInfoSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for freight_info_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FREIGHTLISTINCLUDELAYOUT: {
          if ("layout/freight_list_include_layout_0".equals(tag)) {
            return new FreightListIncludeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for freight_list_include_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FREIGHTONMAPINFOSHEET: {
          if ("layout/freight_on_map_info_sheet_0".equals(tag)) {
            return new FreightOnMapInfoSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for freight_on_map_info_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FREIGHTONMAPSHEETDIALOG: {
          if ("layout/freight_on_map_sheet_dialog_0".equals(tag)) {
            return new FreightOnMapSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for freight_on_map_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGIN: {
          if ("layout/login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPACTIVITY: {
          if ("layout/map_activity_0".equals(tag)) {
            return new MapActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWFREIGHTONMAPACTIVITY: {
          if ("layout/show_freight_on_map_activity_0".equals(tag)) {
            return new ShowFreightOnMapActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_freight_on_map_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNUP: {
          if ("layout/signup_0".equals(tag)) {
            return new SignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for signup is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids the table does not hold.
    return null;
  }

  /**
   * Null or empty arrays return null at once. For a known layout the first view must still carry a
   * tag, but the result is null whether or not the id is known; only a first view without a tag
   * throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: a tag such as "layout/signup_0" maps to R.layout.signup. A null tag
   * returns 0 before the map is touched.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag makes get return a null Integer, which is turned into 0 here rather than
    // unboxed, so unknown and null tags give the same result.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks a BR id up in InnerBrLookup: for example, 3 gives "freightModel". An id outside 0 to 7
   * gives null, as SparseArray.get does for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new one-element list holding a fresh mapper from the androidx baseAdapters
   * library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The holder's static block runs only when sKeys is first read, on the first convertBrIdToString
   * call. Each key must stay equal to the BR constant of the same name.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "financeTransactionModel");
      sKeys.put(2, "freight");
      sKeys.put(3, "freightModel");
      sKeys.put(4, "getTokenResponse");
      sKeys.put(5, "item");
      sKeys.put(6, "profileModel");
      sKeys.put(7, "userModel");
    }
  }

  /**
   * Filled on the first getLayoutId call, in the same way as InnerBrLookup. Its tag strings must
   * stay identical to those compared in getDataBinder so both directions agree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/accepted_freight_row_0", R.layout.accepted_freight_row);
      sKeys.put("layout/activity_bijak_0", R.layout.activity_bijak);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/archived_freight_row_0", R.layout.archived_freight_row);
      sKeys.put("layout/element_type_row_0", R.layout.element_type_row);
      sKeys.put("layout/exist_freight_fragment_0", R.layout.exist_freight_fragment);
      sKeys.put("layout/exist_freight_row_0", R.layout.exist_freight_row);
      sKeys.put("layout/feedback_row_0", R.layout.feedback_row);
      sKeys.put("layout/filter_freight_sheet_dialog_0", R.layout.filter_freight_sheet_dialog);
      sKeys.put("layout/finance_transaction_row_0", R.layout.finance_transaction_row);
      sKeys.put("layout/freight_info_sheet_0", R.layout.freight_info_sheet);
      sKeys.put("layout/freight_list_include_layout_0", R.layout.freight_list_include_layout);
      sKeys.put("layout/freight_on_map_info_sheet_0", R.layout.freight_on_map_info_sheet);
      sKeys.put("layout/freight_on_map_sheet_dialog_0", R.layout.freight_on_map_sheet_dialog);
      sKeys.put("layout/login_0", R.layout.login);
      sKeys.put("layout/map_activity_0", R.layout.map_activity);
      sKeys.put("layout/show_freight_on_map_activity_0", R.layout.show_freight_on_map_activity);
      sKeys.put("layout/signup_0", R.layout.signup);
    }
  }
}
