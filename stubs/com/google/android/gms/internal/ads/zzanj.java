// Stand-in for a Mobile Ads SDK mediation adapter (for this project's build under Robolectric):
// an adapter the ads manager initializes and reports on.
package com.google.android.gms.internal.ads;

public class zzanj implements zzxw.Adapter {
    public zzanj() {
    }

    @Override
    public String initialize() {
        return "Ready.";
    }
}
