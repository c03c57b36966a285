// Stand-in for OneSignal's OSSubscriptionState (com.onesignal 4.x, not served).
package com.onesignal;

/**
 * Holds only the subscribed flag and the player id. OneSignal's class also exposes the push token
 * and a push-disabled flag, which this stub lacks.
 */
public class OSSubscriptionState {
    private final boolean subscribed;
    private final String userId;

    OSSubscriptionState(boolean subscribed, String userId) {
        this.subscribed = subscribed;
        this.userId = userId;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "{isSubscribed: " + subscribed + ", userId: " + userId + "}";
    }
}
