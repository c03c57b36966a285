/*
 * Gives typed access to the 39 child views of the row_add_patients2 layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree and pass its root to bind, and bind can
 * also be called on a tree that was inflated elsewhere. bind looks up every id in a fixed order,
 * then either returns a binding holding all 39 views or throws an exception naming the first one
 * it could not find, so a returned binding never holds a null view. The same order runs through
 * the field list, the constructor's parameters, its assignments and the final constructor call,
 * and all four must stay aligned.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class RowAddPatients2Binding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every view field below, it is public and final and is set once by the constructor, so
   * callers read it directly.
   */
  @NonNull
  public final Button btnRemoveRow;

  @NonNull
  public final CheckBox checkbtn;

  @NonNull
  public final EditText dexSearchView;

  /**
   * Typed as AppCompatMultiAutoCompleteTextView rather than EditText, so callers can give it an
   * adapter and a tokenizer; etTubeDrawn has the same type.
   */
  @NonNull
  public final AppCompatMultiAutoCompleteTextView etDXCodes;

  @NonNull
  public final EditText etDateBirth;

  @NonNull
  public final EditText etNotes;

  @NonNull
  public final EditText etPatientId;

  @NonNull
  public final EditText etPatientName;

  @NonNull
  public final EditText etPrimaryIsurance;

  @NonNull
  public final EditText etPrimaryIsuranceNumber;

  @NonNull
  public final EditText etReq;

  @NonNull
  public final EditText etSecondaryIsurance;

  @NonNull
  public final EditText etSecondaryIsuranceNumber;

  @NonNull
  public final AppCompatMultiAutoCompleteTextView etTubeDrawn;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final TextView labtestNormal;

  @NonNull
  public final LinearLayout layoutDraw;

  /**
   * The only RelativeLayout among the container fields; code that handles it must use that type,
   * not LinearLayout.
   */
  @NonNull
  public final RelativeLayout layoutSelected;

  @NonNull
  public final LinearLayout linCollected;

  @NonNull
  public final LinearLayout linInsurnce;

  @NonNull
  public final LinearLayout linNormal;

  /**
   * recCollected, recDex, recLabs, recitem and recitems are all RecyclerViews; the binding holds
   * them but sets nothing on any of them.
   */
  @NonNull
  public final RecyclerView recCollected;

  @NonNull
  public final RecyclerView recDex;

  @NonNull
  public final RecyclerView recLabs;

  @NonNull
  public final RecyclerView recitem;

  @NonNull
  public final RecyclerView recitems;

  @NonNull
  public final EditText searchView;

  /**
   * The two Spinners are found by id only; no adapter or selection is set here.
   */
  @NonNull
  public final Spinner spinnerLocality;

  @NonNull
  public final Spinner spinnerProvider;

  @NonNull
  public final TextView tubetestNormal;

  @NonNull
  public final TextView tvAddPatient;

  @NonNull
  public final TextView tvReqlabTest;

  @NonNull
  public final TextView tvdob;

  @NonNull
  public final TextView tvii;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView txtFileName;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view1;

  /**
   * Private, so instances come only from bind; each parameter is stored unchanged in the field of
   * the same name.
   */
  private RowAddPatients2Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnRemoveRow,
      @NonNull CheckBox checkbtn, @NonNull EditText dexSearchView,
      @NonNull AppCompatMultiAutoCompleteTextView etDXCodes, @NonNull EditText etDateBirth,
      @NonNull EditText etNotes, @NonNull EditText etPatientId, @NonNull EditText etPatientName,
      @NonNull EditText etPrimaryIsurance, @NonNull EditText etPrimaryIsuranceNumber,
      @NonNull EditText etReq, @NonNull EditText etSecondaryIsurance,
      @NonNull EditText etSecondaryIsuranceNumber,
      @NonNull AppCompatMultiAutoCompleteTextView etTubeDrawn, @NonNull ImageView imgCamera,
      @NonNull ImageView imgDelete, @NonNull ImageView imgFile, @NonNull TextView labtestNormal,
      @NonNull LinearLayout layoutDraw, @NonNull RelativeLayout layoutSelected,
      @NonNull LinearLayout linCollected, @NonNull LinearLayout linInsurnce,
      @NonNull LinearLayout linNormal, @NonNull RecyclerView recCollected,
      @NonNull RecyclerView recDex, @NonNull RecyclerView recLabs, @NonNull RecyclerView recitem,
      @NonNull RecyclerView recitems, @NonNull EditText searchView,
      @NonNull Spinner spinnerLocality, @NonNull Spinner spinnerProvider,
      @NonNull TextView tubetestNormal, @NonNull TextView tvAddPatient,
      @NonNull TextView tvReqlabTest, @NonNull TextView tvdob, @NonNull TextView tvii,
      @NonNull TextView tvname, @NonNull TextView txtFileName, @NonNull View view1) {
    this.rootView = rootView;
    this.btnRemoveRow = btnRemoveRow;
    this.checkbtn = checkbtn;
    this.dexSearchView = dexSearchView;
    this.etDXCodes = etDXCodes;
    this.etDateBirth = etDateBirth;
    this.etNotes = etNotes;
    this.etPatientId = etPatientId;
    this.etPatientName = etPatientName;
    this.etPrimaryIsurance = etPrimaryIsurance;
    this.etPrimaryIsuranceNumber = etPrimaryIsuranceNumber;
    this.etReq = etReq;
    this.etSecondaryIsurance = etSecondaryIsurance;
    this.etSecondaryIsuranceNumber = etSecondaryIsuranceNumber;
    this.etTubeDrawn = etTubeDrawn;
    this.imgCamera = imgCamera;
    this.imgDelete = imgDelete;
    this.imgFile = imgFile;
    this.labtestNormal = labtestNormal;
    this.layoutDraw = layoutDraw;
    this.layoutSelected = layoutSelected;
    this.linCollected = linCollected;
    this.linInsurnce = linInsurnce;
    this.linNormal = linNormal;
    this.recCollected = recCollected;
    this.recDex = recDex;
    this.recLabs = recLabs;
    this.recitem = recitem;
    this.recitems = recitems;
    this.searchView = searchView;
    this.spinnerLocality = spinnerLocality;
    this.spinnerProvider = spinnerProvider;
    this.tubetestNormal = tubetestNormal;
    this.tvAddPatient = tvAddPatient;
    this.tvReqlabTest = tvReqlabTest;
    this.tvdob = tvdob;
    this.tvii = tvii;
    this.tvname = tvname;
    this.txtFileName = txtFileName;
    this.view1 = view1;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
   * subtype without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAddPatients2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params for the root from a parent, and the
    // row is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAddPatients2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params from the
    // parent's type; the decision to attach is left to the next lines.
    View root = inflater.inflate(R.layout.row_add_patients2, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it; the
    // row is appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static RowAddPatients2Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its id can be reported.
    int id;
    // Example: if btnRemoveRow, checkbtn and dexSearchView are found but et_DXCodes is not, id
    // holds R.id.et_DXCodes when the block is left, the message names that id, and none of the
    // later views are looked up.
    missingId: {
      id = R.id.btnRemoveRow;
      Button btnRemoveRow = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveRow == null) {
        break missingId;
      }

      id = R.id.checkbtn;
      CheckBox checkbtn = ViewBindings.findChildViewById(rootView, id);
      if (checkbtn == null) {
        break missingId;
      }

      // The layout id is the underscored dex_searchView, while the field is dexSearchView; lookups
      // must use the id exactly as the layout declares it, and the same holds for et_DXCodes,
      // et_notes, rec_collected and spinner_provider further down.
      id = R.id.dex_searchView;
      EditText dexSearchView = ViewBindings.findChildViewById(rootView, id);
      if (dexSearchView == null) {
        break missingId;
      }

      id = R.id.et_DXCodes;
      AppCompatMultiAutoCompleteTextView etDXCodes = ViewBindings.findChildViewById(rootView, id);
      if (etDXCodes == null) {
        break missingId;
      }

      id = R.id.et_DateBirth;
      EditText etDateBirth = ViewBindings.findChildViewById(rootView, id);
      if (etDateBirth == null) {
        break missingId;
      }

      id = R.id.et_notes;
      EditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.etPatientId;
      EditText etPatientId = ViewBindings.findChildViewById(rootView, id);
      if (etPatientId == null) {
        break missingId;
      }

      id = R.id.etPatientName;
      EditText etPatientName = ViewBindings.findChildViewById(rootView, id);
      if (etPatientName == null) {
        break missingId;
      }

      // The four insurance inputs are separate required views; dropping any one of them from the
      // layout makes bind throw here, before etReq is checked.
      id = R.id.et_primaryIsurance;
      EditText etPrimaryIsurance = ViewBindings.findChildViewById(rootView, id);
      if (etPrimaryIsurance == null) {
        break missingId;
      }

      id = R.id.et_primaryIsuranceNumber;
      EditText etPrimaryIsuranceNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPrimaryIsuranceNumber == null) {
        break missingId;
      }

      id = R.id.et_req;
      EditText etReq = ViewBindings.findChildViewById(rootView, id);
      if (etReq == null) {
        break missingId;
      }

      id = R.id.et_secondaryIsurance;
      EditText etSecondaryIsurance = ViewBindings.findChildViewById(rootView, id);
      if (etSecondaryIsurance == null) {
        break missingId;
      }

      id = R.id.et_secondaryIsuranceNumber;
      EditText etSecondaryIsuranceNumber = ViewBindings.findChildViewById(rootView, id);
      if (etSecondaryIsuranceNumber == null) {
        break missingId;
      }

      // Looked up with the AppCompatMultiAutoCompleteTextView type, like etDXCodes, so the layout
      // must declare that widget type under this id for the field to be usable as that type.
      id = R.id.etTubeDrawn;
      AppCompatMultiAutoCompleteTextView etTubeDrawn = ViewBindings.findChildViewById(rootView, id);
      if (etTubeDrawn == null) {
        break missingId;
      }

      id = R.id.imgCamera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgFile;
      ImageView imgFile = ViewBindings.findChildViewById(rootView, id);
      if (imgFile == null) {
        break missingId;
      }

      id = R.id.labtestNormal;
      TextView labtestNormal = ViewBindings.findChildViewById(rootView, id);
      if (labtestNormal == null) {
        break missingId;
      }

      id = R.id.layoutDraw;
      LinearLayout layoutDraw = ViewBindings.findChildViewById(rootView, id);
      if (layoutDraw == null) {
        break missingId;
      }

      id = R.id.layoutSelected;
      RelativeLayout layoutSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelected == null) {
        break missingId;
      }

      id = R.id.linCollected;
      LinearLayout linCollected = ViewBindings.findChildViewById(rootView, id);
      if (linCollected == null) {
        break missingId;
      }

      id = R.id.linInsurnce;
      LinearLayout linInsurnce = ViewBindings.findChildViewById(rootView, id);
      if (linInsurnce == null) {
        break missingId;
      }

      id = R.id.linNormal;
      LinearLayout linNormal = ViewBindings.findChildViewById(rootView, id);
      if (linNormal == null) {
        break missingId;
      }

      // The five RecyclerViews are checked in the order collected, dex, labs, recitem, recitems;
      // recitem and recitems are distinct ids, and both must be present.
      id = R.id.rec_collected;
      RecyclerView recCollected = ViewBindings.findChildViewById(rootView, id);
      if (recCollected == null) {
        break missingId;
      }

      id = R.id.rec_dex;
      RecyclerView recDex = ViewBindings.findChildViewById(rootView, id);
      if (recDex == null) {
        break missingId;
      }

      id = R.id.rec_labs;
      RecyclerView recLabs = ViewBindings.findChildViewById(rootView, id);
      if (recLabs == null) {
        break missingId;
      }

      id = R.id.recitem;
      RecyclerView recitem = ViewBindings.findChildViewById(rootView, id);
      if (recitem == null) {
        break missingId;
      }

      id = R.id.recitems;
      RecyclerView recitems = ViewBindings.findChildViewById(rootView, id);
      if (recitems == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.spinnerLocality;
      Spinner spinnerLocality = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLocality == null) {
        break missingId;
      }

      id = R.id.spinner_provider;
      Spinner spinnerProvider = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProvider == null) {
        break missingId;
      }

      id = R.id.tubetestNormal;
      TextView tubetestNormal = ViewBindings.findChildViewById(rootView, id);
      if (tubetestNormal == null) {
        break missingId;
      }

      id = R.id.tvAddPatient;
      TextView tvAddPatient = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPatient == null) {
        break missingId;
      }

      id = R.id.tvReqlabTest;
      TextView tvReqlabTest = ViewBindings.findChildViewById(rootView, id);
      if (tvReqlabTest == null) {
        break missingId;
      }

      id = R.id.tvdob;
      TextView tvdob = ViewBindings.findChildViewById(rootView, id);
      if (tvdob == null) {
        break missingId;
      }

      id = R.id.tvii;
      TextView tvii = ViewBindings.findChildViewById(rootView, id);
      if (tvii == null) {
        break missingId;
      }

      id = R.id.tvname;
      TextView tvname = ViewBindings.findChildViewById(rootView, id);
      if (tvname == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      // Because the lookup expects only a View, any widget type carrying this id is accepted.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; many neighbouring parameters
      // share a type, such as the run of EditTexts, so swapping two of them still compiles but
      // stores the wrong view in each field.
      return new RowAddPatients2Binding((ConstraintLayout) rootView, btnRemoveRow, checkbtn,
          dexSearchView, etDXCodes, etDateBirth, etNotes, etPatientId, etPatientName,
          etPrimaryIsurance, etPrimaryIsuranceNumber, etReq, etSecondaryIsurance,
          etSecondaryIsuranceNumber, etTubeDrawn, imgCamera, imgDelete, imgFile, labtestNormal,
          layoutDraw, layoutSelected, linCollected, linInsurnce, linNormal, recCollected, recDex,
          recLabs, recitem, recitems, searchView, spinnerLocality, spinnerProvider, tubetestNormal,
          tvAddPatient, tvReqlabTest, tvdob, tvii, tvname, txtFileName, view1);
    }
    // getResourceName turns the numeric id into a package:type/entry string, for example
    // com.melmenix.ltcniclphlebio:id/et_notes, so the message shows the readable id name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind fails at once with a NullPointerException rather than returning null, so no caller ever
    // receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
