/*
 * Gives typed access to the views of the dialog_number_progress layout: a NumberProgressBar and a
 * title TextView under a LinearLayout root. The inflate overloads create the layout and pass its
 * root to bind. bind looks up both children by id and throws NullPointerException if either is
 * missing, so a returned binding always has non-null fields.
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
import com.melmenix.ltcniclphlebio.helper.NumberProgressBar;

public final class DialogNumberProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberProgressBar numberProgress;

  @NonNull
  public final TextView textTitle;

  private DialogNumberProgressBinding(@NonNull LinearLayout rootView,
      @NonNull NumberProgressBar numberProgress, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.numberProgress = numberProgress;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumberProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add getRoot() to a dialog or a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumberProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view equal to the layout root; attaching, if asked
    // for, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_number_progress, parent, false);
    // With attachToParent true and a null parent, this call throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumberProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookups run in field order, so numberProgress is checked first and named in the error
    // even if textTitle is also missing.
    missingId: {
      id = R.id.numberProgress;
      NumberProgressBar numberProgress = ViewBindings.findChildViewById(rootView, id);
      if (numberProgress == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogNumberProgressBinding((LinearLayout) rootView, numberProgress, textTitle);
    }
    // getResourceName turns the numeric id of the failed lookup into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
