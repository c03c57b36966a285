package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

/**
 * Typed handles to the views of R.layout.activity_admin_subjects, shared by the admin and order
 * message screens: the thread list with its empty view, the new-message button and the own toolbar
 * (shown only by the order screen). All six are required, and the root is a LinearLayout.
 */
public final class ActivityAdminSubjectsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutAddMessage;

  @NonNull
  public final ListView listMessage;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView txtTitle;

  private ActivityAdminSubjectsBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
      @NonNull ImageView imgBack, @NonNull LinearLayout layoutAddMessage,
      @NonNull ListView listMessage, @NonNull RelativeLayout toolbar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.imgBack = imgBack;
    this.layoutAddMessage = layoutAddMessage;
    this.listMessage = listMessage;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminSubjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminSubjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, because LayoutInflater would otherwise return parent
    // instead of this layout's root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_admin_subjects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout inflated from activity_admin_subjects. The lookups stop at the
   * first missing id and throw a NullPointerException naming it.
   */
  @NonNull
  public static ActivityAdminSubjectsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layoutAddMessage;
      LinearLayout layoutAddMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddMessage == null) {
        break missingId;
      }

      id = R.id.listMessage;
      ListView listMessage = ViewBindings.findChildViewById(rootView, id);
      if (listMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast happens only after all six lookups pass, so a root of the wrong type shows up
      // here as a ClassCastException.
      return new ActivityAdminSubjectsBinding((LinearLayout) rootView, emptyView, imgBack,
          layoutAddMessage, listMessage, toolbar, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
