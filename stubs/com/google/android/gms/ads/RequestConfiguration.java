// Stand-in for the Mobile Ads SDK's RequestConfiguration (for this project's build under
// Robolectric): two int settings, -1 meaning "not set".
package com.google.android.gms.ads;

public class RequestConfiguration {
    public int zzadl = -1;
    public int zzadm = -1;
}
