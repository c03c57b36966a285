/*
 * Inflates custom_marker_layout and binds its RelativeLayout root and the TextView with id
 * num_txt, exposed as numTxt; both inflate overloads end in bind.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class CustomMarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView numTxt;

  private CustomMarkerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView numTxt) {
    this.rootView = rootView;
    this.numTxt = numTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the marker layout itself is returned, then added to parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * One required view, so the check is a plain if rather than a labeled block; a missing num_txt
   * throws with its full resource name before the RelativeLayout cast is tried.
   */
  @NonNull
  public static CustomMarkerLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.num_txt;
    TextView numTxt = ViewBindings.findChildViewById(rootView, id);
    if (numTxt == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CustomMarkerLayoutBinding((RelativeLayout) rootView, numTxt);
  }
}
