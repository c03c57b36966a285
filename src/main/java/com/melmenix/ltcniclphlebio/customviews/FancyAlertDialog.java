/*
 * Builds and shows the app's alert dialogs. Builder collects the texts, icon, colour, button
 * listeners and the cancel flag. build then creates the Dialog, fills the layout's views, wires
 * the buttons and shows it. Each button dismisses the dialog before running its listener. A null
 * listener is allowed, and then the button only closes the dialog.
 */
package com.melmenix.ltcniclphlebio.customviews;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melmenix.ltcniclphlebio.R;

/**
 * The app's alert: a coloured header with an icon, a title, a message and one or two buttons, on
 * layout fancyalertdialog with the pop-in animation of PopTheme. Built and shown through Builder.
 */
public class FancyAlertDialog {

    /**
     * Runs when its button is pressed, after the dialog is dismissed.
     */
    public interface FancyAlertDialogListener {
        void OnClick();
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String message;
        private String positiveBtnText;
        private String negativeBtnText;
        private int icon;
        private int colorRes;
        private FancyAlertDialogListener positiveListener;
        private FancyAlertDialogListener negativeListener;
        /**
         * Defaults to false. Unless isCancellable(true) is called, Back and touches outside do not
         * close the dialog; only its buttons do.
         */
        private boolean cancelable;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * @param icon     drawable resource shown in the header
         * @param colorRes colour resource of the header and the positive button
         */
        public Builder setIcon(int icon, int colorRes) {
            this.icon = icon;
            this.colorRes = colorRes;
            return this;
        }

        /**
         * The positive button is always shown. With a null listener it only dismisses the dialog.
         */
        public Builder setPositiveBtn(String text, FancyAlertDialogListener listener) {
            this.positiveBtnText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Without a negative button text, the negative button is hidden.
         */
        public Builder setNegativeBtn(String text, FancyAlertDialogListener listener) {
            this.negativeBtnText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder isCancellable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Shows the dialog on activity and returns it.
         */
        public Dialog build() {
            final Dialog dialog = new Dialog(activity, R.style.PopTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background, so only what the layout draws shows instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(cancelable);
            dialog.setContentView(R.layout.fancyalertdialog);

            View background = dialog.findViewById(R.id.background);
            ImageView iconView = dialog.findViewById(R.id.icon);
            TextView titleView = dialog.findViewById(R.id.title);
            TextView messageView = dialog.findViewById(R.id.message);
            Button positiveBtn = dialog.findViewById(R.id.positiveBtn);
            Button negativeBtn = dialog.findViewById(R.id.negativeBtn);

            // The colour resource is resolved once and used for both the header and the positive
            // button.
            int color = ContextCompat.getColor(activity, colorRes);
            background.setBackgroundColor(color);
            iconView.setImageResource(icon);
            titleView.setText(title);
            messageView.setText(message);

            positiveBtn.setText(positiveBtnText);
            positiveBtn.setBackgroundColor(color);
            positiveBtn.setOnClickListener(v -> {
                // The dialog is dismissed first, so a listener that finishes the activity, as the
                // drawer's logout does, leaves no dialog showing.
                dialog.dismiss();
                if (positiveListener != null) {
                    positiveListener.OnClick();
                }
            });

            // Only null hides the button; an empty string still shows an empty button.
            if (negativeBtnText == null) {
                negativeBtn.setVisibility(View.GONE);
            } else {
                negativeBtn.setText(negativeBtnText);
                negativeBtn.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (negativeListener != null) {
                        negativeListener.OnClick();
                    }
                });
            }

            // The dialog is already showing when build returns, so callers such as MyApplication's
            // alerts do not call show and can ignore the result.
            dialog.show();
            return dialog;
        }
    }
}
