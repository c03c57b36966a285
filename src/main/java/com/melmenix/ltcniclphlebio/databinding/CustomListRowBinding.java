/*
 * Inflates custom_list_row and binds its LinearLayout root with a CheckBox, an EditText and a
 * TextView. The two inflate overloads feed bind. bind resolves checkbox, etTubeValue and tubename
 * in that order and hands them to the private constructor. If any is absent, it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class CustomListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etTubeValue;

  @NonNull
  public final TextView tubename;

  private CustomListRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull EditText etTubeValue, @NonNull TextView tubename) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.etTubeValue = etTubeValue;
    this.tubename = tubename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_* attributes produce no LayoutParams.
   */
  @NonNull
  public static CustomListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams. Attaching happens through addView,
    // so the method returns the inflated row. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If etTubeValue and tubename are both missing, the exception names etTubeValue, since the break
   * fires at the second lookup before tubename is checked.
   */
  @NonNull
  public static CustomListRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.etTubeValue;
      EditText etTubeValue = ViewBindings.findChildViewById(rootView, id);
      if (etTubeValue == null) {
        break missingId;
      }

      id = R.id.tubename;
      TextView tubename = ViewBindings.findChildViewById(rootView, id);
      if (tubename == null) {
        break missingId;
      }

      return new CustomListRowBinding((LinearLayout) rootView, checkbox, etTubeValue, tubename);
    }
    // E.g. a missing value field gives "Missing required view with ID:
    // com.melmenix.ltcniclphlebio:id/etTubeValue".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
