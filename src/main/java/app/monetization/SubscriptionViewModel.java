/*
 * View model for the purchase screen. It forwards purchases to the billing data source, using the
 * three-argument launch for the two basic subscriptions. SkuState and SkuItem turn a sku's details
 * StateFlow from skuDetailsMap into LiveData for title, price, description or icon. The nested
 * factory builds the model around a StoreRepository.
 */
package app.monetization;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.StateFlow;

import java.util.HashMap;

import net.priletro.assistant.MainActivity;
import net.priletro.assistant.R;
import net.priletro.assistant.billing.BillingDataSource;

public final class SubscriptionViewModel extends ViewModel {

    /**
     * Raw map from sku to drawable id, filled once in the static block. It holds eight entries:
     * premium, both subscriptions and all five credit skus, each set to the same icon.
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

    public final void buy(MainActivity activity, String sku) {
        String upgrade;
        BillingDataSource billingDataSource = repository.billing;
        // Each basic subscription passes the other one as the third argument. For example, buy(a,
        // "sub_basic_monthly") calls launchBillingFlow(a, "sub_basic_monthly",
        // "sub_basic_yearly"), while premium or a credit sku takes the two-argument call.
        if (Intrinsics.areEqual(sku, "sub_basic_monthly")) {
            upgrade = "sub_basic_yearly";
        } else if (!Intrinsics.areEqual(sku, "sub_basic_yearly")) {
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

    // buy under the name the row binding uses.
    public final void launchBillingFlow(MainActivity activity, String sku) {
        buy(activity, sku);
    }

    public SubscriptionViewModel(StoreRepository storeRepository)
    {
        Intrinsics.checkNotNullParameter(storeRepository, "tdr");
        repository = storeRepository;
    }

    public static final class SubscriptionViewModelFactory implements ViewModelProvider.Factory {

        public final StoreRepository repository;

        public  SubscriptionViewModelFactory(StoreRepository storeRepository) {
            Intrinsics.checkNotNullParameter(storeRepository, "storeRepo");
            this.repository = storeRepository;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> aClass) {
            // isAssignableFrom accepts SubscriptionViewModel or any of its supertypes, such as
            // ViewModel itself. Any other requested class throws.
            if (!aClass.isAssignableFrom(SubscriptionViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            // The unchecked cast holds because the requested class is SubscriptionViewModel or one
            // of its supertypes.
            return (T) new SubscriptionViewModel(this.repository);
        }
    }

    /**
     * The live state of one product row: the sku with its store title (message), price and
     * description, each from the sku's skuDetailsMap entry.
     */
    public static final class SkuState {
        public final String sku;
        public final LiveData<String> message;
        public final LiveData<String> price;
        public final LiveData<String> description;
        // The same live values under the names the product row binding uses.
        public final LiveData<String> priceLive;
        public final LiveData<String> descriptionLive;

        public SkuState(String skuName, StoreRepository repository) {
            Intrinsics.checkNotNullParameter(skuName, "sku");
            Intrinsics.checkNotNullParameter(repository, "tdr");
            sku = skuName;
            // The sku must have an entry in skuDetailsMap; otherwise checkNotNull throws a
            // NullPointerException and no state is built.
            Object value = repository.billing.skuDetailsMap.get(skuName);
            Intrinsics.checkNotNull(value);
            StateFlow details = (StateFlow) value;
            // All three values read the same details flow. asLiveData starts collecting it when
            // the LiveData gains an active observer.
            message = FlowLiveDataConversions.asLiveData(new TitleProvider(details));
            price = FlowLiveDataConversions.asLiveData(new PriceProvider(details));
            description = FlowLiveDataConversions.asLiveData(new DescriptionProvider(details));
            priceLive = price;
            descriptionLive = description;
        }
    }

    /**
     * Live values for one product list item: title, price and icon, each taken from the sku's
     * skuDetailsMap entry.
     */
    public static final class SkuItem {

        public final LiveData<String> priceLive;
        public final String sku;
        public final LiveData<String> titleLive;
        public final LiveData<String> iconLive;

        public  SkuItem(String skuName, StoreRepository repository)
        {
            Intrinsics.checkNotNullParameter(skuName, "sku");
            Intrinsics.checkNotNullParameter(repository, "tdr");
            sku = skuName;
            HashMap map = repository.billing.skuDetailsMap;
            // The map is looked up once per value. All three lookups return the same flow, and
            // each must be non-null.
            Object value = map.get(skuName);
            Intrinsics.checkNotNull(value);
            titleLive = FlowLiveDataConversions.asLiveData(new TitleProvider((StateFlow) value));

            value = map.get(skuName);
            Intrinsics.checkNotNull(value);
            priceLive = FlowLiveDataConversions.asLiveData(new PriceProvider((StateFlow) value));

            value = map.get(skuName);
            Intrinsics.checkNotNull(value);
            iconLive = FlowLiveDataConversions.asLiveData(new IconProvider((StateFlow) value));

            // Construction also requires the sku to be a key of iconBySku; an unknown sku throws a
            // NullPointerException here.
            value = iconBySku.get(skuName);
            Intrinsics.checkNotNull(value);
            int unused = ((Number) value).intValue();
        }
    }
}
