/*
 * Full-screen event callback for an ad shown straight after an on-demand load. It logs each event
 * and, when the ad is dismissed or fails to show, empties the holder that AdLoadCallback filled.
 * Unlike RewardAdCallback it starts no new load, because AdLoadCallback already starts one after
 * showing.
 */
package app.monetization;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.jvm.internal.Ref;

public class HolderAdCallback extends FullScreenContentCallback {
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
        holder.element = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // Called when ad fails to show.
        Log.e("AdMob", "Ad failed to show fullscreen content.");
        holder.element = null;
    }
    /**
     * The same holder object that AdLoadCallback writes, shared by reference.
     */
    public final Ref.ObjectRef<RewardedAd> holder;
    public HolderAdCallback(Ref.ObjectRef<RewardedAd> holder) {
        this.holder = holder;
    }
}
