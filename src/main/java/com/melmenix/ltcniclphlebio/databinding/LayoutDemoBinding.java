/*
 * Gives typed access to six views of the layout_demo layout under a ConstraintLayout root: an
 * AppCompatButton, an image, two LinearLayouts and two text views. The inflate overloads create
 * the layout and hand its root to bind. bind resolves the children by id in field order and stops
 * at the first missing one, throwing NullPointerException with that view's resource name. A
 * binding is built only when all six views are found, so every public field is non-null.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class LayoutDemoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnsubmit;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final TextView txtName1;

  @NonNull
  public final TextView txtNumber;

  /**
   * Each argument comes from a lookup that bind has already checked, so none is null. The
   * arguments must stay in the same order as bind passes them.
   */
  private LayoutDemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnsubmit, @NonNull ImageView img1, @NonNull LinearLayout lin1,
      @NonNull LinearLayout lin2, @NonNull TextView txtName1, @NonNull TextView txtNumber) {
    this.rootView = rootView;
    this.btnsubmit = btnsubmit;
    this.img1 = img1;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.txtName1 = txtName1;
    this.txtNumber = txtNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the ConstraintLayout root; if
    // attachToRoot were true, inflate would return the parent and the cast in bind would act on
    // the wrong view.
    View root = inflater.inflate(R.layout.layout_demo, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDemoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // findChildViewById looks among rootView's children and their descendants. The first missing
    // id breaks out, so later views are not looked up.
    missingId: {
      id = R.id.btnsubmit;
      AppCompatButton btnsubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnsubmit == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      // lin1 and lin2 are looked up one after the other, so a layout missing both reports lin1.
      id = R.id.lin1;
      LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin2;
      LinearLayout lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.txtName1;
      TextView txtName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtName1 == null) {
        break missingId;
      }

      // txtNumber is the last lookup; if it alone is missing, the five lookups before it succeed
      // and the error names txtNumber.
      id = R.id.txtNumber;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutDemoBinding((ConstraintLayout) rootView, btnsubmit, img1, lin1, lin2,
          txtName1, txtNumber);
    }
    // Reached only through a break, so id still holds the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
