/*
 * Robolectric tests that drive the app's money paths through MainActivity: credit packs, premium,
 * subscriptions, rewarded ads and the native banner. PlayStoreStandIn holds the store's products
 * and purchases, and a local ChatCompletionsServer answers chat. setUp resets shared state, signs
 * up a verified user, ends any billing link left by an earlier test and lists four products. Most
 * tests call start() so billing and ads are set up before they act. Purchases are pushed with
 * PlayStoreStandIn.completePurchase, and their effects are polled with waitFor because fulfilment
 * does not finish within the call.
 */
package net.priletro.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.data.GlobalVariable;
import app.monetization.AdManager;
import app.monetization.MakePurchaseFragment;
import chatserver.ChatCompletionsServer;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.priletro.assistant.billing.BillingDataSource;
import net.priletro.assistant.model.User;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Credits, purchases and ads, each run from the drawer or the chat screen. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    /**
     * The tests expect one purchase of this pack to add exactly 100000 bought credits.
     */
    private static final String CREDITS = "sku_auto_consume_credits_100000";
    private static final String MONTHLY = "sub_basic_monthly";
    /**
     * Started on port 0 in setUp so a free port is picked; its url is then written into the app's
     * config.
     */
    private final ChatCompletionsServer server = new ChatCompletionsServer();
    private int tokens;

    @Before
    public void setUp() throws Exception {
        // Reset must come before the server starts and the config is written, or the reset would
        // wipe the new config.
        TestSupport.reset();
        TestSupport.online();
        server.start(0);
        TestSupport.config(server.url());
        TestSupport.signUpVerified("ann@example.com", "secret1");
        // The ad slot is static and outlives a test, so it is cleared here; a test that finds an
        // ad after start() then knows start() loaded it.
        AdManager.rewardedAd = null;
        // Runs before the store is reset so that no billing source left from a previous test hears
        // the new product list or purchases.
        closeBilling();
        PlayStoreStandIn.reset();
        // The purchase screen's row positions used below (monthly 1, yearly 2, credit pack 4,
        // premium 1 on the premium screen) depend on these products being listed.
        product(CREDITS, "inapp", "100000 Credits (Assistant)", "$4.99", "A pack of 100000 credits");
        product("premium", "inapp", "Premium (Assistant)", "$9.99", "Every premium feature");
        product(MONTHLY, "subs", "Monthly (Assistant)", "$2.99", "Unlimited chat, billed monthly");
        product("sub_basic_yearly", "subs", "Yearly (Assistant)", "$19.99", "Unlimited chat, billed yearly");
    }

    @After
    public void tearDown() throws Exception {
        // The billing link is closed first so nothing still bound to the store runs while the
        // server and state are torn down.
        closeBilling();
        server.stop();
        TestSupport.reset();
    }

    // Drawer "buy credits" lists the store's products; Buy opens Play's sheet and closes the screen.
    @Test
    public void purchaseScreenShowsStoreProductsAndBuyStartsTheBillingFlow() throws Exception {
        MainActivity main = start();
        // Runs the drawer item's action as a tap on it would.
        main.navView.getMenu().performIdentifierAction(R.id.buy_credits, 0);
        View creditRow = row(purchaseScreen(main), 4);
        List<String> texts = texts(creditRow);
        // The store title "100000 Credits (Assistant)" is expected on screen as "100000 CREDITS",
        // without the suffix and in upper case.
        assertTrue(texts.toString(), texts.contains("100000 CREDITS"));
        assertTrue(texts.toString(), texts.contains("$4.99"));
        assertTrue(texts.toString(), texts.contains("A pack of 100000 credits"));

        button(creditRow).performClick();
        // The billing flow is launched off the click, so the test polls for it instead of checking
        // at once.
        waitFor(() -> PlayStoreStandIn.getLaunchedFlows().size() == 1);
        BillingFlowParams flow = PlayStoreStandIn.getLaunchedFlows().get(0);
        assertEquals(CREDITS, flow.getSkuDetails().getSku());
        TestSupport.idle();
        // After the looper runs, the purchase screen must have left the content frame.
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof MakePurchaseFragment);
    }

    // The drawer's "unlock premium" (the premium argument) lists the premium product alone.
    @Test
    public void unlockPremiumListsOnlyThePremiumProduct() throws Exception {
        MainActivity main = start();
        main.navView.getMenu().performIdentifierAction(R.id.unlock_premium, 0);
        RecyclerView list = purchaseScreen(main);
        // Two items with the product at position 1, so the premium screen lists a single product
        // after the first row.
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> texts = texts(row(list, 1));
        assertTrue(texts.toString(), texts.contains("PREMIUM"));
        assertTrue(texts.toString(), texts.contains("$9.99"));
    }

    // An owned subscription can't be bought again: its button opens Play's subscription page.
    @Test
    public void ownedSubscriptionOpensTheSubscriptionsPage() throws Exception {
        // Acknowledged and held before start, so the app learns of it only from the store's owned
        // purchases when it connects.
        PlayStoreStandIn.completePurchase(purchase(MONTHLY, "t-owned", true));
        MainActivity main = start();
        main.navView.getMenu().performIdentifierAction(R.id.buy_credits, 0);
        View monthlyRow = row(purchaseScreen(main), 1);
        Button modify = button(monthlyRow);
        // The label turns to "modify" only once owned purchases are read; clicking earlier would
        // hit the plain subscribe path.
        waitFor(() -> modify.getText().toString().equals(main.getString(R.string.modify)));

        modify.performClick();
        TestSupport.idle();
        // Reads the intent MainActivity fired, which must be a view of the store's subscriptions
        // page for this SKU.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().startsWith(
                "https://play.google.com/store/account/subscriptions?sku=" + MONTHLY + "&package="));
        // Tapping an owned subscription must not launch any billing flow.
        assertTrue(PlayStoreStandIn.getLaunchedFlows().isEmpty());
    }

    // Premium the store holds makes the user premium, and its Buy button takes no taps.
    @Test
    public void ownedPremiumMakesAPremiumUserAndCannotBeBoughtAgain() throws Exception {
        PlayStoreStandIn.completePurchase(purchase("premium", "t-premium", true));
        MainActivity main = start();
        // Premium is set from the held purchase after start, so it is polled.
        waitFor(() -> GlobalVariable.user.checkIsPremium());
        main.navView.getMenu().performIdentifierAction(R.id.unlock_premium, 0);
        Button buy = button(row(purchaseScreen(main), 1));
        // The button is disabled, and the click below proves no flow is launched even so.
        assertFalse(buy.isEnabled());
        buy.performClick();
        TestSupport.idle();
        assertTrue(PlayStoreStandIn.getLaunchedFlows().isEmpty());
    }

    // Subscribing yearly while the monthly is held replaces the monthly (upgrade).
    @Test
    public void yearlySubscriptionReplacesTheHeldMonthly() throws Exception {
        PlayStoreStandIn.completePurchase(purchase(MONTHLY, "t-monthly", true));
        MainActivity main = start();
        main.navView.getMenu().performIdentifierAction(R.id.buy_credits, 0);
        Button subscribe = button(row(purchaseScreen(main), 2));
        // Waiting for the label ensures the held monthly has been read, so the flow below carries
        // it.
        waitFor(() -> subscribe.getText().toString().equals(main.getString(R.string.subscribe)));
        subscribe.performClick();
        waitFor(() -> PlayStoreStandIn.getLaunchedFlows().size() == 1);
        BillingFlowParams flow = PlayStoreStandIn.getLaunchedFlows().get(0);
        assertEquals("sub_basic_yearly", flow.getSkuDetails().getSku());
        // The held monthly's token is passed as the purchase to replace.
        assertEquals("t-monthly", flow.getSubscriptionUpdateParams().getOldSkuPurchaseToken());
    }

    // The close button returns to chat.
    @Test
    public void closeButtonReturnsToChat() throws Exception {
        MainActivity main = start();
        main.navView.getMenu().performIdentifierAction(R.id.buy_credits, 0);
        purchaseScreen(main);
        main.findViewById(R.id.btn_samplesClose).performClick();
        TestSupport.idle();
        // No fragment left in the frame and the view state back on chat.
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.frame_content));
        assertEquals(R.id.chat, main.getViewState().getScreen());
    }

    // A paid credit pack adds its credits and is consumed; a paid subscription sets the user type.
    @Test
    public void paidPurchasesAreFulfilled() throws Exception {
        MainActivity main = start();
        User user = GlobalVariable.user;
        // Unacknowledged, as a fresh payment is, so the app has to fulfil it.
        PlayStoreStandIn.completePurchase(purchase(CREDITS, "t-credits", false));
        waitFor(() -> user.getCreditsBought() == 100000);
        assertEquals(1, user.getCreditsPurchCount());
        // The pack was consumed, so the store holds nothing afterwards.
        assertTrue(PlayStoreStandIn.getOwnedPurchases().isEmpty());

        PlayStoreStandIn.completePurchase(purchase(MONTHLY, "t-monthly", false));
        waitFor(() -> "Monthly".equals(user.getSubsType()));
        // A subscription is kept, not consumed; the app must acknowledge it instead.
        assertTrue(PlayStoreStandIn.getOwnedPurchases().get(0).isAcknowledged());
        assertTrue(user.checkIsUnlimited());
    }

    // A purchase still pending gives no credits; they come once, when it is paid.
    @Test
    public void pendingCreditPurchaseGivesCreditsOnlyWhenPaid() throws Exception {
        start();
        User user = GlobalVariable.user;
        // Same token as the purchase at 194, so both describe one purchase: first in this state,
        // then paid (purchase() writes state 0).
        PlayStoreStandIn.completePurchase(new Purchase("{\"productId\":\"" + CREDITS
                + "\",\"purchaseToken\":\"t-later\",\"purchaseState\":4,\"acknowledged\":false}", "signature"));
        TestSupport.idle();
        // Nothing is credited while the purchase is in the earlier state.
        assertEquals(0, user.getCreditsBought());
        PlayStoreStandIn.completePurchase(purchase(CREDITS, "t-later", false));
        waitFor(() -> user.getCreditsBought() == 100000);
        // Running the looper again and checking 100000, not 200000, proves the paid purchase is
        // credited once.
        TestSupport.idle();
        assertEquals(100000, user.getCreditsBought());
    }

    // The purchase's message shows as a snackbar on the chat screen.
    @Test
    public void newPurchaseShowsItsMessage() throws Exception {
        MainActivity main = start();
        PlayStoreStandIn.completePurchase(purchase("premium", "t-premium", false));
        String text = main.getString(R.string.message_premium);
        // The snackbar is found by searching every text under the window's decor view.
        waitFor(() -> texts(main.getWindow().getDecorView()).contains(text));
    }

    // Drawer "get free credits" shows the preloaded rewarded ad; the reward adds the configured
    // credits and the next ad is preloaded.
    @Test
    public void getFreeCreditsShowsARewardedAdAndAddsCredits() throws Exception {
        MainActivity main = start();
        User user = GlobalVariable.user;
        // start() must have preloaded a rewarded ad.
        assertNotNull(AdManager.rewardedAd);
        main.navView.getMenu().performIdentifierAction(R.id.get_free_credits, 0);
        // The earned credits must equal the configured reward for one ad.
        waitFor(() -> user.getCreditsEarned() == GlobalVariable.config.getRewardedAdCredits());
        assertEquals(1, user.getAdsViewed());
        // A new ad is loaded after the shown one is used.
        assertNotNull(AdManager.rewardedAd);
    }

    // Out of credits: sending with no credits shows an ad (loaded on demand when none was
    // preloaded) instead of sending, and the reward refills the credits.
    @Test
    public void sendingWithoutCreditsShowsAnAdThatRefillsCredits() throws Exception {
        MainActivity main = start();
        User user = GlobalVariable.user;
        // The start-up credit award is awaited first so it cannot land after the zeroing below and
        // refill the credits.
        waitFor(() -> user.getCreditsLeft() > 0);
        TestSupport.idle();
        user.setCreditsLeft(0);
        // With no preloaded ad, the send path must load one itself.
        AdManager.rewardedAd = null;
        EditText input = main.findViewById(R.id.input);
        input.setText("Hello there");
        main.findViewById(R.id.bt_play).performClick();
        waitFor(() -> user.getCreditsLeft() == GlobalVariable.config.getRewardedAdCredits());
        // Fewer than two messages means no question and answer pair was added to the chat.
        assertTrue(GlobalVariable.messages.size() < 2);
        // The chat server got no request, so nothing was sent.
        assertEquals(0, server.requestCount());
    }

    // The drawer's show-ads switch shows the native banner; its impression adds the banner
    // credits and it is replaced on the rotation period.
    @Test
    public void showAdsSwitchShowsARotatingBannerThatEarnsCredits() throws Exception {
        MainActivity main = start();
        User user = GlobalVariable.user;
        TemplateView banner = main.findViewById(R.id.smallAdd);
        // The banner stays hidden until the switch is turned on.
        assertEquals(View.GONE, banner.getVisibility());

        // The switch is the menu item's action view, not a menu item, so it is clicked directly.
        SwitchCompat showAds = (SwitchCompat) main.navView.getMenu().findItem(R.id.switchShowAdsForCredits).getActionView();
        showAds.performClick();
        waitFor(() -> banner.getNativeAd() != null);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // One impression gives the banner credits once, held as pending credits.
        assertEquals(GlobalVariable.config.getBannerAdCredits(), user.getPendingCredits());

        NativeAd first = banner.getNativeAd();
        // Looper time passes the rotation period with 500 ms to spare, so one rotation is due.
        advance(GlobalVariable.config.getBannerRotationMSecs() + 500);
        waitFor(() -> banner.getNativeAd() != first);
        // The second ad's impression doubles the pending credits.
        assertEquals(2 * GlobalVariable.config.getBannerAdCredits(), user.getPendingCredits());
    }

    // The banner rotates only while the user was active lately.
    @Test
    public void bannerStopsRotatingWhenTheUserIsIdle() throws Exception {
        MainActivity main = start();
        TemplateView banner = main.findViewById(R.id.smallAdd);
        ((SwitchCompat) main.navView.getMenu().findItem(R.id.switchShowAdsForCredits).getActionView()).performClick();
        waitFor(() -> banner.getNativeAd() != null);
        NativeAd first = banner.getNativeAd();
        // Last interaction set an hour (3600000 ms) back, so the user counts as idle.
        main.setLastInteraction(new java.util.Date(System.currentTimeMillis() - 3600_000L));
        advance(GlobalVariable.config.getBannerRotationMSecs() + 500);
        TestSupport.idle();
        // Same ad object, so no rotation happened.
        assertSame(first, banner.getNativeAd());
    }

    // A subscriber sees no banner, and no ad-credit items, even with the setting on.
    @Test
    public void subscriberSeesNoBanner() throws Exception {
        // Saved before sign-in so the app reads the setting on start.
        App.AppHelper.getSettings().setShowAdsForCredits(true);
        App.AppHelper.saveSettings();
        PlayStoreStandIn.completePurchase(purchase(MONTHLY, "t-owned", true));
        MainActivity main = signIn();
        waitFor(() -> "Monthly".equals(GlobalVariable.user.getSubsType()));
        // Runs delayed start-up work so a banner would have had time to appear.
        settle(main);
        assertEquals(View.GONE, main.findViewById(R.id.smallAdd).getVisibility());
        assertFalse(main.navView.getMenu().findItem(R.id.get_free_credits).isVisible());
        // No ad was even loaded into the banner.
        assertNull(((TemplateView) main.findViewById(R.id.smallAdd)).getNativeAd());
    }

    // --- helpers ---

    /** Signs in from the launcher and waits for MainActivity's delayed billing and ad setup. */
    private MainActivity start() throws Exception {
        MainActivity main = signIn();
        // The start-up work in the background (daily credits, user features) ends before the
        // delayed setup runs, as on a phone.
        waitFor(() -> GlobalVariable.user.getCreditsAwardedOn() != null);
        // Runs main-thread work queued by the background start-up before time is advanced.
        TestSupport.idle();
        return settle(main);
    }

    private MainActivity signIn() throws Exception {
        // The app starts with the store as it is now (products listed, purchases held).
        App app = App.instance;
        // A fresh holder makes the app read the current store instead of reusing an earlier test's
        // billing objects.
        app.billingHolder = app.new BillingHolder();
        Activity entry = TestSupport.launch();
        // Returns the MainActivity reached from the launched entry activity.
        return TestSupport.follow(entry, MainActivity.class);
    }

    private static MainActivity settle(MainActivity main) {
        // 2500 ms of looper time in 25 steps of 100 ms, enough for MainActivity's delayed billing
        // and ad setup.
        advance(2500);
        TestSupport.idle();
        return main;
    }

    /** Ends the app's link to the store so that no billing source of an earlier test hears it. */
    private static void closeBilling() throws Exception {
        BillingDataSource source = BillingDataSource.Companion.getInstance();
        // Null on the first test or after a previous close; then there is nothing to end.
        if (source != null) {
            // The client is a private field, so it is read by reflection to end its connection.
            Field field = BillingDataSource.class.getDeclaredField("billingClient");
            field.setAccessible(true);
            ((BillingClient) field.get(source)).endConnection();
            // Clearing the singleton makes the next app start build a new source on the current
            // store.
            BillingDataSource.Companion.setInstance(null);
        }
    }

    private static void product(String sku, String type, String title, String price, String description) throws Exception {
        // Values are spliced into JSON unescaped, so titles and descriptions must hold no quotes
        // or backslashes.
        PlayStoreStandIn.addProduct(new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + type
                + "\",\"title\":\"" + title + "\",\"price\":\"" + price + "\",\"description\":\"" + description + "\"}"));
    }

    private static Purchase purchase(String sku, String token, boolean acknowledged) throws Exception {
        // Order id is built from the token; purchaseState is 0, the paid state the tests treat as
        // complete, and the flag says whether the app still has to acknowledge it.
        return new Purchase("{\"orderId\":\"GPA." + token + "\",\"productId\":\"" + sku + "\",\"purchaseToken\":\""
                + token + "\",\"purchaseState\":0,\"acknowledged\":" + acknowledged + "}", "signature");
    }

    private static RecyclerView purchaseScreen(MainActivity main) {
        // Runs the fragment transaction started by the drawer so the fragment is in the frame.
        TestSupport.idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        // The message shows what fragment was found when it is not the purchase screen.
        assertTrue(String.valueOf(fragment), fragment instanceof MakePurchaseFragment);
        return ((MakePurchaseFragment) fragment).binding.recyclerView;
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView binds only rows near the visible area, so the row is scrolled to before its
        // holder is looked up.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The title, price and description arrive from the store's details.
        waitFor(() -> !texts(row).toString().contains("not found"));
        return row;
    }

    private static Button button(View view) {
        // Depth-first, so the first Button in tree order wins; null when the tree has none, and
        // callers then fail on the click.
        if (view instanceof Button) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // Buttons and EditTexts are TextViews too, so their texts are collected as well, in tree
        // order.
        if (view instanceof TextView) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    private static void advance(long millis) {
        // Steps of 100 ms round up, so 2550 ms runs 26 steps; each step runs the main looper's due
        // tasks.
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A short real sleep lets background threads post their results between looper steps;
            // an interrupt fails the test.
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        // Turns the shared poll's false result into a failed test with one message.
        assertTrue("condition not reached", TestSupport.waitFor(condition));
    }
}
