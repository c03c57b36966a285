/*
 * Binds the activity_print layout under a LinearLayout root to five typed views: two text views,
 * two buttons and a progress bar. Callers inflate the layout, or pass an existing tree to bind,
 * which checks the ids in a fixed order and builds the object only when all five are present. The
 * fields are final, so a binding keeps pointing at the same widgets for its lifetime.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class ActivityPrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activePrinter;

  @NonNull
  public final Button connectBtnScanAgain;

  @NonNull
  public final TextView connectHumanText;

  @NonNull
  public final ProgressBar connectProgressBar;

  @NonNull
  public final Button viewPrinters;

  /**
   * Stores the views bind found without any checks; its parameter order matches the call in bind,
   * so a new field needs both places changed together.
   */
  private ActivityPrintBinding(@NonNull LinearLayout rootView, @NonNull TextView activePrinter,
      @NonNull Button connectBtnScanAgain, @NonNull TextView connectHumanText,
      @NonNull ProgressBar connectProgressBar, @NonNull Button viewPrinters) {
    this.rootView = rootView;
    this.activePrinter = activePrinter;
    this.connectBtnScanAgain = connectBtnScanAgain;
    this.connectHumanText = connectHumanText;
    this.connectProgressBar = connectProgressBar;
    this.viewPrinters = viewPrinters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is handled by the branch below so
    // that bind gets the inflated LinearLayout and not the parent.
    View root = inflater.inflate(R.layout.activity_print, parent, false);
    // Requires a non-null parent when the flag is true, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Ids here use underscores (active_printer, connect_btn_scan_again) and the fields use
      // camelCase forms of them, so a search for a field name in the layout XML will not match.
      id = R.id.active_printer;
      TextView activePrinter = ViewBindings.findChildViewById(rootView, id);
      if (activePrinter == null) {
        break missingId;
      }

      id = R.id.connect_btn_scan_again;
      Button connectBtnScanAgain = ViewBindings.findChildViewById(rootView, id);
      if (connectBtnScanAgain == null) {
        break missingId;
      }

      id = R.id.connect_human_text;
      TextView connectHumanText = ViewBindings.findChildViewById(rootView, id);
      if (connectHumanText == null) {
        break missingId;
      }

      id = R.id.connect_progress_bar;
      ProgressBar connectProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (connectProgressBar == null) {
        break missingId;
      }

      id = R.id.view_printers;
      Button viewPrinters = ViewBindings.findChildViewById(rootView, id);
      if (viewPrinters == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the root is another type, after all
      // five lookups have passed.
      return new ActivityPrintBinding((LinearLayout) rootView, activePrinter, connectBtnScanAgain,
          connectHumanText, connectProgressBar, viewPrinters);
    }
    // Example: if active_printer and connect_btn_scan_again exist but connect_human_text does not,
    // the exception names connect_human_text and the last two views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
