// Stand-in for the Mobile Ads SDK's own adapter singleton (for this project's build under
// Robolectric): takes the application context through zzc and is registered with the ads
// manager like any other adapter.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzand implements zzxw.Adapter {
    public static zzand zzdks;

    private Context context;

    public zzand() {
    }

    public void zzc(Context context, String appId) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String initialize() {
        return context != null ? "Ready." : "Not ready: no context was given.";
    }
}
