/*
 * Binds layout_demo_usdtwithdrwal_form to eight typed views, three of them EditText, and its
 * ConstraintLayout root. inflate creates the tree from that layout and passes it to bind. bind
 * looks up the ids in a fixed order, from et_Accountno to txtName1, and calls the private
 * constructor only after all eight are found. The first missing id ends the search with a
 * NullPointerException, so callers never hold an instance with a null field.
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

public final class LayoutDemoUsdtwithdrwalFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAccountno;

  @NonNull
  public final EditText etIfsc;

  @NonNull
  public final EditText etWithdrawalAmount;

  @NonNull
  public final ImageView imgback;

  @NonNull
  public final RelativeLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  /**
   * Found under R.id.tv_availbalance; bind's lookup goes by that id, not by the field name.
   */
  @NonNull
  public final TextView tvAvailbalance;

  @NonNull
  public final AppCompatButton txtName1;

  /**
   * Private and reached only from bind, which passes the views in the same order as the fields.
   */
  private LayoutDemoUsdtwithdrwalFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etAccountno, @NonNull EditText etIfsc, @NonNull EditText etWithdrawalAmount,
      @NonNull ImageView imgback, @NonNull RelativeLayout lin1, @NonNull LinearLayout lin2,
      @NonNull TextView tvAvailbalance, @NonNull AppCompatButton txtName1) {
    this.rootView = rootView;
    this.etAccountno = etAccountno;
    this.etIfsc = etIfsc;
    this.etWithdrawalAmount = etWithdrawalAmount;
    this.imgback = imgback;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.tvAvailbalance = tvAvailbalance;
    this.txtName1 = txtName1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDemoUsdtwithdrwalFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDemoUsdtwithdrwalFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given; attaching is left to the addView
    // below, which fails with NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_demo_usdtwithdrwal_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDemoUsdtwithdrwalFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A break is the only way past the block; for example, if the first six views exist but
    // tv_availbalance does not, id stays R.id.tv_availbalance and txtName1 is never looked up.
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

      id = R.id.tv_availbalance;
      TextView tvAvailbalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailbalance == null) {
        break missingId;
      }

      id = R.id.txtName1;
      AppCompatButton txtName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtName1 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, after all eight lookups
      // have succeeded.
      return new LayoutDemoUsdtwithdrwalFormBinding((ConstraintLayout) rootView, etAccountno, etIfsc,
          etWithdrawalAmount, imgback, lin1, lin2, tvAvailbalance, txtName1);
    }
    // The name comes from the resource table, so the message shows the id's name instead of its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the qualified name, for example
    // "com.melmenix.ltcniclphlebio:id/tv_availbalance".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
