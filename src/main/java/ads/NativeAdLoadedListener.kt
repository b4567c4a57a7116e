package ads

import com.google.android.gms.ads.nativead.NativeAd
import net.priletro.assistant.MainActivity

/** Puts each loaded native ad into the small ad view, destroying the ad it replaces. */
class NativeAdLoadedListener(private val activity: MainActivity) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        activity.adSession?.destroy()
        activity.adSession = nativeAd
        activity.smallAdView?.setNativeAd(nativeAd)
    }
}
