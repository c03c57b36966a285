// Stand-in for com.google.android.gms.common.api.Api (play-services-base, off the class path):
// names an API a GoogleApiClient stand-in is built with.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
