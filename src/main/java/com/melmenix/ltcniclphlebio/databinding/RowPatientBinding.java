/*
 * Holds direct references to the views of the row_patient layout, whose root is a CardView, so
 * callers can reach each child without looking it up again. inflate builds the layout and passes
 * its root to bind, and bind alone can wrap a view tree that already exists. bind looks up every
 * child by id in a fixed order and only calls the private constructor once all of them are found.
 * The first missing view ends the lookups with a NullPointerException. Every field is final and
 * set once, so a binding stays tied to the one view tree it was built from.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

/**
 * Instances come only from bind, because the constructor is private, so every field has been
 * checked for null before an object exists.
 */
public final class RowPatientBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its static type is CardView because bind casts the
   * root to that type.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public view field below is final and matches one child id looked up in bind; the NonNull
   * mark holds because bind throws before construction if any lookup returns null.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView imgTimeDraw;

  @NonNull
  public final ImageView imgTimeDraw1;

  @NonNull
  public final ImageView imgWarning;

  @NonNull
  public final ImageView imgcollect;

  @NonNull
  public final ImageView imgmissed;

  @NonNull
  public final ImageView imgnoImg;

  @NonNull
  public final ImageView imgprint;

  @NonNull
  public final ImageView imgtranfer;

  @NonNull
  public final LinearLayout l1;

  /**
   * Filled from the view with id R.id.layout, not from an id named layout_2; the constructor
   * receives it as layout2.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final LinearLayout layoutCollect;

  @NonNull
  public final LinearLayout layoutImgcollect;

  @NonNull
  public final LinearLayout layoutLaboratory;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final LinearLayout layoutPrint;

  @NonNull
  public final LinearLayout layoutPrintReq;

  @NonNull
  public final LinearLayout layoutReject;

  @NonNull
  public final LinearLayout layoutdropcollection;

  @NonNull
  public final LinearLayout layoutmissed;

  @NonNull
  public final TextView notValidated;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView txtCurrency;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtName1;

  @NonNull
  public final TextView txtRoom;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTotalOrders;

  @NonNull
  public final TextView txtUrgency;

  @NonNull
  public final TextView txtetime;

  @NonNull
  public final TextView txtorderId;

  @NonNull
  public final TextView txtstate;

  /**
   * Stores the views as given, without checks; the only caller is bind, which passes views it has
   * already found, in the same order as the fields.
   */
  private RowPatientBinding(@NonNull CardView rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView imgTimeDraw, @NonNull ImageView imgTimeDraw1,
      @NonNull ImageView imgWarning, @NonNull ImageView imgcollect, @NonNull ImageView imgmissed,
      @NonNull ImageView imgnoImg, @NonNull ImageView imgprint, @NonNull ImageView imgtranfer,
      @NonNull LinearLayout l1, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layoutActions, @NonNull LinearLayout layoutCollect,
      @NonNull LinearLayout layoutImgcollect, @NonNull LinearLayout layoutLaboratory,
      @NonNull LinearLayout layoutMessage, @NonNull LinearLayout layoutPrint,
      @NonNull LinearLayout layoutPrintReq, @NonNull LinearLayout layoutReject,
      @NonNull LinearLayout layoutdropcollection, @NonNull LinearLayout layoutmissed,
      @NonNull TextView notValidated, @NonNull TextView textStatus, @NonNull TextView txtCurrency,
      @NonNull TextView txtDate, @NonNull TextView txtName1, @NonNull TextView txtRoom,
      @NonNull TextView txtTime, @NonNull TextView txtTotalOrders, @NonNull TextView txtUrgency,
      @NonNull TextView txtetime, @NonNull TextView txtorderId, @NonNull TextView txtstate) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.imgTimeDraw = imgTimeDraw;
    this.imgTimeDraw1 = imgTimeDraw1;
    this.imgWarning = imgWarning;
    this.imgcollect = imgcollect;
    this.imgmissed = imgmissed;
    this.imgnoImg = imgnoImg;
    this.imgprint = imgprint;
    this.imgtranfer = imgtranfer;
    this.l1 = l1;
    this.layout_2 = layout2;
    this.layoutActions = layoutActions;
    this.layoutCollect = layoutCollect;
    this.layoutImgcollect = layoutImgcollect;
    this.layoutLaboratory = layoutLaboratory;
    this.layoutMessage = layoutMessage;
    this.layoutPrint = layoutPrint;
    this.layoutPrintReq = layoutPrintReq;
    this.layoutReject = layoutReject;
    this.layoutdropcollection = layoutdropcollection;
    this.layoutmissed = layoutmissed;
    this.notValidated = notValidated;
    this.textStatus = textStatus;
    this.txtCurrency = txtCurrency;
    this.txtDate = txtDate;
    this.txtName1 = txtName1;
    this.txtRoom = txtRoom;
    this.txtTime = txtTime;
    this.txtTotalOrders = txtTotalOrders;
    this.txtUrgency = txtUrgency;
    this.txtetime = txtetime;
    this.txtorderId = txtorderId;
    this.txtstate = txtstate;
  }

  /**
   * Returns the same view that was passed to bind, with the ViewBinding return type narrowed to
   * CardView so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPatientBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached, and its layout attributes are not turned into
    // LayoutParams for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams suited to that parent from
    // the root's layout attributes without adding the view; adding is left to the next step.
    View root = inflater.inflate(R.layout.row_patient, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the row_patient ids, whether it was inflated here or
   * elsewhere. rootView must itself be a CardView or the final cast throws ClassCastException, and
   * that cast happens only after every lookup succeeds.
   */
  @NonNull
  public static RowPatientBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view leaves the block with its id set for the error message.
    int id;
    // Leaving the labeled block by break skips the return, so control reaches the throw below only
    // when a lookup found nothing.
    missingId: {
      // Lookups run in field order and the first null stops them, so if both imgWarning and
      // txtDate were absent only imgWarning would be reported.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.imgTimeDraw;
      ImageView imgTimeDraw = ViewBindings.findChildViewById(rootView, id);
      if (imgTimeDraw == null) {
        break missingId;
      }

      id = R.id.imgTimeDraw1;
      ImageView imgTimeDraw1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTimeDraw1 == null) {
        break missingId;
      }

      id = R.id.imgWarning;
      ImageView imgWarning = ViewBindings.findChildViewById(rootView, id);
      if (imgWarning == null) {
        break missingId;
      }

      id = R.id.imgcollect;
      ImageView imgcollect = ViewBindings.findChildViewById(rootView, id);
      if (imgcollect == null) {
        break missingId;
      }

      id = R.id.imgmissed;
      ImageView imgmissed = ViewBindings.findChildViewById(rootView, id);
      if (imgmissed == null) {
        break missingId;
      }

      id = R.id.imgnoImg;
      ImageView imgnoImg = ViewBindings.findChildViewById(rootView, id);
      if (imgnoImg == null) {
        break missingId;
      }

      id = R.id.imgprint;
      ImageView imgprint = ViewBindings.findChildViewById(rootView, id);
      if (imgprint == null) {
        break missingId;
      }

      id = R.id.imgtranfer;
      ImageView imgtranfer = ViewBindings.findChildViewById(rootView, id);
      if (imgtranfer == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      // The id R.id.layout feeds the local layout2, which becomes the layout_2 field.
      id = R.id.layout;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layoutActions;
      LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layoutCollect;
      LinearLayout layoutCollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollect == null) {
        break missingId;
      }

      id = R.id.layoutImgcollect;
      LinearLayout layoutImgcollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgcollect == null) {
        break missingId;
      }

      id = R.id.layoutLaboratory;
      LinearLayout layoutLaboratory = ViewBindings.findChildViewById(rootView, id);
      if (layoutLaboratory == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layoutPrint;
      LinearLayout layoutPrint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrint == null) {
        break missingId;
      }

      id = R.id.layoutPrintReq;
      LinearLayout layoutPrintReq = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrintReq == null) {
        break missingId;
      }

      id = R.id.layoutReject;
      LinearLayout layoutReject = ViewBindings.findChildViewById(rootView, id);
      if (layoutReject == null) {
        break missingId;
      }

      id = R.id.layoutdropcollection;
      LinearLayout layoutdropcollection = ViewBindings.findChildViewById(rootView, id);
      if (layoutdropcollection == null) {
        break missingId;
      }

      id = R.id.layoutmissed;
      LinearLayout layoutmissed = ViewBindings.findChildViewById(rootView, id);
      if (layoutmissed == null) {
        break missingId;
      }

      id = R.id.notValidated;
      TextView notValidated = ViewBindings.findChildViewById(rootView, id);
      if (notValidated == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.txtCurrency;
      TextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtName1;
      TextView txtName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtName1 == null) {
        break missingId;
      }

      id = R.id.txtRoom;
      TextView txtRoom = ViewBindings.findChildViewById(rootView, id);
      if (txtRoom == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTotalOrders;
      TextView txtTotalOrders = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalOrders == null) {
        break missingId;
      }

      id = R.id.txtUrgency;
      TextView txtUrgency = ViewBindings.findChildViewById(rootView, id);
      if (txtUrgency == null) {
        break missingId;
      }

      id = R.id.txtetime;
      TextView txtetime = ViewBindings.findChildViewById(rootView, id);
      if (txtetime == null) {
        break missingId;
      }

      id = R.id.txtorderId;
      TextView txtorderId = ViewBindings.findChildViewById(rootView, id);
      if (txtorderId == null) {
        break missingId;
      }

      id = R.id.txtstate;
      TextView txtstate = ViewBindings.findChildViewById(rootView, id);
      if (txtstate == null) {
        break missingId;
      }

      // Reached only when all 33 child lookups returned views; the cast requires the root to be a
      // CardView.
      return new RowPatientBinding((CardView) rootView, checkbox, imgTimeDraw, imgTimeDraw1,
          imgWarning, imgcollect, imgmissed, imgnoImg, imgprint, imgtranfer, l1, layout2,
          layoutActions, layoutCollect, layoutImgcollect, layoutLaboratory, layoutMessage,
          layoutPrint, layoutPrintReq, layoutReject, layoutdropcollection, layoutmissed,
          notValidated, textStatus, txtCurrency, txtDate, txtName1, txtRoom, txtTime,
          txtTotalOrders, txtUrgency, txtetime, txtorderId, txtstate);
    }
    // id still holds the value of the lookup that failed, and getResourceName turns it into a
    // package:type/entry string, for example one ending in id/txtRoom if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined by concat with that resource name, so it names
    // exactly one missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
