/*
 * Full-screen event callback attached to each preloaded ad. It logs events and, when the ad closes
 * or fails to show, empties AdManager.rewardedAd and starts the next preload with the stored
 * activity, so one ad is kept ready.
 */
package app.monetization;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.jvm.internal.Ref;

public final class RewardAdCallback extends FullScreenContentCallback {
    @Override
    public void onAdImpression() {
        Log.d("AdMob", "Ad recorded an impression.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("AdMob", "Ad showed fullscreen content.");
    }

    @Override
    public void onAdClicked() {
        Log.d("AdMob", "Add was clicked");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("AdMob", "Ad dismissed fullscreen content.");
        AdManager.rewardedAd = null;
        AdManager.adLoader.loadAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // Called when ad fails to show.
        Log.e("AdMob", "Ad failed to show fullscreen content.");
        AdManager.rewardedAd = null;
        AdManager.adLoader.loadAd(activity);
    }
    /**
     * The activity is held only so it can be passed to loadAd for the next preload.
     */
    public final AppCompatActivity activity;
    public RewardAdCallback(AppCompatActivity activity) {
        this.activity = activity;
    }
}
