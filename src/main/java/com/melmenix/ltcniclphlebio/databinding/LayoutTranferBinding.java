/*
 * Binds the layout_tranfer resource to eight typed child-view fields plus its LinearLayout root.
 * inflate inflates the layout, optionally adds it to a parent and passes the root to bind. bind
 * looks up each child by ID in a fixed order and constructs the binding only when every lookup
 * succeeds.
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

public final class LayoutTranferBinding implements ViewBinding {
  /**
   * Private, so callers get the root through getRoot, which returns this same LinearLayout.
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
  public final LinearLayout layoutRejectReason;

  @NonNull
  public final Spinner spinnerReason;

  @NonNull
  public final TextView tvdd;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private LayoutTranferBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull EditText etReason,
      @NonNull LinearLayout layoutRejectReason, @NonNull Spinner spinnerReason,
      @NonNull TextView tvdd, @NonNull TextView txtDescription, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etReason = etReason;
    this.layoutRejectReason = layoutRejectReason;
    this.spinnerReason = spinnerReason;
    this.tvdd = tvdd;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTranferBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTranferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_tranfer, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first missing view in lookup order. For example, if
   * only tvdd is absent the message ends in "com.melmenix.ltcniclphlebio:id/tvdd". rootView must be
   * a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static LayoutTranferBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup checks only descendants of rootView. A view found under the ID that has a
      // different class fails with ClassCastException at the assignment rather than reaching the
      // null check.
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

      id = R.id.layoutRejectReason;
      LinearLayout layoutRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutRejectReason == null) {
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

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new LayoutTranferBinding((LinearLayout) rootView, btnCancel, btnSubmit, etReason,
          layoutRejectReason, spinnerReason, tvdd, txtDescription, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break out of the block above, because the successful path has already
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
