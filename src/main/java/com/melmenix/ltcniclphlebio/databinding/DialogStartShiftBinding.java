/*
 * Gives typed access to the single button btnStartShift in the dialog_start_shift layout, which
 * has a LinearLayout root. inflate creates the layout and calls bind. With only one view to find,
 * bind checks the lookup result directly and throws NullPointerException if it is missing.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class DialogStartShiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStartShift;

  private DialogStartShiftBinding(@NonNull LinearLayout rootView, @NonNull Button btnStartShift) {
    this.rootView = rootView;
    this.btnStartShift = btnStartShift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartShiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the returned view equal to the layout root that bind casts.
    View root = inflater.inflate(R.layout.dialog_start_shift, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartShiftBinding bind(@NonNull View rootView) {
    int id = R.id.btnStartShift;
    Button btnStartShift = ViewBindings.findChildViewById(rootView, id);
    if (btnStartShift == null) {
      // Turns the numeric id into its resource name, so the error says which view the layout
      // lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast needs the layout root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new DialogStartShiftBinding((LinearLayout) rootView, btnStartShift);
  }
}
