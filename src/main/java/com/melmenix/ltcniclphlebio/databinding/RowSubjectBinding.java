/*
 * Wraps the row_subject layout, whose root is a CardView, in a holder with typed references to six
 * views found by id. The inflate methods create the view tree and pass its root to bind, and bind,
 * the sole caller of the private constructor, checks every id before building the holder, so no
 * field is null on a returned instance.
 */
package com.melmenix.ltcniclphlebio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenix.ltcniclphlebio.R;

public final class RowSubjectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textReceiver;

  @NonNull
  public final TextView textSubject;

  @NonNull
  public final TextView txtMessageId;

  @NonNull
  public final TextView txtReply;

  private RowSubjectBinding(@NonNull CardView rootView, @NonNull LinearLayout layout,
      @NonNull TextView textDate, @NonNull TextView textReceiver, @NonNull TextView textSubject,
      @NonNull TextView txtMessageId, @NonNull TextView txtReply) {
    this.rootView = rootView;
    this.layout = layout;
    this.textDate = textDate;
    this.textReceiver = textReceiver;
    this.textSubject = textSubject;
    this.txtMessageId = txtMessageId;
    this.txtReply = txtReply;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes produce no LayoutParams; pass a parent to
    // the other overload when those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the CardView root rather than the parent,
    // which bind requires; attaching is done by hand below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSubjectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out here with id still naming that view, skipping the rest; if
    // all six succeed, the return inside the block runs instead.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textReceiver;
      TextView textReceiver = ViewBindings.findChildViewById(rootView, id);
      if (textReceiver == null) {
        break missingId;
      }

      id = R.id.textSubject;
      TextView textSubject = ViewBindings.findChildViewById(rootView, id);
      if (textSubject == null) {
        break missingId;
      }

      id = R.id.txtMessageId;
      TextView txtMessageId = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageId == null) {
        break missingId;
      }

      id = R.id.txtReply;
      TextView txtReply = ViewBindings.findChildViewById(rootView, id);
      if (txtReply == null) {
        break missingId;
      }

      // The cast requires rootView to be the CardView root of row_subject; any other view type
      // throws ClassCastException.
      return new RowSubjectBinding((CardView) rootView, layout, textDate, textReceiver, textSubject,
          txtMessageId, txtReply);
    }
    // Converts the failed id to its full resource name so the exception text identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
