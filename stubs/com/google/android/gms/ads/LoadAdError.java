// Stand-in for the Mobile Ads SDK's LoadAdError (for this project's build under Robolectric):
// the error handed to a load callback when an ad fails to load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
