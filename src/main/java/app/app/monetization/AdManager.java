package app.monetization;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import app.data.GlobalVariable;

import net.priletro.assistant.App;
import net.priletro.assistant.model.User;

public final class AdManager {
    public static v3.b_2 rewardedAd = null;
    public static final class AdLoader {

        /**
         * A cached ad is shown at once; otherwise one is requested and shown as soon as it loads.
         */
        public static void showAd(androidx.appcompat.app.e_2 activity) {
            ob.j_2.e(activity, "ctx");
            v3.b_2 nrewardedAd = rewardedAd;
            if (nrewardedAd != null) {
                // The static is cleared before showing so the same ad cannot be shown twice.
                rewardedAd = null;
                nrewardedAd.d(activity, new e7.a(activity));
            } else {
                Log.d("AdMob", "The rewarded ad wasn't ready yet.");
                ob.u_2<v3.b_2> nad = new ob.u_2<v3.b_2>();
                e3.e_2 adRequest = new e3.e_2(new e3.e_2.a());
                String adSource = getAdUnitId(3);

                // The holder starts empty; AdLoadCallback fills it and shows the ad once loaded.
                v3.b_2.b(activity, adSource, adRequest, new AdLoadCallback(nad, activity));

            }
        }

        /**
         * Preloads an ad into rewardedAd. Exceptions while starting the request are reported, not
         * thrown to the caller.
         */
        public static void loadAd(final androidx.appcompat.app.e_2 context) {
            ob.j_2.e(context, "ctx");
            try {
                final androidx.appcompat.app.e_2 activity = context;
                e3.e_2 adRequest = new e3.e_2(new e3.e_2.a());
                v3.b_2.b(context, getAdUnitId(3), adRequest, new o3.b_2() {

                    @Override
                    public void y0 (e3.j_2 adError2){
                        Log.d("AdMob", adError2.toString());
                        // No retry here; the next showAd falls back to loading on demand.
                        rewardedAd = null;

                    }

                    @Override
                    public void B0(Object obj) {
                        v3.b_2 ad = (v3.b_2) obj;
                        ob.j_2.e(ad, "ad");
                        Log.d("AdMob", "Ad was loaded.");
                        rewardedAd = ad;

                        // This callback reloads after the ad is dismissed or fails to show.
                        rewardedAd.c(new RewardAdCallback(activity));
                    }
                });
            } catch (Exception error) {
                e7.f.a().c(error);
            }
        }

        /**
         * Only AdType 1 and 3 map to an ad unit id. AdType 0 throws NullPointerException; any
         * other value throws Exception("Invalid AdType").
         */
        public static String getAdUnitId(int AdType) {
            try {
                androidx.activity.result.d_2.f(AdType, "type");
                boolean debug = App.isDebug;
                GlobalVariable.INSTANCE.getClass();
                User user = GlobalVariable.user;
                boolean autoTestOnlyAds;
                String flags;
                // A null user or null flags means no per-user test override.
                if (user != null && (flags = user.getFlags()) != null) {
                    autoTestOnlyAds = vb.p_2.P(flags, "test_ads_only", false);
                } else {
                    autoTestOnlyAds = false;
                }
                // Computed once from the manifest meta-data and kept in App.startupFlag; later
                // calls reuse it.
                if (App.startupFlag == null) {
                    Context context = App.instance;
                    ob.j_2.b(context);
                    PackageManager pm = context.getPackageManager();
                    // 128 is GET_META_DATA, needed for metaData to be filled in. A missing package
                    // or missing metaData bundle throws here and is rethrown unchanged.
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), 128);
                    ob.j_2.d(applicationInfo, "packageManager.getApplic…ageManager.GET_META_DATA)");
                    String adGmsAppIdThis = applicationInfo.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
                    // Test ads are served when the app runs with the sample app id or in Firebase Test Lab.
                    App.startupFlag = ob.j_2.a(adGmsAppIdThis, "ca-app-pub-3940256099942544~3347511713") || App.isFirebaseTestLab;
                }
                Boolean startupFlag = App.startupFlag;
                ob.j_2.b(startupFlag);
                String ret;
                if (startupFlag || autoTestOnlyAds) {
                    if (AdType == 0) {
                        throw null;
                    }
                    // AdType is a one-based ordinal.
                    int index = AdType - 1;
                    // Example: AdType 1 gives index 0, AdType 3 gives index 2; AdType 2 gives
                    // index 1 and is rejected.
                    if (index != 0) {
                        if (index != 2) {
                            throw new Exception("Invalid AdType");
                        }
                        ret = "ca-app-pub-3940256099942544/5224354917";
                    } else {
                        ret = "ca-app-pub-3940256099942544/2247696110";
                    }
                } else {
                    if (AdType == 0) {
                        throw null;
                    }
                    int index = AdType - 1;
                    if (index != 0) {
                        if (index != 2) {
                            throw new Exception("Invalid AdType");
                        }
                        ret = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX3";
                    } else {
                        ret = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX1";
                    }
                }
                return ret;
            } catch (Throwable error) {
                // Checked exceptions such as NameNotFoundException leave here without a throws
                // clause.
                throw sneakyThrow(error);
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final AdLoader adLoader = new AdLoader();
}
