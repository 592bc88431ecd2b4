/*
 * Callbacks that a mediation adapter reports to, each passing the MediationRewardedVideoAdAdapter
 * that raised it. onInitialize alone takes just an extras bundle, and load failures arrive either
 * as an int code or as an AdError.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;

public interface RewardedVideoAdAdapterListener {
	void onInitialize(Bundle extras);

	void onAdLoad(MediationRewardedVideoAdAdapter adapter);

	void onAdFailedToLoadCode(MediationRewardedVideoAdAdapter adapter, int errorCode);

	void onAdFailedWithError(MediationRewardedVideoAdAdapter adapter, AdError error);

	void onAdOpened(MediationRewardedVideoAdAdapter adapter);

	void onAdStarted(MediationRewardedVideoAdAdapter adapter);

	void onAdClosed(MediationRewardedVideoAdAdapter adapter);

	void onAdRewarded(MediationRewardedVideoAdAdapter adapter);

	void onAdLeftApplication(MediationRewardedVideoAdAdapter adapter);

	void onAdCompleted(MediationRewardedVideoAdAdapter adapter);
}
