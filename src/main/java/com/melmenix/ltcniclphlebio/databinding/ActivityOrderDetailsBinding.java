/*
 * Binds the views of the activity_order_details layout to typed, final fields, so callers reach
 * them without repeated findViewById calls. Callers get an instance from one of the inflate
 * methods, which inflate the layout and hand its root to bind, or by calling bind directly on a
 * view that is already inflated. bind looks up every child view it exposes by id, in a fixed
 * order, and only then calls the private constructor, so a returned binding never holds a null
 * field. If any lookup fails, no binding is produced and a NullPointerException names the missing
 * id.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;
import com.melmenix.ltcniclphlebio.customviews.NestedListView;

/**
 * Holds one reference for each view the layout exposes by id. Instances come only from bind, since
 * the constructor is private.
 */
public final class ActivityOrderDetailsBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot. bind casts the root it
   * is given to ConstraintLayout, so the layout's root element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and set once by the constructor. Because bind rejects any null lookup,
   * each one is non-null for the life of the binding.
   */
  @NonNull
  public final Button btnStatus;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final LinearLayout layoutCollect;

  @NonNull
  public final LinearLayout layoutDrawTime;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final LinearLayout layoutPrint;

  @NonNull
  public final LinearLayout layoutPrint2;

  @NonNull
  public final LinearLayout layoutReject;

  /**
   * NestedListView is a project view class. bind assigns the found view to this type, so the
   * layout element with this id must be that class or a subclass of it.
   */
  @NonNull
  public final NestedListView listBars;

  @NonNull
  public final NestedListView listProgressNotes;

  @NonNull
  public final RecyclerView recimg;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtCCInfo;

  @NonNull
  public final TextView txtClientName;

  @NonNull
  public final TextView txtDOB;

  @NonNull
  public final TextView txtDxCode;

  @NonNull
  public final TextView txtFacility;

  @NonNull
  public final TextView txtFasting;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView txtLabTest;

  @NonNull
  public final TextView txtLabWarning;

  @NonNull
  public final TextView txtLaboratory;

  @NonNull
  public final TextView txtNotes;

  @NonNull
  public final TextView txtOrderId;

  @NonNull
  public final TextView txtPatientName;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtPrimeInsu;

  @NonNull
  public final TextView txtPrimeInsuNumber;

  @NonNull
  public final TextView txtSSN;

  @NonNull
  public final TextView txtSecInsu;

  @NonNull
  public final TextView txtSecInsuNumber;

  @NonNull
  public final TextView txtServiceDate;

  @NonNull
  public final TextView txtServiceDate1;

  @NonNull
  public final TextView txtServices;

  @NonNull
  public final TextView txtTestTube;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUrgency;

  @NonNull
  public final TextView txtetime;

  @NonNull
  public final TextView txtstate;

  /**
   * Private, so the only way in is bind, which has already checked that every argument is
   * non-null. The arguments follow the same order as the lookups in bind.
   */
  private ActivityOrderDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStatus,
      @NonNull CardView card, @NonNull ImageView imgBack, @NonNull ImageView imgTime,
      @NonNull LinearLayout layoutActions, @NonNull LinearLayout layoutCollect,
      @NonNull LinearLayout layoutDrawTime, @NonNull LinearLayout layoutMessage,
      @NonNull LinearLayout layoutPrint, @NonNull LinearLayout layoutPrint2,
      @NonNull LinearLayout layoutReject, @NonNull NestedListView listBars,
      @NonNull NestedListView listProgressNotes, @NonNull RecyclerView recimg,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvProgress, @NonNull TextView txtAddress,
      @NonNull TextView txtCCInfo, @NonNull TextView txtClientName, @NonNull TextView txtDOB,
      @NonNull TextView txtDxCode, @NonNull TextView txtFacility, @NonNull TextView txtFasting,
      @NonNull TextView txtGender, @NonNull TextView txtLabTest, @NonNull TextView txtLabWarning,
      @NonNull TextView txtLaboratory, @NonNull TextView txtNotes, @NonNull TextView txtOrderId,
      @NonNull TextView txtPatientName, @NonNull TextView txtPhone, @NonNull TextView txtPrimeInsu,
      @NonNull TextView txtPrimeInsuNumber, @NonNull TextView txtSSN, @NonNull TextView txtSecInsu,
      @NonNull TextView txtSecInsuNumber, @NonNull TextView txtServiceDate,
      @NonNull TextView txtServiceDate1, @NonNull TextView txtServices, @NonNull TextView txtTestTube,
      @NonNull TextView txtTime, @NonNull TextView txtTitle, @NonNull TextView txtUrgency,
      @NonNull TextView txtetime, @NonNull TextView txtstate) {
    // One-to-one assignments only. No view is configured here, so setting text, listeners or
    // adapters is left to the caller.
    this.rootView = rootView;
    this.btnStatus = btnStatus;
    this.card = card;
    this.imgBack = imgBack;
    this.imgTime = imgTime;
    this.layoutActions = layoutActions;
    this.layoutCollect = layoutCollect;
    this.layoutDrawTime = layoutDrawTime;
    this.layoutMessage = layoutMessage;
    this.layoutPrint = layoutPrint;
    this.layoutPrint2 = layoutPrint2;
    this.layoutReject = layoutReject;
    this.listBars = listBars;
    this.listProgressNotes = listProgressNotes;
    this.recimg = recimg;
    this.toolbar = toolbar;
    this.tvProgress = tvProgress;
    this.txtAddress = txtAddress;
    this.txtCCInfo = txtCCInfo;
    this.txtClientName = txtClientName;
    this.txtDOB = txtDOB;
    this.txtDxCode = txtDxCode;
    this.txtFacility = txtFacility;
    this.txtFasting = txtFasting;
    this.txtGender = txtGender;
    this.txtLabTest = txtLabTest;
    this.txtLabWarning = txtLabWarning;
    this.txtLaboratory = txtLaboratory;
    this.txtNotes = txtNotes;
    this.txtOrderId = txtOrderId;
    this.txtPatientName = txtPatientName;
    this.txtPhone = txtPhone;
    this.txtPrimeInsu = txtPrimeInsu;
    this.txtPrimeInsuNumber = txtPrimeInsuNumber;
    this.txtSSN = txtSSN;
    this.txtSecInsu = txtSecInsu;
    this.txtSecInsuNumber = txtSecInsuNumber;
    this.txtServiceDate = txtServiceDate;
    this.txtServiceDate1 = txtServiceDate1;
    this.txtServices = txtServices;
    this.txtTestTube = txtTestTube;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.txtUrgency = txtUrgency;
    this.txtetime = txtetime;
    this.txtstate = txtstate;
  }

  /**
   * Returns the exact view bind received, narrowed to ConstraintLayout. Every field view lives
   * under it, so this is the object to add to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * until something adds it.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate with attachToRoot false, so the root's layout attributes are
   * resolved against the parent while attaching is done separately below. That split makes inflate
   * return the layout root rather than the parent, which is the view bind needs.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    // parent may be null only when attachToParent is false. With true and a null parent, the
    // addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and validation happen only in bind, so both inflate paths fail the same way on a
    // layout that lacks a required id.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The labeled block is the single exit for failure. Every null check breaks out of it,
    // skipping the remaining lookups and the return, and falls through to the error path after the
    // block. Control reaches the return inside the block only when every check passes.
    missingId: {
      // Lookups run in field order, starting with btnStatus. When several ids are missing, only
      // the first one in this sequence is reported.
      id = R.id.btnStatus;
      Button btnStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgTime;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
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

      id = R.id.layoutDrawTime;
      LinearLayout layoutDrawTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawTime == null) {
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

      id = R.id.layoutPrint2;
      LinearLayout layoutPrint2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrint2 == null) {
        break missingId;
      }

      id = R.id.layoutReject;
      LinearLayout layoutReject = ViewBindings.findChildViewById(rootView, id);
      if (layoutReject == null) {
        break missingId;
      }

      // findChildViewById is generic in its return type, so the cast to NestedListView happens at
      // this assignment. A view with this id but of another class throws ClassCastException here
      // instead of reaching the null check.
      id = R.id.listBars;
      NestedListView listBars = ViewBindings.findChildViewById(rootView, id);
      if (listBars == null) {
        break missingId;
      }

      id = R.id.listProgressNotes;
      NestedListView listProgressNotes = ViewBindings.findChildViewById(rootView, id);
      if (listProgressNotes == null) {
        break missingId;
      }

      id = R.id.recimg;
      RecyclerView recimg = ViewBindings.findChildViewById(rootView, id);
      if (recimg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtCCInfo;
      TextView txtCCInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCCInfo == null) {
        break missingId;
      }

      id = R.id.txtClientName;
      TextView txtClientName = ViewBindings.findChildViewById(rootView, id);
      if (txtClientName == null) {
        break missingId;
      }

      id = R.id.txtDOB;
      TextView txtDOB = ViewBindings.findChildViewById(rootView, id);
      if (txtDOB == null) {
        break missingId;
      }

      id = R.id.txtDxCode;
      TextView txtDxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtDxCode == null) {
        break missingId;
      }

      id = R.id.txtFacility;
      TextView txtFacility = ViewBindings.findChildViewById(rootView, id);
      if (txtFacility == null) {
        break missingId;
      }

      id = R.id.txtFasting;
      TextView txtFasting = ViewBindings.findChildViewById(rootView, id);
      if (txtFasting == null) {
        break missingId;
      }

      id = R.id.txtGender;
      TextView txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.txtLabTest;
      TextView txtLabTest = ViewBindings.findChildViewById(rootView, id);
      if (txtLabTest == null) {
        break missingId;
      }

      // Worked case: if txtLabWarning is absent, this returns null and id still equals
      // R.id.txtLabWarning. The break then skips the nineteen lookups below and the constructor,
      // and the exception reads Missing required view with ID: followed by the resource name of
      // txtLabWarning.
      id = R.id.txtLabWarning;
      TextView txtLabWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtLabWarning == null) {
        break missingId;
      }

      id = R.id.txtLaboratory;
      TextView txtLaboratory = ViewBindings.findChildViewById(rootView, id);
      if (txtLaboratory == null) {
        break missingId;
      }

      id = R.id.txtNotes;
      TextView txtNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtNotes == null) {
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

      id = R.id.txtPhone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txtPrimeInsu;
      TextView txtPrimeInsu = ViewBindings.findChildViewById(rootView, id);
      if (txtPrimeInsu == null) {
        break missingId;
      }

      id = R.id.txtPrimeInsuNumber;
      TextView txtPrimeInsuNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPrimeInsuNumber == null) {
        break missingId;
      }

      id = R.id.txtSSN;
      TextView txtSSN = ViewBindings.findChildViewById(rootView, id);
      if (txtSSN == null) {
        break missingId;
      }

      id = R.id.txtSecInsu;
      TextView txtSecInsu = ViewBindings.findChildViewById(rootView, id);
      if (txtSecInsu == null) {
        break missingId;
      }

      id = R.id.txtSecInsuNumber;
      TextView txtSecInsuNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtSecInsuNumber == null) {
        break missingId;
      }

      id = R.id.txtServiceDate;
      TextView txtServiceDate = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceDate == null) {
        break missingId;
      }

      id = R.id.txtServiceDate1;
      TextView txtServiceDate1 = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceDate1 == null) {
        break missingId;
      }

      id = R.id.txtServices;
      TextView txtServices = ViewBindings.findChildViewById(rootView, id);
      if (txtServices == null) {
        break missingId;
      }

      id = R.id.txtTestTube;
      TextView txtTestTube = ViewBindings.findChildViewById(rootView, id);
      if (txtTestTube == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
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

      // This is the last required lookup; passing its check means every id resolved.
      id = R.id.txtstate;
      TextView txtstate = ViewBindings.findChildViewById(rootView, id);
      if (txtstate == null) {
        break missingId;
      }

      // rootView has not been checked against ConstraintLayout until this cast. A root of another
      // class throws ClassCastException even after all children were found.
      return new ActivityOrderDetailsBinding((ConstraintLayout) rootView, btnStatus, card, imgBack,
          imgTime, layoutActions, layoutCollect, layoutDrawTime, layoutMessage, layoutPrint,
          layoutPrint2, layoutReject, listBars, listProgressNotes, recimg, toolbar, tvProgress,
          txtAddress, txtCCInfo, txtClientName, txtDOB, txtDxCode, txtFacility, txtFasting,
          txtGender, txtLabTest, txtLabWarning, txtLaboratory, txtNotes, txtOrderId, txtPatientName,
          txtPhone, txtPrimeInsu, txtPrimeInsuNumber, txtSSN, txtSecInsu, txtSecInsuNumber,
          txtServiceDate, txtServiceDate1, txtServices, txtTestTube, txtTime, txtTitle, txtUrgency,
          txtetime, txtstate);
    }
    // Reached only through a break, with id holding the first failed lookup. getResourceName turns
    // the integer into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract of bind, and no partly built
    // binding ever escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
