// Stand-in for the Mobile Ads SDK's flag registry (for this project's build under Robolectric):
// declares the flags the app reads and reads their values. No flag is overridden, so each one
// keeps its default.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzabf {
    /** Initialization runs as usual; on by default. */
    public static final zzaaq<Boolean> zzcuy = new zzaaq<>(true);

    zzabf() {
    }

    /** Loads flag overrides; there are none here. */
    public static void initialize(Context context) {
    }

    public <T> T zzd(zzaaq<T> flag) {
        return flag.defaultValue;
    }
}
