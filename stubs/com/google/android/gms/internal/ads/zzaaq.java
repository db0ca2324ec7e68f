// Stand-in for the Mobile Ads SDK's feature flag (for this project's build under Robolectric):
// a flag holding its default value.
package com.google.android.gms.internal.ads;

public final class zzaaq<T> {
    final T defaultValue;

    zzaaq(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
