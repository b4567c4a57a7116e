/*
 * Handles the result of an on-demand rewarded ad load. A loaded ad is stored in the caller's
 * holder, wired to HolderAdCallback and shown at once, with AnalyticsBridge as the reward
 * listener. Success and failure both end by starting AdManager's preload for the next request.
 */
package app.monetization;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.analytics.AnalyticsBridge;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class AdLoadCallback extends RewardedAdLoadCallback {
    public final Ref.ObjectRef<RewardedAd> adHolder;
    public final AppCompatActivity activity;

    public AdLoadCallback(Ref.ObjectRef<RewardedAd> adHolder, AppCompatActivity activity) {
        this.adHolder = adHolder;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.d("AdMob", adError.toString());
        adHolder.element = null;
        // The preload fills AdManager.rewardedAd, not this holder, and its own failure path does
        // not load again, so repeated failures cannot loop.
        AdManager.adLoader.loadAd(activity);
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.d("AdMob", "Ad was loaded.");
        adHolder.element = ad;

        adHolder.element.setFullScreenContentCallback(new HolderAdCallback(adHolder));
        if (adHolder.element != null) {
            ad.show(activity, new AnalyticsBridge(activity));
        } else {
            Log.d("AdMob", "The rewarded ad wasn't ready yet.");
        }
        AdManager.adLoader.loadAd(activity);
    }
}
