// Stand-in for the Mobile Ads SDK's main-thread utilities (for this project's build under
// Robolectric): a Handler on the main looper that the ad stand-ins post their callbacks to.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class zzayr {
    public static final Handler zzzz = new Handler(Looper.getMainLooper());

    private zzayr() {
    }
}
