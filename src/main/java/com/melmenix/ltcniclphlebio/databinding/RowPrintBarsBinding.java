/*
 * Gives typed access to the row_print_bars layout: a LinearLayout root holding one image and two
 * text views. inflate builds the row and passes it to bind, while bind can also wrap a view that
 * already exists. bind resolves the three children by id in order and returns a binding only when
 * all are present; otherwise it throws a NullPointerException whose message holds the resource
 * name of the first id that failed.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

/**
 * The private constructor means a binding is obtained only through bind or the two inflate
 * methods, which end in bind.
 */
public final class RowPrintBarsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPrint;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtName;

  private RowPrintBarsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPrint,
      @NonNull TextView txtCount, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgPrint = imgPrint;
    this.txtCount = txtCount;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPrintBarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPrintBarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams for that parent;
    // attachToParent then decides whether addView runs, and with a null parent it must be false.
    View root = inflater.inflate(R.layout.row_print_bars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPrintBarsBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Checked in the order imgPrint, txtCount, txtName; if imgPrint is absent the message names
      // it even when the others are also missing.
      id = R.id.imgPrint;
      ImageView imgPrint = ViewBindings.findChildViewById(rootView, id);
      if (imgPrint == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Reached only after all three lookups return views; the root must be a LinearLayout for
      // this cast to succeed.
      return new RowPrintBarsBinding((LinearLayout) rootView, imgPrint, txtCount, txtName);
    }
    // id still holds the failed lookup's value, so getResourceName yields a package:type/entry
    // name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
