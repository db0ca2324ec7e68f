// Stand-in for the Mobile Ads SDK's OnInitializationCompleteListener (for this project's build
// under Robolectric): told once initialization has finished.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
