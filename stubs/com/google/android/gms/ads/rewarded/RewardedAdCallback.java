// Stand-in for the Mobile Ads SDK's RewardedAdCallback (for this project's build under
// Robolectric): receives the events of RewardedAd.show.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdError;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem item);

    public void onRewardedAdFailedToShow(AdError error) {
    }
}
