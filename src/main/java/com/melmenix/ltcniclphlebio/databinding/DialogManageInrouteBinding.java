/*
 * Gives typed access to the views of the dialog_manage_inroute layout, so callers need no id
 * lookups of their own. Callers either inflate the layout, which then hands its root to bind, or
 * call bind on a root they already have. bind finds four child views by id in a fixed order and
 * throws if any is absent, so every field of a returned binding is non-null. The binding keeps the
 * root and the children it was built with and never changes them.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class DialogManageInrouteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgcancle;

  @NonNull
  public final Switch swichbtn;

  @NonNull
  public final TextView txtInroute;

  @NonNull
  public final TextView txtTitle;

  private DialogManageInrouteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgcancle, @NonNull Switch swichbtn, @NonNull TextView txtInroute,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgcancle = imgcancle;
    this.swichbtn = swichbtn;
    this.txtInroute = txtInroute;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManageInrouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and stays detached,
    // so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManageInrouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself rather than
    // the parent, which is the view bind must cast. The parent here only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_manage_inroute, parent, false);
    // Attaching is done by hand, and addView is called on parent directly, so attachToParent true
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManageInrouteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.imgcancle;
      ImageView imgcancle = ViewBindings.findChildViewById(rootView, id);
      if (imgcancle == null) {
        break missingId;
      }

      id = R.id.swichbtn;
      Switch swichbtn = ViewBindings.findChildViewById(rootView, id);
      if (swichbtn == null) {
        break missingId;
      }

      id = R.id.txt_inroute;
      TextView txtInroute = ViewBindings.findChildViewById(rootView, id);
      if (txtInroute == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogManageInrouteBinding((RelativeLayout) rootView, imgcancle, swichbtn,
          txtInroute, txtTitle);
    }
    // This is reached only through a break, so id still holds the failed lookup; if imgcancle is
    // found but swichbtn is not, the message names the swichbtn resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
