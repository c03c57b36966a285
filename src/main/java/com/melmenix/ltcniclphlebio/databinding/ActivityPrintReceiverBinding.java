/*
 * Binds the activity_print_receiver layout, rooted at a FrameLayout, to two buttons, a status text
 * view and a ListView. bind finds each of the four children in turn and throws if any is absent,
 * so every instance has all four views; inflate creates the tree and passes it to bind. The object
 * holds no state other than these final references.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class ActivityPrintReceiverBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, and getRoot returns it with that type, so callers can add overlays
   * without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonCancelPrint;

  @NonNull
  public final Button buttonUpdateSettings;

  @NonNull
  public final TextView currentStatusText;

  @NonNull
  public final ListView listPrintJobs;

  /**
   * Reachable only through bind, so a caller never sees a binding with a missing field.
   */
  private ActivityPrintReceiverBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonCancelPrint, @NonNull Button buttonUpdateSettings,
      @NonNull TextView currentStatusText, @NonNull ListView listPrintJobs) {
    this.rootView = rootView;
    this.buttonCancelPrint = buttonCancelPrint;
    this.buttonUpdateSettings = buttonUpdateSettings;
    this.currentStatusText = currentStatusText;
    this.listPrintJobs = listPrintJobs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated FrameLayout itself is returned and bound; attaching,
    // when requested, is done afterwards with addView.
    View root = inflater.inflate(R.layout.activity_print_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintReceiverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in field order, and the first one that returns null stops the rest and
      // leaves id set to that view's id.
      id = R.id.button_cancel_print;
      Button buttonCancelPrint = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelPrint == null) {
        break missingId;
      }

      id = R.id.button_update_settings;
      Button buttonUpdateSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateSettings == null) {
        break missingId;
      }

      id = R.id.current_status_text;
      TextView currentStatusText = ViewBindings.findChildViewById(rootView, id);
      if (currentStatusText == null) {
        break missingId;
      }

      id = R.id.list_print_jobs;
      ListView listPrintJobs = ViewBindings.findChildViewById(rootView, id);
      if (listPrintJobs == null) {
        break missingId;
      }

      // The FrameLayout cast assumes the layout's root element type; a different root throws
      // ClassCastException here.
      return new ActivityPrintReceiverBinding((FrameLayout) rootView, buttonCancelPrint,
          buttonUpdateSettings, currentStatusText, listPrintJobs);
    }
    // getResourceName expands the stored id to a package:id/name string, e.g. a missing
    // list_print_jobs gives com.melmenix.ltcniclphlebio:id/list_print_jobs in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
