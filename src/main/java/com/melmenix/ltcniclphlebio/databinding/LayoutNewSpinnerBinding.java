/*
 * Holds the four child views of the R.layout.layout_new_spinner tree under a RelativeLayout root:
 * an image, a text input, a progress bar and a RecyclerView. The inflate overloads create the tree
 * and pass its root to bind. bind finds each id, throws if any is absent, and otherwise builds an
 * instance whose fields never change.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class LayoutNewSpinnerBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, so both getRoot and the cast in bind use that type rather
   * than LinearLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final EditText newspinner;

  @NonNull
  public final ProgressBar proceesbar;

  @NonNull
  public final RecyclerView recline;

  private LayoutNewSpinnerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCancel,
      @NonNull EditText newspinner, @NonNull ProgressBar proceesbar,
      @NonNull RecyclerView recline) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.newspinner = newspinner;
    this.proceesbar = proceesbar;
    this.recline = recline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters; attachToRoot false guarantees the
    // returned view is the layout's own root.
    View root = inflater.inflate(R.layout.layout_new_spinner, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewSpinnerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block with its id.
    int id;
    // Lookups go in the order iv_cancel, newspinner, proceesbar, recline; if both newspinner and
    // recline are missing, id is left at newspinner.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.newspinner;
      EditText newspinner = ViewBindings.findChildViewById(rootView, id);
      if (newspinner == null) {
        break missingId;
      }

      id = R.id.proceesbar;
      ProgressBar proceesbar = ViewBindings.findChildViewById(rootView, id);
      if (proceesbar == null) {
        break missingId;
      }

      id = R.id.recline;
      RecyclerView recline = ViewBindings.findChildViewById(rootView, id);
      if (recline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new LayoutNewSpinnerBinding((RelativeLayout) rootView, ivCancel, newspinner,
          proceesbar, recline);
    }
    // getResourceName maps the leftover id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
