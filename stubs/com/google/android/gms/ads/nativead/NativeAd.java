// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), public API: nativead.NativeAd.
// The served ad records its impression (the loader's AdListener.onAdImpression) the first time a
// view shows it, and nothing after destroy().
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;

public class NativeAd {
    private final String adUnitId;
    private final AdListener adListener;
    private boolean impressionRecorded;
    private boolean destroyed;

    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public String getHeadline() { return "Test Ad: " + adUnitId; }

    public void destroy() { destroyed = true; }

    /** Called by the view that shows the ad. */
    public void recordImpression() {
        if (destroyed || impressionRecorded) return;
        impressionRecorded = true;
        adListener.onAdImpression();
    }
}
