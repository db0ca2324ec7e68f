// Stand-in for the Mobile Ads SDK's "initialization unavailable" status (for this project's
// build under Robolectric): lists each adapter registered with the settings manager's ads
// manager as not initialized this session, with no latency.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.LinkedHashMap;
import java.util.Map;

public class zzzi implements InitializationStatus {
    private final zzzd manager;

    public zzzi(zzzd manager) {
        this.manager = manager;
    }

    @Override
    public Map<String, AdapterStatus> getAdapterStatusMap() {
        Map<String, AdapterStatus> map = new LinkedHashMap<>();
        for (zzxw.Adapter adapter : manager.zzckd.adapters) {
            map.put(adapter.getClass().getName(), new AdapterStatus("Initialization unavailable for this session.", 0));
        }
        return map;
    }
}
