/*
 * Binds the list_single layout, whose root is a CheckableRelativeLayout, to its image, checkbox
 * and text child views. inflate hands the inflated root to bind. bind finds the three children by
 * ID and either builds the binding or throws a NullPointerException naming the first missing ID.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;
import com.melmenix.ltcniclphlebio.helper.CheckableRelativeLayout;

public final class ListSingleBinding implements ViewBinding {
  /**
   * Typed as CheckableRelativeLayout so that getRoot returns the helper class without the caller
   * needing a cast.
   */
  @NonNull
  private final CheckableRelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final CheckBox myCheckBox;

  @NonNull
  public final TextView txt;

  private ListSingleBinding(@NonNull CheckableRelativeLayout rootView, @NonNull ImageView img,
      @NonNull CheckBox myCheckBox, @NonNull TextView txt) {
    this.rootView = rootView;
    this.img = img;
    this.myCheckBox = myCheckBox;
    this.txt = txt;
  }

  @Override
  @NonNull
  public CheckableRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and takes no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_single, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.myCheckBox;
      CheckBox myCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (myCheckBox == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The cast to CheckableRelativeLayout throws ClassCastException if the layout's root is some
      // other view type. It runs only after img, myCheckBox and txt have all been found.
      return new ListSingleBinding((CheckableRelativeLayout) rootView, img, myCheckBox, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
