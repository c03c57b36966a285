/*
 * Binds the views of the activity_orders layout to final fields: inflate produces the layout root
 * and passes it to bind. bind resolves six child views by id and builds the binding only when all
 * of them are present. A missing id ends in a NullPointerException that names it, and the layout
 * root must be a LinearLayout.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

/**
 * Instances come only from bind; the private constructor relies on its arguments having been
 * checked there.
 */
public final class ActivityOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * Bound as the appcompat SearchView, not ImageView. The layout element with this id must be that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SearchView imgSearch;

  @NonNull
  public final ListView listOrders;

  @NonNull
  public final TextView txtClientName;

  @NonNull
  public final TextView txtNoOrders;

  @NonNull
  public final TextView txtTitle;

  private ActivityOrdersBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull SearchView imgSearch, @NonNull ListView listOrders, @NonNull TextView txtClientName,
      @NonNull TextView txtNoOrders, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgSearch = imgSearch;
    this.listOrders = listOrders;
    this.txtClientName = txtClientName;
    this.txtNoOrders = txtNoOrders;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not the parent. Attaching
    // happens next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Each failed check breaks to the code after this block, with id left on the first missing
    // view in lookup order.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      SearchView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.listOrders;
      ListView listOrders = ViewBindings.findChildViewById(rootView, id);
      if (listOrders == null) {
        break missingId;
      }

      id = R.id.txtClientName;
      TextView txtClientName = ViewBindings.findChildViewById(rootView, id);
      if (txtClientName == null) {
        break missingId;
      }

      id = R.id.txtNoOrders;
      TextView txtNoOrders = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOrders == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This cast requires the layout's top-level element to be a LinearLayout.
      return new ActivityOrdersBinding((LinearLayout) rootView, imgBack, imgSearch, listOrders,
          txtClientName, txtNoOrders, txtTitle);
    }
    // Example: if listOrders is missing, the lookups stop there and txtClientName and the later
    // ids are never searched. The message then ends with the resource name of listOrders.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
