/*
 * Binds the views of the activity_new_main layout to typed, final fields, with a RelativeLayout as
 * root. Both inflate methods funnel into bind, which can also be called on a root inflated
 * elsewhere. bind looks up twenty child views by id in a fixed order and builds the binding
 * through the private constructor only when all are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find. The fields are set once and never
 * reassigned, and getRoot returns the view that bind was given.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityNewMainBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the view handed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAcceptFullRoute;

  @NonNull
  public final Button btnEndShift;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnRejectFullRoute;

  /**
   * Typed as CheckBox, not Button, so callers read its checked state through the CheckBox API.
   */
  @NonNull
  public final CheckBox btnSelect;

  /**
   * Typed as a plain TextView, not a Button.
   */
  @NonNull
  public final TextView btnhandling;

  /**
   * A CircleImageView from the de.hdodenhof library; the layout must declare that exact class
   * under this id for the lookup in bind to succeed.
   */
  @NonNull
  public final CircleImageView imgUser;

  /**
   * A RelativeLayout field separate from rootView; only rootView is returned by getRoot.
   */
  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutRefresh;

  @NonNull
  public final LinearLayout linHandling;

  @NonNull
  public final LinearLayout linsa;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNoOrders;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtStops;

  /**
   * Private so instances come only from bind, after each view has been found; the constructor
   * stores the references and does no checks of its own.
   */
  private ActivityNewMainBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAcceptFullRoute, @NonNull Button btnEndShift, @NonNull Button btnLogout,
      @NonNull Button btnRejectFullRoute, @NonNull CheckBox btnSelect, @NonNull TextView btnhandling,
      @NonNull CircleImageView imgUser, @NonNull RelativeLayout layout1,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutRefresh,
      @NonNull LinearLayout linHandling, @NonNull LinearLayout linsa,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtAddress, @NonNull TextView txtDate, @NonNull TextView txtName,
      @NonNull TextView txtNoOrders, @NonNull TextView txtPhone, @NonNull TextView txtStops) {
    this.rootView = rootView;
    this.btnAcceptFullRoute = btnAcceptFullRoute;
    this.btnEndShift = btnEndShift;
    this.btnLogout = btnLogout;
    this.btnRejectFullRoute = btnRejectFullRoute;
    this.btnSelect = btnSelect;
    this.btnhandling = btnhandling;
    this.imgUser = imgUser;
    this.layout1 = layout1;
    this.layoutBottom = layoutBottom;
    this.layoutRefresh = layoutRefresh;
    this.linHandling = linHandling;
    this.linsa = linsa;
    this.pullToRefresh = pullToRefresh;
    this.recyclerView = recyclerView;
    this.txtAddress = txtAddress;
    this.txtDate = txtDate;
    this.txtName = txtName;
    this.txtNoOrders = txtNoOrders;
    this.txtPhone = txtPhone;
    this.txtStops = txtStops;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no container layout params and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Passing parent still lets it supply layout params, while the
    // attach is done below, so bind always gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_new_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent makes addView throw
      // a NullPointerException before any binding is built.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMainBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its resource name can be reported.
    int id;
    // Each step writes its id before the lookup, so after a break, id names exactly the missing
    // view. For example, if only txtPhone is absent, the first sixteen lookups succeed, id is left
    // as R.id.txtPhone, and txtStops is never searched.
    missingId: {
      id = R.id.btnAcceptFullRoute;
      Button btnAcceptFullRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptFullRoute == null) {
        break missingId;
      }

      id = R.id.btnEndShift;
      Button btnEndShift = ViewBindings.findChildViewById(rootView, id);
      if (btnEndShift == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnRejectFullRoute;
      Button btnRejectFullRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnRejectFullRoute == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      // The generic lookup returns the found view as the type of the variable it is assigned to,
      // so a view with this id but another class fails with ClassCastException rather than a null
      // result.
      CheckBox btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btnhandling;
      TextView btnhandling = ViewBindings.findChildViewById(rootView, id);
      if (btnhandling == null) {
        break missingId;
      }

      id = R.id.imgUser;
      CircleImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutRefresh;
      LinearLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.linHandling;
      LinearLayout linHandling = ViewBindings.findChildViewById(rootView, id);
      if (linHandling == null) {
        break missingId;
      }

      id = R.id.linsa;
      LinearLayout linsa = ViewBindings.findChildViewById(rootView, id);
      if (linsa == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtNoOrders;
      TextView txtNoOrders = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOrders == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txtStops;
      TextView txtStops = ViewBindings.findChildViewById(rootView, id);
      if (txtStops == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root fails here with
      // ClassCastException, even though every child view was found.
      return new ActivityNewMainBinding((RelativeLayout) rootView, btnAcceptFullRoute, btnEndShift,
          btnLogout, btnRejectFullRoute, btnSelect, btnhandling, imgUser, layout1, layoutBottom,
          layoutRefresh, linHandling, linsa, pullToRefresh, recyclerView, txtAddress, txtDate,
          txtName, txtNoOrders, txtPhone, txtStops);
    }
    // Reached only through a break. The message carries the full resource name, for example
    // "com.melmenix.ltcniclphlebio:id/txtStops". NullPointerException is thrown rather than
    // returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
