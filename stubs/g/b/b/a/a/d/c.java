// Stand-in for the Mobile Ads SDK's OnInitializationCompleteListener (for this project's build
// under Robolectric): told once initialization has finished.
package g.b.b.a.a.d;

import com.google.android.gms.ads.initialization.InitializationStatus;

public interface c {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
