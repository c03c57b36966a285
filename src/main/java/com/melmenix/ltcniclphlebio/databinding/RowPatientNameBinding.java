/*
 * Wraps the row_patient_name layout, whose root is a ConstraintLayout, with final references to
 * its two named children. inflate creates the layout and hands its root to bind. bind finds both
 * children by id and builds the binding through the private constructor, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class RowPatientNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView etTestcollectedName;

  @NonNull
  public final LinearLayout lin1;

  private RowPatientNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView etTestcollectedName, @NonNull LinearLayout lin1) {
    this.rootView = rootView;
    this.etTestcollectedName = etTestcollectedName;
    this.lin1 = lin1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPatientNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPatientNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the row joins parent solely through addView
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_patient_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPatientNameBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // The field name etTestcollectedName comes from the id et_testcollectedName; lookups stop at
      // the first miss, so lin1 is checked only after this one succeeds.
      id = R.id.et_testcollectedName;
      TextView etTestcollectedName = ViewBindings.findChildViewById(rootView, id);
      if (etTestcollectedName == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed, so a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new RowPatientNameBinding((ConstraintLayout) rootView, etTestcollectedName, lin1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
