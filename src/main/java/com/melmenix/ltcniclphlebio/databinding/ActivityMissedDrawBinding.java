/*
 * Binds the views of the activity_missed_draw layout to typed, final fields so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up all seventeen child views by id in a fixed order, and only when every one is found does it
 * build the object through the private constructor. The first absent id instead ends in a
 * NullPointerException that names that id. Once built, the fields never change, and getRoot hands
 * back the same view that bind received.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class ActivityMissedDrawBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final EditText etPatientDob;

  @NonNull
  public final EditText etPatientId;

  @NonNull
  public final EditText etPatientName;

  @NonNull
  public final EditText etcymnder;

  @NonNull
  public final EditText ettime;

  @NonNull
  public final LinearLayout layoutDraw;

  /**
   * Looked up under R.id.progress_bar, so the field name and the layout id are spelled
   * differently.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner spinnerLocality;

  @NonNull
  public final Spinner spinnercleint;

  @NonNull
  public final RelativeLayout sss;

  @NonNull
  public final TextView tcs;

  @NonNull
  public final TextView tvAddPatient;

  @NonNull
  public final TextView tvSpinner;

  @NonNull
  public final TextView txtOrder;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so every instance comes from bind, which has already checked each argument for null;
   * the constructor only stores them.
   */
  private ActivityMissedDrawBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnUpdate, @NonNull EditText etPatientDob, @NonNull EditText etPatientId,
      @NonNull EditText etPatientName, @NonNull EditText etcymnder, @NonNull EditText ettime,
      @NonNull LinearLayout layoutDraw, @NonNull ProgressBar progressBar,
      @NonNull Spinner spinnerLocality, @NonNull Spinner spinnercleint,
      @NonNull RelativeLayout sss, @NonNull TextView tcs, @NonNull TextView tvAddPatient,
      @NonNull TextView tvSpinner, @NonNull TextView txtOrder, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.etPatientDob = etPatientDob;
    this.etPatientId = etPatientId;
    this.etPatientName = etPatientName;
    this.etcymnder = etcymnder;
    this.ettime = ettime;
    this.layoutDraw = layoutDraw;
    this.progressBar = progressBar;
    this.spinnerLocality = spinnerLocality;
    this.spinnercleint = spinnercleint;
    this.sss = sss;
    this.tcs = tcs;
    this.tvAddPatient = tvAddPatient;
    this.tvSpinner = tvSpinner;
    this.txtOrder = txtOrder;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMissedDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from any container and is
    // not attached; the caller attaches the result itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissedDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked to. Parent is still
    // passed so the root gets layout params generated by that parent, and the next line does the
    // attaching, so bind receives the inflated root rather than the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.activity_missed_draw, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, otherwise this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissedDrawBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its resource name can be reported.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id holds
    // exactly the id that was not found. For example, if btnCancel and btnUpdate exist but
    // etPatientDob does not, id ends as R.id.etPatientDob and the later lookups never run.
    missingId: {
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

      id = R.id.etcymnder;
      EditText etcymnder = ViewBindings.findChildViewById(rootView, id);
      if (etcymnder == null) {
        break missingId;
      }

      id = R.id.ettime;
      EditText ettime = ViewBindings.findChildViewById(rootView, id);
      if (ettime == null) {
        break missingId;
      }

      id = R.id.layoutDraw;
      LinearLayout layoutDraw = ViewBindings.findChildViewById(rootView, id);
      if (layoutDraw == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spinnerLocality;
      Spinner spinnerLocality = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLocality == null) {
        break missingId;
      }

      id = R.id.spinnercleint;
      Spinner spinnercleint = ViewBindings.findChildViewById(rootView, id);
      if (spinnercleint == null) {
        break missingId;
      }

      id = R.id.sss;
      RelativeLayout sss = ViewBindings.findChildViewById(rootView, id);
      if (sss == null) {
        break missingId;
      }

      id = R.id.tcs;
      TextView tcs = ViewBindings.findChildViewById(rootView, id);
      if (tcs == null) {
        break missingId;
      }

      id = R.id.tvAddPatient;
      TextView tvAddPatient = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPatient == null) {
        break missingId;
      }

      id = R.id.tvSpinner;
      TextView tvSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinner == null) {
        break missingId;
      }

      id = R.id.txtOrder;
      TextView txtOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtOrder == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of another type throws
      // ClassCastException here, after all child lookups have succeeded.
      return new ActivityMissedDrawBinding((ConstraintLayout) rootView, btnCancel, btnUpdate,
          etPatientDob, etPatientId, etPatientName, etcymnder, ettime, layoutDraw, progressBar,
          spinnerLocality, spinnercleint, sss, tcs, tvAddPatient, tvSpinner, txtOrder, txtTitle);
    }
    // Only reached through a break. getResourceName gives "package:type/entry", for example
    // "com.melmenix.ltcniclphlebio:id/btnCancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
