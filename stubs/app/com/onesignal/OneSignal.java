// Stand-in for the OneSignal push SDK's entry class (com.onesignal:OneSignal 4.x), which is not served.
// It gives the device a player id (a random UUID kept in SharedPreferences) and tells subscription observers.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OneSignal {

    private static final String PREFS = "onesignal";
    private static final String KEY_PLAYER_ID = "player_id";

    private static Context appContext;
    private static String appId;
    private static String userId;
    private static boolean registering;
    private static final List<OSSubscriptionObserver> subscriptionObservers = new ArrayList<>();

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
        userId = prefs().getString(KEY_PLAYER_ID, null);
        register();
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
        register();
    }

    public static void addSubscriptionObserver(OSSubscriptionObserver observer) {
        subscriptionObservers.add(observer);
    }

    /** Null until initWithContext has been called; userId stays null until the device is registered. */
    public static OSDeviceState getDeviceState() {
        if (appContext == null) return null;
        return new OSDeviceState(userId);
    }

    /**
     * Registers the device once both the context and the app id are known: a new player id is made,
     * stored, and the observers hear of the change from unsubscribed to subscribed on the main thread.
     */
    private static void register() {
        if (appContext == null || appId == null || userId != null || registering) return;
        registering = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            String id = UUID.randomUUID().toString();
            prefs().edit().putString(KEY_PLAYER_ID, id).apply();
            userId = id;
            registering = false;
            OSSubscriptionStateChanges changes = new OSSubscriptionStateChanges(
                    new OSSubscriptionState(false, null), new OSSubscriptionState(true, id));
            for (OSSubscriptionObserver observer : new ArrayList<>(subscriptionObservers)) {
                observer.onOSSubscriptionChanged(changes);
            }
        });
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
