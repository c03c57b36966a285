/*
 * Holds typed references to the views of the view_list_item layout, whose root is a CardView.
 * Callers get an instance from inflate, which inflates the layout and passes its root to bind, or
 * from bind directly on a view that is already inflated. bind looks up each of the nineteen child
 * views by ID in a fixed order. It builds the binding only when every one is found; otherwise it
 * throws, naming the first ID that was not found.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/**
 * Every instance comes from bind, so a caller holding a binding can use each public view field
 * without null checks.
 */
public final class ViewListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers receive the CardView type rather than a
   * plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox btnSelect;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final ImageView imgSwipeAccept;

  @NonNull
  public final ImageView imgTimeDraw;

  @NonNull
  public final ImageView imgWarning;

  @NonNull
  public final ImageView imgtranfer;

  /**
   * This field is filled from the view with ID layout, not from an ID matching the field's own
   * name.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final RelativeLayout layoutCollected;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtCollectedOrders;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtOrdersCount;

  @NonNull
  public final TextView txtPriority;

  @NonNull
  public final TextView txtetime;

  @NonNull
  public final TextView txtsrvicehud;

  @NonNull
  public final TextView txtstate;

  @NonNull
  public final TextView txttime;

  /**
   * Private, so bind is the only way to construct a binding, after it has checked that all
   * nineteen views exist.
   */
  private ViewListItemBinding(@NonNull CardView rootView, @NonNull CheckBox btnSelect,
      @NonNull ImageView imgPhone, @NonNull ImageView imgSwipeAccept,
      @NonNull ImageView imgTimeDraw, @NonNull ImageView imgWarning, @NonNull ImageView imgtranfer,
      @NonNull LinearLayout layout2, @NonNull RelativeLayout layoutCollected,
      @NonNull TextView textName, @NonNull TextView textStatus, @NonNull TextView txtAddress,
      @NonNull TextView txtCollectedOrders, @NonNull TextView txtDistance,
      @NonNull TextView txtOrdersCount, @NonNull TextView txtPriority, @NonNull TextView txtetime,
      @NonNull TextView txtsrvicehud, @NonNull TextView txtstate, @NonNull TextView txttime) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.imgPhone = imgPhone;
    this.imgSwipeAccept = imgSwipeAccept;
    this.imgTimeDraw = imgTimeDraw;
    this.imgWarning = imgWarning;
    this.imgtranfer = imgtranfer;
    this.layout_2 = layout2;
    this.layoutCollected = layoutCollected;
    this.textName = textName;
    this.textStatus = textStatus;
    this.txtAddress = txtAddress;
    this.txtCollectedOrders = txtCollectedOrders;
    this.txtDistance = txtDistance;
    this.txtOrdersCount = txtOrdersCount;
    this.txtPriority = txtPriority;
    this.txtetime = txtetime;
    this.txtsrvicehud = txtsrvicehud;
    this.txtstate = txtstate;
    this.txttime = txttime;
  }

  /**
   * Returns the CardView that bind received and cast, which is the layout's top-level view.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached, so the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static ViewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static ViewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets the inflater build layout params suited to
    // that parent's type; attaching is done separately below.
    View root = inflater.inflate(R.layout.view_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, so a recycled item view can be re-bound without
   * inflating again.
   */
  @NonNull
  public static ViewListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id holding the ID
    // that failed, which the message below reports.
    missingId: {
      id = R.id.btnSelect;
      // Searches within rootView for the ID; a null result means this layout variant lacks that
      // view.
      CheckBox btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.imgPhone;
      ImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.imgSwipeAccept;
      ImageView imgSwipeAccept = ViewBindings.findChildViewById(rootView, id);
      if (imgSwipeAccept == null) {
        break missingId;
      }

      id = R.id.imgTimeDraw;
      ImageView imgTimeDraw = ViewBindings.findChildViewById(rootView, id);
      if (imgTimeDraw == null) {
        break missingId;
      }

      id = R.id.imgWarning;
      ImageView imgWarning = ViewBindings.findChildViewById(rootView, id);
      if (imgWarning == null) {
        break missingId;
      }

      id = R.id.imgtranfer;
      ImageView imgtranfer = ViewBindings.findChildViewById(rootView, id);
      if (imgtranfer == null) {
        break missingId;
      }

      // The ID here is layout, and the view is stored as layout2 and then in the field layout_2.
      id = R.id.layout;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layoutCollected;
      RelativeLayout layoutCollected = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollected == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtCollectedOrders;
      TextView txtCollectedOrders = ViewBindings.findChildViewById(rootView, id);
      if (txtCollectedOrders == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtOrdersCount;
      TextView txtOrdersCount = ViewBindings.findChildViewById(rootView, id);
      if (txtOrdersCount == null) {
        break missingId;
      }

      id = R.id.txtPriority;
      TextView txtPriority = ViewBindings.findChildViewById(rootView, id);
      if (txtPriority == null) {
        break missingId;
      }

      id = R.id.txtetime;
      TextView txtetime = ViewBindings.findChildViewById(rootView, id);
      if (txtetime == null) {
        break missingId;
      }

      id = R.id.txtsrvicehud;
      TextView txtsrvicehud = ViewBindings.findChildViewById(rootView, id);
      if (txtsrvicehud == null) {
        break missingId;
      }

      id = R.id.txtstate;
      TextView txtstate = ViewBindings.findChildViewById(rootView, id);
      if (txtstate == null) {
        break missingId;
      }

      id = R.id.txttime;
      TextView txttime = ViewBindings.findChildViewById(rootView, id);
      if (txttime == null) {
        break missingId;
      }

      // The cast assumes the root is a CardView; a root of another type would fail here with a
      // ClassCastException.
      return new ViewListItemBinding((CardView) rootView, btnSelect, imgPhone, imgSwipeAccept,
          imgTimeDraw, imgWarning, imgtranfer, layout2, layoutCollected, textName, textStatus,
          txtAddress, txtCollectedOrders, txtDistance, txtOrdersCount, txtPriority, txtetime,
          txtsrvicehud, txtstate, txttime);
    }
    // Turns the numeric ID left by the failed lookup into its full resource name so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
