/*
 * Maps the activity_patients layout, rooted at a LinearLayout, onto twenty-six typed public fields
 * so callers reach each child without findViewById. Instances come from inflate, which inflates
 * and then delegates, or from bind, which resolves each id in turn and builds the object only once
 * all are found. The fields are final and set once in the private constructor. A layout that lacks
 * any listed id makes bind throw instead of returning a partly filled binding.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class ActivityPatientsBinding implements ViewBinding {
  /**
   * Private root returned by getRoot as a LinearLayout, so this object's root type and the
   * layout's top element must stay in step.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CheckBox despite its name, so callers get its checked state as well as clicks.
   */
  @NonNull
  public final CheckBox btnSelect;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgBack;

  /**
   * This is the AppCompat SearchView, not the framework class; the layout must use the same widget
   * class, or the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final SearchView imgSearch;

  @NonNull
  public final LinearLayout layoutPrintReq;

  @NonNull
  public final ListView listPatients;

  @NonNull
  public final TextView patentDescendignRoom;

  @NonNull
  public final TextView patentNameZA;

  @NonNull
  public final TextView patentRoomAscending;

  @NonNull
  public final TextView patientFilter;

  @NonNull
  public final ConstraintLayout patientFilterView;

  @NonNull
  public final TextView patientHeader;

  @NonNull
  public final TextView patientNameAZ;

  @NonNull
  public final LinearLayout productListLinearLayout;

  @NonNull
  public final RelativeLayout rel2;

  @NonNull
  public final RelativeLayout relmin;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView txtCollected;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtnoorder;

  /**
   * The three fields typed as plain View accept any widget at their ids, so changing those
   * elements in the layout needs no change here.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Only bind calls this, so the argument order must match the order in which bind passes its
   * found views, which differs from nothing but must stay aligned when fields are added.
   */
  private ActivityPatientsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox btnSelect,
      @NonNull LinearLayout headerLayout, @NonNull ImageView img1, @NonNull ImageView imgBack,
      @NonNull SearchView imgSearch, @NonNull LinearLayout layoutPrintReq,
      @NonNull ListView listPatients, @NonNull TextView patentDescendignRoom,
      @NonNull TextView patentNameZA, @NonNull TextView patentRoomAscending,
      @NonNull TextView patientFilter, @NonNull ConstraintLayout patientFilterView,
      @NonNull TextView patientHeader, @NonNull TextView patientNameAZ,
      @NonNull LinearLayout productListLinearLayout, @NonNull RelativeLayout rel2,
      @NonNull RelativeLayout relmin, @NonNull TextView text1, @NonNull TextView textName,
      @NonNull TextView txtCollected, @NonNull TextView txtTitle, @NonNull TextView txtTotal,
      @NonNull TextView txtnoorder, @NonNull View view, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.headerLayout = headerLayout;
    this.img1 = img1;
    this.imgBack = imgBack;
    this.imgSearch = imgSearch;
    this.layoutPrintReq = layoutPrintReq;
    this.listPatients = listPatients;
    this.patentDescendignRoom = patentDescendignRoom;
    this.patentNameZA = patentNameZA;
    this.patentRoomAscending = patentRoomAscending;
    this.patientFilter = patientFilter;
    this.patientFilterView = patientFilterView;
    this.patientHeader = patientHeader;
    this.patientNameAZ = patientNameAZ;
    this.productListLinearLayout = productListLinearLayout;
    this.rel2 = rel2;
    this.relmin = relmin;
    this.text1 = text1;
    this.textName = textName;
    this.txtCollected = txtCollected;
    this.txtTitle = txtTitle;
    this.txtTotal = txtTotal;
    this.txtnoorder = txtnoorder;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a root the caller must attach itself,
    // usually as the activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the return value the inflated LinearLayout; passing true
    // would return the parent and bind would search the parent instead.
    View root = inflater.inflate(R.layout.activity_patients, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException, so callers that
    // attach must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns to id before searching, so when a check breaks out, id still holds the
    // view that could not be found and the code after the block reports exactly that one.
    missingId: {
      id = R.id.btnSelect;
      // findChildViewById is generic, so each assignment casts the found view to the declared
      // type; a view of another class at that id throws ClassCastException before the null check
      // is reached.
      CheckBox btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      SearchView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.layoutPrintReq;
      LinearLayout layoutPrintReq = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrintReq == null) {
        break missingId;
      }

      id = R.id.listPatients;
      ListView listPatients = ViewBindings.findChildViewById(rootView, id);
      if (listPatients == null) {
        break missingId;
      }

      // Ids keep their layout spelling and casing (patent_descendign_room, patent_Name_ZA), and
      // the fields follow them in camelCase; renaming a field alone breaks the match with the R.id
      // constant.
      id = R.id.patent_descendign_room;
      TextView patentDescendignRoom = ViewBindings.findChildViewById(rootView, id);
      if (patentDescendignRoom == null) {
        break missingId;
      }

      id = R.id.patent_Name_ZA;
      TextView patentNameZA = ViewBindings.findChildViewById(rootView, id);
      if (patentNameZA == null) {
        break missingId;
      }

      id = R.id.patent_Room_ascending;
      TextView patentRoomAscending = ViewBindings.findChildViewById(rootView, id);
      if (patentRoomAscending == null) {
        break missingId;
      }

      id = R.id.patient_filter;
      TextView patientFilter = ViewBindings.findChildViewById(rootView, id);
      if (patientFilter == null) {
        break missingId;
      }

      // A ConstraintLayout nested under the LinearLayout root; its children are not exposed
      // individually, so callers reach them through this field.
      id = R.id.patient_filter_view;
      ConstraintLayout patientFilterView = ViewBindings.findChildViewById(rootView, id);
      if (patientFilterView == null) {
        break missingId;
      }

      id = R.id.patient_header;
      TextView patientHeader = ViewBindings.findChildViewById(rootView, id);
      if (patientHeader == null) {
        break missingId;
      }

      id = R.id.patient_Name_AZ;
      TextView patientNameAZ = ViewBindings.findChildViewById(rootView, id);
      if (patientNameAZ == null) {
        break missingId;
      }

      id = R.id.productList_linear_layout;
      LinearLayout productListLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (productListLinearLayout == null) {
        break missingId;
      }

      id = R.id.rel2;
      RelativeLayout rel2 = ViewBindings.findChildViewById(rootView, id);
      if (rel2 == null) {
        break missingId;
      }

      id = R.id.relmin;
      RelativeLayout relmin = ViewBindings.findChildViewById(rootView, id);
      if (relmin == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.txtCollected;
      TextView txtCollected = ViewBindings.findChildViewById(rootView, id);
      if (txtCollected == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txtnoorder;
      TextView txtnoorder = ViewBindings.findChildViewById(rootView, id);
      if (txtnoorder == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Builds the binding only after all twenty-six lookups succeeded; the LinearLayout cast
      // throws ClassCastException if the inflated root is another type.
      return new ActivityPatientsBinding((LinearLayout) rootView, btnSelect, headerLayout, img1,
          imgBack, imgSearch, layoutPrintReq, listPatients, patentDescendignRoom, patentNameZA,
          patentRoomAscending, patientFilter, patientFilterView, patientHeader, patientNameAZ,
          productListLinearLayout, rel2, relmin, text1, textName, txtCollected, txtTitle, txtTotal,
          txtnoorder, view, view1, view2);
    }
    // Example: a tree that has every view up to patientHeader but no patient_Name_AZ produces a
    // message ending in id/patient_Name_AZ, and the later views go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
