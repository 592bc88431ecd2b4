/*
 * Callbacks for a rewarded ad's lifecycle; failures arrive either as an int code or as an AdError.
 */
package unnamed;

public interface RewardedAdListener {
	void onAdLoaded();

	void onAdFailedToLoad(int error);

	void onAdFailedWithError(AdError error);

	void onAdClicked();

	void onAdOpened();

	void onAdClosed();

	void onAdLeftApplication();

	void onAdCompleted();
}
