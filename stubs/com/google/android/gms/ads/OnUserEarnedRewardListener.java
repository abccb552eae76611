// Stand-in for the Mobile Ads API (com.google.android.gms.ads, not served): every ad load fails with no fill; nothing is shown.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
