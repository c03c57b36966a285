/*
 * Binds layout_demoprofile_fragment to four typed views and its ConstraintLayout root. inflate
 * passes the new tree to bind, which finds img1, lin1, lin2 and txtName1 in that order. bind
 * throws a NullPointerException naming the first view that is missing; otherwise it builds the
 * instance with the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class LayoutDemoprofileFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final TextView txtName1;

  /**
   * Only bind calls this, once every lookup has returned a view.
   */
  private LayoutDemoprofileFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img1, @NonNull LinearLayout lin1, @NonNull LinearLayout lin2,
      @NonNull TextView txtName1) {
    this.rootView = rootView;
    this.img1 = img1;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.txtName1 = txtName1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDemoprofileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDemoprofileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView below; the inflater itself
    // never attaches because of the false argument.
    View root = inflater.inflate(R.layout.layout_demoprofile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDemoprofileFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If img1, lin1 and lin2 exist but txtName1 does not, the break leaves id at R.id.txtName1 and
    // the exception names it.
    missingId: {
      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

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

      // rootView must be a ConstraintLayout here, or the cast throws ClassCastException.
      return new LayoutDemoprofileFragmentBinding((ConstraintLayout) rootView, img1, lin1, lin2,
          txtName1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // In that case the message ends with "com.melmenix.ltcniclphlebio:id/txtName1", the name
    // getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
