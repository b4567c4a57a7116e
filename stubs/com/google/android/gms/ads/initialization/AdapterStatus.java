// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), public API: initialization.AdapterStatus.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
