/*
 * Gives typed access to the views of the row_item_collcted layout, a ConstraintLayout root holding
 * a TextView and an ImageView. It uses the same inflate-then-bind path as the other bindings in
 * this document. bind checks et_testcollectedName before iv_cancel and throws on the first one it
 * cannot find, so a returned binding holds both views.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class RowItemCollctedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView etTestcollectedName;

  @NonNull
  public final ImageView ivCancel;

  private RowItemCollctedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView etTestcollectedName, @NonNull ImageView ivCancel) {
    this.rootView = rootView;
    this.etTestcollectedName = etTestcollectedName;
    this.ivCancel = ivCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemCollctedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemCollctedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent, but the root is not attached here; when
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.row_item_collcted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemCollctedBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.et_testcollectedName;
      TextView etTestcollectedName = ViewBindings.findChildViewById(rootView, id);
      if (etTestcollectedName == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new RowItemCollctedBinding((ConstraintLayout) rootView, etTestcollectedName, ivCancel);
    }
    // If only iv_cancel is missing, id holds R.id.iv_cancel at this point, and its
    // package:type/entry name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
