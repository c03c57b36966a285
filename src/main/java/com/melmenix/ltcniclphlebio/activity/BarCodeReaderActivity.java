/*
 * Shows a scan button and a text view; pressing the button registers this activity as the
 * scannerView listener and starts the scannerView activity, and each picked barcode is written
 * into the static text view.
 */
package com.melmenix.ltcniclphlebio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melmenix.ltcniclphlebio.R;
import com.melmenix.ltcniclphlebio.barcode.scannerView;

public class BarCodeReaderActivity extends AppCompatActivity implements View.OnClickListener, scannerView.BarcodePicker {
    /**
     * Static so the pick callback can reach the live text view; it is reset to null when the
     * activity is destroyed.
     */
    public static TextView formatTxt ;
   private Button scanBtn ;
    public static String barcodeResult= null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code_reader);
        scanBtn = (Button) findViewById(R.id.scan_button);
        formatTxt = (TextView) findViewById(R.id.textView);
        scanBtn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        scannerView.setOnBarcodePickListener(null);
        // Cleared only when it still holds this instance's view, so a newer instance that has
        // already replaced it keeps its reference.
        if (formatTxt == findViewById(R.id.textView)) {
            formatTxt = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.scan_button) {
            // Started with startActivity, so the result comes back through onBarcodePicked.
            scannerView.setOnBarcodePickListener(this);
            Intent intent = new Intent(this,scannerView.class);
            startActivity(intent);


        }
    }

    @Override
    public void onBarcodePicked(String barcodeResult) {
        formatTxt.setText(barcodeResult);

    }
}
