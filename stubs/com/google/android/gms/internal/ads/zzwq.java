// Stand-in for the Mobile Ads SDK's client singleton (for this project's build under
// Robolectric): gives access to the flag registry.
package com.google.android.gms.internal.ads;

public final class zzwq {
    public static final zzwq zzciw = new zzwq();

    public final zzabf zzcjc = new zzabf();

    private zzwq() {
    }
}
