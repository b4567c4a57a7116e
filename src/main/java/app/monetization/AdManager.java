/*
 * Keeps at most one preloaded rewarded ad in the static rewardedAd slot and hands out ad unit ids.
 * loadAd fills the slot through its anonymous callback, which attaches RewardAdCallback so that
 * the slot is emptied and refilled after each showing. showAd uses the slot if it holds an ad; if
 * it is empty, it loads an ad through AdLoadCallback and shows it when it arrives. getAdUnitId
 * chooses between test and production units, and caches the app-wide test decision in
 * App.startupFlag after the first call.
 */
package app.monetization;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.analytics.AnalyticsBridge;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import app.data.GlobalVariable;

import net.priletro.assistant.App;
import net.priletro.assistant.model.User;

public final class AdManager {
    /**
     * Single shared slot. loadAd's callback writes it; showAd, a failed preload and
     * RewardAdCallback set it back to null.
     */
    public static RewardedAd rewardedAd = null;
    public static final class AdLoader {

        public static void showAd(AppCompatActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "ctx");
            RewardedAd cachedAd = rewardedAd;
            if (cachedAd != null) {
                // The slot is emptied before show, so a second showAd call made while this ad is
                // on screen loads a fresh ad instead of reusing this object.
                rewardedAd = null;
                cachedAd.show(activity, new AnalyticsBridge(activity));
            } else {
                Log.d("AdMob", "The rewarded ad wasn't ready yet.");
                // Each call gets a fresh holder, separate from rewardedAd. Unlike loadAd, this
                // path has no try/catch, so an exception from getAdUnitId reaches the caller.
                Ref.ObjectRef<RewardedAd> adHolder = new Ref.ObjectRef<>();
                AdRequest adRequest = new AdRequest.Builder().build();
                String adSource = getAdUnitId(3);

                RewardedAd.load(activity, adSource, adRequest, new AdLoadCallback(adHolder, activity));

            }
        }

        public static void loadAd(final AppCompatActivity context) {
            Intrinsics.checkNotNullParameter(context, "ctx");
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                // Exceptions thrown while building the request or choosing the unit id are caught
                // below and sent to Crashlytics rather than thrown to the caller.
                RewardedAd.load(context, getAdUnitId(3), adRequest, new RewardedAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d("AdMob", adError.toString());
                        // There is no retry here. A failed preload leaves the slot empty, and
                        // showAd then falls back to an on-demand load.
                        rewardedAd = null;

                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        Intrinsics.checkNotNullParameter(ad, "ad");
                        Log.d("AdMob", "Ad was loaded.");
                        rewardedAd = ad;

                        // RewardAdCallback empties the slot and starts the next preload when this
                        // ad is dismissed or fails to show, so one ad stays queued.
                        rewardedAd.setFullScreenContentCallback(new RewardAdCallback(context));
                    }
                });
            } catch (Exception error) {
                FirebaseCrashlytics.getInstance().recordException(error);
            }
        }

        public static String getAdUnitId(int adType) {
            try {
                User user = GlobalVariable.user;
                boolean autoTestOnlyAds;
                String flags;
                // The flag is matched case-sensitively as a substring anywhere in the flags
                // string. A missing user or missing flags leaves only the app-wide decision.
                if (user != null && (flags = user.getFlags()) != null) {
                    autoTestOnlyAds = StringsKt.contains(flags, "test_ads_only", false);
                } else {
                    autoTestOnlyAds = false;
                }
                // The app-wide decision is computed once and stored in App.startupFlag, so later
                // calls skip the package manager lookup.
                if (App.startupFlag == null) {
                    Context context = App.instance;
                    Intrinsics.checkNotNull(context);
                    PackageManager pm = context.getPackageManager();
                    // GET_META_DATA is needed for metaData to be filled in. A missing package or
                    // missing metaData bundle throws here and is rethrown unchanged.
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    Intrinsics.checkNotNullExpressionValue(applicationInfo, "packageManager.getApplic…ageManager.GET_META_DATA)");
                    String adGmsAppIdThis = applicationInfo.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
                    // Test ads are served when the app runs with the sample app id or in Firebase Test Lab.
                    App.startupFlag = Intrinsics.areEqual(adGmsAppIdThis, "ca-app-pub-3940256099942544~3347511713") || App.isFirebaseTestLab;
                }
                Boolean startupFlag = App.startupFlag;
                Intrinsics.checkNotNull(startupFlag);
                String ret;
                // Either source is enough to pick test units. Only adType 1 and 3 are accepted. A
                // value of 0 throws a NullPointerException, and any other value throws
                // Exception("Invalid AdType").
                if (startupFlag || autoTestOnlyAds) {
                    if (adType == 0) {
                        throw null;
                    }
                    // adType is a one-based ordinal.
                    int index = adType - 1;
                    // Example: adType 1 gives index 0, adType 3 gives index 2; adType 2 gives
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
                    if (adType == 0) {
                        throw null;
                    }
                    // Production units follow the same mapping as the test branch: type 1 goes to
                    // index 0 and type 3 to index 2.
                    int index = adType - 1;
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
                // sneakyThrow never returns. The throw in front lets the method compile without a
                // return, and the original Throwable, checked or not, reaches the caller
                // unwrapped.
                throw sneakyThrow(error);
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * AdLoader's members are static, so this instance only gives callers, such as the ad
     * callbacks, a field to reach them through.
     */
    public static final AdLoader adLoader = new AdLoader();

    // Other names the callers use for the AdLoader members.
    public static void loadAd(AppCompatActivity context) {
        AdLoader.loadAd(context);
    }

    public static void loadRewardedAd(AppCompatActivity context) {
        AdLoader.loadAd(context);
    }

    public static void showRewardedAd(AppCompatActivity activity) {
        AdLoader.showAd(activity);
    }

    public static String getAdUnitId(int adType) {
        return AdLoader.getAdUnitId(adType);
    }
}
