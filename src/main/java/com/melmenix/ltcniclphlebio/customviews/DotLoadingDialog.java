package com.melmenix.ltcniclphlebio.customviews;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.melmenix.ltcniclphlebio.R;

/**
 * The loading dialog shown while a request runs: "Loading..." over a row of running dots
 * (ProgressLayout), on layout dot_loading_dialog. Building does not show it, so it can also be
 * built from a Service context that never shows it; the layout is inflated on the first show.
 */
public class DotLoadingDialog extends AlertDialog {

    private DotLoadingDialog(Context context) {
        super(context, R.style.SpotsDialogDefault);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dot_loading_dialog);
        setCanceledOnTouchOutside(false);
        TextView title = findViewById(R.id.dmax_spots_title);
        title.setText("Loading...");
    }

    public static class Builder {
        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public AlertDialog build() {
            return new DotLoadingDialog(context);
        }
    }
}
