// Stand-in for the Mobile Ads SDK's settings manager (for this project's build under
// Robolectric): the singleton holding initialization state, the queued listeners and the ads
// manager the app drives.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class zzzd {
    private static zzzd instance;

    public final Object lock = new Object();
    /** Initialization is under way. */
    public boolean zzcke;
    /** Initialization has finished. */
    public boolean zzzi;
    /** Listeners waiting for initialization to finish. */
    public final List<OnInitializationCompleteListener> zzckb = new ArrayList<>();
    public final zzxw zzckd = new zzxw();
    public RequestConfiguration zzckg = new RequestConfiguration();
    /** The latest reported status. */
    public InitializationStatus zzckh;

    private zzzd() {
    }

    public static synchronized zzzd zzrb() {
        if (instance == null) {
            instance = new zzzd();
        }
        return instance;
    }

    public InitializationStatus getInitializationStatus() {
        return zzckh;
    }

    /** Does not end in "0", so only the flag decides whether initialization is skipped. */
    public String getVersionString() {
        return "1.0.1";
    }

    /** Takes the application context; nothing here needs it. */
    public void zzg(Context context) {
    }

    /** The SDK's own adapter for the given app id, to register with the ads manager. */
    public zzand zza(String appId) {
        if (zzand.zzdks == null) {
            zzand.zzdks = new zzand();
        }
        return zzand.zzdks;
    }
}
