/*
 * Inflates the add_patient_raw layout and gathers fourteen of its descendant views into public
 * final fields, alongside the LinearLayout root. Both inflate overloads end in bind. bind looks up
 * each id in a fixed order. It then either builds the binding through the private constructor or
 * throws a NullPointerException naming the first id it could not find. The constructor is private
 * and bind checks every view, so each instance holds a non-null reference in every field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class AddPatientRawBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once in the constructor to the view bind found for the
   * matching id, for example etPatientId holds the view with id R.id.etPatientId.
   */
  @NonNull
  public final Button btnRemoveRow;

  @NonNull
  public final EditText etPatientDob;

  @NonNull
  public final EditText etPatientId;

  @NonNull
  public final EditText etPatientName;

  @NonNull
  public final EditText etTubeDrawn;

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
  public final RelativeLayout scanAndFileLayout;

  @NonNull
  public final Spinner spinnerLocality;

  @NonNull
  public final TextView tvAddPatient;

  @NonNull
  public final TextView txtFileName;

  /**
   * Private, so bind is the only way to create an instance; it stores its arguments without
   * checking them and relies on bind to pass only non-null views.
   */
  private AddPatientRawBinding(@NonNull LinearLayout rootView, @NonNull Button btnRemoveRow,
      @NonNull EditText etPatientDob, @NonNull EditText etPatientId, @NonNull EditText etPatientName,
      @NonNull EditText etTubeDrawn, @NonNull ImageView imgCamera, @NonNull ImageView imgDelete,
      @NonNull ImageView imgFile, @NonNull LinearLayout layoutDraw,
      @NonNull RelativeLayout layoutSelected, @NonNull RelativeLayout scanAndFileLayout,
      @NonNull Spinner spinnerLocality, @NonNull TextView tvAddPatient,
      @NonNull TextView txtFileName) {
    this.rootView = rootView;
    this.btnRemoveRow = btnRemoveRow;
    this.etPatientDob = etPatientDob;
    this.etPatientId = etPatientId;
    this.etPatientName = etPatientName;
    this.etTubeDrawn = etTubeDrawn;
    this.imgCamera = imgCamera;
    this.imgDelete = imgDelete;
    this.imgFile = imgFile;
    this.layoutDraw = layoutDraw;
    this.layoutSelected = layoutSelected;
    this.scanAndFileLayout = scanAndFileLayout;
    this.spinnerLocality = spinnerLocality;
    this.tvAddPatient = tvAddPatient;
    this.txtFileName = txtFileName;
  }

  /**
   * Returns the same root view that bind received, not a new one.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater creates no LayoutParams from the root's layout_* attributes;
   * the three-argument overload with a parent is the way to have them applied.
   */
  @NonNull
  public static AddPatientRawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with false, so parent only supplies LayoutParams and the inflater
   * returns the inflated layout rather than parent; the root is then added by hand. When
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static AddPatientRawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_patient_raw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The fourteen lookups run in field order, and the first absent id stops the rest, so only that
   * id is reported. If both etPatientId and imgFile were missing, the message would name
   * etPatientId, the third lookup. The LinearLayout cast runs only after every lookup succeeds, so
   * a root of another type shows up as a ClassCastException instead.
   */
  @NonNull
  public static AddPatientRawBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnRemoveRow;
      Button btnRemoveRow = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveRow == null) {
        break missingId;
      }

      id = R.id.etPatientDob;
      EditText etPatientDob = ViewBindings.findChildViewById(rootView, id);
      if (etPatientDob == null) {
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

      id = R.id.etTubeDrawn;
      EditText etTubeDrawn = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.scanAndFileLayout;
      RelativeLayout scanAndFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanAndFileLayout == null) {
        break missingId;
      }

      id = R.id.spinnerLocality;
      Spinner spinnerLocality = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLocality == null) {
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

      return new AddPatientRawBinding((LinearLayout) rootView, btnRemoveRow, etPatientDob,
          etPatientId, etPatientName, etTubeDrawn, imgCamera, imgDelete, imgFile, layoutDraw,
          layoutSelected, scanAndFileLayout, spinnerLocality, tvAddPatient, txtFileName);
    }
    // getResourceName gives the full name, e.g. "com.melmenix.ltcniclphlebio:id/etPatientId", which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout lacking a required view fails when it is bound, not at a later
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
