/*
 * Inflates customspinner and binds its RelativeLayout root with the ImageView imfd and the
 * TextView text1. Both inflate overloads reach bind. bind looks up imfd and then text1, and builds
 * the binding through the private constructor only when both exist.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class CustomspinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imfd;

  @NonNull
  public final TextView text1;

  private CustomspinnerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imfd,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.imfd = imfd;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomspinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomspinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout itself is returned, then added to parent only when asked;
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.customspinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A layout missing both views reports imfd, the first lookup, and text1 is never checked.
   */
  @NonNull
  public static CustomspinnerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imfd;
      ImageView imfd = ViewBindings.findChildViewById(rootView, id);
      if (imfd == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new CustomspinnerBinding((RelativeLayout) rootView, imfd, text1);
    }
    // getResourceName turns the int id back into its package:id/name form, so the message names
    // the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
