// Stand-in for OneSignal's OSSubscriptionObserver (com.onesignal 4.x, not served).
package com.onesignal;

public interface OSSubscriptionObserver {
    void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges);
}
