/*
 * Gives typed access to the two buttons, googlemap and waze, in the layout_choose_map layout,
 * which has a LinearLayout root. The inflate overloads create the layout and pass its root to
 * bind. bind looks up the googlemap button first and then the waze button, and throws
 * NullPointerException naming the first one missing. The constructor is private, so each instance
 * holds two buttons that were already found.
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

public final class LayoutChooseMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button googlemap;

  @NonNull
  public final Button waze;

  private LayoutChooseMapBinding(@NonNull LinearLayout rootView, @NonNull Button googlemap,
      @NonNull Button waze) {
    this.rootView = rootView;
    this.googlemap = googlemap;
    this.waze = waze;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the LinearLayout root that bind casts, not the
    // parent.
    View root = inflater.inflate(R.layout.layout_choose_map, parent, false);
    // addView is called on parent directly, so asking to attach needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If googlemap is present but waze is absent, the second break leaves id set to waze's id for
    // the error below.
    missingId: {
      id = R.id.googlemap;
      Button googlemap = ViewBindings.findChildViewById(rootView, id);
      if (googlemap == null) {
        break missingId;
      }

      id = R.id.waze;
      Button waze = ViewBindings.findChildViewById(rootView, id);
      if (waze == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutChooseMapBinding((LinearLayout) rootView, googlemap, waze);
    }
    // getResourceName turns the id of the failed lookup into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
