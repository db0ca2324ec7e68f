// Stand-in for the Mobile Ads SDK's listener notification (for this project's build under
// Robolectric): a Runnable that hands the settings manager's current status to one listener.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class zzzf implements Runnable {
    private final zzzd manager;
    private final OnInitializationCompleteListener listener;

    public zzzf(zzzd manager, OnInitializationCompleteListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(manager.getInitializationStatus());
    }
}
