/*
 * Wraps the views of the add_patient_pop_row layout, a LinearLayout-rooted form of text fields,
 * radio controls and two buttons, in one object with a typed, final field per view. inflate
 * inflates the layout, optionally adds it to a parent, and passes the tree to bind. bind looks up
 * twenty-nine child views in a fixed order and builds the binding through the private constructor
 * only when all are present. If a lookup fails, bind stops at that view and throws with its
 * resource name, so it never returns a partly filled binding.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

/**
 * There is no setter or second constructor, so the references set at bind time stay fixed for the
 * life of the binding; a new tree needs a new inflate or bind.
 */
public final class AddPatientPopRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final EditText etBed;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etFloor;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etMRN;

  @NonNull
  public final EditText etMiddleName;

  @NonNull
  public final EditText etPatientDob;

  @NonNull
  public final EditText etRace;

  @NonNull
  public final EditText etRoom;

  @NonNull
  public final EditText etState;

  @NonNull
  public final EditText etStation;

  @NonNull
  public final EditText etStreetAddress;

  @NonNull
  public final EditText etZip;

  @NonNull
  public final EditText etprimaryGrp;

  @NonNull
  public final EditText etprimarysingle;

  @NonNull
  public final EditText etpsecondaaryGrp;

  @NonNull
  public final EditText etsecondarysingle;

  /**
   * Each radio button is its own field and is found by id from rootView independently of
   * radioGroup1, so bind requires all three as well as the group.
   */
  @NonNull
  public final RadioButton radio0;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioGroup radioGroup1;

  /**
   * Declared as EditText, so bind needs the spinner_enthicity view to be an EditText or subclass;
   * a Spinner under that id would fail with ClassCastException. spinnerPriaryNo and
   * spinnerSecondary follow the same rule.
   */
  @NonNull
  public final EditText spinnerEnthicity;

  @NonNull
  public final EditText spinnerPriaryNo;

  @NonNull
  public final EditText spinnerSecondary;

  @NonNull
  public final TextView tvReqPrimary;

  @NonNull
  public final TextView tvissno;

  /**
   * Called only from bind with thirty references, the root first. Most neighbouring parameters
   * share the EditText type, so the argument order in bind's final call must match this list,
   * since two swapped fields would still compile.
   */
  private AddPatientPopRowBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnUpdate, @NonNull EditText etBed, @NonNull EditText etCity,
      @NonNull EditText etFirstName, @NonNull EditText etFloor, @NonNull EditText etLastName,
      @NonNull EditText etMRN, @NonNull EditText etMiddleName, @NonNull EditText etPatientDob,
      @NonNull EditText etRace, @NonNull EditText etRoom, @NonNull EditText etState,
      @NonNull EditText etStation, @NonNull EditText etStreetAddress, @NonNull EditText etZip,
      @NonNull EditText etprimaryGrp, @NonNull EditText etprimarysingle,
      @NonNull EditText etpsecondaaryGrp, @NonNull EditText etsecondarysingle,
      @NonNull RadioButton radio0, @NonNull RadioButton radio1, @NonNull RadioButton radio2,
      @NonNull RadioGroup radioGroup1, @NonNull EditText spinnerEnthicity,
      @NonNull EditText spinnerPriaryNo, @NonNull EditText spinnerSecondary,
      @NonNull TextView tvReqPrimary, @NonNull TextView tvissno) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.etBed = etBed;
    this.etCity = etCity;
    this.etFirstName = etFirstName;
    this.etFloor = etFloor;
    this.etLastName = etLastName;
    this.etMRN = etMRN;
    this.etMiddleName = etMiddleName;
    this.etPatientDob = etPatientDob;
    this.etRace = etRace;
    this.etRoom = etRoom;
    this.etState = etState;
    this.etStation = etStation;
    this.etStreetAddress = etStreetAddress;
    this.etZip = etZip;
    this.etprimaryGrp = etprimaryGrp;
    this.etprimarysingle = etprimarysingle;
    this.etpsecondaaryGrp = etpsecondaaryGrp;
    this.etsecondarysingle = etsecondarysingle;
    this.radio0 = radio0;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radioGroup1 = radioGroup1;
    this.spinnerEnthicity = spinnerEnthicity;
    this.spinnerPriaryNo = spinnerPriaryNo;
    this.spinnerSecondary = spinnerSecondary;
    this.tvReqPrimary = tvReqPrimary;
    this.tvissno = tvissno;
  }

  /**
   * Returns the stored LinearLayout root itself, narrowed from View so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and false: the result has no parent and no layout
   * parameters from one, and the caller places getRoot itself.
   */
  @NonNull
  public static AddPatientPopRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater only for layout parameters and never attaches there. Attaching
   * would make LayoutInflater return the parent, which bind could not cast to LinearLayout or
   * search correctly. The root is added to parent afterwards only when attachToParent is true, and
   * a null parent with true throws NullPointerException.
   */
  @NonNull
  public static AddPatientPopRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_patient_pop_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView with findChildViewById, whose generic result is assigned
   * to each declared type. A missing id leads to the thrown NullPointerException below, while a
   * view of the wrong class under a right id throws ClassCastException at its assignment.
   */
  @NonNull
  public static AddPatientPopRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      // The lookups run in this fixed order, and id is overwritten before each one, so the message
      // reports only the earliest missing view. For example, if both etCity and tvissno were
      // absent, only etCity's name would appear.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.etBed;
      EditText etBed = ViewBindings.findChildViewById(rootView, id);
      if (etBed == null) {
        break missingId;
      }

      id = R.id.etCity;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etFloor;
      EditText etFloor = ViewBindings.findChildViewById(rootView, id);
      if (etFloor == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etMRN;
      EditText etMRN = ViewBindings.findChildViewById(rootView, id);
      if (etMRN == null) {
        break missingId;
      }

      id = R.id.etMiddleName;
      EditText etMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (etMiddleName == null) {
        break missingId;
      }

      id = R.id.etPatientDob;
      EditText etPatientDob = ViewBindings.findChildViewById(rootView, id);
      if (etPatientDob == null) {
        break missingId;
      }

      id = R.id.etRace;
      EditText etRace = ViewBindings.findChildViewById(rootView, id);
      if (etRace == null) {
        break missingId;
      }

      id = R.id.etRoom;
      EditText etRoom = ViewBindings.findChildViewById(rootView, id);
      if (etRoom == null) {
        break missingId;
      }

      id = R.id.etState;
      EditText etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.etStation;
      EditText etStation = ViewBindings.findChildViewById(rootView, id);
      if (etStation == null) {
        break missingId;
      }

      id = R.id.etStreetAddress;
      EditText etStreetAddress = ViewBindings.findChildViewById(rootView, id);
      if (etStreetAddress == null) {
        break missingId;
      }

      id = R.id.etZip;
      EditText etZip = ViewBindings.findChildViewById(rootView, id);
      if (etZip == null) {
        break missingId;
      }

      id = R.id.etprimaryGrp;
      EditText etprimaryGrp = ViewBindings.findChildViewById(rootView, id);
      if (etprimaryGrp == null) {
        break missingId;
      }

      id = R.id.etprimarysingle;
      EditText etprimarysingle = ViewBindings.findChildViewById(rootView, id);
      if (etprimarysingle == null) {
        break missingId;
      }

      id = R.id.etpsecondaaryGrp;
      EditText etpsecondaaryGrp = ViewBindings.findChildViewById(rootView, id);
      if (etpsecondaaryGrp == null) {
        break missingId;
      }

      id = R.id.etsecondarysingle;
      EditText etsecondarysingle = ViewBindings.findChildViewById(rootView, id);
      if (etsecondarysingle == null) {
        break missingId;
      }

      id = R.id.radio0;
      RadioButton radio0 = ViewBindings.findChildViewById(rootView, id);
      if (radio0 == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      // The group is checked after its three buttons, so if only the group is missing, those
      // lookups have already passed and id is R.id.radioGroup1 at the break.
      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.spinner_enthicity;
      EditText spinnerEnthicity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEnthicity == null) {
        break missingId;
      }

      id = R.id.spinner_priary_no;
      EditText spinnerPriaryNo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPriaryNo == null) {
        break missingId;
      }

      id = R.id.spinner_secondary;
      EditText spinnerSecondary = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSecondary == null) {
        break missingId;
      }

      id = R.id.tvReqPrimary;
      TextView tvReqPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvReqPrimary == null) {
        break missingId;
      }

      id = R.id.tvissno;
      TextView tvissno = ViewBindings.findChildViewById(rootView, id);
      if (tvissno == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeed. The LinearLayout cast comes last, so a
      // root of another class throws ClassCastException here, not the missing-view exception.
      return new AddPatientPopRowBinding((LinearLayout) rootView, btnCancel, btnUpdate, etBed,
          etCity, etFirstName, etFloor, etLastName, etMRN, etMiddleName, etPatientDob, etRace,
          etRoom, etState, etStation, etStreetAddress, etZip, etprimaryGrp, etprimarysingle,
          etpsecondaaryGrp, etsecondarysingle, radio0, radio1, radio2, radioGroup1, spinnerEnthicity,
          spinnerPriaryNo, spinnerSecondary, tvReqPrimary, tvissno);
    }
    // getResourceName turns the stored id into its full package:type/entry name, so the message
    // names the absent view from the layout instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
