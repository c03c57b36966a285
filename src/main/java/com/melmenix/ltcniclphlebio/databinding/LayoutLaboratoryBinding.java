/*
 * Gives typed access to the child views of the R.layout.layout_laboratory tree under a
 * LinearLayout root: two buttons, four text inputs, a container, a spinner and two text views.
 * inflate builds the tree and passes its root to bind. bind looks up all ten ids and only then
 * constructs the object, so each public field stays non-null and unchanged for the life of the
 * instance. Code that already has an inflated tree can call bind directly.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class LayoutLaboratoryBinding implements ViewBinding {
  /**
   * This is the object handed to bind, cast to LinearLayout, and it is exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final EditText etDrawDate;

  @NonNull
  public final EditText etDrawTime;

  @NonNull
  public final EditText etNotes;

  @NonNull
  public final EditText etSignInNumber;

  @NonNull
  public final LinearLayout layoutDraw;

  @NonNull
  public final Spinner spinnerLocality;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTitle;

  /**
   * The constructor is private so that only bind, after checking all ten lookups, can create an
   * instance.
   */
  private LayoutLaboratoryBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnUpdate, @NonNull EditText etDrawDate, @NonNull EditText etDrawTime,
      @NonNull EditText etNotes, @NonNull EditText etSignInNumber,
      @NonNull LinearLayout layoutDraw, @NonNull Spinner spinnerLocality,
      @NonNull TextView txtStatus, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.etDrawDate = etDrawDate;
    this.etDrawTime = etDrawTime;
    this.etNotes = etNotes;
    this.etSignInNumber = etSignInNumber;
    this.layoutDraw = layoutDraw;
    this.spinnerLocality = spinnerLocality;
    this.txtStatus = txtStatus;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLaboratoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout parameters; the caller attaches it later
    // through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLaboratoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive layout parameters while
    // still returning the layout's root, which bind expects.
    View root = inflater.inflate(R.layout.layout_laboratory, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding happens after attaching, so a bind failure leaves the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutLaboratoryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block with its id.
    int id;
    // A break from any lookup leaves id at that resource. Because the checks follow field order, a
    // tree missing both etNotes and txtStatus produces an error naming etNotes.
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

      id = R.id.etDrawDate;
      EditText etDrawDate = ViewBindings.findChildViewById(rootView, id);
      if (etDrawDate == null) {
        break missingId;
      }

      id = R.id.etDrawTime;
      EditText etDrawTime = ViewBindings.findChildViewById(rootView, id);
      if (etDrawTime == null) {
        break missingId;
      }

      id = R.id.etNotes;
      EditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.etSignInNumber;
      EditText etSignInNumber = ViewBindings.findChildViewById(rootView, id);
      if (etSignInNumber == null) {
        break missingId;
      }

      id = R.id.layoutDraw;
      LinearLayout layoutDraw = ViewBindings.findChildViewById(rootView, id);
      if (layoutDraw == null) {
        break missingId;
      }

      id = R.id.spinnerLocality;
      Spinner spinnerLocality = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLocality == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException for any other
      // root, even one that holds all ten children.
      return new LayoutLaboratoryBinding((LinearLayout) rootView, btnCancel, btnUpdate, etDrawDate,
          etDrawTime, etNotes, etSignInNumber, layoutDraw, spinnerLocality, txtStatus, txtTitle);
    }
    // Converts the numeric id into its package:id/entry resource name so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind either returns a complete instance or nothing at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
