/*
 * Binds the message_icon layout to an image, a badge-count text and two RelativeLayouts. bind
 * looks up badgeLayout, imgMessage and tvBadgeNumber among the root's children. notificationBadge
 * is the root view itself, so getRoot and notificationBadge return the same object.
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

public final class MessageIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout badgeLayout;

  @NonNull
  public final ImageView imgMessage;

  /**
   * Holds the same instance as rootView, not a separate child view.
   */
  @NonNull
  public final RelativeLayout notificationBadge;

  @NonNull
  public final TextView tvBadgeNumber;

  private MessageIconBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout badgeLayout,
      @NonNull ImageView imgMessage, @NonNull RelativeLayout notificationBadge,
      @NonNull TextView tvBadgeNumber) {
    this.rootView = rootView;
    this.badgeLayout = badgeLayout;
    this.imgMessage = imgMessage;
    this.notificationBadge = notificationBadge;
    this.tvBadgeNumber = tvBadgeNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.badgeLayout;
      RelativeLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.imgMessage;
      ImageView imgMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgMessage == null) {
        break missingId;
      }

      // notificationBadge is the root itself rather than a looked-up child, so it needs no null
      // check and can never be the ID reported as missing. The cast throws ClassCastException for
      // a root that is not a RelativeLayout, and it does so before tvBadgeNumber is looked up.
      RelativeLayout notificationBadge = (RelativeLayout) rootView;

      id = R.id.tvBadgeNumber;
      TextView tvBadgeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeNumber == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the cast above has succeeded.
      return new MessageIconBinding((RelativeLayout) rootView, badgeLayout, imgMessage,
          notificationBadge, tvBadgeNumber);
    }
    // id can only hold badgeLayout, imgMessage or tvBadgeNumber here, since the notificationBadge
    // step never sets it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
