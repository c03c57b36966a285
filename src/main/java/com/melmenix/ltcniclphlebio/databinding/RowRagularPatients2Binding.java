/*
 * Turns the row_ragular_patients2 layout into an object holding typed, non-null references to its
 * root ConstraintLayout and to the views it needs by id. Callers either use one of the two inflate
 * methods, which both end in bind, or call bind on a view tree they already inflated. The
 * constructor is private and only bind calls it, so every instance has passed all of its id
 * checks. The references are final and set once, so a holder stays tied to the one row view it was
 * bound to.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class RowRagularPatients2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRemoveRow;

  @NonNull
  public final EditText dexSearchView;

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
  public final LinearLayout layoutDraw;

  @NonNull
  public final RelativeLayout layoutSelected;

  @NonNull
  public final RecyclerView recCollected;

  @NonNull
  public final RecyclerView recDex;

  @NonNull
  public final RecyclerView recLabs;

  @NonNull
  public final RecyclerView recitem;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final Spinner spinnerLocality;

  @NonNull
  public final Spinner spinnerProvider;

  @NonNull
  public final TextView tvAddPatient;

  @NonNull
  public final TextView txtFileName;

  /**
   * Only bind calls this, after every lookup succeeded; arguments must follow the field order
   * exactly, since many share a type and a swapped pair would still compile.
   */
  private RowRagularPatients2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRemoveRow, @NonNull EditText dexSearchView,
      @NonNull AppCompatMultiAutoCompleteTextView etDXCodes, @NonNull EditText etDateBirth,
      @NonNull EditText etNotes, @NonNull EditText etPatientId, @NonNull EditText etPatientName,
      @NonNull EditText etPrimaryIsurance, @NonNull EditText etPrimaryIsuranceNumber,
      @NonNull EditText etReq, @NonNull EditText etSecondaryIsurance,
      @NonNull EditText etSecondaryIsuranceNumber,
      @NonNull AppCompatMultiAutoCompleteTextView etTubeDrawn, @NonNull ImageView imgCamera,
      @NonNull ImageView imgDelete, @NonNull ImageView imgFile, @NonNull LinearLayout layoutDraw,
      @NonNull RelativeLayout layoutSelected, @NonNull RecyclerView recCollected,
      @NonNull RecyclerView recDex, @NonNull RecyclerView recLabs, @NonNull RecyclerView recitem,
      @NonNull EditText searchView, @NonNull Spinner spinnerLocality, @NonNull Spinner spinnerProvider,
      @NonNull TextView tvAddPatient, @NonNull TextView txtFileName) {
    this.rootView = rootView;
    this.btnRemoveRow = btnRemoveRow;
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
    this.layoutDraw = layoutDraw;
    this.layoutSelected = layoutSelected;
    this.recCollected = recCollected;
    this.recDex = recDex;
    this.recLabs = recLabs;
    this.recitem = recitem;
    this.searchView = searchView;
    this.spinnerLocality = spinnerLocality;
    this.spinnerProvider = spinnerProvider;
    this.tvAddPatient = tvAddPatient;
    this.txtFileName = txtFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRagularPatients2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRagularPatients2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because the inflater would otherwise return the parent
    // instead of the row root, and bind needs the row root; a non-null parent still lets the
    // inflater build the root's LayoutParams.
    View root = inflater.inflate(R.layout.row_ragular_patients2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflating means a layout lacking any required id fails here rather than
    // later in the caller.
    return bind(root);
  }

  @NonNull
  public static RowRagularPatients2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor call and every
    // later lookup, so only the first missing view is reported even if several are absent.
    missingId: {
      id = R.id.btnRemoveRow;
      Button btnRemoveRow = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveRow == null) {
        break missingId;
      }

      // Example: if btnRemoveRow is found but dex_searchView is not, id equals R.id.dex_searchView
      // when this break runs, and the message below ends in that id's resource name.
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

      id = R.id.tvAddPatient;
      TextView tvAddPatient = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPatient == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout, for example a child of the row instead of its root.
      return new RowRagularPatients2Binding((ConstraintLayout) rootView, btnRemoveRow,
          dexSearchView, etDXCodes, etDateBirth, etNotes, etPatientId, etPatientName,
          etPrimaryIsurance, etPrimaryIsuranceNumber, etReq, etSecondaryIsurance,
          etSecondaryIsuranceNumber, etTubeDrawn, imgCamera, imgDelete, imgFile, layoutDraw,
          layoutSelected, recCollected, recDex, recLabs, recitem, searchView, spinnerLocality,
          spinnerProvider, tvAddPatient, txtFileName);
    }
    // getResourceName turns the int id into a package:type/entry string such as
    // com.melmenix.ltcniclphlebio:id/dex_searchView, so the failure names the view instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never receive a partly
    // filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
