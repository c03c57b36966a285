/*
 * Wraps the views of the activity_regular_patient layout in one object, so callers reach each one
 * as a typed field instead of looking it up by id again. Callers use either inflate method, which
 * inflates the layout and hands the tree to bind, or call bind directly on a tree they already
 * hold. bind looks up twenty-four child views by id in a fixed order. Only when all of them are
 * found does it build the binding through the private constructor; otherwise it throws with the
 * name of the first absent id. getRoot then returns the ConstraintLayout at the top of that tree.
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

/**
 * Every field is final and non-null, so once an instance exists no view reference can change or be
 * missing. The only way to get an instance is through bind.
 */
public final class ActivityRegularPatientBinding implements ViewBinding {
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
  public final EditText etPatientId;

  @NonNull
  public final EditText etPatientName;

  @NonNull
  public final EditText etPrimaryIsurance;

  @NonNull
  public final EditText etPrimaryIsuranceNumber;

  @NonNull
  public final EditText etSecondaryIsurance;

  @NonNull
  public final EditText etSecondaryIsuranceNumber;

  /**
   * Same class rule as etDXCodes, applied to the view with id etTubeDrawn.
   */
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
   * Only bind calls this, and only after finding every argument, so the non-null annotations hold;
   * it stores the references without further checks.
   */
  private ActivityRegularPatientBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRemoveRow, @NonNull EditText dexSearchView,
      @NonNull AppCompatMultiAutoCompleteTextView etDXCodes, @NonNull EditText etDateBirth,
      @NonNull EditText etPatientId, @NonNull EditText etPatientName,
      @NonNull EditText etPrimaryIsurance, @NonNull EditText etPrimaryIsuranceNumber,
      @NonNull EditText etSecondaryIsurance, @NonNull EditText etSecondaryIsuranceNumber,
      @NonNull AppCompatMultiAutoCompleteTextView etTubeDrawn, @NonNull ImageView imgCamera,
      @NonNull ImageView imgDelete, @NonNull ImageView imgFile, @NonNull LinearLayout layoutDraw,
      @NonNull RelativeLayout layoutSelected, @NonNull RecyclerView recCollected,
      @NonNull RecyclerView recDex, @NonNull RecyclerView recitem, @NonNull EditText searchView,
      @NonNull Spinner spinnerLocality, @NonNull Spinner spinnerProvider,
      @NonNull TextView tvAddPatient, @NonNull TextView txtFileName) {
    this.rootView = rootView;
    this.btnRemoveRow = btnRemoveRow;
    this.dexSearchView = dexSearchView;
    this.etDXCodes = etDXCodes;
    this.etDateBirth = etDateBirth;
    this.etPatientId = etPatientId;
    this.etPatientName = etPatientName;
    this.etPrimaryIsurance = etPrimaryIsurance;
    this.etPrimaryIsuranceNumber = etPrimaryIsuranceNumber;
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
    this.recitem = recitem;
    this.searchView = searchView;
    this.spinnerLocality = spinnerLocality;
    this.spinnerProvider = spinnerProvider;
    this.tvAddPatient = tvAddPatient;
    this.txtFileName = txtFileName;
  }

  /**
   * Returns the stored root, narrowed from View to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container, and the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ActivityRegularPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater and attaches afterwards with addView, so the value
   * handed to bind is the inflated layout itself rather than the parent that inflate returns when
   * attaching. bind needs that layout to search and to cast. A non-null parent still supplies
   * layout parameters during inflation. With attachToParent true and parent null, parent.addView
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityRegularPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_regular_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose views carry the expected ids, whether inflated here or elsewhere.
   * findChildViewById searches the descendants of rootView, and its generic result is assigned to
   * the declared type. A view of the wrong class under a right id therefore fails with
   * ClassCastException, not through the missing-id path.
   */
  @NonNull
  public static ActivityRegularPatientBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so at a break id still names the view that was
      // not found.
      id = R.id.btnRemoveRow;
      Button btnRemoveRow = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveRow == null) {
        break missingId;
      }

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

      // For example, if only etPatientId is absent, the four lookups above succeed and this one
      // returns null. The block is then left with id equal to R.id.etPatientId, and the later
      // lookups never run.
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

      // The cast runs only after all lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new ActivityRegularPatientBinding((ConstraintLayout) rootView, btnRemoveRow,
          dexSearchView, etDXCodes, etDateBirth, etPatientId, etPatientName, etPrimaryIsurance,
          etPrimaryIsuranceNumber, etSecondaryIsurance, etSecondaryIsuranceNumber, etTubeDrawn,
          imgCamera, imgDelete, imgFile, layoutDraw, layoutSelected, recCollected, recDex, recitem,
          searchView, spinnerLocality, spinnerProvider, tvAddPatient, txtFileName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the layout's view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time, before any field could hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
