/*
 * Inflates component_printer_display and binds its LinearLayout root with two TextViews. Their ids
 * printer_address and printer_name are exposed as printerAddress and printerName. Both inflate
 * overloads lead to bind, which checks the address before the name. bind either constructs the
 * binding or throws a NullPointerException naming the first missing id.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class ComponentPrinterDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView printerAddress;

  @NonNull
  public final TextView printerName;

  /**
   * Both parameters are TextView, so the caller must keep address first and name second; swapping
   * them would compile and silently exchange the two fields.
   */
  private ComponentPrinterDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView printerAddress, @NonNull TextView printerName) {
    this.rootView = rootView;
    this.printerAddress = printerAddress;
    this.printerName = printerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_* attributes yield no LayoutParams.
   */
  @NonNull
  public static ComponentPrinterDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPrinterDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterwards keeps the inflated layout as the result;
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.component_printer_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPrinterDisplayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.printer_address;
      TextView printerAddress = ViewBindings.findChildViewById(rootView, id);
      if (printerAddress == null) {
        break missingId;
      }

      id = R.id.printer_name;
      TextView printerName = ViewBindings.findChildViewById(rootView, id);
      if (printerName == null) {
        break missingId;
      }

      return new ComponentPrinterDisplayBinding((LinearLayout) rootView, printerAddress,
          printerName);
    }
    // E.g. "com.melmenix.ltcniclphlebio:id/printer_name" when only the name view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
