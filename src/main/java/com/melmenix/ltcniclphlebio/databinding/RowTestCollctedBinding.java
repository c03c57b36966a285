/*
 * Wraps the row_test_collcted layout in a holder exposing its ConstraintLayout root and four views
 * found by id. Instances come only from bind, reached directly or through either inflate method,
 * and bind throws instead of returning when any of the four ids is absent.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class RowTestCollctedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, and bind looks it up as a TextView, so only TextView methods are
   * reachable through this field.
   */
  @NonNull
  public final TextView etTestcollectedName;

  @NonNull
  public final EditText etTestspecs;

  @NonNull
  public final ImageView imgcopy;

  @NonNull
  public final Spinner spinnerDrawLocality;

  private RowTestCollctedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView etTestcollectedName, @NonNull EditText etTestspecs,
      @NonNull ImageView imgcopy, @NonNull Spinner spinnerDrawLocality) {
    this.rootView = rootView;
    this.etTestcollectedName = etTestcollectedName;
    this.etTestspecs = etTestspecs;
    this.imgcopy = imgcopy;
    this.spinnerDrawLocality = spinnerDrawLocality;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTestCollctedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout attributes on the row's root get no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTestCollctedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row root rather than a parent because attachToRoot is false; adding to parent
    // happens below, only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.row_test_collcted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTestCollctedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order listed; with both imgcopy and spinner_drawLocality absent, the
    // break happens at imgcopy and only that id appears in the message.
    missingId: {
      id = R.id.et_testcollectedName;
      TextView etTestcollectedName = ViewBindings.findChildViewById(rootView, id);
      if (etTestcollectedName == null) {
        break missingId;
      }

      id = R.id.et_testspecs;
      EditText etTestspecs = ViewBindings.findChildViewById(rootView, id);
      if (etTestspecs == null) {
        break missingId;
      }

      id = R.id.imgcopy;
      ImageView imgcopy = ViewBindings.findChildViewById(rootView, id);
      if (imgcopy == null) {
        break missingId;
      }

      id = R.id.spinner_drawLocality;
      Spinner spinnerDrawLocality = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDrawLocality == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout root for this cast to succeed.
      return new RowTestCollctedBinding((ConstraintLayout) rootView, etTestcollectedName,
          etTestspecs, imgcopy, spinnerDrawLocality);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
