// Stand-in for the Mobile Ads SDK's request configuration parcel (for this project's build
// under Robolectric): a copy of a RequestConfiguration handed to the ads manager.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.RequestConfiguration;

public final class zzaae {
    public final int zzadl;
    public final int zzadm;

    public zzaae(RequestConfiguration configuration) {
        this.zzadl = configuration.zzadl;
        this.zzadm = configuration.zzadm;
    }
}
