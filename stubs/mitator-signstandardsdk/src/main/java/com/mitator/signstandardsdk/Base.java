/*
 * Stand-in for com.mitator.signstandardsdk.Base, the entry of TTD's e-signing SDK, which no registry
 * serves. Signing is a service that isn't rebuilt here; this only keeps the application it is
 * initialised with.
 */
package com.mitator.signstandardsdk;

import android.app.Application;

public class Base {

    private static Application application;

    public static void initialize(Application app) {
        application = app;
    }
}
