/*
 * Gives typed access to the views of the dot_loading_dialog layout: a ProgressLayout and a title
 * TextView under a LinearLayout root. The inflate overloads create the layout and hand its root to
 * bind. bind checks both views in a fixed order and throws if either is missing, so a returned
 * binding always holds non-null views.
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
import com.melmenix.ltcniclphlebio.customviews.ProgressLayout;

public final class DotLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressLayout dmaxSpotsProgress;

  @NonNull
  public final TextView dmaxSpotsTitle;

  private DotLoadingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressLayout dmaxSpotsProgress, @NonNull TextView dmaxSpotsTitle) {
    this.rootView = rootView;
    this.dmaxSpotsProgress = dmaxSpotsProgress;
    this.dmaxSpotsTitle = dmaxSpotsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DotLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no parent layout params and the caller
    // must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DotLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the LinearLayout root rather than the parent;
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.dot_loading_dialog, parent, false);
    // Asking to attach with a null parent throws here, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DotLoadingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The progress view is looked up before the title, so if both are missing the error names
    // dmax_spots_progress.
    missingId: {
      id = R.id.dmax_spots_progress;
      ProgressLayout dmaxSpotsProgress = ViewBindings.findChildViewById(rootView, id);
      if (dmaxSpotsProgress == null) {
        break missingId;
      }

      id = R.id.dmax_spots_title;
      TextView dmaxSpotsTitle = ViewBindings.findChildViewById(rootView, id);
      if (dmaxSpotsTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new DotLoadingDialogBinding((LinearLayout) rootView, dmaxSpotsProgress,
          dmaxSpotsTitle);
    }
    // id still holds the failed lookup, and getResourceName gives its readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
