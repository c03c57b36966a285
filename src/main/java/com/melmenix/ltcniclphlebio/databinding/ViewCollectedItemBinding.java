/*
 * Wraps the view_collected_item layout, rooted at a CardView, in a holder giving typed access to
 * ten views located by id. Both inflate methods build the tree and hand its root to bind; bind
 * alone calls the private constructor, and only after each of the ten lookups has returned a view.
 * A failed lookup ends bind with a NullPointerException carrying the missing view's resource name,
 * so a holder is never returned partly filled. Fields are final, so each holder stays tied to the
 * one view tree it was bound to.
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

public final class ViewCollectedItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgPhone;

  /**
   * Bound from R.id.layout, the same id name RowSubjectBinding uses; each lookup searches only
   * beneath the rootView passed to it, so the two holders do not pick up each other's views.
   */
  @NonNull
  public final LinearLayout layout;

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

  private ViewCollectedItemBinding(@NonNull CardView rootView, @NonNull ImageView imgLocation,
      @NonNull ImageView imgPhone, @NonNull LinearLayout layout,
      @NonNull RelativeLayout layoutCollected, @NonNull TextView textName,
      @NonNull TextView textStatus, @NonNull TextView txtAddress,
      @NonNull TextView txtCollectedOrders, @NonNull TextView txtDistance,
      @NonNull TextView txtOrdersCount) {
    this.rootView = rootView;
    this.imgLocation = imgLocation;
    this.imgPhone = imgPhone;
    this.layout = layout;
    this.layoutCollected = layoutCollected;
    this.textName = textName;
    this.textStatus = textStatus;
    this.txtAddress = txtAddress;
    this.txtCollectedOrders = txtCollectedOrders;
    this.txtDistance = txtDistance;
    this.txtOrdersCount = txtOrdersCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the CardView's own
    // layout attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the CardView itself; parent, if given,
    // only supplies LayoutParams, and adding to it happens below.
    View root = inflater.inflate(R.layout.view_collected_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollectedItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten lookups in sequence; the first that returns null breaks out with id pointing at it, and
    // the later lookups never run.
    missingId: {
      id = R.id.imgLocation;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.imgPhone;
      ImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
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

      return new ViewCollectedItemBinding((CardView) rootView, imgLocation, imgPhone, layout,
          layoutCollected, textName, textStatus, txtAddress, txtCollectedOrders, txtDistance,
          txtOrdersCount);
    }
    // Example: if txtDistance is absent, id is R.id.txtDistance here and the message reads
    // "Missing required view with ID: " followed by com.melmenix.ltcniclphlebio:id/txtDistance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
