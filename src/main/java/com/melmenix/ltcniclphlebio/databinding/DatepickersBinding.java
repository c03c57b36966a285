/*
 * Inflates the datepickers layout and binds its LinearLayout root with two Buttons, three
 * EditTexts and a TextView. Both inflate overloads lead to bind. bind resolves the six ids in a
 * fixed order. It either passes the views to the private constructor or throws a
 * NullPointerException naming the first id that was absent.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class DatepickersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etdate;

  @NonNull
  public final EditText etmonth;

  @NonNull
  public final EditText etyear;

  @NonNull
  public final TextView txtTitle;

  /**
   * The parameters are positional and share types: btnCancel and btnSubmit are both Button, and
   * etdate, etmonth and etyear are all EditText. A reordering in bind would therefore compile and
   * cross-wire the fields.
   */
  private DatepickersBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull EditText etdate, @NonNull EditText etmonth,
      @NonNull EditText etyear, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etdate = etdate;
    this.etmonth = etmonth;
    this.etyear = etyear;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root's layout_* attributes without LayoutParams.
   */
  @NonNull
  public static DatepickersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatepickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the inflated layout and uses parent only for
    // LayoutParams. The root is then added by hand when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.datepickers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is btnCancel, btnSubmit, etdate, etmonth, etyear, txtTitle. With only etmonth and
   * txtTitle missing, the fourth lookup breaks out and the message names etmonth.
   */
  @NonNull
  public static DatepickersBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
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

      id = R.id.etdate;
      EditText etdate = ViewBindings.findChildViewById(rootView, id);
      if (etdate == null) {
        break missingId;
      }

      id = R.id.etmonth;
      EditText etmonth = ViewBindings.findChildViewById(rootView, id);
      if (etmonth == null) {
        break missingId;
      }

      id = R.id.etyear;
      EditText etyear = ViewBindings.findChildViewById(rootView, id);
      if (etyear == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DatepickersBinding((LinearLayout) rootView, btnCancel, btnSubmit, etdate, etmonth,
          etyear, txtTitle);
    }
    // E.g. a missing year field gives "Missing required view with ID:
    // com.melmenix.ltcniclphlebio:id/etyear".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
