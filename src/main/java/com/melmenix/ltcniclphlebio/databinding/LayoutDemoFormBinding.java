/*
 * Binds the layout layout_demo_form to thirteen typed view references and its ConstraintLayout
 * root. Both inflate overloads end in bind, which looks up each id beneath the root in a fixed
 * order. bind reaches the private constructor only once all thirteen views are found; if one is
 * absent it throws instead, so a caller never gets an instance with a missing view. The references
 * are final, set once at construction and never reassigned.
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

public final class LayoutDemoFormBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; bind supplies it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAccountno;

  @NonNull
  public final EditText etIfsc;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etWithdrawalAmount;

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

  /**
   * Private, so bind is the only way to build an instance; the arguments are stored without null
   * checks because bind has already checked each one.
   */
  private LayoutDemoFormBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etAccountno,
      @NonNull EditText etIfsc, @NonNull EditText etName, @NonNull EditText etPassword,
      @NonNull EditText etWithdrawalAmount, @NonNull ImageView imgback,
      @NonNull RelativeLayout lin1, @NonNull LinearLayout lin2, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvavailamount, @NonNull TextView tvprice,
      @NonNull AppCompatButton txtName1) {
    this.rootView = rootView;
    this.etAccountno = etAccountno;
    this.etIfsc = etIfsc;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etWithdrawalAmount = etWithdrawalAmount;
    this.imgback = imgback;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvavailamount = tvavailamount;
    this.tvprice = tvprice;
    this.txtName1 = txtName1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static LayoutDemoFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDemoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for that container, while false
    // keeps it from adding the view; attaching is done on the next lines instead.
    View root = inflater.inflate(R.layout.layout_demo_form, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if a view is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutDemoFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The return inside the block means the code after it runs only through a break; for example,
    // with et_Accountno and et_ifsc present but et_name absent, id ends as R.id.et_name and the
    // ten later lookups are skipped.
    missingId: {
      id = R.id.et_Accountno;
      EditText etAccountno = ViewBindings.findChildViewById(rootView, id);
      if (etAccountno == null) {
        break missingId;
      }

      id = R.id.et_ifsc;
      EditText etIfsc = ViewBindings.findChildViewById(rootView, id);
      if (etIfsc == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_withdrawal_amount;
      EditText etWithdrawalAmount = ViewBindings.findChildViewById(rootView, id);
      if (etWithdrawalAmount == null) {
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

      // Casting last means a root that is not a ConstraintLayout fails with ClassCastException
      // only after all thirteen lookups succeed.
      return new LayoutDemoFormBinding((ConstraintLayout) rootView, etAccountno, etIfsc, etName,
          etPassword, etWithdrawalAmount, imgback, lin1, lin2, tv1, tv2, tvavailamount, tvprice,
          txtName1);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the qualified name from getResourceName, for example "Missing required
    // view with ID: com.melmenix.ltcniclphlebio:id/et_ifsc".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
