/*
 * Inflates component_print_job and binds its GridLayout root and three TextViews. Their snake_case
 * ids print_job_error, print_job_name and print_job_status appear as camelCase fields. The inflate
 * overloads delegate to bind, the only place the private constructor is called, so each instance
 * carries all three views non-null.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class ComponentPrintJobBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final TextView printJobError;

  @NonNull
  public final TextView printJobName;

  @NonNull
  public final TextView printJobStatus;

  /**
   * The views arrive positionally in error, name, status order. All three are TextView, so a
   * swapped argument in bind would still compile and silently exchange the fields.
   */
  private ComponentPrintJobBinding(@NonNull GridLayout rootView,
      @NonNull TextView printJobError, @NonNull TextView printJobName,
      @NonNull TextView printJobStatus) {
    this.rootView = rootView;
    this.printJobError = printJobError;
    this.printJobName = printJobName;
    this.printJobStatus = printJobStatus;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPrintJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPrintJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this returns the layout itself, then added to parent only
    // when asked; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.component_print_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run error, name, status. A root that is not a GridLayout passes all three lookups and
   * then fails at the cast with a ClassCastException.
   */
  @NonNull
  public static ComponentPrintJobBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.print_job_error;
      TextView printJobError = ViewBindings.findChildViewById(rootView, id);
      if (printJobError == null) {
        break missingId;
      }

      id = R.id.print_job_name;
      TextView printJobName = ViewBindings.findChildViewById(rootView, id);
      if (printJobName == null) {
        break missingId;
      }

      id = R.id.print_job_status;
      TextView printJobStatus = ViewBindings.findChildViewById(rootView, id);
      if (printJobStatus == null) {
        break missingId;
      }

      return new ComponentPrintJobBinding((GridLayout) rootView, printJobError, printJobName,
          printJobStatus);
    }
    // E.g. a missing status view yields "Missing required view with ID:
    // com.melmenix.ltcniclphlebio:id/print_job_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
