/*
 * Binds the layout_status resource to 30 typed child-view fields plus its LinearLayout root, so
 * callers reach those views without doing their own lookups. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up every child ID in a fixed order and calls the
 * private constructor only once all 30 are found. If any lookup comes back null, bind throws a
 * NullPointerException naming that ID rather than returning a partly filled binding.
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class LayoutStatusBinding implements ViewBinding {
  /**
   * Kept private so callers reach it only through getRoot; it is the view handed to bind, not a
   * child found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final EditText etDrawDate;

  @NonNull
  public final EditText etDrawTime;

  @NonNull
  public final EditText etNotes;

  @NonNull
  public final EditText etOther;

  /**
   * fileSelectLayout and fileSelectLayouts are looked up by two different IDs, file_select_layout
   * and file_select_layouts, so they refer to separate views.
   */
  @NonNull
  public final LinearLayout fileSelectLayout;

  @NonNull
  public final LinearLayout fileSelectLayouts;

  @NonNull
  public final ImageView imgBarcode;

  /**
   * imgCamera and imgCamera2 likewise come from the separate IDs imgCamera and imgCamera2.
   */
  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgCamera2;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final RelativeLayout layoutBarcode;

  @NonNull
  public final LinearLayout layoutDraw;

  @NonNull
  public final LinearLayout layoutIds;

  @NonNull
  public final LinearLayout layoutRejectReason;

  @NonNull
  public final RelativeLayout layoutSelected;

  @NonNull
  public final LinearLayout linfile;

  @NonNull
  public final LinearLayout scanAndFileLayout;

  @NonNull
  public final ScrollView scrollOrderIds;

  @NonNull
  public final Spinner spinnerLocality;

  @NonNull
  public final Spinner spinnerReason;

  @NonNull
  public final Spinner spinnerStatus;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtOrder;

  @NonNull
  public final TextView txtScan;

  @NonNull
  public final TextView txtScanDetails;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so a binding can only be obtained through bind or inflate, which pass only non-null
   * views. The argument order must match the call in bind exactly, because many neighbouring
   * parameters share a type, such as btnCancel and btnUpdate, and a swap would still compile.
   */
  private LayoutStatusBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnUpdate, @NonNull EditText etDrawDate, @NonNull EditText etDrawTime,
      @NonNull EditText etNotes, @NonNull EditText etOther, @NonNull LinearLayout fileSelectLayout,
      @NonNull LinearLayout fileSelectLayouts, @NonNull ImageView imgBarcode,
      @NonNull ImageView imgCamera, @NonNull ImageView imgCamera2, @NonNull ImageView imgDelete,
      @NonNull ImageView imgFile, @NonNull RelativeLayout layoutBarcode,
      @NonNull LinearLayout layoutDraw, @NonNull LinearLayout layoutIds,
      @NonNull LinearLayout layoutRejectReason, @NonNull RelativeLayout layoutSelected,
      @NonNull LinearLayout linfile, @NonNull LinearLayout scanAndFileLayout,
      @NonNull ScrollView scrollOrderIds, @NonNull Spinner spinnerLocality,
      @NonNull Spinner spinnerReason, @NonNull Spinner spinnerStatus,
      @NonNull TextView txtFileName, @NonNull TextView txtOrder, @NonNull TextView txtScan,
      @NonNull TextView txtScanDetails, @NonNull TextView txtStatus, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.etDrawDate = etDrawDate;
    this.etDrawTime = etDrawTime;
    this.etNotes = etNotes;
    this.etOther = etOther;
    this.fileSelectLayout = fileSelectLayout;
    this.fileSelectLayouts = fileSelectLayouts;
    this.imgBarcode = imgBarcode;
    this.imgCamera = imgCamera;
    this.imgCamera2 = imgCamera2;
    this.imgDelete = imgDelete;
    this.imgFile = imgFile;
    this.layoutBarcode = layoutBarcode;
    this.layoutDraw = layoutDraw;
    this.layoutIds = layoutIds;
    this.layoutRejectReason = layoutRejectReason;
    this.layoutSelected = layoutSelected;
    this.linfile = linfile;
    this.scanAndFileLayout = scanAndFileLayout;
    this.scrollOrderIds = scrollOrderIds;
    this.spinnerLocality = spinnerLocality;
    this.spinnerReason = spinnerReason;
    this.spinnerStatus = spinnerStatus;
    this.txtFileName = txtFileName;
    this.txtOrder = txtOrder;
    this.txtScan = txtScan;
    this.txtScanDetails = txtScanDetails;
    this.txtStatus = txtStatus;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root rather than looking it up, so repeated calls give the same
    // LinearLayout the binding was built from.
    return rootView;
  }

  @NonNull
  public static LayoutStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached anywhere and takes no layout parameters from a
    // container; the caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters suited to it.
    // Attachment stays false here so that inflate returns the layout root rather than the parent,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_status, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException; when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set, and the code after
    // the block runs only through such a break, because the block otherwise ends in a return.
    missingId: {
      // id is overwritten before each lookup, so at any break it holds the ID of the view whose
      // lookup just failed.
      id = R.id.btnCancel;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when no descendant has the ID. A view found under the ID that is of a different class
      // fails with ClassCastException at this assignment instead of reaching the null check.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.etDrawDate;
      EditText etDrawDate = ViewBindings.findChildViewById(rootView, id);
      if (etDrawDate == null) {
        break missingId;
      }

      id = R.id.etDrawTime;
      EditText etDrawTime = ViewBindings.findChildViewById(rootView, id);
      if (etDrawTime == null) {
        break missingId;
      }

      id = R.id.etNotes;
      EditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.etOther;
      EditText etOther = ViewBindings.findChildViewById(rootView, id);
      if (etOther == null) {
        break missingId;
      }

      // The XML IDs here use underscores while the fields use camel case, so the lookup reads
      // R.id.file_select_layout for the field fileSelectLayout.
      id = R.id.file_select_layout;
      LinearLayout fileSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileSelectLayout == null) {
        break missingId;
      }

      id = R.id.file_select_layouts;
      LinearLayout fileSelectLayouts = ViewBindings.findChildViewById(rootView, id);
      if (fileSelectLayouts == null) {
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

      id = R.id.imgCamera2;
      ImageView imgCamera2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera2 == null) {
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

      id = R.id.layoutDraw;
      LinearLayout layoutDraw = ViewBindings.findChildViewById(rootView, id);
      if (layoutDraw == null) {
        break missingId;
      }

      id = R.id.layoutIds;
      LinearLayout layoutIds = ViewBindings.findChildViewById(rootView, id);
      if (layoutIds == null) {
        break missingId;
      }

      id = R.id.layoutRejectReason;
      LinearLayout layoutRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutRejectReason == null) {
        break missingId;
      }

      id = R.id.layoutSelected;
      RelativeLayout layoutSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelected == null) {
        break missingId;
      }

      id = R.id.linfile;
      LinearLayout linfile = ViewBindings.findChildViewById(rootView, id);
      if (linfile == null) {
        break missingId;
      }

      id = R.id.scanAndFileLayout;
      LinearLayout scanAndFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanAndFileLayout == null) {
        break missingId;
      }

      id = R.id.scrollOrderIds;
      ScrollView scrollOrderIds = ViewBindings.findChildViewById(rootView, id);
      if (scrollOrderIds == null) {
        break missingId;
      }

      id = R.id.spinnerLocality;
      Spinner spinnerLocality = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLocality == null) {
        break missingId;
      }

      id = R.id.spinnerReason;
      Spinner spinnerReason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReason == null) {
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

      id = R.id.txtOrder;
      TextView txtOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtOrder == null) {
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

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below means all 30 child views were found.
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout. It runs only after
      // every lookup has succeeded, so a missing view is reported before a wrong root type.
      return new LayoutStatusBinding((LinearLayout) rootView, btnCancel, btnUpdate, etDrawDate,
          etDrawTime, etNotes, etOther, fileSelectLayout, fileSelectLayouts, imgBarcode, imgCamera,
          imgCamera2, imgDelete, imgFile, layoutBarcode, layoutDraw, layoutIds, layoutRejectReason,
          layoutSelected, linfile, scanAndFileLayout, scrollOrderIds, spinnerLocality,
          spinnerReason, spinnerStatus, txtFileName, txtOrder, txtScan, txtScanDetails, txtStatus,
          txtTitle);
    }
    // Resource names read package:type/entry, so a missing btnCancel gives
    // "com.melmenix.ltcniclphlebio:id/btnCancel". With several views missing, only the first in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller that wants to handle a missing
    // view must catch that type; the message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
