// Stand-in for the Mobile Ads SDK's AdRequest (for this project's build under Robolectric):
// an empty request built through AdRequest.Builder.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
