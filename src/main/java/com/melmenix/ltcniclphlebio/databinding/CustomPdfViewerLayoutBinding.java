/*
 * Inflates custom_pdf_viewer_layout and binds its LinearLayout root and the ImageView with id
 * pdf_image_view, exposed as pdfImageView; both inflate overloads end in bind.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class CustomPdfViewerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pdfImageView;

  private CustomPdfViewerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pdfImageView) {
    this.rootView = rootView;
    this.pdfImageView = pdfImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPdfViewerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPdfViewerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout as the return value, and the manual addView attaches
    // it only on request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_pdf_viewer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The single lookup throws before the cast if pdf_image_view is absent, so a missing view is
   * reported ahead of any ClassCastException from a non-LinearLayout root.
   */
  @NonNull
  public static CustomPdfViewerLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.pdf_image_view;
    ImageView pdfImageView = ViewBindings.findChildViewById(rootView, id);
    if (pdfImageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CustomPdfViewerLayoutBinding((LinearLayout) rootView, pdfImageView);
  }
}
