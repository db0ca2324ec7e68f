// Stand-in for the Mobile Ads SDK's InitializationStatus (for this project's build under
// Robolectric): the per-adapter result of initialization, keyed by adapter class name.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
