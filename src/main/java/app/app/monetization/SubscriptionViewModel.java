package app.monetization;

import androidx.lifecycle.q0_2;
import androidx.lifecycle.s0_2;

import java.util.HashMap;

import net.priletro.assistant.MainActivity;
import net.priletro.assistant.R;
import net.priletro.assistant.billing.BillingDataSource;

public final class SubscriptionViewModel extends q0_2 {

    /**
     * Every known sku maps to the same drawable. SkuItem requires an entry, so a sku outside
     * premium, subscriptionSkus and creditSkus fails there.
     */
    public static final HashMap iconBySku;
    public final StoreRepository repository;

    static {
        iconBySku = new HashMap();
        Integer icon_resource = Integer.valueOf(R.drawable.ic_close);
        iconBySku.put("premium", icon_resource);

        for (String sku : StoreRepository.subscriptionSkus) {
            iconBySku.put(sku, icon_resource);
        }
        for (String sku : StoreRepository.creditSkus) {
            iconBySku.put(sku, icon_resource);
        }
    }

    /**
     * The basic monthly and yearly subscriptions are passed as each other's counterpart. Example:
     * buying "sub_basic_monthly" calls launchBillingFlow(activity, "sub_basic_monthly",
     * "sub_basic_yearly"); any other sku uses the two-argument form.
     */
    public final void buy(MainActivity activity, String sku) {
        repository.getClass();
        String upgrade;
        BillingDataSource billingDataSource = repository.billing;
        if (ob.j_2.a(sku, "sub_basic_monthly")) {
            upgrade = "sub_basic_yearly";
        } else if (!ob.j_2.a(sku, "sub_basic_yearly")) {
            upgrade = null;
        } else {
            upgrade = "sub_basic_monthly";
        }
        if (upgrade == null) {
            billingDataSource.launchBillingFlow(activity, sku);
        } else {
            billingDataSource.launchBillingFlow(activity, sku, upgrade);

        }
    }

    public SubscriptionViewModel(StoreRepository storeRepository)
    {
        ob.j_2.e(storeRepository, "tdr");
        repository = storeRepository;
    }

    public static final class SubscriptionViewModelFactory implements s0_2.a {

        public final StoreRepository repository;

        public  SubscriptionViewModelFactory(StoreRepository storeRepository) {
            ob.j_2.e(storeRepository, "storeRepo");
            this.repository = storeRepository;
        }

        @Override
        public <T extends q0_2> T a(Class<T> aClass) {
            if (!aClass.isAssignableFrom(SubscriptionViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return (T) new SubscriptionViewModel(this.repository);
        }
    }

    /**
     * Live title, price and icon for one sku, each derived from the same skuDetailsMap entry.
     */
    public static final class SkuItem {

        public final androidx.lifecycle.g_2 priceLive;
        public final String sku;
        public final androidx.lifecycle.g_2 titleLive;
        public final androidx.lifecycle.g_2 iconLive;

        public  SkuItem(String skuName, StoreRepository tdr)
        {
            ob.j_2.e(skuName, "sku");
            ob.j_2.e(tdr, "tdr");
            sku = skuName;
            BillingDataSource repositoryBilling = tdr.billing;
            repositoryBilling.getClass();
            HashMap map = repositoryBilling.skuDetailsMap;
            // The sku must already be in skuDetailsMap; there is no fallback for a missing entry.
            Object value = map.get(skuName);
            ob.j_2.b(value);
            ac.y_2 extract = (ac.y_2) value;
            titleLive = androidx.lifecycle.k_2.g(new TitleProvider(extract));

            value = map.get(skuName);
            ob.j_2.b(value);
            ac.y_2 extract3 = (ac.y_2) value;
            priceLive = androidx.lifecycle.k_2.g(new PriceProvider(extract3));

            value = map.get(skuName);
            ob.j_2.b(value);
            ac.y_2 extract2 = (ac.y_2) value;
            iconLive = androidx.lifecycle.k_2.g(new IconProvider(extract2));

            // The sku must also have an entry in iconBySku.
            value = iconBySku.get(skuName);
            ob.j_2.b(value);
            int unused = ((Number) value).intValue();
        }
    }
}
