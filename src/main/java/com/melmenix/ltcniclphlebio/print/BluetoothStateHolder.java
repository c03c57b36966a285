package com.melmenix.ltcniclphlebio.print;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Holds the app's one Bluetooth printer connection, shared by every screen that prints and by
 * PrintActivity, which makes the connection. Screens attach with attachContextListener: they get the
 * holder at once and hear of every Bluetooth state change afterwards.
 */
@SuppressLint("MissingPermission")
public class BluetoothStateHolder {

    public interface BluetoothStateListener {
        void onBluetoothStateUpdate();

        void attachStateHolder(BluetoothStateHolder bluetoothStateHolder);
    }

    /**
     * Serial Port Profile, the RFCOMM service Bluetooth label printers listen on.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static BluetoothStateHolder instance;

    /**
     * Weakly held, so an attached screen that is gone is dropped without detaching.
     */
    private final Set<BluetoothStateListener> listeners =
            Collections.newSetFromMap(new WeakHashMap<>());
    private BluetoothDevice activePrinter;
    private BluetoothSocket socket;

    /**
     * Bluetooth turned off, or the printer's link dropped, ends the connection; listeners hear of
     * every change.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            boolean adapterNotOn = BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
                    && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) != BluetoothAdapter.STATE_ON;
            if (adapterNotOn || (device != null && device.equals(activePrinter))) {
                disconnect();
            }
            for (BluetoothStateListener listener : new ArrayList<>(listeners)) {
                listener.onBluetoothStateUpdate();
            }
        }
    };

    public static void attachContextListener(Context context, BluetoothStateListener listener) {
        BluetoothStateHolder holder = getInstance(context);
        holder.listeners.add(listener);
        listener.attachStateHolder(holder);
    }

    /**
     * The first call registers the state receiver on the application context, where it stays for
     * the life of the process.
     */
    public static synchronized BluetoothStateHolder getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothStateHolder();
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            context.getApplicationContext().registerReceiver(instance.receiver, filter);
        }
        return instance;
    }

    /**
     * The connected printer, or null when none is connected.
     */
    public BluetoothDevice getActivePrinter() {
        return activePrinter;
    }

    /**
     * Blocks until the RFCOMM link is up, so call it off the main thread. Any earlier connection is
     * closed first.
     */
    public synchronized void connect(BluetoothDevice device) throws IOException {
        disconnect();
        BluetoothSocket newSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
        try {
            newSocket.connect();
        } catch (IOException e) {
            try {
                newSocket.close();
            } catch (IOException ignored) {
                // The failed link is being dropped either way.
            }
            throw e;
        }
        socket = newSocket;
        activePrinter = device;
    }

    /**
     * Sends raw printer language (ZPL) to the connected printer.
     */
    public synchronized void print(byte[] data) throws IOException {
        if (socket == null) {
            throw new IOException("No printer connected");
        }
        OutputStream out = socket.getOutputStream();
        out.write(data);
        out.flush();
    }

    public synchronized void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // The link is being dropped either way.
            }
        }
        socket = null;
        activePrinter = null;
    }
}
