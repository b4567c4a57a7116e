// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), public API: initialization.OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
