/*
 * Gives typed access to the views of the dialog_show_img layout: ivThumbnail, ivcancel and lin1
 * under a ConstraintLayout root. The inflate overloads inflate the layout and defer to bind. bind
 * resolves the three children by id in order and throws NullPointerException naming the first one
 * missing. The constructor is private, so an instance can only come from inflate or bind, which
 * have already checked every view.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class DialogShowImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivcancel;

  @NonNull
  public final LinearLayout lin1;

  private DialogShowImgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivThumbnail,
      @NonNull ImageView ivcancel, @NonNull LinearLayout lin1) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.ivcancel = ivcancel;
    this.lin1 = lin1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the ConstraintLayout root instead of the
    // parent; attaching is handled below.
    View root = inflater.inflate(R.layout.dialog_show_img, parent, false);
    // addView is called on parent directly, so asking to attach needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If ivThumbnail and ivcancel are found but lin1 is not, the break leaves id set to lin1's id
    // and the code after the block reports it.
    missingId: {
      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ivcancel;
      ImageView ivcancel = ViewBindings.findChildViewById(rootView, id);
      if (ivcancel == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other type makes this cast throw.
      return new DialogShowImgBinding((ConstraintLayout) rootView, ivThumbnail, ivcancel, lin1);
    }
    // Reached only by a break, so id names the first view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
