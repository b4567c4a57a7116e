/*
 * Resolves the app's data-binding layouts to their binding classes. One static table maps each
 * root-view tag "layout/<name>_0" to its layout resource id. A second table maps the BR variable
 * ids back to their names. getDataBinder checks the view's tag against the requested layout before
 * building a binding, and getLayoutId answers lookups by tag. collectDependencies chains to the
 * base adapters' mapper so its bindings are found as well.
 */
package net.priletro.assistant;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.billing.ui.ApiSettingsBinding;
import app.billing.ui.BannerBinding;
import app.billing.ui.BotEditBinding;
import app.billing.ui.BotListBinding;
import app.billing.ui.ContentBindingImpl;
import app.billing.ui.HeaderTitleBinding;
import app.billing.ui.ItemActionBinding;
import app.billing.ui.ItemListBinding;
import app.billing.ui.ProductItemBinding;
import app.billing.ui.SamplesBinding;
import app.billing.ui.SamplesPanelBinding;
import app.billing.ui.SkuItemBinding;
import app.billing.ui.SlidersFragmentBinding;
import app.billing.ui.TroubleshootBinding;

/**
 * Maps each data-binding layout of the app to its binding. A layout's root view carries the tag
 * "layout/<name>_0", which is checked before the binding is made.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps tag to layout id. It is filled once in the static block and only read afterwards. A tag
     * that is not in the table gives 0 from getLayoutId.
     */
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();
    /**
     * Maps BR id to variable name for convertBrIdToString.
     */
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        // Each layout added here also needs a case in the switch of getDataBinder, or that method
        // falls to its default and returns null for it.
        LAYOUT_IDS.put("layout/fragment_make_purchase_0", R.layout.fragment_make_purchase);
        LAYOUT_IDS.put("layout/fragment_examples_0", R.layout.fragment_examples);
        LAYOUT_IDS.put("layout/fragment_bots_list_0", R.layout.fragment_bots_list);
        LAYOUT_IDS.put("layout/fragment_whatsnew_0", R.layout.fragment_whatsnew);
        LAYOUT_IDS.put("layout/item_whatsnew_0", R.layout.item_whatsnew);
        LAYOUT_IDS.put("layout/item_example_0", R.layout.item_example);
        LAYOUT_IDS.put("layout/fragment_support_0", R.layout.fragment_support);
        LAYOUT_IDS.put("layout/item_troubleshoot_0", R.layout.item_troubleshoot);
        LAYOUT_IDS.put("layout/fragment_slider_snap_card_0", R.layout.fragment_slider_snap_card);
        LAYOUT_IDS.put("layout/fragment_settings_0", R.layout.fragment_settings);
        LAYOUT_IDS.put("layout/fragment_bot_profile_0", R.layout.fragment_bot_profile);
        LAYOUT_IDS.put("layout/item_product_0", R.layout.item_product);
        LAYOUT_IDS.put("layout/item_subscription_0", R.layout.item_subscription);
        LAYOUT_IDS.put("layout/item_header_0", R.layout.item_header);
        // The names match the BR constant names, so BR.item (2) maps back to "item".
        BR_NAMES.put(BR._all, "_all");
        BR_NAMES.put(BR.state, "state");
        BR_NAMES.put(BR.item, "item");
        BR_NAMES.put(BR.fragment, "fragment");
        BR_NAMES.put(BR.viewModel, "viewModel");
        BR_NAMES.put(BR.presenter, "presenter");
        BR_NAMES.put(BR.sku, "sku");
        BR_NAMES.put(BR.productInfo, "productInfo");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // A root view without a tag cannot be matched to any layout, so this fails at once.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        Integer expected = LAYOUT_IDS.get(tag);
        // Example: a view tagged "layout/item_header_0" and requested as R.layout.item_header
        // finds the same id and passes. If the same view is requested as R.layout.item_product,
        // the ids differ, and because item_product is in this table the call throws. A layout id
        // that is not in the table returns null instead.
        if (expected == null || expected != layoutId) {
            if (LAYOUT_IDS.containsValue(layoutId)) {
                throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
            }
            return null;
        }
        // The binding classes do not follow the layout names, so this switch is the only link from
        // a layout to its binding.
        switch (layoutId) {
            case R.layout.fragment_make_purchase:
                return new SamplesPanelBinding(component, view);
            case R.layout.fragment_examples:
                return new SamplesBinding(component, view);
            case R.layout.fragment_bots_list:
                return new BotListBinding(component, view);
            case R.layout.fragment_whatsnew:
                return new ItemListBinding(component, view);
            case R.layout.item_whatsnew:
                return new ItemActionBinding(component, view);
            case R.layout.item_example:
                return new BannerBinding(component, view);
            case R.layout.fragment_support:
                return new TroubleshootBinding(component, view);
            case R.layout.item_troubleshoot:
                return new ContentBindingImpl(component, view);
            case R.layout.fragment_slider_snap_card:
                return new SlidersFragmentBinding(component, view);
            case R.layout.fragment_settings:
                return new ApiSettingsBinding(component, view);
            case R.layout.fragment_bot_profile:
                return new BotEditBinding(component, view);
            case R.layout.item_product:
                return new ProductItemBinding(component, view);
            case R.layout.item_subscription:
                return new SkuItemBinding(component, view);
            case R.layout.item_header:
                return new HeaderTitleBinding(component, view);
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of the app has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 stands for "no layout". A null tag gets that answer without touching the map.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LAYOUT_IDS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for an id that has no entry.
        return BR_NAMES.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        // The base adapters' mapper is listed so the bindings it defines are resolved along with
        // these.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
