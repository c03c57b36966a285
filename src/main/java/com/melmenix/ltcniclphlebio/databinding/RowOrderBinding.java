/*
 * Holds references to the twenty-five named views inside a row_order layout, whose root must be a
 * LinearLayout, so a caller can fill or wire them without repeated searches. The two inflate
 * overloads create the view tree and hand it to bind; bind can also be called alone on a tree
 * inflated elsewhere. bind looks up every required id in one fixed sequence and gives up at the
 * first absent one, throwing with that view's resource name, so a constructed instance never has a
 * null field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class RowOrderBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot; changing the layout's root element to another
   * type would break both this field's type and the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields, constructor parameters and bind lookups all follow the same sequence, so a new view
   * has to be added at the matching place in all three.
   */
  @NonNull
  public final CardView card1;

  /**
   * imgCapture, imgMessage, imgPhone, imgPrint, imgStatus and imgView are typed RelativeLayout, so
   * if the layout turned one of them into another view type, the assignment in bind would fail
   * with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout imgCapture;

  @NonNull
  public final RelativeLayout imgMessage;

  @NonNull
  public final RelativeLayout imgPhone;

  @NonNull
  public final RelativeLayout imgPrint;

  @NonNull
  public final RelativeLayout imgStatus;

  /**
   * imgTime, imgWarning, imgnoImg and imgtranfer, unlike the RelativeLayout img fields, are
   * ImageView instances.
   */
  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final RelativeLayout imgView;

  @NonNull
  public final ImageView imgWarning;

  @NonNull
  public final ImageView imgnoImg;

  @NonNull
  public final ImageView imgtranfer;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final RelativeLayout layoutLaboratory;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtClientName;

  @NonNull
  public final TextView txtCurrency;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtOrderId;

  @NonNull
  public final TextView txtPatientName;

  @NonNull
  public final TextView txtRoom;

  @NonNull
  public final TextView txtServiceDate;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtetime;

  @NonNull
  public final TextView txtstate;

  /**
   * Private and reached only from bind after all twenty-five lookups succeed, which is why every
   * parameter can be marked non-null.
   */
  private RowOrderBinding(@NonNull LinearLayout rootView, @NonNull CardView card1,
      @NonNull RelativeLayout imgCapture, @NonNull RelativeLayout imgMessage,
      @NonNull RelativeLayout imgPhone, @NonNull RelativeLayout imgPrint,
      @NonNull RelativeLayout imgStatus, @NonNull ImageView imgTime,
      @NonNull RelativeLayout imgView, @NonNull ImageView imgWarning, @NonNull ImageView imgnoImg,
      @NonNull ImageView imgtranfer, @NonNull LinearLayout l1,
      @NonNull RelativeLayout layoutLaboratory, @NonNull TextView txtAddress,
      @NonNull TextView txtClientName, @NonNull TextView txtCurrency, @NonNull TextView txtDistance,
      @NonNull TextView txtOrderId, @NonNull TextView txtPatientName, @NonNull TextView txtRoom,
      @NonNull TextView txtServiceDate, @NonNull TextView txtStatus, @NonNull TextView txtTime,
      @NonNull TextView txtetime, @NonNull TextView txtstate) {
    this.rootView = rootView;
    this.card1 = card1;
    this.imgCapture = imgCapture;
    this.imgMessage = imgMessage;
    this.imgPhone = imgPhone;
    this.imgPrint = imgPrint;
    this.imgStatus = imgStatus;
    this.imgTime = imgTime;
    this.imgView = imgView;
    this.imgWarning = imgWarning;
    this.imgnoImg = imgnoImg;
    this.imgtranfer = imgtranfer;
    this.l1 = l1;
    this.layoutLaboratory = layoutLaboratory;
    this.txtAddress = txtAddress;
    this.txtClientName = txtClientName;
    this.txtCurrency = txtCurrency;
    this.txtDistance = txtDistance;
    this.txtOrderId = txtOrderId;
    this.txtPatientName = txtPatientName;
    this.txtRoom = txtRoom;
    this.txtServiceDate = txtServiceDate;
    this.txtStatus = txtStatus;
    this.txtTime = txtTime;
    this.txtetime = txtetime;
    this.txtstate = txtstate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout params; the explicit
    // addView that follows does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.row_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static RowOrderBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the first id that was
    // absent; if card1 through imgWarning are found but imgnoImg is not, the throw names imgnoImg
    // and the remaining lookups are skipped.
    missingId: {
      id = R.id.card1;
      // findChildViewById returns null rather than throwing when nothing matches, and that null is
      // what routes control to the break.
      CardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.imgCapture;
      RelativeLayout imgCapture = ViewBindings.findChildViewById(rootView, id);
      if (imgCapture == null) {
        break missingId;
      }

      id = R.id.imgMessage;
      RelativeLayout imgMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.imgPhone;
      RelativeLayout imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.imgPrint;
      RelativeLayout imgPrint = ViewBindings.findChildViewById(rootView, id);
      if (imgPrint == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      RelativeLayout imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.imgTime;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.imgView;
      RelativeLayout imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.imgWarning;
      ImageView imgWarning = ViewBindings.findChildViewById(rootView, id);
      if (imgWarning == null) {
        break missingId;
      }

      id = R.id.imgnoImg;
      ImageView imgnoImg = ViewBindings.findChildViewById(rootView, id);
      if (imgnoImg == null) {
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

      id = R.id.layoutLaboratory;
      RelativeLayout layoutLaboratory = ViewBindings.findChildViewById(rootView, id);
      if (layoutLaboratory == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtClientName;
      TextView txtClientName = ViewBindings.findChildViewById(rootView, id);
      if (txtClientName == null) {
        break missingId;
      }

      id = R.id.txtCurrency;
      TextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtOrderId;
      TextView txtOrderId = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderId == null) {
        break missingId;
      }

      id = R.id.txtPatientName;
      TextView txtPatientName = ViewBindings.findChildViewById(rootView, id);
      if (txtPatientName == null) {
        break missingId;
      }

      id = R.id.txtRoom;
      TextView txtRoom = ViewBindings.findChildViewById(rootView, id);
      if (txtRoom == null) {
        break missingId;
      }

      id = R.id.txtServiceDate;
      TextView txtServiceDate = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceDate == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtetime;
      TextView txtetime = ViewBindings.findChildViewById(rootView, id);
      if (txtetime == null) {
        break missingId;
      }

      id = R.id.txtstate;
      TextView txtstate = ViewBindings.findChildViewById(rootView, id);
      if (txtstate == null) {
        break missingId;
      }

      // Reached only after the last lookup, txtstate, succeeds; the root cast needs a
      // LinearLayout.
      return new RowOrderBinding((LinearLayout) rootView, card1, imgCapture, imgMessage, imgPhone,
          imgPrint, imgStatus, imgTime, imgView, imgWarning, imgnoImg, imgtranfer, l1,
          layoutLaboratory, txtAddress, txtClientName, txtCurrency, txtDistance, txtOrderId,
          txtPatientName, txtRoom, txtServiceDate, txtStatus, txtTime, txtetime, txtstate);
    }
    // getResourceName produces the full resource name for id, so the message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
