package app.monetization;

import android.util.Log;

import androidx.fragment.app.a0_2;

/**
 * Callback attached to each ad cached in AdManager.rewardedAd, so one ad stays preloaded.
 */
public final class RewardAdCallback extends a0_2 {
    @Override
    public void A0() {
        Log.d("AdMob", "Ad recorded an impression.");
    }

    @Override
    public void C0() {
        Log.d("AdMob", "Ad showed fullscreen content.");
    }

    @Override
    public void w0() {
        Log.d("AdMob", "Add was clicked");
    }

    @Override
    public void x0() {
        Log.d("AdMob", "Ad dismissed fullscreen content.");
        // Drop the shown ad, then reload so the next showAd finds an ad ready.
        AdManager.rewardedAd = null;
        AdManager.adLoader.loadAd(activity);
    }

    @Override
    public void z0(e3.a error) {
        // Called when ad fails to show.
        Log.e("AdMob", "Ad failed to show fullscreen content.");
        // A failed show is handled like a dismissal.
        AdManager.rewardedAd = null;
        AdManager.adLoader.loadAd(activity);
    }
    public final androidx.appcompat.app.e_2 activity;
    public RewardAdCallback(androidx.appcompat.app.e_2 activity) {
        this.activity = activity;
    }
}
