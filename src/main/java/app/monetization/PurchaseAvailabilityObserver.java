/*
 * Reacts to a product's can-buy value on the purchase screen. If buying is possible and the
 * fragment has an activity, it starts billing for the sku through the view model, leaves the
 * screen and opens the chat. If buying is not possible, it opens the store's subscription page for
 * that sku and this app's package.
 */
package app.monetization;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import net.priletro.assistant.MainActivity;

public final class PurchaseAvailabilityObserver implements Observer {
    public final MakePurchaseFragment fragment;
    public final String sku;
    public PurchaseAvailabilityObserver(MakePurchaseFragment fragment, String sku) {
        this.fragment = fragment;
        this.sku = sku;
    }
    @Override
    public void onChanged(Object obj) {
        Boolean canBuy = (Boolean) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(sku, "$sku");
        // A null value fails this check with a NullPointerException.
        Intrinsics.checkNotNullExpressionValue(canBuy, "canBuy");
        if (canBuy) {
            // The cast requires the host to be a MainActivity. A detached fragment gives null, and
            // then nothing happens.
            MainActivity main = (MainActivity) fragment.getActivity();
            if (main != null) {
                SubscriptionViewModel viewModel = fragment.viewModel;
                Intrinsics.checkNotNull(viewModel);
                viewModel.buy(main, sku);
                main.getSupportFragmentManager().popBackStack();
                main.openChat();
            }
        } else {
            String packageName;
            Context context = fragment.getContext();
            if (context != null) {
                packageName = context.getPackageName();
            } else {
                packageName = null;
            }
            Intrinsics.checkNotNull(packageName);
            try {
                // Example: sku sub_basic_yearly and package p give
                // ...subscriptions?sku=sub_basic_yearly&package=p.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=" + packageName));
                Object host = fragment.getHost();
                // This IllegalStateException is not caught by the catch below.
                if (host == null) {
                    throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                }
                ContextCompat.startActivity(fragment.requireContext(), intent, null);
            } catch (ActivityNotFoundException e) {
                // Only a missing activity for the link is caught here. It is reported to
                // Crashlytics and nothing is shown to the user.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
