/*
 * Inflates check_lab_item and binds its RelativeLayout root, a CheckBox and a TextView, each found
 * by id. Every path goes through bind, which looks up checkbox before text1. bind then either
 * builds the instance or throws a NullPointerException with the first missing id.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class CheckLabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView text1;

  private CheckLabItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_* attributes are not turned into LayoutParams.
   */
  @NonNull
  public static CheckLabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckLabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams here. Attaching is done separately so the inflated
    // layout is what gets returned. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.check_lab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both views are absent the message names checkbox, because its lookup runs first and the
   * break skips the text1 check.
   */
  @NonNull
  public static CheckLabItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new CheckLabItemBinding((RelativeLayout) rootView, checkbox, text1);
    }
    // The message carries the full resource name, e.g. "com.melmenix.ltcniclphlebio:id/checkbox".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
