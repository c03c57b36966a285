/*
 * Inflates the auto_item layout and binds its RelativeLayout root and the TextView with id text1;
 * both inflate overloads end in bind, the only caller of the private constructor.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class AutoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView text1;

  private AutoItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root by hand keeps the inflated layout as the return value; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.auto_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required view there is no labeled block: a missing text1 throws at once with its full
   * resource name, and the RelativeLayout cast runs only after the lookup succeeds.
   */
  @NonNull
  public static AutoItemBinding bind(@NonNull View rootView) {
    int id = R.id.text1;
    TextView text1 = ViewBindings.findChildViewById(rootView, id);
    if (text1 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AutoItemBinding((RelativeLayout) rootView, text1);
  }
}
