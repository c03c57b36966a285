/*
 * Binds the R.layout.layout_reject tree under a LinearLayout root to fourteen typed, final fields:
 * two buttons, one text input, two images, a spinner, four text views, and four containers (three
 * LinearLayouts and one RelativeLayout). inflate creates the tree and passes its root to bind.
 * bind resolves each id in turn and calls the private constructor only when all of them are
 * present. Otherwise it throws, so an instance never has a null field. bind can also be used alone
 * on a tree that was inflated elsewhere.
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

public final class LayoutRejectBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to LinearLayout, and it is returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final LinearLayout fileSelectLayouts;

  @NonNull
  public final ImageView imgCamera2;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final LinearLayout layoutRejectReason;

  @NonNull
  public final RelativeLayout layoutSelected;

  @NonNull
  public final LinearLayout linfile;

  @NonNull
  public final Spinner spinnerReason;

  @NonNull
  public final TextView tvdd;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this constructor, after every one of the fourteen lookups has returned a view.
   */
  private LayoutRejectBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull EditText etReason, @NonNull LinearLayout fileSelectLayouts,
      @NonNull ImageView imgCamera2, @NonNull ImageView imgDelete,
      @NonNull LinearLayout layoutRejectReason, @NonNull RelativeLayout layoutSelected,
      @NonNull LinearLayout linfile, @NonNull Spinner spinnerReason, @NonNull TextView tvdd,
      @NonNull TextView txtDescription, @NonNull TextView txtFileName, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etReason = etReason;
    this.fileSelectLayouts = fileSelectLayouts;
    this.imgCamera2 = imgCamera2;
    this.imgDelete = imgDelete;
    this.layoutRejectReason = layoutRejectReason;
    this.layoutSelected = layoutSelected;
    this.linfile = linfile;
    this.spinnerReason = spinnerReason;
    this.tvdd = tvdd;
    this.txtDescription = txtDescription;
    this.txtFileName = txtFileName;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRejectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout parameters; the caller must add the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root rather than the parent,
    // while still taking layout parameters from a non-null parent.
    View root = inflater.inflate(R.layout.layout_reject, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    // Because bind follows the attach, a missing child id throws only after the root has been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutRejectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block with its id.
    int id;
    // Each break leaves id at the failed lookup. For example, with both imgCamera2 and tvdd
    // absent, the loop stops at imgCamera2 and never checks tvdd.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etReason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      // The resource id is file_select_layouts, while the field is fileSelectLayouts; renaming the
      // id in the layout renames this field.
      id = R.id.file_select_layouts;
      LinearLayout fileSelectLayouts = ViewBindings.findChildViewById(rootView, id);
      if (fileSelectLayouts == null) {
        break missingId;
      }

      id = R.id.imgCamera2;
      // A view with this id that is not an ImageView causes a ClassCastException on this
      // assignment instead of the missing-id error.
      ImageView imgCamera2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera2 == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.layoutRejectReason;
      LinearLayout layoutRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutRejectReason == null) {
        break missingId;
      }

      id = R.id.layoutSelected;
      RelativeLayout layoutSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelected == null) {
        break missingId;
      }

      id = R.id.linfile;
      LinearLayout linfile = ViewBindings.findChildViewById(rootView, id);
      if (linfile == null) {
        break missingId;
      }

      id = R.id.spinnerReason;
      Spinner spinnerReason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReason == null) {
        break missingId;
      }

      id = R.id.tvdd;
      TextView tvdd = ViewBindings.findChildViewById(rootView, id);
      if (tvdd == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new LayoutRejectBinding((LinearLayout) rootView, btnCancel, btnSubmit, etReason,
          fileSelectLayouts, imgCamera2, imgDelete, layoutRejectReason, layoutSelected, linfile,
          spinnerReason, tvdd, txtDescription, txtFileName, txtTitle);
    }
    // Reached only by break; the int id becomes a package:id/entry name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the rule that bind never returns an instance with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
