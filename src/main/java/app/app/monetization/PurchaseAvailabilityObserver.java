package app.monetization;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.d0_2;

import net.priletro.assistant.MainActivity;

/**
 * Reacts to the can-buy value for one sku: start a purchase when allowed, otherwise open the
 * store's subscription page.
 */
public final class PurchaseAvailabilityObserver implements d0_2 {
    public final MakePurchaseFragment fragment;
    public final String sku;
    public PurchaseAvailabilityObserver(MakePurchaseFragment fragment, String sku) {
        this.fragment = fragment;
        this.sku = sku;
    }
    @Override
    public void d(Object obj) {
        Boolean canBuy = (Boolean) obj;
        int position = MakePurchaseFragment.DEFAULT_POSITION;
        MakePurchaseFragment fragment = this.fragment;
        ob.j_2.e(fragment, "this$0");
        final String sku = this.sku;
        ob.j_2.e(sku, "$sku");
        ob.j_2.d(canBuy, "canBuy");
        if (canBuy) {
            MainActivity main = (MainActivity) fragment.j();
            // With no activity attached the purchase is skipped without notice.
            if (main != null) {
                SubscriptionViewModel viewModel = fragment.viewModel;
                ob.j_2.b(viewModel);
                // The billing flow starts before the chat screen is opened.
                viewModel.buy(main, sku);
                main.C().R();
                main.openChat();
            }
        } else {
            String packageName;
            Context context = fragment.l();
            if (context != null) {
                packageName = context.getPackageName();
            } else {
                packageName = null;
            }
            ob.j_2.b(packageName);
            try {
                // The page is filtered by this sku and the app's package name.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=" + packageName));
                androidx.fragment.app.d0_2 host = fragment.J;
                // A detached fragment throws IllegalStateException; only ActivityNotFoundException
                // is caught below.
                if (host == null) {
                    throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                }
                Object object = e0.a.a_4;
                e0.a.a_2.b(host.d, intent, null);
            } catch (ActivityNotFoundException e) {
                // No app can open the page; the error is reported instead of crashing.
                e7.f.a().c(e);
            }
        }
    }
}
