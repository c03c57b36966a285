/*
 * Binds layout_demo_password to twelve typed views and its ConstraintLayout root. Both inflate
 * overloads build the view tree from that layout and hand it to bind. bind looks up the ids one by
 * one beneath the root, from et_otp to txtsendOtp, and reaches the private constructor only when
 * all twelve exist. A missing id ends the lookup with a NullPointerException naming it, so no
 * partly filled instance is ever returned. getRoot returns the same root that bind received.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class LayoutDemoPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, set once from bind's lookup of the matching id, so it is never
   * null on a built instance.
   */
  @NonNull
  public final EditText etOtp;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etRepassword;

  @NonNull
  public final ImageView imgback;

  @NonNull
  public final RelativeLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvavailamount;

  @NonNull
  public final TextView tvprice;

  @NonNull
  public final AppCompatButton txtName1;

  @NonNull
  public final AppCompatButton txtsendOtp;

  /**
   * Only bind calls this private constructor, passing the views in the order it found them.
   */
  private LayoutDemoPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etOtp,
      @NonNull EditText etPassword, @NonNull EditText etRepassword, @NonNull ImageView imgback,
      @NonNull RelativeLayout lin1, @NonNull LinearLayout lin2, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvavailamount, @NonNull TextView tvprice,
      @NonNull AppCompatButton txtName1, @NonNull AppCompatButton txtsendOtp) {
    this.rootView = rootView;
    this.etOtp = etOtp;
    this.etPassword = etPassword;
    this.etRepassword = etRepassword;
    this.imgback = imgback;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvavailamount = tvavailamount;
    this.tvprice = tvprice;
    this.txtName1 = txtName1;
    this.txtsendOtp = txtsendOtp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDemoPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: parent null and attachToParent false, so the root is
    // neither given container layout parameters nor added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDemoPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here stops the inflater from attaching; parent is still passed so the layout
    // parameters match it.
    View root = inflater.inflate(R.layout.layout_demo_password, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDemoPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Reaching the code below the block requires a break; for example, if et_otp is found but
    // et_password is not, id holds R.id.et_password and the ten lookups after it never run.
    missingId: {
      id = R.id.et_otp;
      EditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_repassword;
      EditText etRepassword = ViewBindings.findChildViewById(rootView, id);
      if (etRepassword == null) {
        break missingId;
      }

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

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvavailamount;
      TextView tvavailamount = ViewBindings.findChildViewById(rootView, id);
      if (tvavailamount == null) {
        break missingId;
      }

      id = R.id.tvprice;
      TextView tvprice = ViewBindings.findChildViewById(rootView, id);
      if (tvprice == null) {
        break missingId;
      }

      id = R.id.txtName1;
      AppCompatButton txtName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtName1 == null) {
        break missingId;
      }

      id = R.id.txtsendOtp;
      AppCompatButton txtsendOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtsendOtp == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout and throws ClassCastException otherwise.
      return new LayoutDemoPasswordBinding((ConstraintLayout) rootView, etOtp, etPassword,
          etRepassword, imgback, lin1, lin2, tv1, tv2, tvavailamount, tvprice, txtName1,
          txtsendOtp);
    }
    // Resolving the id to its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the qualified name, for example
    // "com.melmenix.ltcniclphlebio:id/txtsendOtp".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
