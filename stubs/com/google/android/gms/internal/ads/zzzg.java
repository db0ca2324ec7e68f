// Stand-in for the Mobile Ads SDK's initialization callback (for this project's build under
// Robolectric): records the reported status on the settings manager and passes it to every
// queued listener once.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class zzzg implements OnInitializationCompleteListener {
    private final zzzd manager;

    public zzzg(zzzd manager, Context context) {
        this.manager = manager;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        List<OnInitializationCompleteListener> listeners;
        synchronized (manager.lock) {
            manager.zzckh = status;
            manager.zzzi = true;
            manager.zzcke = false;
            listeners = new ArrayList<>(manager.zzckb);
            manager.zzckb.clear();
        }
        for (OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete(status);
        }
    }
}
