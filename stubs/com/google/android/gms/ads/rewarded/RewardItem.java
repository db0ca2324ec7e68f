// Stand-in for the Mobile Ads SDK's RewardItem (for this project's build under Robolectric):
// the type and amount of a reward earned from a rewarded ad.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    private final String type;
    private final int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
