// Stand-in for the Mobile Ads SDK's logger (for this project's build under Robolectric):
// writes to android.util.Log under the tag "Ads".
package g.b.b.a.c;

import android.util.Log;

public final class a {
    private static final String TAG = "Ads";

    private a() {
    }

    public static void zzc(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void zzd(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void zzey(String message) {
        Log.i(TAG, message);
    }
}
