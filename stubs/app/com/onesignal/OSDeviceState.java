// Stand-in for OneSignal's OSDeviceState (com.onesignal 4.x, not served): the device's push player id.
package com.onesignal;

public class OSDeviceState {
    private final String userId;

    OSDeviceState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
