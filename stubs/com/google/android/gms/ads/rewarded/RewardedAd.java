// Stand-in for the Mobile Ads SDK's RewardedAd (for this project's build under Robolectric):
// loads when the device has a connected network and shows without any UI, posting every
// callback on the main looper. A reward is earned only when a test arranges one through
// rewardNextShow.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.zzayr;

public class RewardedAd {
    private static final int NETWORK_ERROR = 2;
    private static final int NOT_READY = 2;

    private static RewardItem nextReward;

    private final Context context;
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Test hook: the next show() on any rewarded ad earns this reward; it is used up then. */
    public static void rewardNextShow(RewardItem item) {
        nextReward = item;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        // Only connectivity decides the load here; the real SDK requests an ad over the network
        // and can also fail for other reasons.
        boolean online = isOnline();
        zzayr.zzzz.post(() -> {
            if (online) {
                loaded = true;
                callback.onRewardedAdLoaded();
            } else {
                callback.onRewardedAdFailedToLoad(new LoadAdError(NETWORK_ERROR, "Network error loading " + adUnitId + "."));
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** An ad shows once: showing it uses it up, so a second show fails. */
    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            zzayr.zzzz.post(() -> callback.onRewardedAdFailedToShow(new AdError(NOT_READY, "The ad is not ready.")));
            return;
        }
        loaded = false;
        RewardItem reward = nextReward;
        nextReward = null;
        zzayr.zzzz.post(callback::onRewardedAdOpened);
        if (reward != null) {
            zzayr.zzzz.post(() -> callback.onUserEarnedReward(reward));
        }
        zzayr.zzzz.post(callback::onRewardedAdClosed);
    }

    private boolean isOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
