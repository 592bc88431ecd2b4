// Stand-in for the ads library's rewarded-video mediation adapter, named by
// RewardedVideoAdAdapterListener (see README.md, "Stand-ins").
package com.google.android.gms.ads.reward.mediation;

public interface MediationRewardedVideoAdAdapter {
}
