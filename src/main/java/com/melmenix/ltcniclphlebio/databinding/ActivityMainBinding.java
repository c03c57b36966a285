/*
 * Turns the activity_main layout into one object with a typed field per view. inflate builds the
 * tree, optionally adds it to a parent, and hands the root to bind; bind resolves every required
 * id below the root and only then calls the private constructor, which stores the views in final
 * fields. A binding therefore either holds every view or is never created, because bind throws
 * instead. Callers read views straight from the public fields and use getRoot for the tree itself.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed handles to the views of R.layout.activity_main: the technician header, one card per order
 * state with its count text, the refresh row and the logout button. All are required, and the root
 * is a LinearLayout.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept as the concrete LinearLayout so getRoot can return that type rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  /**
   * Each card field is independent of the count TextViews below; this class stores no pairing
   * between a card and its text.
   */
  @NonNull
  public final CardView cardNewOrders;

  @NonNull
  public final CardView cardOrdersAccepted;

  @NonNull
  public final CardView cardOrdersArrived;

  @NonNull
  public final CardView cardOrdersCompleted;

  @NonNull
  public final CardView cardOrdersDelivered;

  @NonNull
  public final CardView cardOrdersInProgress;

  @NonNull
  public final CardView cardOrdersInRoute;

  @NonNull
  public final CardView cardOrdersPerformed;

  /**
   * CircleImageView comes from the de.hdodenhof library, so the layout must use that class for
   * imgUser or the typed lookup in bind fails.
   */
  @NonNull
  public final CircleImageView imgUser;

  @NonNull
  public final LinearLayout layoutRefresh;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNewOrders;

  @NonNull
  public final TextView txtOrdersAccepted;

  @NonNull
  public final TextView txtOrdersCompleted;

  @NonNull
  public final TextView txtOrdersDelivered;

  @NonNull
  public final TextView txtOrdersInProgress;

  @NonNull
  public final TextView txtOrdersInRoute;

  @NonNull
  public final TextView txtOrdersOnLocation;

  @NonNull
  public final TextView txtOrdersPerformed;

  @NonNull
  public final TextView txtPhone;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null; the constructor itself does no checks.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull CardView cardNewOrders, @NonNull CardView cardOrdersAccepted,
      @NonNull CardView cardOrdersArrived, @NonNull CardView cardOrdersCompleted,
      @NonNull CardView cardOrdersDelivered, @NonNull CardView cardOrdersInProgress,
      @NonNull CardView cardOrdersInRoute, @NonNull CardView cardOrdersPerformed,
      @NonNull CircleImageView imgUser, @NonNull LinearLayout layoutRefresh,
      @NonNull TextView txtAddress, @NonNull TextView txtName, @NonNull TextView txtNewOrders,
      @NonNull TextView txtOrdersAccepted, @NonNull TextView txtOrdersCompleted,
      @NonNull TextView txtOrdersDelivered, @NonNull TextView txtOrdersInProgress,
      @NonNull TextView txtOrdersInRoute, @NonNull TextView txtOrdersOnLocation,
      @NonNull TextView txtOrdersPerformed, @NonNull TextView txtPhone) {
    // Fields are final and set once here, so the views a binding refers to never change after bind
    // returns; binding another tree needs a new instance.
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.cardNewOrders = cardNewOrders;
    this.cardOrdersAccepted = cardOrdersAccepted;
    this.cardOrdersArrived = cardOrdersArrived;
    this.cardOrdersCompleted = cardOrdersCompleted;
    this.cardOrdersDelivered = cardOrdersDelivered;
    this.cardOrdersInProgress = cardOrdersInProgress;
    this.cardOrdersInRoute = cardOrdersInRoute;
    this.cardOrdersPerformed = cardOrdersPerformed;
    this.imgUser = imgUser;
    this.layoutRefresh = layoutRefresh;
    this.txtAddress = txtAddress;
    this.txtName = txtName;
    this.txtNewOrders = txtNewOrders;
    this.txtOrdersAccepted = txtOrdersAccepted;
    this.txtOrdersCompleted = txtOrdersCompleted;
    this.txtOrdersDelivered = txtOrdersDelivered;
    this.txtOrdersInProgress = txtOrdersInProgress;
    this.txtOrdersInRoute = txtOrdersInRoute;
    this.txtOrdersOnLocation = txtOrdersOnLocation;
    this.txtOrdersPerformed = txtOrdersPerformed;
    this.txtPhone = txtPhone;
  }

  /**
   * Returns the root that inflate or bind was given; after bind on an existing view this is that
   * same view object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_width and layout_height on the layout's root element
   * produce no LayoutParams until the caller adds the root somewhere, for example via
   * setContentView.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent, even when not attaching, lets LayoutInflater build LayoutParams for the root
   * that match the parent's type.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, because LayoutInflater would otherwise return parent
    // instead of this layout's root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching happens after inflation, so the root joins parent with the LayoutParams built
    // above.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout missing any id fails at inflation time rather
    // than later on first use of a field.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout inflated from activity_main. The lookups stop at the first
   * missing id and throw a NullPointerException naming it.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // A labeled block: a failed lookup breaks out of it with id still set, falling through to the
    // throw below, while full success returns from inside it.
    missingId: {
      // Lookups run in alphabetical order of id name, so only the first missing one is reported:
      // with both btnLogout and txtPhone absent, the message names btnLogout.
      id = R.id.btnLogout;
      // findChildViewById searches the root's descendants but not the root itself, so an id placed
      // on the root element is not found.
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.cardNewOrders;
      CardView cardNewOrders = ViewBindings.findChildViewById(rootView, id);
      if (cardNewOrders == null) {
        break missingId;
      }

      id = R.id.cardOrdersAccepted;
      CardView cardOrdersAccepted = ViewBindings.findChildViewById(rootView, id);
      if (cardOrdersAccepted == null) {
        break missingId;
      }

      id = R.id.cardOrdersArrived;
      CardView cardOrdersArrived = ViewBindings.findChildViewById(rootView, id);
      if (cardOrdersArrived == null) {
        break missingId;
      }

      id = R.id.cardOrdersCompleted;
      CardView cardOrdersCompleted = ViewBindings.findChildViewById(rootView, id);
      if (cardOrdersCompleted == null) {
        break missingId;
      }

      id = R.id.cardOrdersDelivered;
      CardView cardOrdersDelivered = ViewBindings.findChildViewById(rootView, id);
      if (cardOrdersDelivered == null) {
        break missingId;
      }

      id = R.id.cardOrdersInProgress;
      CardView cardOrdersInProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardOrdersInProgress == null) {
        break missingId;
      }

      id = R.id.cardOrdersInRoute;
      CardView cardOrdersInRoute = ViewBindings.findChildViewById(rootView, id);
      if (cardOrdersInRoute == null) {
        break missingId;
      }

      id = R.id.cardOrdersPerformed;
      CardView cardOrdersPerformed = ViewBindings.findChildViewById(rootView, id);
      if (cardOrdersPerformed == null) {
        break missingId;
      }

      id = R.id.imgUser;
      // The lookup result is cast to the declared type on assignment, so a view with this id that
      // is not a CircleImageView throws ClassCastException here instead of reaching the missing-id
      // message.
      CircleImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.layoutRefresh;
      LinearLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtNewOrders;
      TextView txtNewOrders = ViewBindings.findChildViewById(rootView, id);
      if (txtNewOrders == null) {
        break missingId;
      }

      id = R.id.txtOrdersAccepted;
      TextView txtOrdersAccepted = ViewBindings.findChildViewById(rootView, id);
      if (txtOrdersAccepted == null) {
        break missingId;
      }

      id = R.id.txtOrdersCompleted;
      TextView txtOrdersCompleted = ViewBindings.findChildViewById(rootView, id);
      if (txtOrdersCompleted == null) {
        break missingId;
      }

      id = R.id.txtOrdersDelivered;
      TextView txtOrdersDelivered = ViewBindings.findChildViewById(rootView, id);
      if (txtOrdersDelivered == null) {
        break missingId;
      }

      id = R.id.txtOrdersInProgress;
      TextView txtOrdersInProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtOrdersInProgress == null) {
        break missingId;
      }

      id = R.id.txtOrdersInRoute;
      TextView txtOrdersInRoute = ViewBindings.findChildViewById(rootView, id);
      if (txtOrdersInRoute == null) {
        break missingId;
      }

      id = R.id.txtOrdersOnLocation;
      TextView txtOrdersOnLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtOrdersOnLocation == null) {
        break missingId;
      }

      id = R.id.txtOrdersPerformed;
      TextView txtOrdersPerformed = ViewBindings.findChildViewById(rootView, id);
      if (txtOrdersPerformed == null) {
        break missingId;
      }

      // Reaching the return below means no argument passed to the constructor is null, matching
      // the @NonNull annotations on every field.
      id = R.id.txtPhone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      // The cast happens only after all 22 lookups pass, so a root of the wrong type shows up
      // here as a ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, btnLogout, cardNewOrders,
          cardOrdersAccepted, cardOrdersArrived, cardOrdersCompleted, cardOrdersDelivered,
          cardOrdersInProgress, cardOrdersInRoute, cardOrdersPerformed, imgUser, layoutRefresh,
          txtAddress, txtName, txtNewOrders, txtOrdersAccepted, txtOrdersCompleted,
          txtOrdersDelivered, txtOrdersInProgress, txtOrdersInRoute, txtOrdersOnLocation,
          txtOrdersPerformed, txtPhone);
    }
    // getResourceName gives the full package:type/entry form, ending for example in id/txtPhone,
    // which is what the message text carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
