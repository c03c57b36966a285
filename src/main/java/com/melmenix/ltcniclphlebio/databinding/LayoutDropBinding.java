/*
 * Wraps the view tree built from R.layout.layout_drop and holds a typed, final reference to each
 * of its named child views, so callers can reach the buttons, text inputs, images, containers and
 * spinner without looking them up. Both inflate overloads build the tree and pass its root to
 * bind. bind resolves every child id and only then calls the private constructor. bind can also be
 * called on its own for a tree inflated elsewhere. No instance exists with a null field, because
 * bind throws instead of returning a partial object.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Implementing ViewBinding lets code that only knows that interface call getRoot to get the top
 * view.
 */
public final class LayoutDropBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to LinearLayout; it stays private and is
   * reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final EditText etcymnder;

  @NonNull
  public final EditText ettime;

  @NonNull
  public final LinearLayout fileSelectLayout;

  @NonNull
  public final ImageView imgBarcode;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final RelativeLayout layoutBarcode;

  @NonNull
  public final RelativeLayout layoutSelected;

  @NonNull
  public final LinearLayout scanAndFileLayout;

  @NonNull
  public final Spinner spinnerStatus;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtScan;

  @NonNull
  public final TextView txtScanDetails;

  @NonNull
  public final TextView txtTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * argument.
   */
  private LayoutDropBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnUpdate, @NonNull EditText etReason, @NonNull EditText etcymnder,
      @NonNull EditText ettime, @NonNull LinearLayout fileSelectLayout, @NonNull ImageView imgBarcode,
      @NonNull ImageView imgCamera, @NonNull ImageView imgDelete, @NonNull ImageView imgFile,
      @NonNull RelativeLayout layoutBarcode, @NonNull RelativeLayout layoutSelected,
      @NonNull LinearLayout scanAndFileLayout, @NonNull Spinner spinnerStatus,
      @NonNull TextView txtFileName, @NonNull TextView txtScan, @NonNull TextView txtScanDetails,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.etReason = etReason;
    this.etcymnder = etcymnder;
    this.ettime = ettime;
    this.fileSelectLayout = fileSelectLayout;
    this.imgBarcode = imgBarcode;
    this.imgCamera = imgCamera;
    this.imgDelete = imgDelete;
    this.imgFile = imgFile;
    this.layoutBarcode = layoutBarcode;
    this.layoutSelected = layoutSelected;
    this.scanAndFileLayout = scanAndFileLayout;
    this.spinnerStatus = spinnerStatus;
    this.txtFileName = txtFileName;
    this.txtScan = txtScan;
    this.txtScanDetails = txtScanDetails;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root, which the caller must place into a window or parent itself when inflate
    // was not asked to attach it.
    return rootView;
  }

  @NonNull
  public static LayoutDropBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout parameters from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout parameters for the root.
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.layout_drop, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach, so if a required id is missing, the root is already in the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LayoutDropBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block with its id.
    int id;
    // The labeled block lets a failed lookup skip the constructor with break. The lookups run in
    // field order, so if both btnUpdate and txtTitle are absent, id is left at btnUpdate and only
    // that one is reported.
    missingId: {
      id = R.id.btnCancel;
      // If a view has this id but is not a Button, the implicit cast on this assignment throws
      // ClassCastException; that case never takes the missing-id path below.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.etReason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.etcymnder;
      EditText etcymnder = ViewBindings.findChildViewById(rootView, id);
      if (etcymnder == null) {
        break missingId;
      }

      id = R.id.ettime;
      EditText ettime = ViewBindings.findChildViewById(rootView, id);
      if (ettime == null) {
        break missingId;
      }

      // The resource id is file_select_layout, while the field uses the camel-case name
      // fileSelectLayout; changing the id in the layout changes the field name as well.
      id = R.id.file_select_layout;
      LinearLayout fileSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileSelectLayout == null) {
        break missingId;
      }

      id = R.id.imgBarcode;
      ImageView imgBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imgBarcode == null) {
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

      id = R.id.layoutBarcode;
      RelativeLayout layoutBarcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarcode == null) {
        break missingId;
      }

      id = R.id.layoutSelected;
      RelativeLayout layoutSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelected == null) {
        break missingId;
      }

      id = R.id.scanAndFileLayout;
      LinearLayout scanAndFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanAndFileLayout == null) {
        break missingId;
      }

      id = R.id.spinnerStatus;
      Spinner spinnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatus == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtScan;
      TextView txtScan = ViewBindings.findChildViewById(rootView, id);
      if (txtScan == null) {
        break missingId;
      }

      id = R.id.txtScanDetails;
      TextView txtScanDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtScanDetails == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This is reached only after all eighteen lookups succeed. The cast requires the root to be
      // a LinearLayout; any other root type throws ClassCastException even if every child was
      // found.
      return new LayoutDropBinding((LinearLayout) rootView, btnCancel, btnUpdate, etReason,
          etcymnder, ettime, fileSelectLayout, imgBarcode, imgCamera, imgDelete, imgFile,
          layoutBarcode, layoutSelected, scanAndFileLayout, spinnerStatus, txtFileName, txtScan,
          txtScanDetails, txtTitle);
    }
    // Runs only after a break, with id set to the first id not found. getResourceName turns that
    // int into a readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so callers never get an instance that has null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
