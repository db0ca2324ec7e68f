// Stand-in for the Mobile Ads SDK's AdapterStatus (for this project's build under Robolectric):
// one adapter's description and initialization latency in milliseconds.
package com.google.android.gms.ads.initialization;

public final class AdapterStatus {
    private final String description;
    private final int latency;

    public AdapterStatus(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String getDescription() {
        return description;
    }

    public int getLatency() {
        return latency;
    }
}
