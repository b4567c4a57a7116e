package net.priletro.assistant;

/**
 * Ids of the bindable variables, as the bindings pass them to notifyPropertyChanged and
 * setVariable.
 */
public class BR {
    public static final int _all = 0;
    // WhatsNewFragment of a what's-new row
    public static final int state = 1;
    // The row's item: WhatsNewItem, SampleItem or SetupStep
    public static final int item = 2;
    // MakePurchaseFragment of a purchase row
    public static final int fragment = 3;
    // SubscriptionViewModel of the purchase screen
    public static final int viewModel = 4;
    // ExamplesFragment of an example card
    public static final int presenter = 5;
    public static final int sku = 6;
    public static final int productInfo = 7;
}
