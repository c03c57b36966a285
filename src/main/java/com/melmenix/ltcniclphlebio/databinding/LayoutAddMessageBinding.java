/*
 * Gives typed access to thirteen views of the layout_add_message layout under a LinearLayout root:
 * two buttons, a checkbox, two text inputs, three images, a RelativeLayout, two spinners and two
 * text views. The inflate overloads create the layout and pass its root to bind. bind looks up
 * each child by id in the same order as the fields and stops at the first missing one, throwing
 * NullPointerException with that view's resource name. Only a fully resolved set of views reaches
 * the private constructor, so every public field of a binding is non-null.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class LayoutAddMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final CheckBox checkAlert;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final EditText etSubject;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final RelativeLayout layoutSelected;

  @NonNull
  public final Spinner spinnerAdmin;

  @NonNull
  public final Spinner spinnerAlert;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtStatus;

  /**
   * Each argument comes from a successful lookup in bind, so none is null; the order of the
   * arguments must match the order bind passes them in.
   */
  private LayoutAddMessageBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnCancel, @NonNull CheckBox checkAlert, @NonNull EditText etMessage,
      @NonNull EditText etSubject, @NonNull ImageView imgCamera, @NonNull ImageView imgDelete,
      @NonNull ImageView imgFile, @NonNull RelativeLayout layoutSelected,
      @NonNull Spinner spinnerAdmin, @NonNull Spinner spinnerAlert, @NonNull TextView txtFileName,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.checkAlert = checkAlert;
    this.etMessage = etMessage;
    this.etSubject = etSubject;
    this.imgCamera = imgCamera;
    this.imgDelete = imgDelete;
    this.imgFile = imgFile;
    this.layoutSelected = layoutSelected;
    this.spinnerAdmin = spinnerAdmin;
    this.spinnerAlert = spinnerAlert;
    this.txtFileName = txtFileName;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no parent layout params and is
    // not placed anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the LinearLayout root itself; if
    // attachToRoot were true, inflate would return the parent and the cast in bind would act on
    // the wrong view.
    View root = inflater.inflate(R.layout.layout_add_message, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent, or
    // this throws before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // findChildViewById looks among rootView's children and their descendants. A missing id ends
    // the block at once, and no later lookup runs.
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.checkAlert;
      CheckBox checkAlert = ViewBindings.findChildViewById(rootView, id);
      if (checkAlert == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.etSubject;
      EditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.imgCamera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgFile;
      ImageView imgFile = ViewBindings.findChildViewById(rootView, id);
      if (imgFile == null) {
        break missingId;
      }

      // layoutSelected is looked up only after the three image views, so a layout missing both
      // imgFile and layoutSelected reports imgFile.
      id = R.id.layoutSelected;
      RelativeLayout layoutSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelected == null) {
        break missingId;
      }

      id = R.id.spinnerAdmin;
      Spinner spinnerAdmin = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAdmin == null) {
        break missingId;
      }

      // If the layout lacks spinnerAlert, the first ten lookups succeed, the break comes at the
      // eleventh, and the error message names spinnerAlert.
      id = R.id.spinnerAlert;
      Spinner spinnerAlert = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAlert == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutAddMessageBinding((LinearLayout) rootView, btnAdd, btnCancel, checkAlert,
          etMessage, etSubject, imgCamera, imgDelete, imgFile, layoutSelected, spinnerAdmin,
          spinnerAlert, txtFileName, txtStatus);
    }
    // Reached only through a break, so id holds the first failed lookup, and getResourceName gives
    // its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
