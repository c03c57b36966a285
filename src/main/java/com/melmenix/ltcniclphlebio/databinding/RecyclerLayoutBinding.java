/*
 * Gives typed access to the views of the recycler_layout resource: a RelativeLayout root holding
 * two Buttons, a RecyclerView and a LinearLayout. Both inflate overloads create the view tree and
 * pass its root to bind, and bind can also be called on a tree that was inflated elsewhere. bind
 * looks up each child by id and builds an instance only when all four are found, so every field of
 * a returned binding is non-null.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnnon;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final LinearLayout sss;

  @NonNull
  public final Button yess;

  private RecyclerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnnon,
      @NonNull RecyclerView listview, @NonNull LinearLayout sss, @NonNull Button yess) {
    this.rootView = rootView;
    this.btnnon = btnnon;
    this.listview = listview;
    this.sss = sss;
    this.yess = yess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater, but with attach set to false, so the root's layout
   * params come from that parent while attaching is done by hand below. When attachToParent is
   * true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its id can be reported.
    int id;
    // Ids are checked in field order, so the exception names the first absent view; for example,
    // if btnnon is found and listview is not, id still holds R.id.listview when the block is left.
    missingId: {
      id = R.id.btnnon;
      Button btnnon = ViewBindings.findChildViewById(rootView, id);
      if (btnnon == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.sss;
      LinearLayout sss = ViewBindings.findChildViewById(rootView, id);
      if (sss == null) {
        break missingId;
      }

      id = R.id.yess;
      Button yess = ViewBindings.findChildViewById(rootView, id);
      if (yess == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new RecyclerLayoutBinding((RelativeLayout) rootView, btnnon, listview, sss, yess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
