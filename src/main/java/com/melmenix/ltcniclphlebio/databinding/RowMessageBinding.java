/*
 * Wraps an inflated row_message layout, whose root must be a LinearLayout, and keeps direct
 * references to its ten child views so callers need no repeated searches. The inflate overloads
 * build the view tree and pass it to bind, which can also be used alone on a tree inflated
 * elsewhere. bind looks up each required id in a fixed order and stops at the first one absent,
 * naming it in the exception it throws, so an instance only exists when every field holds a view.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class RowMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once, from a view bind found under rootView, so none is null on
   * a constructed instance.
   */
  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final RelativeLayout layoutLeft;

  @NonNull
  public final RelativeLayout layoutRight;

  @NonNull
  public final TextView txtLeftDateTime;

  @NonNull
  public final TextView txtLeftMessage;

  @NonNull
  public final TextView txtLeftName;

  @NonNull
  public final TextView txtRightDateTime;

  @NonNull
  public final TextView txtRightMessage;

  @NonNull
  public final TextView txtRightName;

  private RowMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLeft,
      @NonNull ImageView imgRight, @NonNull RelativeLayout layoutLeft,
      @NonNull RelativeLayout layoutRight, @NonNull TextView txtLeftDateTime,
      @NonNull TextView txtLeftMessage, @NonNull TextView txtLeftName,
      @NonNull TextView txtRightDateTime, @NonNull TextView txtRightMessage,
      @NonNull TextView txtRightName) {
    this.rootView = rootView;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.txtLeftDateTime = txtLeftDateTime;
    this.txtLeftMessage = txtLeftMessage;
    this.txtLeftName = txtLeftName;
    this.txtRightDateTime = txtRightDateTime;
    this.txtRightMessage = txtRightMessage;
    this.txtRightName = txtRightName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; a given parent only supplies layout params for the
    // root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.row_message, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so after a break it still names the view not found; if
    // imgLeft and imgRight exist but layoutLeft does not, the break leaves id at R.id.layoutLeft
    // and no later lookups run.
    missingId: {
      id = R.id.imgLeft;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.layoutLeft;
      RelativeLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      RelativeLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.txtLeftDateTime;
      TextView txtLeftDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLeftDateTime == null) {
        break missingId;
      }

      id = R.id.txtLeftMessage;
      TextView txtLeftMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtLeftMessage == null) {
        break missingId;
      }

      id = R.id.txtLeftName;
      TextView txtLeftName = ViewBindings.findChildViewById(rootView, id);
      if (txtLeftName == null) {
        break missingId;
      }

      id = R.id.txtRightDateTime;
      TextView txtRightDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRightDateTime == null) {
        break missingId;
      }

      id = R.id.txtRightMessage;
      TextView txtRightMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtRightMessage == null) {
        break missingId;
      }

      id = R.id.txtRightName;
      TextView txtRightName = ViewBindings.findChildViewById(rootView, id);
      if (txtRightName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new RowMessageBinding((LinearLayout) rootView, imgLeft, imgRight, layoutLeft,
          layoutRight, txtLeftDateTime, txtLeftMessage, txtLeftName, txtRightDateTime,
          txtRightMessage, txtRightName);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
