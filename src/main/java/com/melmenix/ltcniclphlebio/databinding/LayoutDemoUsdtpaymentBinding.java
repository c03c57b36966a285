/*
 * Binds layout_demo_usdtpayment to four typed views and its ConstraintLayout root. Both inflate
 * overloads pass the new tree to bind. bind finds imgback, lin1, lin2 and txtName1 in that order
 * and throws on the first that is missing instead of building the object.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class LayoutDemoUsdtpaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgback;

  @NonNull
  public final RelativeLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final AppCompatButton txtName1;

  /**
   * Reached only from bind, after all four lookups succeed.
   */
  private LayoutDemoUsdtpaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgback, @NonNull RelativeLayout lin1, @NonNull LinearLayout lin2,
      @NonNull AppCompatButton txtName1) {
    this.rootView = rootView;
    this.imgback = imgback;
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
  public static LayoutDemoUsdtpaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDemoUsdtpaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, shapes the layout parameters; the view is attached only by the addView
    // below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_demo_usdtpayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDemoUsdtpaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If imgback is found but lin1 is not, the break leaves id at R.id.lin1 and the two later
    // lookups are skipped.
    missingId: {
      id = R.id.imgback;
      ImageView imgback = ViewBindings.findChildViewById(rootView, id);
      if (imgback == null) {
        break missingId;
      }

      id = R.id.lin1;
      RelativeLayout lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin2;
      LinearLayout lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.txtName1;
      AppCompatButton txtName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtName1 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutDemoUsdtpaymentBinding((ConstraintLayout) rootView, imgback, lin1, lin2,
          txtName1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // In that case the message ends with "com.melmenix.ltcniclphlebio:id/lin1", the qualified name
    // getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
