package app.monetization;

import android.util.Log;

/**
 * Used by showAd when no ad is cached: the loaded ad is shown at once, and a separate preload
 * refills AdManager.rewardedAd.
 */
public final class AdLoadCallback extends o3.b_2 {
    public final ob.u_2<v3.b_2> adHolder;
    public final androidx.appcompat.app.e_2 activity;

    public AdLoadCallback(ob.u_2<v3.b_2> nad, androidx.appcompat.app.e_2 activity) {
        this.adHolder = nad;
        this.activity = activity;
    }

    @Override
    public void y0 (e3.j_2 adError2){
        Log.d("AdMob", adError2.toString());
        adHolder.a = null;
        // A failed on-demand load still starts a preload, so a later showAd may find an ad.
        AdManager.adLoader.loadAd(activity);
    }

    @Override
    public void B0(Object obj) {
        v3.b_2 ad = (v3.b_2) obj;
        ob.j_2.e(ad, "ad");
        Log.d("AdMob", "Ad was loaded.");
        adHolder.a = ad;

        adHolder.a.c(new HolderAdCallback(adHolder));
        v3.b_2 nad = adHolder.a;
        if (nad != null) {
            ad.d(activity, new cc.f());
        } else {
            Log.d("AdMob", "The rewarded ad wasn't ready yet.");
        }
        // This preload fills AdManager.rewardedAd, not this holder.
        AdManager.adLoader.loadAd(activity);
    }
}
