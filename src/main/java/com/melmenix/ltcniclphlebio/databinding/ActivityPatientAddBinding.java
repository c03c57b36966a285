/*
 * Wraps the view tree inflated from the activity_patient_add layout: a ConstraintLayout root plus
 * ten typed child views, all held in final fields. Both inflate overloads end in bind, and bind
 * can also be called on an existing tree. bind looks up every child by id before the private
 * constructor runs, so a finished binding never holds a null field. After construction the object
 * holds only these view references and has no other state.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class ActivityPatientAddBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout, so callers can use layout-specific methods without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddRow;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final EditText etcymnder;

  @NonNull
  public final EditText ettime;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout sss;

  @NonNull
  public final TextView txtOrder;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so bind is the only way to get an instance; it stores its arguments unchecked and
   * relies on bind having already rejected any absent view.
   */
  private ActivityPatientAddBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddRow,
      @NonNull Button btnCancel, @NonNull Button btnUpdate, @NonNull EditText etcymnder,
      @NonNull EditText ettime, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout sss, @NonNull TextView txtOrder,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAddRow = btnAddRow;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.etcymnder = etcymnder;
    this.ettime = ettime;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.sss = sss;
    this.txtOrder = txtOrder;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree (null parent, attachToParent false), so the caller must place the
    // returned root itself, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // attachToRoot stays false; with true, inflate would return the parent, and bind would then be
    // searching the wrong tree.
    View root = inflater.inflate(R.layout.activity_patient_add, parent, false);
    // With attachToParent true the parent must be non-null, otherwise the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in declaration order and id keeps the last one tried, so the first absent
    // view ends the block with id naming it; views after it are never looked up.
    missingId: {
      id = R.id.btnAddRow;
      Button btnAddRow = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRow == null) {
        break missingId;
      }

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

      // The layout id progress_bar differs from the field name progressBar, so a search of the XML
      // for the field name will not find it.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sss;
      RelativeLayout sss = ViewBindings.findChildViewById(rootView, id);
      if (sss == null) {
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

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even though all child lookups succeeded.
      return new ActivityPatientAddBinding((ConstraintLayout) rootView, btnAddRow, btnCancel,
          btnUpdate, etcymnder, ettime, progressBar, recyclerView, sss, txtOrder, txtTitle);
    }
    // Turns the failing id into its full resource name; e.g. a layout with both earlier buttons
    // but no btnUpdate yields a message ending in com.melmenix.ltcniclphlebio:id/btnUpdate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
