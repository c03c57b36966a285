/*
 * Finds a Bluetooth printer, connects to it and sends it a ZPL file. onCreate registers
 * discoveryReceiver and calls scan, which fills printers with the paired devices and starts
 * discovery. The receiver adds each device it finds, and when the search ends it opens the
 * chooser. A choice runs connectAndPrint on a worker thread through stateHolder, which arrives
 * through attachStateHolder. The printers list and the connecting flag are shared between scan,
 * the receiver and the chooser. printZplTemplate prints without this screen on the holder from
 * getInstance, and opens this screen only when that print fails.
 */
package com.melmenix.ltcniclphlebio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.melmenix.ltcniclphlebio.R;
import com.melmenix.ltcniclphlebio.databinding.ActivityPrintBinding;
import com.melmenix.ltcniclphlebio.databinding.ComponentPrinterDisplayBinding;
import com.melmenix.ltcniclphlebio.print.BluetoothStateHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okio.BufferedSource;
import okio.Okio;

/**
 * Lets the user find a Bluetooth printer (paired ones, plus any a scan finds), connects to the chosen
 * one through BluetoothStateHolder and prints the ZPL file given in the "path" extra.
 */
@SuppressLint("MissingPermission")
public class PrintActivity extends AppCompatActivity implements BluetoothStateHolder.BluetoothStateListener {

    /**
     * Request code for the enable-Bluetooth prompt; onActivityResult matches it and resumes the
     * scan.
     */
    private static final int REQUEST_ENABLE_BT = 1;

    private ActivityPrintBinding binding;
    private BluetoothStateHolder stateHolder;
    private BluetoothAdapter bluetoothAdapter;
    private String path;
    /**
     * Rows of the chooser: scan refills the list and the receiver appends to it. The contains
     * check keeps a paired device that discovery also reports from showing twice.
     */
    private final ArrayList<BluetoothDevice> printers = new ArrayList<>();
    /**
     * Set once a printer is chosen, because cancelDiscovery also ends the search and would
     * otherwise reopen the chooser. It is cleared only when the connection fails.
     */
    private boolean connecting;

    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only two actions are registered, so the else branch is the end of a search.
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null && !printers.contains(device)) {
                    printers.add(device);
                }
            } else if (!connecting) {
                binding.connectProgressBar.setVisibility(View.GONE);
                binding.connectHumanText.setText(printers.size() + " printer(s) found");
                showPrinters();
            }
        }
    };

    /**
     * Sends the ZPL file at path to the connected printer. Utils calls it from the download thread,
     * so the I/O runs on the calling thread. mode is the caller's tag ("2" from Utils); every value
     * prints the same way. If the printer is gone, the print screen opens to pick one again.
     */
    public static void printZplTemplate(String path, Activity activity, String mode) {
        BluetoothStateHolder holder = BluetoothStateHolder.getInstance(activity);
        try {
            holder.print(readFile(path));
            activity.runOnUiThread(() ->
                    Toast.makeText(activity, "Sent to printer", Toast.LENGTH_SHORT).show());
        } catch (IOException e) {
            // The broken connection is closed before the screen reopens with the same path, so the
            // user can pick a printer and print the file again.
            holder.disconnect();
            activity.runOnUiThread(() -> {
                Toast.makeText(activity, "Printer connection lost", Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(activity, PrintActivity.class).putExtra("path", path));
            });
        }
    }

    /**
     * The whole file is read into memory and given to print as one array.
     */
    private static byte[] readFile(String path) throws IOException {
        try (BufferedSource source = Okio.buffer(Okio.source(new File(path)))) {
            return source.readByteArray();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrintBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        path = getIntent().getStringExtra("path");
        bluetoothAdapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        // stateHolder stays null until the holder calls attachStateHolder, and showActivePrinter
        // and connectAndPrint both read it.
        BluetoothStateHolder.attachContextListener(this, this);

        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered before the first scan so that no found device is missed. onDestroy
        // unregisters it.
        registerReceiver(discoveryReceiver, filter);

        binding.viewPrinters.setOnClickListener(v -> showPrinters());
        binding.connectBtnScanAgain.setOnClickListener(v -> scan());
        // The adapter is null on a device without Bluetooth, and scan would dereference it.
        if (bluetoothAdapter == null) {
            binding.connectHumanText.setText("Bluetooth is not available on this device");
        } else {
            scan();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(discoveryReceiver);
        if (bluetoothAdapter != null) {
            // Discovery runs for the whole system and does not end with the screen, so it is
            // cancelled here.
            bluetoothAdapter.cancelDiscovery();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == RESULT_OK) {
                // Bluetooth is on now, so the scan that was stopped for the prompt starts again.
                scan();
            } else {
                binding.connectHumanText.setText("Turn Bluetooth on to find a printer");
            }
        }
    }

    @Override
    public void onBluetoothStateUpdate() {
        showActivePrinter();
    }

    @Override
    public void attachStateHolder(BluetoothStateHolder bluetoothStateHolder) {
        stateHolder = bluetoothStateHolder;
        showActivePrinter();
    }

    private void showActivePrinter() {
        BluetoothDevice printer = stateHolder.getActivePrinter();
        // A null active printer means no connection. Otherwise the name and the address are shown.
        binding.activePrinter.setText(printer == null ? "No printer connected"
                : "Active printer: " + printer.getName() + " (" + printer.getAddress() + ")");
    }

    /**
     * Lists the paired devices at once and searches for others; the list opens when the search ends.
     */
    private void scan() {
        // When Bluetooth is off, the scan asks to turn it on and stops. onActivityResult runs it
        // again on RESULT_OK.
        if (!bluetoothAdapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            return;
        }
        // Clearing drops the rows of an earlier scan. Example: 2 paired printers plus 1 found by
        // discovery give 3 rows and "3 printer(s) found".
        printers.clear();
        printers.addAll(bluetoothAdapter.getBondedDevices());
        binding.connectProgressBar.setVisibility(View.VISIBLE);
        binding.connectHumanText.setText("Searching for printers...");
        // Found devices arrive as ACTION_FOUND broadcasts. ACTION_DISCOVERY_FINISHED then shows
        // the list.
        bluetoothAdapter.startDiscovery();
    }

    private void showPrinters() {
        // An empty list gets only a message and no chooser.
        if (printers.isEmpty()) {
            binding.connectHumanText.setText("No printers found. Turn the printer on and scan again.");
            return;
        }
        ArrayAdapter<BluetoothDevice> rows =
                new ArrayAdapter<BluetoothDevice>(this, R.layout.component_printer_display, printers) {
                    @NonNull
                    @Override
                    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                        ComponentPrinterDisplayBinding row =
                                ComponentPrinterDisplayBinding.inflate(getLayoutInflater(), parent, false);
                        row.printerName.setText(getItem(position).getName());
                        row.printerAddress.setText(getItem(position).getAddress());
                        return row.getRoot();
                    }
                };
        new AlertDialog.Builder(this)
                .setTitle("Choose a printer")
                .setAdapter(rows, (dialog, which) -> connectAndPrint(printers.get(which)))
                .show();
    }

    /**
     * Connects (unless the device is already the active printer), prints the file and closes.
     * Connecting to an unpaired printer makes the system ask to pair first.
     */
    private void connectAndPrint(BluetoothDevice device) {
        // Set before cancelDiscovery, whose finished broadcast must not reopen the chooser.
        connecting = true;
        bluetoothAdapter.cancelDiscovery();
        binding.connectProgressBar.setVisibility(View.VISIBLE);
        binding.connectHumanText.setText("Connecting to " + device.getName() + "...");
        // Connecting and writing block, so they run on a worker thread. Every view change goes
        // back through runOnUiThread.
        new Thread(() -> {
            try {
                // A device that is already the active printer is reused. Only a different device
                // is connected.
                if (!device.equals(stateHolder.getActivePrinter())) {
                    stateHolder.connect(device);
                }
                // With no path extra, the screen only connects, and the toast says "Printer
                // connected".
                if (path != null) {
                    stateHolder.print(readFile(path));
                }
                runOnUiThread(() -> {
                    Toast.makeText(this, path != null ? "Sent to printer" : "Printer connected",
                            Toast.LENGTH_SHORT).show();
                    // The screen closes only on success. After a failure it stays open for another
                    // choice.
                    finish();
                });
            } catch (IOException e) {
                stateHolder.disconnect();
                runOnUiThread(() -> {
                    // Cleared so that the end of a new scan opens the chooser again.
                    connecting = false;
                    showActivePrinter();
                    binding.connectProgressBar.setVisibility(View.GONE);
                    binding.connectHumanText.setText("Could not print on " + device.getName()
                            + ". Check that it is on and try again.");
                });
            }
        }).start();
    }
}
