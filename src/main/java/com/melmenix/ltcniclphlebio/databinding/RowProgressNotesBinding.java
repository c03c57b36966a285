/*
 * Binds the row_progress_notes layout, a LinearLayout root with three text views, to final fields
 * so callers can set each text directly. Both inflate overloads end in bind, which also accepts a
 * view inflated elsewhere. bind looks up txtDate, txtName and txtTitle in that order and
 * constructs the binding only when all three exist. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

/**
 * Only bind calls the private constructor, so every binding holds three found views and a
 * LinearLayout root.
 */
public final class RowProgressNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTitle;

  private RowProgressNotesBinding(@NonNull LinearLayout rootView, @NonNull TextView txtDate,
      @NonNull TextView txtName, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtDate = txtDate;
    this.txtName = txtName;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProgressNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attach, so the root's layout attributes
    // are not applied as LayoutParams until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProgressNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; the row joins parent only through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_progress_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProgressNotesBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // The first null ends the search, so a layout lacking both txtName and txtTitle reports only
      // txtName.
      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three lookups succeed, so a root of another
      // type throws ClassCastException instead of the missing-view error.
      return new RowProgressNotesBinding((LinearLayout) rootView, txtDate, txtName, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined by concat with the resource name of the id left by
    // the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
