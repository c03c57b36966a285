/*
 * Binds the activity_pdf layout, giving typed access to a close image, the root ConstraintLayout
 * and a PDFView from the barteksc pdfviewer library. inflate and bind follow the same path as the
 * other bindings, resolving the two child ids before building the object. The root is exposed
 * twice, through getRoot and through the main field.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.melmenix.ltcniclphlebio.R;

public final class ActivityPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgsCancil;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Holds the PDFView even though the field is named webview; callers load documents through that
   * library's API, not through a WebView.
   */
  @NonNull
  public final PDFView webview;

  private ActivityPdfBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgsCancil,
      @NonNull ConstraintLayout main, @NonNull PDFView webview) {
    this.rootView = rootView;
    this.imgsCancil = imgsCancil;
    this.main = main;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgsCancil;
      ImageView imgsCancil = ViewBindings.findChildViewById(rootView, id);
      if (imgsCancil == null) {
        break missingId;
      }

      // The main field is the root itself, cast rather than searched for, so it needs no null
      // check and can only fail with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.webview;
      PDFView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityPdfBinding((ConstraintLayout) rootView, imgsCancil, main, webview);
    }
    // Reached only if imgsCancil or webview is absent, and the message names whichever of the two
    // was checked first and missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
