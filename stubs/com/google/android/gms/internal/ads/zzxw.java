// Stand-in for the Mobile Ads SDK's ads manager (for this project's build under Robolectric):
// holds the registered adapters, initializes each on the main looper while timing it, and
// reports the resulting InitializationStatus to the registered callbacks.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class zzxw {
    /** Something the manager initializes; returns a description of the outcome. */
    public interface Adapter {
        String initialize();
    }

    final List<Adapter> adapters = new ArrayList<>();
    private final List<OnInitializationCompleteListener> callbacks = new ArrayList<>();
    private boolean started;
    private InitializationStatus status;
    zzaae requestConfiguration;

    public void zza(Adapter adapter) {
        adapters.add(adapter);
    }

    public void zza(zzaae configuration) {
        requestConfiguration = configuration;
    }

    /** Starts initialization once; the adapters run and report on a later main-looper turn. */
    public void initialize() {
        if (started) {
            return;
        }
        started = true;
        zzayr.zzzz.post(() -> {
            status = initializeAdapters();
            report();
        });
    }

    /** Registers a callback; one arriving after initialization finished is reported at once. */
    public void zza(String appId, ObjectWrapper<? extends OnInitializationCompleteListener> callback) {
        callbacks.add(callback.unwrap());
        if (status != null) {
            zzayr.zzzz.post(this::report);
        }
    }

    private InitializationStatus initializeAdapters() {
        Map<String, AdapterStatus> map = new LinkedHashMap<>();
        for (Adapter adapter : adapters) {
            long start = System.nanoTime();
            String description = adapter.initialize();
            int latency = (int) ((System.nanoTime() - start) / 1_000_000);
            map.put(adapter.getClass().getName(), new AdapterStatus(description, latency));
        }
        Map<String, AdapterStatus> result = Collections.unmodifiableMap(map);
        return () -> result;
    }

    private void report() {
        List<OnInitializationCompleteListener> pending = new ArrayList<>(callbacks);
        callbacks.clear();
        for (OnInitializationCompleteListener callback : pending) {
            callback.onInitializationComplete(status);
        }
    }
}
